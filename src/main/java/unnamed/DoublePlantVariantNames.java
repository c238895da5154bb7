package unnamed;

import com.google.common.base.Function;

/**
 * Names a double plant item stack by its variant: the stack damage is the variant's metadata.
 */
public class DoublePlantVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return BedType.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
