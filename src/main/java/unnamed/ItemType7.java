/*
 * Category whose icon item is Items.ironAxe, at the default metadata of zero.
 */
package unnamed;

final class ItemType7 extends ItemType {
    ItemType7(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.ironAxe;
    }
}
