package unnamed;

/**
 * Armor slot that holds one item. armorType runs 0-3 from the top slot down.
 */
class ArmorSlot extends InventorySlot {
    final ContainerPlayer parent;
    final int armorType;

    ArmorSlot(final ContainerPlayer containerPlayer, final IContainerInventory inventoryPlayer, final int index, final int x, final int y, final int armorType) {
        super(inventoryPlayer, index, x, y);
        this.parent = containerPlayer;
        this.armorType = armorType;
    }

    @Override
    public boolean mayPlace(final ItemStack itemStack) {
        // A null stack is never accepted. An ArmorItem fits only when its meta equals
        // armorType. A pumpkin or skull fits only the armorType 0 slot.
        return itemStack != null && ((itemStack.getItem() instanceof ArmorItem) ? (((ArmorItem) itemStack.getItem()).meta == this.armorType) : ((itemStack.getItem() == Item.getByKey(Blocks.PUMPKIN) || itemStack.getItem() == Items.skull) && this.armorType == 0));
    }

    @Override
    public String getSlotTexture() {
        // armorType indexes names, so it must stay within that array's length.
        return ArmorItem.names[this.armorType];
    }

    @Override
    public int getSlotStackLimit() {
        return 1;
    }
}
