package unnamed;

import com.google.common.base.Function;

/**
 * Names a planks item stack by its variant: the stack damage is the variant's metadata.
 */
public class PlanksVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return WoodType.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
