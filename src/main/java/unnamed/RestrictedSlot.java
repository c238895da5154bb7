package unnamed;

class RestrictedSlot extends InventorySlot {
    public RestrictedSlot(IContainerInventory container, int slotIndex, int xPos, int yPos) {
        super(container, slotIndex, xPos, yPos);
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        // Only emeralds, diamonds, gold ingots and iron ingots are accepted; null is refused.
        return stack == null ? false : (stack.getItem() == Items.emerald ? true : (stack.getItem() == Items.diamond ? true : (stack.getItem() == Items.goldIngot ? true : stack.getItem() == Items.ironIngot)));
    }

    /**
     * Returns the maximum stack size for this slot.
     */
    @Override
    public int getSlotStackLimit() {
        // One item per slot, whatever the container's limit.
        return 1;
    }
}
