/*
 * Category whose icon item is Items.apple, at the default metadata of zero.
 */
package unnamed;

final class ItemType6 extends ItemType {
    ItemType6(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.apple;
    }
}
