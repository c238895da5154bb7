/*
 * Serves as a naming function from an item stack to the unlocalized name of its yellow flower
 * variant.
 */
package unnamed;

import com.google.common.base.Function;

/**
 * Names a yellow flower item stack by its variant: the stack damage is the variant's metadata.
 */
public class YellowFlowerVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        // The name for an unmapped damage value depends on FlowerType.byMetadata.
        return FlowerType.byMetadata(FlowerType.Color.YELLOW, stack.getDamage()).getUnlocalizedName();
    }
}
