/*
 * Lists an AlphabetizedCursorWrapper with two view types. Each position is moved to first, then
 * checked with isSection: a section row becomes a separator built from a platform category layout
 * that holds the letter, and any other row is bound by SimpleCursorAdapter. Section positions
 * report as disabled, so tapping them does nothing.
 */
package com.zaldefen.support;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows an AlphabetizedCursorWrapper: its section rows as list separators holding the letter in
 * column, which can't be picked, and every other row through the given layout as
 * SimpleCursorAdapter does.
 */
public class AlphabetizedSimpleCursorAdapter extends SimpleCursorAdapter
{
    private static final int ROW_VIEW_TYPE = 0;
    private static final int SECTION_VIEW_TYPE = 1;

    private final int column;

    public AlphabetizedSimpleCursorAdapter(Context context, int layout, Cursor cursor,
        String[] from, int[] to, int column)
    {
        super(context, layout, cursor, from, to);
        this.column = column;
    }

    /**
     * The cast requires every cursor given to this adapter to be an AlphabetizedCursorWrapper; any
     * other cursor throws ClassCastException.
     */
    private boolean isSection(Cursor cursor)
    {
        return ((AlphabetizedCursorWrapper) cursor).isSection();
    }

    @Override
    public int getViewTypeCount()
    {
        // Must stay above both type constants, 0 and 1, because ListView keeps a separate
        // recycled-view pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        Cursor cursor = this.getCursor();
        // This moves the shared cursor, so the cursor's position changes whenever a view type is
        // asked for, including through isEnabled.
        cursor.moveToPosition(position);
        return this.isSection(cursor) ? SECTION_VIEW_TYPE : ROW_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        // False makes ListView ask isEnabled for each position instead of treating every row as
        // tappable.
        return false;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return this.getItemViewType(position) == ROW_VIEW_TYPE;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        if (this.isSection(cursor))
        {
            return LayoutInflater.from(context).inflate(
                android.R.layout.preference_category, parent, false);
        }
        return super.newView(context, cursor, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // The section view is cast to TextView, so the root of preference_category must be a
        // TextView; the letter comes from the wrapper's section column.
        if (this.isSection(cursor))
        {
            ((TextView) view).setText(cursor.getString(this.column));
        }
        else
        {
            super.bindView(view, context, cursor);
        }
    }
}
