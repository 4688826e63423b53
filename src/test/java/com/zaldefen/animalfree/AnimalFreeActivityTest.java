/*
 * Drives the launched app the way a user would, through AppRun: it starts AnimalFreeActivity,
 * switches tabs, reads each tab's rows with section letters included, and taps rows or menu items.
 * The animal tab's list is refiltered through a Filter dialog, reached either from the options
 * menu or by a long press. chooseFilter both checks that dialog and picks from it. The vegan tab
 * offers no options menu at all.
 */
package com.zaldefen.animalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnimalFreeActivityTest
{
    @Test
    public void startShowsBothTabsWithTheAnimalTabCurrentAndCopiesTheDatabase() throws Exception
    {
        AnimalFreeActivity app = AppRun.start();

        assertEquals("animalIngredients", app.getTabHost().getCurrentTabTag());
        // The current tab's activity is an IngredientsActivity, and its list must already hold
        // rows at launch.
        assertTrue(((IngredientsActivity) app.getLocalActivityManager().getCurrentActivity()).getListView().getCount() > 0);
        TabWidget tabs = app.getTabWidget();
        assertEquals(2, tabs.getTabCount());
        assertTab(tabs, 0, "Animal Ingredients", R.drawable.ic_tab_a);
        assertTab(tabs, 1, "Vegan Ingredients", R.drawable.ic_tab_v);

        // Launch copies the raw database resource into the files directory. The check compares
        // byte counts, taking available() before any read as the stream's full length.
        File copy = new File(app.getFilesDir(), AnimalFreeDatabase.ANIMALFREE_DATABASE_FILE);
        try (InputStream raw = app.getResources().openRawResource(R.raw.animalingredients))
        {
            assertEquals(raw.available(), copy.length());
        }
    }

    private static void assertTab(TabWidget tabs, int index, String label, int icon)
    {
        TextView title = (TextView) tabs.getChildTabViewAt(index).findViewById(android.R.id.title);
        ImageView image = (ImageView) tabs.getChildTabViewAt(index).findViewById(android.R.id.icon);
        assertEquals(label, title.getText().toString());
        // Robolectric's drawable shadow records which resource the icon was loaded from, and that
        // is how each tab's icon is identified.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void animalTabListsEveryNonVeganLevelWithSynonymsUnderLetters()
    {
        ListView list = AppRun.tab(AppRun.start(), "animalIngredients").getListView();
        List<String> rows = AppRun.rows(list);

        // Under the default filter the list opens with B, so no listed row starts with A. Each
        // letter row comes before its names, as "C" comes before "Carmine".
        assertEquals(Arrays.asList("B", "Beeswax", "C", "Carmine", "Carminic acid", "Casein",
            "Castoreum", "Cera alba", "Cholesterol", "Cochineal", "E", "E120", "E322"),
            rows.subList(0, 13));
        // One of each level 0, 2, 3 and 4, a synonym, and no vegan ingredient.
        assertTrue(rows.containsAll(Arrays.asList("Gelatin", "Honey", "Glycerin", "Keratin", "Wool fat")));
        assertFalse(rows.contains("Agar"));
        // The total counts section rows as well as ingredient and synonym rows: 54 in all.
        assertEquals(20 + 20 + 14, rows.size());

        // A section row opens nothing; the row beneath it opens its ingredient.
        assertNull(AppRun.tap(list, "C"));
        // A name row starts an intent that carries the ingredient id as its "id" extra, which is 2
        // for Carmine.
        assertEquals(2, AppRun.tap(list, "Carmine").getLongExtra("id", 0));
    }

    @Test
    public void veganTabListsLevelOneWithSynonymsUnderLetters()
    {
        ListView list = AppRun.tab(AppRun.start(), "veganIngredients").getListView();

        assertEquals(Arrays.asList("A", "Agar", "Agar-agar", "C", "Carnauba wax", "Carrageenan",
            "E", "E406", "E407", "E412", "E415", "E440", "E903", "G", "Guar gum", "I", "Irish moss",
            "P", "Pectin", "X", "Xanthan gum"), AppRun.rows(list));
    }

    @Test
    public void filterInTheOptionsMenuRefiltersTheAnimalList()
    {
        AnimalFreeActivity app = AppRun.start();
        ListView list = AppRun.tab(app, "animalIngredients").getListView();
        RoboMenu menu = new RoboMenu(app);

        // True means the menu was built, with Search before Filter.
        assertTrue(app.onCreateOptionsMenu(menu));
        assertEquals("Search", menu.getItem(0).getTitle());
        assertEquals("Filter", menu.getItem(1).getTitle());
        // Selecting Filter opens the dialog that chooseFilter reads. Sometimes then leaves only
        // level 3 ingredients and their synonyms, still sectioned by letter.
        assertTrue(app.onOptionsItemSelected(menu.findItem(R.id.filter)));
        chooseFilter("Sometimes");

        assertEquals(Arrays.asList("E", "E322", "E422", "E471", "E570", "E920", "G", "Glycerin",
            "Glycerine", "Glycerol", "L", "L-cysteine", "Lecithin", "M", "Mono- and diglycerides",
            "S", "Stearic acid"), AppRun.rows(list));
    }

    @Test
    public void longPressOnTheAnimalListOpensTheFilterMenu()
    {
        ListView list = AppRun.tab(AppRun.start(), "animalIngredients").getListView();

        // A long press on the list opens the same Filter dialog as the menu item.
        assertTrue(list.performLongClick());
        chooseFilter("Always");
        List<String> always = AppRun.rows(list);
        assertTrue(always.containsAll(Arrays.asList("Gelatin", "Honey", "Keratin")));
        // Glycerin is a Sometimes ingredient, so Always drops it; All, picked next, brings it
        // back.
        assertFalse(always.contains("Glycerin"));

        assertTrue(list.performLongClick());
        chooseFilter("All");
        assertTrue(AppRun.rows(list).containsAll(Arrays.asList("Gelatin", "Glycerin")));
    }

    /** Checks the open filter menu and picks the item with the given title. */
    private static void chooseFilter(String title)
    {
        // Lets the main looper show the dialog, started by the menu or by a long press, before the
        // dialog is read.
        AppRun.idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Filter", shadowOf(dialog).getTitle().toString());
        ListView items = dialog.getListView();
        // The dialog must list exactly these choices in this order. The chosen title is clicked by
        // its index in this list.
        List<String> titles = Arrays.asList("All", "Always", "Sometimes");
        for (int i = 0; i < titles.size(); i++)
        {
            assertEquals(titles.get(i), items.getItemAtPosition(i).toString());
        }
        shadowOf(items).performItemClick(titles.indexOf(title));
        // Runs the click's work so that the list has been refiltered by the time the caller reads
        // it.
        AppRun.idle();
    }

    @Test
    public void veganTabHasNoOptionsMenu()
    {
        AnimalFreeActivity app = AppRun.start();
        AppRun.tab(app, "veganIngredients");
        RoboMenu menu = new RoboMenu(app);

        // False means no menu is shown while the vegan tab is current, and nothing is added to the
        // menu.
        assertFalse(app.onCreateOptionsMenu(menu));
        assertEquals(0, menu.size());
    }
}
