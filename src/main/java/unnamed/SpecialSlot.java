package unnamed;

class SpecialSlot extends InventorySlot {
    public SpecialSlot(IContainerInventory container, int slotIndex, int xPos, int yPos) {
        super(container, slotIndex, xPos, yPos);
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    @Override
    public boolean mayPlace(ItemStack stack) {
        // Accepts only non-null stacks whose item's hasUnlocalizedName returns true.
        return stack != null && stack.getItem().hasUnlocalizedName(stack);
    }

    /**
     * Returns the maximum stack size for this slot.
     */
    @Override
    public int getSlotStackLimit() {
        // Fixed at 64, whatever the container's limit.
        return 64;
    }
}
