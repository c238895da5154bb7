/*
 * Category whose icon item is Items.stick, at the default metadata of zero.
 */
package unnamed;

final class ItemType10 extends ItemType {
    ItemType10(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.stick;
    }
}
