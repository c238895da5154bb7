/*
 * A view of one index of an IContainerInventory, drawn at a screen position. Reads and writes go
 * through the container, and setChanged notifies it by calling removeFromWorld. Subclasses
 * override mayPlace, the stack limits and the hooks onQuickCraft, onItemTaken and onPickup.
 * onCraft computes how many items were moved and passes that count to onQuickCraft.
 */
package unnamed;

public class InventorySlot {
    public int xPos;
    public int yPos;
    private final int slotIndex;
    public final IContainerInventory container;
    public int extraCount;

    public int getItemStackLimit(ItemStack stack) {
        // Ignores the stack by default, so that subclasses can give limits per item.
        return getSlotStackLimit();
    }

    public boolean hasItem() {
        return getItem() != null;
    }

    /** The slot's index in its own inventory. */
    public int getSlotIndex() {
        return this.slotIndex;
    }

    public ItemStack getItem() {
        return container.getStackInSlot(slotIndex);
    }

    public int getSlotStackLimit() {
        return container.getInventoryStackLimit();
    }

    public boolean canTakeItem(PlayerEntity player) {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    public ItemStack takeItem(int amount) {
        // Delegates to the container's split, which decides how an amount is applied.
        return container.split(slotIndex, amount);
    }

    public void putItem(ItemStack stack) {
        container.setInventorySlotContents(slotIndex, stack);
        // Marks the container changed after every put.
        setChanged();
    }

    public void onPickup(PlayerEntity player, ItemStack stack) {
        setChanged();
    }

    public String getSlotTexture() {
        return null;
    }

    /**
     * Passes the number of items moved out of the original stack to onQuickCraft.
     */
    public void onCraft(ItemStack stack, ItemStack original) {
        if (stack != null && original != null) {
            if (stack.getItem() == original.getItem()) {
                // For example, an original of 20 and a current stack of 12 give 8; only a positive
                // difference for the same item is reported.
                int size = original.count - stack.count;

                if (size > 0) {
                    onQuickCraft(stack, size);
                }
            }
        }
    }

    /**
     * Check if the stack is allowed to be placed in this slot.
     */
    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    protected void onQuickCraft(ItemStack stack, int amount) {
    }

    public boolean isSameSlot(IContainerInventory container, int index) {
        // Matches by container identity and by index.
        return container == this.container && index == slotIndex;
    }

    public void setChanged() {
        container.removeFromWorld();
    }

    public InventorySlot(IContainerInventory container, int slotIndex, int xPos, int yPos) {
        this.container = container;
        this.slotIndex = slotIndex;
        this.xPos = xPos;
        this.yPos = yPos;
    }

    protected void onItemTaken(ItemStack stack) {
    }
}
