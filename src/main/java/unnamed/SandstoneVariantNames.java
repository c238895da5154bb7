/*
 * A Guava Function that maps a stack to the unlocalized name of the StoneVariant whose metadata
 * equals the stack's damage value.
 */
package unnamed;

import com.google.common.base.Function;

/**
 * Names a sandstone item stack by its variant: the stack damage is the variant's metadata.
 */
public class SandstoneVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return StoneVariant.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
