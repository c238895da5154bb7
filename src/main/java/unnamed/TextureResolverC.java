/*
 * A ModelLocationResolver that returns one fixed VariantKey for every stack, whatever the stack
 * holds.
 */
package unnamed;

class TextureResolverC implements ModelLocationResolver {
    final ItemRenderer2 itemRenderer;

    TextureResolverC(ItemRenderer2 itemRenderer)
    {
        this.itemRenderer = itemRenderer;
    }

    @Override
    public VariantKey resolve(ItemStack stack)
    {
        return new VariantKey(Labels.strings[0x1bf & 0x239b], Lang.strings[~0x5851 & 0x43a6]);
    }
}
