/*
 * Maps an item stack to one of two fixed VariantKeys. The choice depends only on whether
 * PotionItem.isEnchanted returns true for the stack's damage value.
 */
package unnamed;

class TextureResolverA implements ModelLocationResolver {
    final ItemRenderer2 itemRenderer;

    TextureResolverA(ItemRenderer2 itemRenderer)
    {
        this.itemRenderer = itemRenderer;
    }

    @Override
    public VariantKey resolve(ItemStack stack)
    {
        return PotionItem.isEnchanted(stack.getDamage()) ? new VariantKey(Lang.strings[~0x5861 & 0x3da], Lang.strings[~0x6448 & 0x7ee]) : new VariantKey(Lang.strings[0x5399 & 0x3b9], Lang.strings[0xfa6 & 0x43a6]);
    }

}
