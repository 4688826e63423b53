/*
 * Gives read-only access to the ingredient SQLite database through one lazily created shared
 * instance. Level constants are values of animal_ingredients.level. Filter constants are bitmasks
 * in which bit n selects level n, matched in SQL with (1 << level) & mask. Both list queries
 * return an _id alias and a name column, combining main names with synonyms, for use by cursor
 * adapters.
 */
package com.zaldefen.animalfree;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class AnimalFreeDatabase
{
    public static final int ANIMALFREE_NONVEG_LEVEL = 0;
    public static final int ANIMALFREE_VEGAN_LEVEL = 1;
    public static final int ANIMALFREE_VEGETARIAN_LEVEL = 2;
    public static final int ANIMALFREE_VEGANFRIENDLY_LEVEL = 3;
    public static final int ANIMALFREE_VEGETARIANFRIENDLY_LEVEL = 4;

    /**
     * Bit 1 alone selects level 1 (vegan); 8 is bit 3 (vegan-friendly); 21 selects levels 0, 2 and
     * 4; 29 adds level 3 to those.
     */
    public static final int ANIMALFREE_VEGAN_FILTER = 2;
    public static final int ANIMALFREE_SOMETIMES_FILTER = 8;
    public static final int ANIMALFREE_ALWAYS_FILTER = 21; // 1|4|16
    public static final int ANIMALFREE_ALL_FILTER = 29; // 1|4|8|16
    
    public static final String ANIMALFREE_DATABASE_FILE = "animalingredients.db";
    
    private static String databaseDir;
    private static AnimalFreeDatabase instance = null;
    
    private SQLiteDatabase db = null;

    /**
     * The path is databaseDir plus the file name; if setDatabaseDir was never called, string
     * concatenation yields a path starting with "null/".
     */
    protected AnimalFreeDatabase()
    {
        this.db = SQLiteDatabase.openDatabase(
            AnimalFreeDatabase.databaseDir + "/" + AnimalFreeDatabase.ANIMALFREE_DATABASE_FILE,
            null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards, so a later
     * setDatabaseDir does not reopen the database.
     */
    public static AnimalFreeDatabase getSharedDatabase()
    {
        if (AnimalFreeDatabase.instance == null)
        {
            AnimalFreeDatabase.instance = new AnimalFreeDatabase();
        }
        
        return AnimalFreeDatabase.instance;
    }

    public static void setDatabaseDir(String databaseDir)
    {
        AnimalFreeDatabase.databaseDir = databaseDir;
    }
    
    public Ingredient getIngredientById(long id)
    {
        // The id is appended as a number. moveToFirst assumes a matching row exists, and the
        // getters below read SELECT * columns by position as id, name, description and level.
        String ingredientsQuery = "SELECT * FROM animal_ingredients WHERE id = ";
        String ingredientsSynonymsQuery = "SELECT name FROM animal_ingredient_synonyms WHERE id = ";
        ingredientsQuery += Long.toString(id);
        Cursor ingredientsCursor = this.db.rawQuery(ingredientsQuery, null);

        ingredientsCursor.moveToFirst();
        long ingredientId = ingredientsCursor.getLong(0);
        String name = ingredientsCursor.getString(1);
        String description = ingredientsCursor.getString(2);
        int level = ingredientsCursor.getInt(3);
        
        ingredientsCursor.close();
        
        Ingredient ingredient = new Ingredient(ingredientId, name, description, level);
        
        ingredientsSynonymsQuery += Long.toString(ingredientId);
        ingredientsCursor = this.db.rawQuery(ingredientsSynonymsQuery, null);
        
        ingredientsCursor.moveToFirst();
        
        // setSynonyms is called only when at least one synonym row exists, so a non-empty array is
        // always set or none at all.
        if (ingredientsCursor.getCount() > 0)
        {
            int i = 0;
            String[] synonyms = new String[ingredientsCursor.getCount()];
            // moveToFirst already placed the cursor on the first row, so a do-while is used to
            // read it before advancing.
            do
            {
                synonyms[i++] = ingredientsCursor.getString(0);
            }
            while (ingredientsCursor.moveToNext() == true);

            ingredient.setSynonyms(synonyms);
        }
        
        ingredientsCursor.close();
        
        return ingredient;
    }
    
    public Cursor getCursorForIngredientTypes(int types)
    {
        // Synonym rows carry their ingredient's id as _id, so selecting a synonym opens its
        // ingredient. With types 2, a level-1 row gives (1<<1)&2 = 2 and is kept, while a level-0
        // row gives 1&2 = 0 and is dropped. UNION removes exact duplicates, and ORDER BY sorts the
        // combined result.
        String ingredientsQuery = "SELECT id as _id, name FROM animal_ingredients"
            + " WHERE (((1 << level) & " + Integer.toString(types) + ") > 0)"
            + " UNION"
            + " SELECT ais.id as _id, ais.name"
            + " FROM animal_ingredient_synonyms as ais, animal_ingredients as ai"
            + " WHERE ais.id = ai.id AND (((1 << ai.level) & " + Integer.toString(types) + ") > 0)"
            + " ORDER BY name";
        return this.db.rawQuery(ingredientsQuery, null);
    }
    
    public Cursor getCursorForSearchString(String searchString)
    {
        // Wrapping the text in % gives a substring match; any % or _ typed by the user also acts
        // as a wildcard.
        String pattern = "%" + searchString + "%";
        String ingredientsQuery = "SELECT id as _id, name FROM animal_ingredients"
            + " WHERE name LIKE ?"
            + " UNION"
            + " SELECT ais.id as _id, ais.name"
            + " FROM animal_ingredient_synonyms as ais, animal_ingredients as ai"
            + " WHERE ais.name LIKE ? AND ais.id = ai.id"
            + " ORDER BY name";
        // The pattern is bound twice through ? placeholders, once for each half of the UNION,
        // rather than spliced into the SQL.
        return this.db.rawQuery(ingredientsQuery, new String[] { pattern, pattern });
    }
}
