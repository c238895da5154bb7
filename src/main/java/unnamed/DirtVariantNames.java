package unnamed;

import com.google.common.base.Function;

/**
 * Names a dirt item stack by its variant: the stack damage is the variant's metadata.
 */
public class DirtVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return BlockNameProvider.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
