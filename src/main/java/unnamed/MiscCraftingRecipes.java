/*
 * Registers food and brewing-ingredient recipes in one addRecipes call, mixing shapeless lists
 * with shaped patterns from the u and o arrays. The two Items.rabbitStew entries share every key
 * but one: 'M' maps to Blocks.beY in the first and 'D' to Blocks.beU in the second, so either
 * block completes the stew. Some outputs come in batches, such as eight cookies or four pumpkin
 * seeds per craft.
 */
package unnamed;

public class MiscCraftingRecipes {

    public void addRecipes(RecipeRegistry manager) {
        manager.addShapelessRecipe(new ItemStack(Items.mushroomStew), new Object[] { Blocks.beY, Blocks.beU, Items.bowl });
        // The 'X' ingredient must be the bnL dye; eight Items.cookie come out per craft.
        manager.addShapedRecipe(new ItemStack(Items.cookie, 0x08), new Object[] { u.q[~0x5db7 & 0x34e], 'X', new ItemStack(Items.dye, 1,
            DyeColor.BROWN.getDyeDamage()), '#', Items.wheat });
        manager.addShapedRecipe(new ItemStack(Items.rabbitStew), new Object[] { o.q[0x2ef & ~0x7c18], o.q[0x42ea & 0x3ae8],
            o.q[0x264b & 0x504a], 'R', new ItemStack(Items.cookedRabbit), 'C', Items.carrot, 'P', Items.bakedPotato, 'M', Blocks.beY, 'B', Items.bowl });
        manager.addShapedRecipe(new ItemStack(Items.rabbitStew), new Object[] { o.q[0x4ae7 & 0x2e7], o.q[~0x7d16 & 0x2beb],
            o.q[~0x7ba5 & 0x1cb], 'R', new ItemStack(Items.cookedRabbit), 'C', Items.carrot, 'P', Items.bakedPotato, 'D', Blocks.beU, 'B', Items.bowl });
        // Blocks.bed comes from Items.melon alone; the next entry also turns Items.melon into
        // Items.melonSeeds, with a different pattern.
        manager.addShapedRecipe(new ItemStack(Blocks.bed), new Object[] { o.q[0x2fa & ~0x7d15], o.q[0x42ee & 0xafa],
            o.q[~0x2d00 & 0x2bea], 'M', Items.melon });
        manager.addShapedRecipe(new ItemStack(Items.melonSeeds), new Object[] { o.q[0xeeb & 0x12fb], 'M', Items.melon });
        // Four Items.pumpkinSeeds from Blocks.bhh; the same block is a shapeless ingredient of
        // Items.pumpkinPie below.
        manager.addShapedRecipe(new ItemStack(Items.pumpkinSeeds, 0x04), new Object[] { o.q[0xefb & 0x63eb], 'M', Blocks.bhh });
        manager.addShapelessRecipe(new ItemStack(Items.pumpkinPie), new Object[] { Blocks.bhh, Items.sugar, Items.egg });
        // Uses Blocks.beY, as do the mushroom stew and the first rabbit stew above.
        manager.addShapelessRecipe(new ItemStack(Items.fermentedSpiderEye), new Object[] { Items.spiderEye, Blocks.beY, Items.sugar });
        // One Items.blazeRod gives two Items.blazePowder, which the next recipe consumes.
        manager.addShapelessRecipe(new ItemStack(Items.blazePowder, 0x02), new Object[] { Items.blazeRod });
        manager.addShapelessRecipe(new ItemStack(Items.magmaCream), new Object[] { Items.blazePowder, Items.slimeBall });
    }

}
