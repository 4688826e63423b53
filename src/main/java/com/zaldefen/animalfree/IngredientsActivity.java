/*
 * Lists ingredient names in one of two modes: search results when started with ACTION_SEARCH, or
 * otherwise a tab of AnimalFreeActivity whose filter depends on which tab is current at creation.
 * The adapter holds the current cursor. Replacing the filter closes the old cursor, and onDestroy
 * closes the last one. Tapping a row passes that row's _id to IngredientActivity.
 */
package com.zaldefen.animalfree;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.zaldefen.support.AlphabetizedCursorWrapper;
import com.zaldefen.support.AlphabetizedSimpleCursorAdapter;

public class IngredientsActivity extends Activity
{
    /**
     * -1 matches no filter constant, so the first setTypeFilter call always runs a query.
     */
    private int typeFilter = -1;
    private int tab;
    private SimpleCursorAdapter ingredientsCursorAdapter;
    
    /**
     * These indices match the order in which AnimalFreeActivity adds its tabs.
     */
    private final int ANIMAL_INGREDIENTS_TAB = 0;
    private final int VEGAN_INGREDIENTS_TAB = 1;
    
    private void onSelectIngredient(long ingredientId)
    {
        Intent ingredientIntent = new Intent().setClass(this, IngredientActivity.class);
        
        ingredientIntent.putExtra("id", ingredientId);
        
        this.startActivity(ingredientIntent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        ListView listView;
        Intent intent;

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ingredients);
        
        listView = (ListView) this.findViewById(R.id.ingredientsListView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, 
                int position, long id)
            {
                // id comes from the cursor's _id column, which for a synonym row is its
                // ingredient's id.
                IngredientsActivity.this.onSelectIngredient(id);
            }
        });

        intent = this.getIntent();
        if (Intent.ACTION_SEARCH.equals(intent.getAction()))
        {
            String searchString = intent.getStringExtra(SearchManager.QUERY);
            this.performSearch(searchString);
            this.setTitle(searchString);
        }
        else
        {
            // The cast assumes the activity is hosted as a tab of AnimalFreeActivity.
            AnimalFreeActivity parentActivity = (AnimalFreeActivity) this.getParent();
            
            // Relies on this tab being the current one when its activity is created.
            this.tab = parentActivity.getTabHost().getCurrentTab();
            switch (this.tab)
            {
                case ANIMAL_INGREDIENTS_TAB:
                    this.setTypeFilter(AnimalFreeDatabase.ANIMALFREE_ALL_FILTER);
                    // Registering on the parent makes AnimalFreeActivity build and handle the
                    // filter menu; only the animal tab's list gets it.
                    parentActivity.registerForContextMenu(listView);
                    break;
                case VEGAN_INGREDIENTS_TAB:
                    this.setTypeFilter(AnimalFreeDatabase.ANIMALFREE_VEGAN_FILTER);
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    protected void onDestroy()
    {
        if (ingredientsCursorAdapter != null)
        {
            // Closes the cursor of whichever adapter is current, either the filtered or the search
            // one.
            ingredientsCursorAdapter.getCursor().close();
        }
        super.onDestroy();
    }
    
    ListView getListView()
    {
        return (ListView) this.findViewById(R.id.ingredientsListView);
    }
    
    void performSearch(String searchString)
    {
        Cursor cursor = AnimalFreeDatabase.getSharedDatabase().getCursorForSearchString(
            searchString);
        ingredientsCursorAdapter = new SimpleCursorAdapter(this, 
            android.R.layout.simple_list_item_1, cursor, 
            new String[] { "name" }, new int[] { android.R.id.text1 });
        ListView listView = (ListView) this.findViewById(R.id.ingredientsListView);
        listView.setAdapter(ingredientsCursorAdapter);
    }

    void setTypeFilter(int typeFilter)
    {
        // Equal filters skip the requery, so choosing "All" while already showing all leaves the
        // list untouched.
        if (this.typeFilter != typeFilter)
        {
            this.typeFilter = typeFilter;

            Cursor cursor = AnimalFreeDatabase.getSharedDatabase().getCursorForIngredientTypes(
                this.typeFilter);
            // Column index 1 is the name column of the (_id, name) query.
            Cursor alphabetizedCursor = new AlphabetizedCursorWrapper(cursor, 1);
            if (ingredientsCursorAdapter != null)
            {
                // The old cursor is closed only after the new query succeeds, just before its
                // adapter is replaced.
                ingredientsCursorAdapter.getCursor().close();
            }
            ingredientsCursorAdapter = new AlphabetizedSimpleCursorAdapter(this, 
                android.R.layout.simple_list_item_1, alphabetizedCursor, 
                new String[] { "name" }, new int[] { android.R.id.text1 }, 1);
            ListView listView = (ListView) this.findViewById(R.id.ingredientsListView);
            listView.setAdapter(ingredientsCursorAdapter);
        }
    }
}
