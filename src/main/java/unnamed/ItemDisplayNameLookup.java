package unnamed;

import com.google.common.base.Function;

/**
 * Maps stack damage to the unlocalized name of the WoodType with that metadata.
 */
final class ItemDisplayNameLookup implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return WoodType.byMetadata(stack.getDamage()).getUnlocalizedName();
    }

    @Override
    public String apply(ItemStack stack)
    {
        return getDisplayName(stack);
    }
}
