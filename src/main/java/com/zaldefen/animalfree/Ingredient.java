package com.zaldefen.animalfree;

/**
 * One row of animal_ingredients. synonyms stays null until setSynonyms is called, which
 * AnimalFreeDatabase does only for an ingredient that has some.
 */
public class Ingredient
{
    private long id;
    private String name;
    private String description;
    private int level;
    private String[] synonyms = null;

    public Ingredient(long id, String name, String description, int level)
    {
        this.id = id;
        this.name = name;
        this.description = description;
        this.level = level;
    }

    public String getName()
    {
        return this.name;
    }

    public String getDescription()
    {
        return this.description;
    }

    public int getLevel()
    {
        return this.level;
    }

    public String[] getSynonyms()
    {
        return this.synonyms;
    }

    public void setSynonyms(String[] synonyms)
    {
        this.synonyms = synonyms;
    }
}
