/*
 * Category whose icon item is Items.lavaBucket, at the default metadata of zero.
 */
package unnamed;

final class ItemType4 extends ItemType {
    ItemType4(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Items.lavaBucket;
    }
}
