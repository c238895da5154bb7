/*
 * Picks one of two names by the low bit of the stack's damage: odd values such as 3 give a
 * Captions entry, and even values such as 2 give an EffectStrings entry.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameParityLookup implements Function<ItemStack, String>
{
    public String getDisplayName(ItemStack toApply)
    {
        return (toApply.getDamage() & 1) == 1 ? Captions.values[0x43fe & ~0x4891] : EffectStrings.values[0x1ff & 0x23fd];
    }

    @Override
    public String apply(ItemStack toApply)
    {
        return getDisplayName(toApply);
    }
}
