package unnamed;

import com.google.common.base.Function;

/**
 * Maps a stack's damage to the matching DyeColor's unlocalized name.
 */
final class ItemColorNameLookup implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return DyeColor.byMetadata(stack.getDamage()).getUnlocalizedName();
    }

    @Override
    public String apply(ItemStack stack)
    {
        return getDisplayName(stack);
    }
}
