/*
 * Passes the stack's damage value, with colour RED, to FlowerType.byMetadata and returns the found
 * type's unlocalized name.
 */
package unnamed;

import com.google.common.base.Function;

/**
 * Names a red flower item stack by its variant: the stack damage is the variant's metadata.
 */
public class RedFlowerVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return FlowerType.byMetadata(FlowerType.Color.RED, stack.getDamage()).getUnlocalizedName();
    }
}
