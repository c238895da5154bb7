package unnamed;

public class MiscCraftingRecipes {

    public void addRecipes(CraftingManager manager) {
        manager.addShapelessRecipe(new ItemStack(Items.bkg), new Object[] { Blocks.beY, Blocks.beU, Items.bjM });
        // The 'X' ingredient must be the bnL dye; eight Items.bjs come out per craft.
        manager.addShapedRecipe(new ItemStack(Items.bjs, 0x08), new Object[] { u.q[~0x5db7 & 0x34e], 'X', new ItemStack(Items.bkC, 1,
            DyeColor.bnL.getMetadata()), '#', Items.bje });
        // This and the next recipe share output and keys except one: 'M' with Blocks.beY here, 'D'
        // with Blocks.beU there. Either block works.
        manager.addShapedRecipe(new ItemStack(Items.bkd), new Object[] { o.q[0x2ef & ~0x7c18], o.q[0x42ea & 0x3ae8],
            o.q[0x264b & 0x504a], 'R', new ItemStack(Items.bjr), 'C', Items.biy, 'P', Items.biB, 'M', Blocks.beY, 'B', Items.bjM });
        manager.addShapedRecipe(new ItemStack(Items.bkd), new Object[] { o.q[0x4ae7 & 0x2e7], o.q[~0x7d16 & 0x2beb],
            o.q[~0x7ba5 & 0x1cb], 'R', new ItemStack(Items.bjr), 'C', Items.biy, 'P', Items.biB, 'D', Blocks.beU, 'B', Items.bjM });
        manager.addShapedRecipe(new ItemStack(Blocks.bed), new Object[] { o.q[0x2fa & ~0x7d15], o.q[0x42ee & 0xafa],
            o.q[~0x2d00 & 0x2bea], 'M', Items.bjc });
        manager.addShapedRecipe(new ItemStack(Items.bjS), new Object[] { o.q[0xeeb & 0x12fb], 'M', Items.bjc });
        manager.addShapedRecipe(new ItemStack(Items.bjP, 0x04), new Object[] { o.q[0xefb & 0x63eb], 'M', Blocks.bhh });
        manager.addShapelessRecipe(new ItemStack(Items.blx), new Object[] { Blocks.bhh, Items.bii, Items.bjI });
        manager.addShapelessRecipe(new ItemStack(Items.bkr), new Object[] { Items.bkQ, Blocks.beY, Items.bii });
        // One Items.bjV gives two Items.bjZ, which the next recipe consumes.
        manager.addShapelessRecipe(new ItemStack(Items.bjZ, 0x02), new Object[] { Items.bjV });
        manager.addShapelessRecipe(new ItemStack(Items.bit), new Object[] { Items.bjZ, Items.bkq });
    }

}
