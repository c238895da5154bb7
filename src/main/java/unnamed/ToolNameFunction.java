/*
 * Maps an item stack to the translation key that NameProvider returns for the yellow category and
 * the stack's damage value; apply delegates to getDisplayName.
 */
package unnamed;

import com.google.common.base.Function;

final class ToolNameFunction implements Function<ItemStack, String> {
    public String getDisplayName(ItemStack stack) {
        return NameProvider.byMetadata(NameCategory.yellow, stack.getDamage()).getTranslationKey();
    }

    @Override
    public String apply(ItemStack stack) {
        return this.getDisplayName(stack);
    }
}
