/*
 * Maps an item stack to a translation key by looking up its damage value in PotionNameProvider;
 * apply just delegates to getDisplayName.
 */
package unnamed;

import com.google.common.base.Function;

final class EffectNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }

    public String getDisplayName(ItemStack stack) {
        return PotionNameProvider.byMetadata(stack.getDamage()).getTranslationKey();
    }
}
