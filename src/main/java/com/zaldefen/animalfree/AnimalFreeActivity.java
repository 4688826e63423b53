/*
 * Shows two tabs that both host IngredientsActivity, after copying the bundled raw database into
 * the app's private files directory so AnimalFreeDatabase can open it. The copy runs once per
 * process, is guarded by a static flag, and happens before any tab content is created. The options
 * menu is offered only on the animal tab. Its filter item opens a context menu on that tab's list,
 * and each context choice sends a filter bitmask to that child activity through the local activity
 * manager.
 */
package com.zaldefen.animalfree;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

import java.io.FileOutputStream;
import java.io.InputStream;

public class AnimalFreeActivity extends TabActivity
{
    private static final String ANIMALINGREDIENTS_TAB_TAG = "animalIngredients";
    private static final String VEGANINGREDIENTS_TAB_TAG = "veganIngredients";

    /**
     * Static, so it survives activity recreation within one process; a new process copies the
     * database again and overwrites the file.
     */
    private static boolean launched = false;
    
    // Copies the bundled database out of the raw resources so SQLite can open it.
    private void onLaunch(Resources resources)
    {
        FileOutputStream outfile = null;
        InputStream infile = null;
        byte[] buffer = new byte[1024];
        int bytesRead;
        
        if (AnimalFreeActivity.launched == false)
        {
            try
            {
                // Must run before AnimalFreeDatabase.getSharedDatabase is first called, because
                // the database constructor builds its path from this directory.
                AnimalFreeDatabase.setDatabaseDir(getFilesDir().getAbsolutePath());
                // MODE_PRIVATE truncates any existing file, so each copy fully replaces the
                // previous one rather than appending.
                outfile = openFileOutput(AnimalFreeDatabase.ANIMALFREE_DATABASE_FILE, MODE_PRIVATE);
                infile = resources.openRawResource(R.raw.animalingredients);
                
                // read returns -1 at end of stream, and only bytesRead bytes are written, so a
                // short last chunk is not padded; a 2500-byte resource is written as 1024, 1024
                // and 452 bytes.
                while ((bytesRead = infile.read(buffer)) != -1)
                {
                    outfile.write(buffer, 0, bytesRead);
                }
                
                infile.close();
                outfile.close();
            }
            catch (Exception e)
            {
                // Failures are only printed, and the flag below is still set, so a failed copy is
                // not retried in this process.
                System.out.println(e.getMessage());
            }

            AnimalFreeActivity.launched = true;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        Resources resources = getResources();
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main);

        TabHost tabHost = this.getTabHost();
        // Runs before any tab is added, because the tab content activities query the database as
        // soon as they are created.
        this.onLaunch(resources);

        // Both tabs share this intent; IngredientsActivity tells them apart by reading the host's
        // current tab index when it is created.
        Intent ingredientsIntent = (new Intent()).setClass(this, IngredientsActivity.class);
        
        TabHost.TabSpec animalIngredientsTab = tabHost.newTabSpec(AnimalFreeActivity.ANIMALINGREDIENTS_TAB_TAG);
        animalIngredientsTab.setIndicator("Animal Ingredients", 
            resources.getDrawable(R.drawable.ic_tab_a));
        animalIngredientsTab.setContent(ingredientsIntent);
        tabHost.addTab(animalIngredientsTab);
        
        TabHost.TabSpec veganIngredientsTab = tabHost.newTabSpec(AnimalFreeActivity.VEGANINGREDIENTS_TAB_TAG);
        veganIngredientsTab.setIndicator("Vegan Ingredients",
            resources.getDrawable(R.drawable.ic_tab_v));
        veganIngredientsTab.setContent(ingredientsIntent);
        tabHost.addTab(veganIngredientsTab);

        tabHost.setCurrentTab(0);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean handledEvent = false;
        
        // Returning false on the vegan tab means no options menu is shown there.
        if (this.getTabHost().getCurrentTabTag().equals(AnimalFreeActivity.ANIMALINGREDIENTS_TAB_TAG))
        {
            MenuInflater inflater = this.getMenuInflater();
            inflater.inflate(R.menu.main_menu, menu);
            handledEvent = true;
        }

        return handledEvent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Tab content activities are registered with the local activity manager under their tab
        // tag, so this finds the animal tab's IngredientsActivity.
        IngredientsActivity animalIngredientsActivity = 
            (IngredientsActivity) this.getLocalActivityManager().getActivity(AnimalFreeActivity.ANIMALINGREDIENTS_TAB_TAG);
        boolean handledEvent = false;
        
        switch (item.getItemId())
        {
            case R.id.search:
                this.onSearchRequested();
                handledEvent = true;
                break;
            case R.id.filter:
                // IngredientsActivity registered this list for a context menu on this activity, so
                // onCreateContextMenu below builds the menu that opens.
                this.openContextMenu(animalIngredientsActivity.getListView());
                handledEvent = true;
                break;
            default:
                handledEvent = super.onOptionsItemSelected(item);
                break;
        }
        
        return handledEvent;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, view, menuInfo);
        
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.filter_menu, menu);

        menu.setHeaderTitle(this.getString(R.string.filter));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
        IngredientsActivity animalIngredientsActivity = 
            (IngredientsActivity) this.getLocalActivityManager().getActivity(AnimalFreeActivity.ANIMALINGREDIENTS_TAB_TAG);
        boolean handledEvent = false;
        
        switch (item.getItemId())
        {
            case R.id.always:
                // Each choice maps to a level bitmask; setTypeFilter ignores a value equal to the
                // current one, so picking the active filter again does not requery.
                animalIngredientsActivity.setTypeFilter(AnimalFreeDatabase.ANIMALFREE_ALWAYS_FILTER);
                handledEvent = true;
                break;
            case R.id.sometimes:
                animalIngredientsActivity.setTypeFilter(AnimalFreeDatabase.ANIMALFREE_SOMETIMES_FILTER);
                handledEvent = true;
                break;
            case R.id.all:
                animalIngredientsActivity.setTypeFilter(AnimalFreeDatabase.ANIMALFREE_ALL_FILTER);
                handledEvent = true;
                break;
            default:
                handledEvent = super.onContextItemSelected(item);
                break;
        }

        return handledEvent;
    }
}
