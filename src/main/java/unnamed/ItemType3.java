/*
 * Category whose icon is the item looked up under ObjectRegistry.GOLDEN_RAIL, at metadata zero.
 */
package unnamed;

final class ItemType3 extends ItemType {
    ItemType3(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Item.getByKey(ObjectRegistry.GOLDEN_RAIL);
    }
}
