/*
 * A ModelLocationResolver that returns the same fixed VariantKey for every stack, whatever the
 * stack holds.
 */
package unnamed;

class TextureResolverB implements ModelLocationResolver {
    final ItemRenderer2 itemRenderer;

    @Override
    public VariantKey resolve(ItemStack stack) {
        return new VariantKey(EffectStrings.strings[~0x3d02 & 0x2a7f], Lang.strings[~0x6059 & 0x3ae]);
    }

    TextureResolverB(ItemRenderer2 itemRenderer) {
        this.itemRenderer = itemRenderer;
    }
}
