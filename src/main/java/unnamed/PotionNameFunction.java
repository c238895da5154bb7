/*
 * Maps an item stack to a translation key by looking up its damage value in ToolNameProvider;
 * apply just delegates to getDisplayName.
 */
package unnamed;

import com.google.common.base.Function;

final class PotionNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }

    public String getDisplayName(ItemStack stack) {
        return ToolNameProvider.byMetadata(stack.getDamage()).getTranslationKey();
    }
}
