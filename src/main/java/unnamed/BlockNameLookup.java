/*
 * Maps an item stack to the unlocalized name of the BlockSubtype whose metadata equals the stack's
 * damage, for use as a Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class BlockNameLookup implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack toApply)
    {
        return BlockSubtype.byMetadata(toApply.getDamage()).getUnlocalizedName();
    }

    /**
     * Guava entry point; delegates to getDisplayName.
     */
    @Override
    public String apply(ItemStack toApply)
    {
        return getDisplayName(toApply);
    }
}
