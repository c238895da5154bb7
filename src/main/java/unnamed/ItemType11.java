/*
 * Category whose icon is the item registered under ObjectRegistry.CHEST, at metadata zero.
 */
package unnamed;

final class ItemType11 extends ItemType {
    ItemType11(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Item.getByKey(ObjectRegistry.CHEST);
    }
}
