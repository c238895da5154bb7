/*
 * Shares ClassNameTable's array reference, so an index read here yields ClassNameTable's entry.
 */
package unnamed;

/**
 * The same table as ClassNameTable, read under another name: at the indices its callers read,
 * ClassNameTable's text fits what each does (the recipe rows of CraftingRecipesMain and
 * MiscCraftingRecipes, waterWorker, the text components' toString), so its names read
 * ClassNameTable's array and show that text.
 */
public class o {

    public static String[] strings = ClassNameTable.strings;
    /**
     * A further alias of that same array object.
     */
    public static String[] q = strings;
}
