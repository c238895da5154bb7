/*
 * Maps an item stack to the translation key that NameProvider returns for the red category and the
 * stack's damage value; apply delegates to getDisplayName.
 */
package unnamed;

import com.google.common.base.Function;

final class WeaponNameFunction implements Function<ItemStack, String> {
    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }

    public String getDisplayName(ItemStack stack) {
        return NameProvider.byMetadata(NameCategory.red, stack.getDamage()).getTranslationKey();
    }
}
