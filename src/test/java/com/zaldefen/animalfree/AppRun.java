package com.zaldefen.animalfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app in Robolectric as Android's launcher does, and uses its lists as a person would.
 */
final class AppRun
{
    private AppRun()
    {
    }

    static AnimalFreeActivity start()
    {
        // Every test is a new process: what AnimalFreeActivity and AnimalFreeDatabase keep for the
        // life of a process starts anew.
        ReflectionHelpers.setStaticField(AnimalFreeActivity.class, "launched", false);
        ReflectionHelpers.setStaticField(AnimalFreeDatabase.class, "instance", null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(AnimalFreeActivity.class, launch).setup().get();
    }

    static IngredientsActivity tab(AnimalFreeActivity app, String tag)
    {
        app.getTabHost().setCurrentTabByTag(tag);
        idle();
        return (IngredientsActivity) app.getLocalActivityManager().getActivity(tag);
    }

    /** The text of every row, section rows included. */
    static List<String> rows(ListView list)
    {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getCount(); i++)
        {
            rows.add(((Cursor) list.getItemAtPosition(i)).getString(1));
        }
        return rows;
    }

    /** Taps the row that shows text, and gives the intent that the tap started, or null. */
    static Intent tap(ListView list, String text)
    {
        int position = rows(list).indexOf(text);
        if (list.getChildAt(position - list.getFirstVisiblePosition()) == null)
        {
            // Scrolls it into view; a section row is never selected, so it is tapped in place.
            list.setSelection(position);
            idle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs what the main looper has to do in the next second: layout, taps, dialogs. */
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
