/*
 * Builds tool recipes from two tables. Row 0 of materialGrid lists five materials, and rows 1 to 4
 * list the tool each material makes for each kind; toolPatternTable holds one three-row pattern
 * per kind. addRecipes walks every material column and every tool row, pairing row r + 1 of
 * materialGrid with pattern r, which gives twenty recipes, then adds Items.shears separately.
 */
package unnamed;

public class ToolSetRecipes {

    /**
     * Set in the constructor. Every row must have as many columns as row 0, and rows 1 to 4 must
     * hold Item values, because addRecipes casts them to Item.
     */
    private final Object[][] materialGrid;

    /**
     * Four patterns, one per tool row of materialGrid, in the same order.
     */
    private final String[][] toolPatternTable = { { u.q[0x374 & ~0x6e49], u.q[0x3a83 & ~0x7e2e], u.q[0x58c3 & ~0x7c72] },
        { q.q[0x26aa & 0x18e], q.q[0x2987 & 0x15d7], q.q[0x2587 & ~0x7438] },
        { u.q[0x29bd & 0x535], u.q[0x33e & ~0x66c9], u.q[0x137 & 0x2377] },
        { u.q[~0x56ca & 0x5b5], u.q[0x5537 & 0x3f7], u.q[~0x3ac0 & 0x39b7] } };

    public ToolSetRecipes() {
        materialGrid = new Object[][] {
            { Blocks.bge, Blocks.bgc, Items.ironIngot, Items.diamond, Items.goldIngot },
            { Items.woodenPickaxe, Items.stonePickaxe, Items.ironPickaxe, Items.diamondPickaxe, Items.goldenPickaxe },
            { Items.woodenShovel, Items.stoneShovel, Items.ironShovel, Items.diamondShovel, Items.goldenShovel },
            { Items.woodenAxe, Items.stoneAxe, Items.ironAxe, Items.diamondAxe, Items.goldenAxe },
            { Items.woodenHoe, Items.stoneHoe, Items.ironHoe, Items.diamondHoe, Items.goldenHoe } };
    }

    public void addRecipes(RecipeRegistry manager) {
        for (int idx = 0; idx < materialGrid[0].length; idx++) {
            Object toolMaterial = materialGrid[0][idx];
            // idx2 runs 0 to 3, so materialGrid needs exactly one more row than toolPatternTable.
            // Column 2, for example, makes materialGrid[1..4][2] from Items.ironIngot.
            for (int idx2 = 0; idx2 < materialGrid.length - 1; idx2++) {
                Item item = (Item) materialGrid[idx2 + 1][idx];
                // '#' is always Items.stick. 'X' is the column's material.
                manager.addShapedRecipe(new ItemStack(item), new Object[] { toolPatternTable[idx2], '#', Items.stick, 'X', toolMaterial });
            }
        }

        // Shears use two pattern rows and only Items.ironIngot, outside the material loop.
        manager.addShapedRecipe(new ItemStack(Items.shears), new Object[] { u.q[0x2b77 & 0x4137], u.q[0x1138 & 0x33c], '#',
            Items.ironIngot });
    }

}
