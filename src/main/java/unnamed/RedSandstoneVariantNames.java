package unnamed;

import com.google.common.base.Function;

/**
 * Names a red sandstone item stack by its variant: the stack damage is the variant's metadata.
 */
public class RedSandstoneVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return EffectNameProvider.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
