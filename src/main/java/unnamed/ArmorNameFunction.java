/*
 * Maps an item stack to a translation key by looking up its damage value in ArmorNameProvider;
 * apply just delegates to getDisplayName.
 */
package unnamed;

import com.google.common.base.Function;

final class ArmorNameFunction implements Function<ItemStack, String> {
    public String getDisplayName(ItemStack stack) {
        return ArmorNameProvider.byMetadata(stack.getDamage()).getTranslationKey();
    }

    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }
}
