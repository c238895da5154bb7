/*
 * Category whose icon item is Items.redstone, at the default metadata of zero.
 */
package unnamed;

final class ItemType2 extends ItemType {
    ItemType2(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.redstone;
    }
}
