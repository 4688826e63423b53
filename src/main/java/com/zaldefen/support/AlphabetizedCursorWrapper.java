package com.zaldefen.support;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;

/**
 * Sections a cursor sorted on one column by the first letter of that column. Before the first
 * row of each letter it presents a section row whose column holds that letter and whose other
 * columns are null. Example: rows "Agar", "Beeswax", "Borax" become "A", "Agar", "B", "Beeswax",
 * "Borax".
 */
public class AlphabetizedCursorWrapper extends CursorWrapper
{
    private final int column;

    /**
     * One entry per presented row: the underlying row's position, or -1 for a section row, and
     * the row's letter.
     */
    private final ArrayList<Integer> rows = new ArrayList<Integer>();
    private final ArrayList<String> letters = new ArrayList<String>();
    private int position = -1;

    public AlphabetizedCursorWrapper(Cursor cursor, int column)
    {
        super(cursor);
        this.column = column;

        String letter = null;
        cursor.moveToPosition(-1);
        while (cursor.moveToNext() == true)
        {
            String rowLetter = cursor.getString(column).substring(0, 1).toUpperCase();
            if (!rowLetter.equals(letter))
            {
                letter = rowLetter;
                this.rows.add(-1);
                this.letters.add(letter);
            }
            this.rows.add(cursor.getPosition());
            this.letters.add(letter);
        }
    }

    /**
     * Whether the current row is a section row rather than a row of the underlying cursor.
     */
    public boolean isSection()
    {
        return this.position >= 0 && this.position < this.rows.size()
            && this.rows.get(this.position) == -1;
    }

    @Override
    public int getCount()
    {
        return this.rows.size();
    }

    @Override
    public int getPosition()
    {
        return this.position;
    }

    @Override
    public boolean moveToPosition(int position)
    {
        int count = this.rows.size();
        this.position = Math.max(-1, Math.min(position, count));
        if (this.position == -1 || this.position == count)
        {
            super.moveToPosition(this.position == -1 ? -1 : super.getCount());
            return false;
        }
        if (!this.isSection())
        {
            super.moveToPosition(this.rows.get(this.position));
        }
        return true;
    }

    @Override
    public boolean move(int offset)
    {
        return this.moveToPosition(this.position + offset);
    }

    @Override
    public boolean moveToFirst()
    {
        return this.moveToPosition(0);
    }

    @Override
    public boolean moveToLast()
    {
        return this.moveToPosition(this.rows.size() - 1);
    }

    @Override
    public boolean moveToNext()
    {
        return this.moveToPosition(this.position + 1);
    }

    @Override
    public boolean moveToPrevious()
    {
        return this.moveToPosition(this.position - 1);
    }

    @Override
    public String getString(int columnIndex)
    {
        if (this.isSection())
        {
            return columnIndex == this.column ? this.letters.get(this.position) : null;
        }
        return super.getString(columnIndex);
    }

    @Override
    public long getLong(int columnIndex)
    {
        return this.isSection() ? 0 : super.getLong(columnIndex);
    }
}
