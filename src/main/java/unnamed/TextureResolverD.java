/*
 * A ModelLocationResolver that returns one fixed VariantKey for every stack, whatever the stack
 * holds.
 */
package unnamed;

class TextureResolverD implements ModelLocationResolver {
    final ItemRenderer2 itemRenderer;

    @Override
    public VariantKey resolve(ItemStack stack)
    {
        return new VariantKey(EffectStrings.strings[0x327e & 0x67e], Lang.strings[0x53b6 & 0x23e7]);
    }

    TextureResolverD(ItemRenderer2 itemRenderer)
    {
        this.itemRenderer = itemRenderer;
    }
}
