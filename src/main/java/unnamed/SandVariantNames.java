/*
 * A Guava Function that maps a stack to the unlocalized name of the PlantVariant whose metadata
 * equals the stack's damage value.
 */
package unnamed;

import com.google.common.base.Function;

/**
 * Names a sand item stack by its variant: the stack damage is the variant's metadata.
 */
public class SandVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return PlantVariant.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
