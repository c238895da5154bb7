/*
 * Registers paired recipes from a table whose rows each hold a block and a nine-count ItemStack.
 * For each row, addRecipes makes the block from that item in a three-row pattern, and makes the
 * nine-count stack back from the block. The gold ingot and nugget pair is added by hand after the
 * loop.
 */
package unnamed;

public class StairSlabRecipes {

    /**
     * Column 0 must be a Block and column 1 an ItemStack, because addRecipes casts them unchecked;
     * a row of any other types throws ClassCastException.
     */
    private final Object[][] pairedRecipeTable = {
            { Blocks.beP, new ItemStack(Items.goldIngot, 0x09) }, { Blocks.beV, new ItemStack(Items.ironIngot, 0x09) },
            { Blocks.bgR, new ItemStack(Items.diamond, 0x09) }, { Blocks.bep, new ItemStack(Items.emerald, 0x09) },
            { Blocks.beE, new ItemStack(Items.dye, 0x09, DyeColor.BLUE.getDyeDamage()) }, { Blocks.bgw, new ItemStack(Items.redstone, 0x09) },
            { Blocks.bgk, new ItemStack(Items.coal, 0x09, 0x00) }, { Blocks.bdU, new ItemStack(Items.wheat, 0x09) },
            { Blocks.bha, new ItemStack(Items.slimeBall, 0x09) } };

    public void addRecipes(RecipeRegistry manager) {
        for (int idx = 0; idx < this.pairedRecipeTable.length; idx++) {
            Block block = (Block) this.pairedRecipeTable[idx][0];
            ItemStack itemstack = (ItemStack) this.pairedRecipeTable[idx][1];
            // The same itemstack object is the '#' ingredient here and the output of the reverse
            // entry, where its count of nine is the yield.
            manager.addShapedRecipe(new ItemStack(block), new Object[] { q.q[~0x7653 & 0x41b4], q.q[~0x7e5b & 0x41e4],
                q.q[0xda4 & 0x13e4], '#', itemstack });
            manager.addShapedRecipe(itemstack, new Object[] { q.q[0x987 & 0x43af], '#', block });
        }

        // Items.goldIngot is an Item, not a Block, so this round trip with Items.goldNugget is registered here
        // rather than in the table.
        manager.addShapedRecipe(new ItemStack(Items.goldIngot), new Object[] { q.q[0x43a5 & 0x1dec], q.q[0x45a5 & ~0x5e53],
            q.q[0x9ec & 0x1a4], '#', Items.goldNugget });
        // Reverse of the entry above: one Items.goldIngot gives nine Items.goldNugget.
        manager.addShapedRecipe(new ItemStack(Items.goldNugget, 0x09), new Object[] { q.q[0x138f & ~0x5a68], '#', Items.goldIngot });
    }

}
