/*
 * Covers search end to end. An ACTION_SEARCH intent carrying a query builds IngredientsActivity
 * directly, and its list holds only the matching rows. The manifest and the searchable XML are
 * then read back to show that the system routes this app's searches there. Results are titled with
 * the query and have no section rows.
 */
package com.zaldefen.animalfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** Search: the options menu's Search, the manifest that makes it reach this app, the results. */
@RunWith(RobolectricTestRunner.class)
public class IngredientsActivityTest
{
    /**
     * Namespace of the android: attributes, needed to read them from the searchable XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private static IngredientsActivity search(String query)
    {
        Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
        return Robolectric.buildActivity(IngredientsActivity.class, intent).setup().get();
    }

    @Test
    public void searchListsMatchingNamesAndSynonymsTitledWithTheQuery()
    {
        // Starting the app first resets process-wide state and copies the database file.
        AppRun.start();
        IngredientsActivity results = search("gel");

        assertEquals("gel", results.getTitle().toString());
        // "gel" matches Gelatin by name and Gelatine as a synonym; both appear with no letter row,
        // and the synonym row opens id 1.
        assertEquals(Arrays.asList("Gelatin", "Gelatine"), AppRun.rows(results.getListView()));
        assertEquals(1, AppRun.tap(results.getListView(), "Gelatine").getLongExtra("id", 0));
    }

    @Test
    public void searchThatMatchesNothingListsNothing()
    {
        AppRun.start();

        // A query that matches nothing gives an empty list, not an error.
        assertEquals(Collections.emptyList(), AppRun.rows(search("zzz").getListView()));
    }

    @Test
    public void searchItemIsHandledAndTheManifestMakesThisAppSearchable() throws Exception
    {
        AnimalFreeActivity app = AppRun.start();
        RoboMenu menu = new RoboMenu(app);
        app.onCreateOptionsMenu(menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        // True means the activity consumes the Search item.
        assertTrue(app.onOptionsItemSelected(searchItem));

        PackageManager packageManager = app.getPackageManager();
        Bundle main = packageManager.getActivityInfo(new ComponentName(app, AnimalFreeActivity.class),
            PackageManager.GET_META_DATA).metaData;
        // The launcher activity's default_searchable meta-data names the results activity, so a
        // search started from the launcher activity lands in IngredientsActivity.
        assertEquals(".IngredientsActivity", main.getString("android.app.default_searchable"));
        Bundle searchable = packageManager.getActivityInfo(
            new ComponentName(app, IngredientsActivity.class), PackageManager.GET_META_DATA).metaData;
        assertEquals(R.xml.searchable, searchable.getInt("android.app.searchable"));
        Intent searchIntent = new Intent(Intent.ACTION_SEARCH).setPackage(app.getPackageName());
        // An ACTION_SEARCH intent limited to this package must resolve to IngredientsActivity.
        assertEquals(IngredientsActivity.class.getName(),
            packageManager.resolveActivity(searchIntent, 0).activityInfo.name);

        XmlResourceParser xml = app.getResources().getXml(R.xml.searchable);
        // Skips the document start and any other events until the root element's start tag.
        while (xml.next() != XmlResourceParser.START_TAG)
        {
        }
        assertEquals("searchable", xml.getName());
        // The default 0 comes back when an attribute is missing or is not a resource reference, so
        // these checks also prove that label and hint are string references.
        assertEquals(R.string.app_name, xml.getAttributeResourceValue(ANDROID, "label", 0));
        assertEquals(R.string.search_hint, xml.getAttributeResourceValue(ANDROID, "hint", 0));
    }
}
