/*
 * Passes both constructor values straight to ItemType and stores nothing of its own.
 */
package unnamed;

/**
 * An ItemType whose icon source is always Items.enchantedBook.
 */
final class ItemType8 extends ItemType {
    @Override
    public Item createIconSource() {
        return Items.enchantedBook;
    }

    ItemType8(int i, String s) {
        super(i, s);
    }
}
