package unnamed;

import com.google.common.base.Function;

/**
 * Names a sapling item stack by its variant: the stack damage is the variant's metadata.
 */
public class SaplingVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return WoodType.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
