/*
 * Category whose icon is the item registered under ObjectRegistry.BRICK_BLOCK, at the default
 * metadata.
 */
package unnamed;

final class ItemType0 extends ItemType {
    ItemType0(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Item.getByKey(ObjectRegistry.BRICK_BLOCK);
    }
}
