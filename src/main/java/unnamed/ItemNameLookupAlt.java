package unnamed;

import com.google.common.base.Function;

/**
 * Maps stack damage to the WoodType unlocalized name for that metadata value.
 */
final class ItemNameLookupAlt implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack toApply)
    {
        return WoodType.byMetadata(toApply.getDamage()).getUnlocalizedName();
    }

    @Override
    public String apply(ItemStack toApply)
    {
        return getDisplayName(toApply);
    }
}
