/*
 * Shows one ingredient chosen by the "id" long extra. It loads the ingredient from the shared
 * database, then picks the theme, title, background and closing note by its level. Any synonyms
 * are listed after the name.
 */
package com.zaldefen.animalfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class IngredientActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        TextView aliasesTextView;
        TextView descriptionTextView;
        Intent intent = this.getIntent();
        // A missing extra defaults to id 0.
        Ingredient ingredient = AnimalFreeDatabase.getSharedDatabase().getIngredientById(
            intent.getLongExtra("id", 0));

        // setTheme must come before super.onCreate and setContentView for the theme to apply to
        // this window.
        if (ingredient.getLevel() == AnimalFreeDatabase.ANIMALFREE_VEGAN_LEVEL)
        {
            this.setTheme(R.style.AnimalFreeVegan);
        }
        
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ingredient);

        // The " *" marker pairs with the "* Sometimes animal-derived." note added below for the
        // vegan-friendly level.
        if (ingredient.getLevel() == AnimalFreeDatabase.ANIMALFREE_VEGANFRIENDLY_LEVEL)
        {
            this.setTitle(ingredient.getName() + " *");
        }
        else
        {
            this.setTitle(ingredient.getName());
        }
        
        if (ingredient.getLevel() == AnimalFreeDatabase.ANIMALFREE_VEGAN_LEVEL)
        {
            this.findViewById(R.id.ingredientLayoutView).setBackgroundResource(R.drawable.bg_v);
        }
        else
        {
            this.findViewById(R.id.ingredientLayoutView).setBackgroundResource(R.drawable.bg_a);
        }
        
        aliasesTextView = (TextView) this.findViewById(R.id.aliasesTextView);
        String[] synonyms = ingredient.getSynonyms();

        if (synonyms != null)
        {
            // For name "X" with synonyms ["A", "B"], this builds "X (A, B)". Indexing synonyms[0]
            // relies on getIngredientById setting the array only when at least one synonym exists.
            StringBuilder aliasesBuffer = new StringBuilder(ingredient.getName());

            aliasesBuffer.append(" (");
            aliasesBuffer.append(synonyms[0]);
            for (int i = 1; i < synonyms.length; i++)
            {
                aliasesBuffer.append(", ");
                aliasesBuffer.append(synonyms[i]);
            }
            aliasesBuffer.append(")");
            
            aliasesTextView.setText(aliasesBuffer.toString());
        }
        else
        {
            aliasesTextView.setText(ingredient.getName());
        }

        descriptionTextView = (TextView) this.findViewById(R.id.descriptionTextView);
        
        switch (ingredient.getLevel())
        {
            case AnimalFreeDatabase.ANIMALFREE_VEGAN_LEVEL:
                descriptionTextView.setText(ingredient.getDescription()
                    + "\n\nVegan. Never animal-derived.");
                break;
            case AnimalFreeDatabase.ANIMALFREE_VEGANFRIENDLY_LEVEL:
                descriptionTextView.setText(ingredient.getDescription()
                    + "\n\n* Sometimes animal-derived.");
                break;
            // Every other level, including 0, 2 and 4, is described as always animal-derived.
            default:
                descriptionTextView.setText(ingredient.getDescription()
                    + "\n\nAlways animal-derived.");
        }
    }
}
