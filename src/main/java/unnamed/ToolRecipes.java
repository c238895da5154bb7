/*
 * Registers the tool crafting recipes. For each material column it adds one shaped recipe per
 * result row, with '#' as sticks and 'X' as the material, then adds fixed recipes for the bow and
 * for 4 arrows.
 */
package unnamed;

public class ToolRecipes {

    private final Object[][] recipeItems;
    private final String[][] keyPatterns = {{Lang.strings[0x108a & ~0x7961], Lang.strings[0x1ca & 0x648e], Lang.strings[~0x5e70 & 0x41c7]}};

    public ToolRecipes() {
        // Row 0 holds the materials and each later row holds the results, aligned by column:
        // planks pair with the wooden sword, and so on.
        recipeItems = new Object[][]{
                {Blocks.planks, Blocks.cobblestone, Items.ironIngot, Items.diamond, Items.goldIngot},
                {Items.woodenSword, Items.stoneSword, Items.ironSword, Items.diamondSword, Items.goldenSword}
        };
    }

    public void registerRecipes(RecipeRegistry craftingManager) {
        for (int i = 0; i < recipeItems[0].length; i++) {
            Object ingredient = recipeItems[0][i];
            // Result row j+1 uses keyPatterns[j]. Only one pattern is defined, so another result
            // row would also need its own pattern.
            for (int j = 0; j < recipeItems.length - 1; j++) {
                Item item = (Item) recipeItems[j + 1][i];
                craftingManager.addShapedRecipe(new ItemStack(item), keyPatterns[j], Character.valueOf('#'), Items.stick, Character.valueOf('X'), ingredient);
            }
        }

        craftingManager.addShapedRecipe(new ItemStack(Items.bow, 1)
                , Strings.strings[0x3ed & ~0x6c52]
                , Strings.strings[0x27ae & 0x5bff]
                , Strings.strings[~0x7c52 & 0x23ed]
                , Character.valueOf('X'), Items.string, Character.valueOf('#'), Items.stick);

        // The arrow recipe produces a stack of 4 and uses a third key, 'Y', for feathers.
        craftingManager.addShapedRecipe(new ItemStack(Items.arrow, 4)
                , Lang.strings[~0x3715 & 0x228a]
                , Lang.strings[0x3e7 & 0x997]
                , Lang.strings[0x9ce & 0x108c]
                , Character.valueOf('Y'), Items.feather, Character.valueOf('X'), Items.flint, Character.valueOf('#'), Items.stick);
    }
}
