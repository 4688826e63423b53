/*
 * Checks which ingredient levels each AnimalFreeDatabase filter lets through. It walks the
 * filter's cursor and looks up every row's ingredient. Level 1 belongs only to the vegan filter,
 * and the Always and Sometimes filters split the All filter's other levels between them.
 */
package com.zaldefen.animalfree;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimalFreeDatabaseTest
{
    private static Set<Integer> levelsListed(int filter)
    {
        AnimalFreeDatabase database = AnimalFreeDatabase.getSharedDatabase();
        Set<Integer> levels = new HashSet<Integer>();
        Cursor cursor = database.getCursorForIngredientTypes(filter);
        while (cursor.moveToNext())
        {
            // Column 0 of the filter cursor holds the ingredient id that getIngredientById takes.
            levels.add(database.getIngredientById(cursor.getLong(0)).getLevel());
        }
        cursor.close();
        return levels;
    }

    @Test
    public void eachFilterListsExactlyItsLevels()
    {
        // Starting the app first resets the shared database instance and copies the database file.
        AppRun.start();

        assertEquals(new HashSet<Integer>(Arrays.asList(0, 2, 3, 4)),
            levelsListed(AnimalFreeDatabase.ANIMALFREE_ALL_FILTER));
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 2, 4)),
            levelsListed(AnimalFreeDatabase.ANIMALFREE_ALWAYS_FILTER));
        assertEquals(new HashSet<Integer>(Arrays.asList(3)),
            levelsListed(AnimalFreeDatabase.ANIMALFREE_SOMETIMES_FILTER));
        assertEquals(new HashSet<Integer>(Arrays.asList(1)),
            levelsListed(AnimalFreeDatabase.ANIMALFREE_VEGAN_FILTER));
    }
}
