/*
 * Category whose icon item is Items.compass, at the default metadata of zero.
 */
package unnamed;

final class ItemType5 extends ItemType {
    ItemType5(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.compass;
    }
}
