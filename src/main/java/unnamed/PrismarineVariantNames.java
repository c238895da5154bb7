/*
 * Turns a stack into an unlocalized name by passing its damage value to
 * DoublePlantType.byMetadata. It keeps no state between calls.
 */
package unnamed;

import com.google.common.base.Function;

/**
 * Names a prismarine item stack by its variant: the stack damage is the variant's metadata.
 */
public class PrismarineVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return DoublePlantType.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
