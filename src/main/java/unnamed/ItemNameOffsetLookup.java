/*
 * Names a stack by WoodType, shifting the damage up by 4, so damage 0 maps to metadata 4, damage 1
 * to 5, and so on.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameOffsetLookup implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack stack)
    {
        return WoodType.byMetadata(stack.getDamage() + 4).getUnlocalizedName();
    }

    @Override
    public String apply(ItemStack stack)
    {
        return getDisplayName(stack);
    }
}
