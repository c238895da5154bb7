/*
 * Registers a fixed list of block and item recipes with the given RecipeRegistry in one addRecipes
 * call. Shaped entries pass their pattern rows first, taken from the q, u and o string arrays,
 * then alternate a key character with the ingredient it stands for; shapeless entries pass only
 * the ingredients. Many inputs and outputs are ItemStacks that pick a variant through a metadata
 * value from an enum or constant, and a second constructor argument sets how many come out.
 * Several outputs, such as Blocks.bfF and the ItemNameProvider.DIORITE variant of Blocks.beR,
 * reappear as inputs of later entries.
 */
package unnamed;

public class CraftingRecipesMain {

    public void addRecipes(RecipeRegistry manager) {
        // Three pattern rows, all keyed by '#' for Blocks.bge.
        manager.addShapedRecipe(new ItemStack(Blocks.bfF), new Object[] { q.q[0x45b5 & 0x31a6], u.q[0x32bd & ~0x7e70],
            q.q[0x21ac & ~0x7c5b], '#', Blocks.bge });
        // Blocks.bfF, the output of the entry above, is an ingredient here under '#', alongside
        // Blocks.bfn under '-'.
        manager.addShapedRecipe(new ItemStack(Blocks.bfc), new Object[] { o.q[0x390 & 0x6390], '#', Blocks.bfF, '-', Blocks.bfn });
        // One pattern mixes a block key ('#') with a plain item key ('E').
        manager.addShapedRecipe(new ItemStack(Blocks.bhE), new Object[] { q.q[0x71f4 & 0xba6], o.q[0x33b1 & 0x395],
            q.q[~0x7e19 & 0x1a4], '#', Blocks.bfL, 'E', Items.enderEye });
        manager.addShapedRecipe(new ItemStack(Blocks.bgQ), new Object[] { q.q[0x15ac & 0x1e6], u.q[~0x2c62 & 0xad],
            q.q[0x9a6 & 0x1a5], '#', Blocks.bgc });
        manager.addShapedRecipe(new ItemStack(Blocks.bgJ), new Object[] { u.q[~0x4834 & 0x259], u.q[0x2749 & 0x2f9], '#', Blocks.bge });
        // Blocks.bem with PlantVariant.SAND metadata makes Blocks.bgB; the next entry uses
        // PlantVariant.RED_SAND metadata to make the Blocks.bgI counterpart.
        manager.addShapedRecipe(new ItemStack(Blocks.bgB), new Object[] { u.q[~0x3d26 & 0x3369], u.q[~0x7582 & 0x1749],
            '#', new ItemStack(Blocks.bem, 1, PlantVariant.SAND.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.bgI), new Object[] { u.q[0x26cb & ~0x6cb2], u.q[0x237b & 0xac9],
            '#', new ItemStack(Blocks.bem, 1, PlantVariant.RED_SAND.getMetadata()) });
        // The second constructor argument is the output count, so this craft yields four of the
        // StoneVariant.SMOOTH variant.
        manager.addShapedRecipe(new ItemStack(Blocks.bgB, 0x04, StoneVariant.SMOOTH.getMetadata()), new Object[] { u.q[0x349 & 0x6f9], u.q[~0x41a4 & 0x269], '#',
            new ItemStack(Blocks.bgB, 1, StoneVariant.DEFAULT.getMetadata()) });
        // Counterpart of the entry above for Blocks.bgI, with EffectNameProvider's SMOOTH and
        // DEFAULT metadata in place of StoneVariant's; four come out per craft here too.
        manager.addShapedRecipe(new ItemStack(Blocks.bgI, 0x04, EffectNameProvider.SMOOTH.getMetadata()), new Object[] { u.q[0x125b & ~0x7596], u.q[0x3249 & ~0x7586], '#',
            new ItemStack(Blocks.bgI, 1, EffectNameProvider.DEFAULT.getMetadata()) });
        // Chiseled Blocks.bgB comes from a Blocks.bfJ stack with Registry.SAND metadata; the next
        // entry makes chiseled Blocks.bgI from Blocks.bgY instead.
        manager.addShapedRecipe(new ItemStack(Blocks.bgB, 1, StoneVariant.CHISELED.getMetadata()), new Object[] { q.q[0x187 & ~0x4668], q.q[0x1b7 & ~0x1238], '#',
            new ItemStack(Blocks.bfJ, 1, Registry.SAND.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.bgI, 1, EffectNameProvider.CHISELED.getMetadata()), new Object[] { q.q[0x2dcf & ~0x7c78], q.q[0xb8f & 0x197],
            '#', new ItemStack(Blocks.bgY, 1, TypedVariant.DEFAULT.getMetadata()) });
        // FacingVariant values give metadata through getMeta rather than getMetadata. This entry
        // yields one ALTERNATE Blocks.bek, and the next yields two AXIS_Y from the DEFAULT
        // variant.
        manager.addShapedRecipe(new ItemStack(Blocks.bek, 1, FacingVariant.ALTERNATE.getMeta()), new Object[] { q.q[~0x7e58 & 0x438f], q.q[0x5187 & 0xde7],
            '#', new ItemStack(Blocks.bfJ, 1, Registry.QUARTZ.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.bek, 0x02, FacingVariant.AXIS_Y.getMeta()), new Object[] { q.q[0x51b7 & 0x1cf], q.q[~0x6e58 & 0x997],
            '#', new ItemStack(Blocks.bek, 1, FacingVariant.DEFAULT.getMeta()) });
        // Four Blocks.bfy, built without a metadata argument, from the ItemNameProvider.STONE
        // variant of Blocks.beR.
        manager.addShapedRecipe(new ItemStack(Blocks.bfy, 0x04), new Object[] { u.q[0xa49 & 0x73ef], u.q[~0x1d32 & 0x349],
            '#', new ItemStack(Blocks.beR, 1, ItemNameProvider.STONE.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.bfy, 1, VariantBlock4.fourthVariantMeta), new Object[] { q.q[~0x7a78 & 0x1b7], q.q[~0x6e78 & 0x9b7],
            '#', new ItemStack(Blocks.bfJ, 1, Registry.SMOOTHBRICK.getMetadata()) });
        // Shapeless, so the two ingredients may sit in any slots; the result is the
        // VariantBlock4.secondVariantMeta variant of Blocks.bfy.
        manager.addShapelessRecipe(new ItemStack(Blocks.bfy, 1, VariantBlock4.secondVariantMeta), new Object[] { Blocks.bfy, Blocks.bfd });
        manager.addShapelessRecipe(new ItemStack(Blocks.bgg, 1), new Object[] { Blocks.bgc, Blocks.bfd });
        // 0x10 is sixteen outputs per craft; the next entry likewise makes sixteen Blocks.bgr from
        // Blocks.bhj.
        manager.addShapedRecipe(new ItemStack(Blocks.bgx, 0x10), new Object[] { q.q[~0x7c40 & 0x41a4], q.q[0x61ac & 0x7a6], '#', Items.ironIngot });
        manager.addShapedRecipe(new ItemStack(Blocks.bgr, 0x10), new Object[] { q.q[0x43a4 & 0xde6], q.q[0x5e7 & 0xba4], '#',
            Blocks.bhj });
        manager.addShapedRecipe(new ItemStack(Blocks.bgi, 1), new Object[] { o.q[0x6f7 & 0x3ef], o.q[~0x584d & 0x1397],
            o.q[0x52f7 & ~0x7418], 'R', Items.redstone, 'G', Blocks.bgn });
        manager.addShapedRecipe(new ItemStack(Blocks.bhG, 1), new Object[] { o.q[0xd6 & 0x1056], o.q[0x7db & ~0x4468],
            o.q[0xfd4 & 0x39f], 'G', Blocks.bhj, 'S', Items.netherStar, 'O', Blocks.bfL });
        manager.addShapedRecipe(new ItemStack(Blocks.bgm, 1), new Object[] { o.q[0x33d7 & 0xb95], o.q[0x395 & 0x2395], 'N', Items.netherbrick });
        // The ItemNameProvider.DIORITE variant made here is the input for the three ItemNameProvider.DIORITE-based recipes below.
        manager.addShapedRecipe(new ItemStack(Blocks.beR, 0x02, ItemNameProvider.DIORITE.getMetadata()), new Object[] { o.q[0x2796 & ~0x2c61], o.q[0x4397 & ~0x7468],
            'C', Blocks.bgc, 'Q', Items.quartz });
        // The shapeless and shaped recipes on ItemNameProvider.DIORITE differ by their second ingredient (Items.quartz,
        // Blocks.bgc) or by their pattern, so each input grid reaches only one of them.
        manager.addShapelessRecipe(new ItemStack(Blocks.beR, 1, ItemNameProvider.GRANITE.getMetadata()), new Object[] { new ItemStack(Blocks.beR, 1, ItemNameProvider.DIORITE.getMetadata()), Items.quartz });
        // Yields two ANDESITE from DIORITE plus Blocks.bgc, whereas the GRANITE entry above yields
        // one.
        manager.addShapelessRecipe(new ItemStack(Blocks.beR, 0x02, ItemNameProvider.ANDESITE.getMetadata()), new Object[] {new ItemStack(Blocks.beR, 1, ItemNameProvider.DIORITE.getMetadata()), Blocks.bgc });
        // Mixes the o and u pattern arrays within one entry; four COARSE_DIRT come from 'D' (the
        // DIRT variant of Blocks.bhz) and 'G' (Blocks.bhb).
        manager.addShapedRecipe(new ItemStack(Blocks.bhz, 0x04, BlockNameProvider.COARSE_DIRT.getMetadata()), new Object[] { o.q[0x1398 & ~0x7c27], u.q[0x2958 & 0x4018],
            'D', new ItemStack(Blocks.bhz, 1, BlockNameProvider.DIRT.getMetadata()), 'G', Blocks.bhb });
        // This and the next two entries each turn a Blocks.beR variant under 'S' into four of its
        // SMOOTH_ form: DIORITE, then GRANITE, then ANDESITE.
        manager.addShapedRecipe(new ItemStack(Blocks.beR, 0x04, ItemNameProvider.SMOOTH_DIORITE.getMetadata()), new Object[] { o.q[~0x7846 & 0xbd9], o.q[0x13b9 & 0x4b99],
            'S', new ItemStack(Blocks.beR, 1, ItemNameProvider.DIORITE.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.beR, 0x04, ItemNameProvider.SMOOTH_GRANITE.getMetadata()), new Object[] { o.q[0xbbf & 0x47d9], o.q[0x27dd & 0x53b9],
            'S', new ItemStack(Blocks.beR, 1, ItemNameProvider.GRANITE.getMetadata()) });
        manager.addShapedRecipe(new ItemStack(Blocks.beR, 0x04, ItemNameProvider.SMOOTH_ANDESITE.getMetadata()), new Object[] { o.q[~0xc46 & 0x39b], o.q[~0x7c64 & 0x1399],
            'S', new ItemStack(Blocks.beR, 1, ItemNameProvider.ANDESITE.getMetadata()) });
        // These three share Items.prismarineShard as 'S' and differ in pattern and in the extra 'I' dye, which
        // selects the output half.
        manager.addShapedRecipe(new ItemStack(Blocks.bgS, 1, BlockDoublePlant.lowerHalfMeta), new Object[] { o.q[0x2799 & 0x5bf9],
            o.q[0x79f & ~0x1c46], 'S', Items.prismarineShard });
        manager.addShapedRecipe(new ItemStack(Blocks.bgS, 1, BlockDoublePlant.upperHalfMeta), new Object[] { o.q[0x13de & 0x43ba],
            o.q[0x4bdf & 0x27ba], o.q[0xf9a & 0x339b], 'S', Items.prismarineShard });
        manager.addShapedRecipe(new ItemStack(Blocks.bgS, 1, BlockDoublePlant.topHalfMeta), new Object[] { o.q[0x39e & ~0x7865],
            o.q[0x239b & 0xbdb], o.q[0x339a & 0x3db], 'S', Items.prismarineShard, 'I',
            new ItemStack(Items.dye, 1, DyeColor.BLACK.getDyeDamage()) });
        // The output uses a literal metadata of 0 rather than a named constant; 'S' and 'C' take
        // the two prismarine items.
        manager.addShapedRecipe(new ItemStack(Blocks.bhI, 1, 0), new Object[] { o.q[0x13bc & 0x239d], o.q[~0x3e30 & 0x456],
            o.q[0x5b9d & 0x7de], 'S', Items.prismarineShard, 'C', Items.prismarineCrystals });
    }

}
