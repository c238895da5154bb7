package unnamed;

import com.google.common.base.Function;

/**
 * Names a stone item stack by its variant: the stack damage is the variant's metadata.
 */
public class StoneVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return ItemNameProvider.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
