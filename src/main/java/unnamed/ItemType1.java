package unnamed;

final class ItemType1 extends ItemType {
    ItemType1(final int id, final String name) {
        super(id, name);
    }

    @Override
    public Item createIconSource() {
        return Item.getByKey(ObjectRegistry.DOUBLE_PLANT);
    }

    /**
     * Unlike the default zero, the icon is the PEONY double plant.
     */
    @Override
    public int getDurability() {
        return BedType.PEONY.getMetadata();
    }
}
