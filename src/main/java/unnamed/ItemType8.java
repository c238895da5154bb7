package unnamed;

/**
 * An ItemType whose icon source is always Items.ENCHANTED_BOOK.
 */
final class ItemStub extends ItemType {
    @Override
    public Item createIconSource() {
        return Items.ENCHANTED_BOOK;
    }

    ItemStub(int i, String s) {
        super(i, s);
    }
}
