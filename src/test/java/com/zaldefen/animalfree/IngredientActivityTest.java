/*
 * Opens IngredientActivity as a real tap does: pick taps a row in a tab's list and starts the
 * screen with the intent that tap produced. The tests then read the screen's title, aliases line,
 * description and look. The title is the ingredient's own name even when a synonym row was tapped,
 * and the aliases line puts the synonyms after the name in parentheses. The description ends with
 * a note for the ingredient's kind, and vegan ingredients get their own title style and
 * background.
 */
package com.zaldefen.animalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ingredient screen, opened by picking a row of a tab's list. */
@RunWith(RobolectricTestRunner.class)
public class IngredientActivityTest
{
    private static IngredientActivity pick(String tag, String row)
    {
        ListView list = AppRun.tab(AppRun.start(), tag).getListView();
        Intent picked = AppRun.tap(list, row);
        // A section row gives a null intent here, so row must name an ingredient or a synonym.
        return Robolectric.buildActivity(IngredientActivity.class, picked).setup().get();
    }

    private static String text(IngredientActivity screen, int id)
    {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertLook(IngredientActivity screen, int titleStyle, int background)
    {
        TypedValue value = new TypedValue();
        // With resolveRefs false, value.data holds the style resource id that the theme sets for
        // the window title background, not a resolved value.
        screen.getTheme().resolveAttribute(android.R.attr.windowTitleBackgroundStyle, value, false);
        assertEquals(titleStyle, value.data);
        assertEquals(background, shadowOf(
            screen.findViewById(R.id.ingredientLayoutView).getBackground()).getCreatedFromResId());
    }

    @Test
    public void synonymRowOpensItsIngredientWithAliasesAndTheAlwaysNote()
    {
        IngredientActivity screen = pick("animalIngredients", "Cochineal");

        assertEquals("Carmine", screen.getTitle().toString());
        assertEquals("Carmine (Cochineal, Carminic acid, E120, Natural Red 4)",
            text(screen, R.id.aliasesTextView));
        assertEquals("A red colouring made from crushed cochineal insects. It colours sweets, drinks,"
            + " yoghurts and lipsticks.\n\nAlways animal-derived.",
            text(screen, R.id.descriptionTextView));
        assertLook(screen, R.style.AnimalFreeWindowTitleBackground, R.drawable.bg_a);
    }

    @Test
    public void ingredientWithoutSynonymsShowsItsBareName()
    {
        assertEquals("Honey", text(pick("animalIngredients", "Honey"), R.id.aliasesTextView));
    }

    @Test
    public void sometimesIngredientIsStarredWithItsNote()
    {
        IngredientActivity screen = pick("animalIngredients", "Glycerin");

        assertEquals("Glycerin *", screen.getTitle().toString());
        // A Sometimes ingredient's title gets " *", and the same star opens its note.
        assertTrue(text(screen, R.id.descriptionTextView)
            .endsWith(" moist.\n\n* Sometimes animal-derived."));
    }

    @Test
    public void veganIngredientHasTheVeganThemeBackgroundAndNote()
    {
        IngredientActivity screen = pick("veganIngredients", "Agar-agar");

        assertEquals("Agar", screen.getTitle().toString());
        assertTrue(text(screen, R.id.descriptionTextView)
            .endsWith(" desserts.\n\nVegan. Never animal-derived."));
        assertLook(screen, R.style.AnimalFreeVeganWindowTitleBackground, R.drawable.bg_v);
    }
}
