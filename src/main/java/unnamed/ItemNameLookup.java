package unnamed;

import com.google.common.base.Function;

/**
 * Maps a stack's damage to the matching WoodType's unlocalized name.
 */
final class ItemNameLookup implements Function<ItemStack, String>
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
