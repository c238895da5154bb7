/*
 * A ModelLocationResolver that returns one fixed VariantKey for every stack, whatever the stack
 * holds.
 */
package unnamed;

class TextureResolverE implements ModelLocationResolver {
    final ItemRenderer2 itemRenderer;

    @Override
    public VariantKey resolve(ItemStack stack)
    {
        return new VariantKey(EffectStrings.strings[0x27b & ~0x3d80], Lang.strings[0x67a6 & 0x3ee]);
    }

    TextureResolverE(ItemRenderer2 itemRenderer)
    {
        this.itemRenderer = itemRenderer;
    }

}
