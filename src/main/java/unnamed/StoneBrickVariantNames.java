package unnamed;

import com.google.common.base.Function;

/**
 * Names a stone brick item stack by its variant: the stack damage is the variant's metadata.
 */
public class StoneBrickVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return ToolNameProvider.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
