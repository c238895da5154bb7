package unnamed;

import com.google.common.base.Function;

/**
 * Names a cobblestone wall item stack by its variant: the stack damage is the variant's metadata.
 */
public class WallVariantNames implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return ArmorNameProvider.byMetadata(stack.getDamage()).getUnlocalizedName();
    }
}
