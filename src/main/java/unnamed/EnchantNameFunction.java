package unnamed;

import com.google.common.base.Function;

/**
 * Maps a stack to the translation key BedType gives for its damage value.
 */
final class EnchantNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }

    public String getDisplayName(ItemStack stack) {
        return BedType.byMetadata(stack.getDamage()).getTranslationKey();
    }
}
