/*
 * Category whose icon item is Items.potion, at the default metadata of zero.
 */
package unnamed;

final class ItemType9 extends ItemType {
    ItemType9(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.potion;
    }
}
