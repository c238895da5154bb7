/*
 * A single book, stack count exactly 1, passes isSingleAndDamageable, and every book has
 * enchantability 1.
 */
package unnamed;

/**
 * A plain book. A single book can be enchanted on the table, which turns it into an enchanted
 * book.
 */
public class BookItem extends Item {
    @Override
    public boolean isSingleAndDamageable(ItemStack stack) {
        return stack.count == 1;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
