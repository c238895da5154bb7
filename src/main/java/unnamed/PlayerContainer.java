/*
 * A menu that lays out four container slots, FuelSlots at 0 to 2 and a SpecialSlot at 3. After
 * them come 27 player inventory slots at menu indices 4 to 30 and 9 hotbar slots at 31 to 39.
 * transferStackInSlot routes shift-clicked stacks between these ranges. detectAndSendChanges sends
 * the container's getSlotStackLimit(0) value to listeners as window property 0 whenever that value
 * changes.
 */
package unnamed;

public class PlayerContainer extends Menu {
    private final IContainerInventory inventory;
    /**
     * Last getSlotStackLimit(0) value that was sent to listeners.
     */
    private int lastProgress;
    private final InventorySlot specialSlot;

    public PlayerContainer(PlayerInventory playerContext, IContainerInventory inventory) {
        this.inventory = inventory;
        this.addSlot(new FuelSlot(playerContext.owner, inventory, 0, 56, 46));
        this.addSlot(new FuelSlot(playerContext.owner, inventory, 1, 79, 53));
        this.addSlot(new FuelSlot(playerContext.owner, inventory, 2, 102, 46));
        this.specialSlot = this.addSlot(new SpecialSlot(inventory, 3, 79, 17));
        int row;
        int column;

        for (row = 0; row < 3; ++row) {
            for (column = 0; column < 9; ++column) {
                // Player inventory indices 9 to 35 fill three rows of nine, and hotbar indices 0
                // to 8 go in the row below.
                this.addSlot(new InventorySlot(playerContext, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (row = 0; row < 9; ++row) {
            this.addSlot(new InventorySlot(playerContext, row, 8 + row * 18, 142));
        }
    }

    @Override
    public void addListener(IContainerListener listener) {
        super.addListener(listener);
        // A new listener receives the full container contents right away.
        listener.sendContents(this, this.inventory);
    }

    @Override
    public void updateProgressBar(int id, int value) {
        this.inventory.setField(id, value);
    }

    /**
     * Take a stack from the specified inventory slot.
     */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity entityPlayer, int index) {
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();

            // True for any index outside 0 to 3, meaning a player slot.
            if ((index < 0 || index > 2) && index != 3) {
                // The special slot is tried first, but only while it is empty.
                if (!this.specialSlot.hasItem() && this.specialSlot.mayPlace(stack)) {
                    if (!this.mergeItemStack(stack, 3, 4, false)) {
                        return null;
                    }
                } else if (FuelSlot.isFuel(original)) {
                    if (!this.mergeItemStack(stack, 0, 3, false)) {
                        return null;
                    }
                } else if (index >= 4 && index < 31) {
                    if (!this.mergeItemStack(stack, 31, 40, false)) {
                        return null;
                    }
                } else if (index >= 31 && index < 40) {
                    if (!this.mergeItemStack(stack, 4, 31, false)) {
                        return null;
                    }
                } else if (!this.mergeItemStack(stack, 4, 40, false)) {
                    return null;
                }
            } else {
                // Container slots merge into player slots 4 to 39, with the last argument set to
                // true.
                if (!this.mergeItemStack(stack, 4, 40, true)) {
                    return null;
                }

                // Reports the moved count to the slot's onQuickCraft.
                slot.onCraft(stack, original);
            }

            if (stack.count == 0) {
                slot.putItem(null);
            } else {
                slot.setChanged();
            }

            // Returns null when no item moved.
            if (stack.count == original.count) {
                return null;
            }

            slot.onPickup(entityPlayer, stack);
        }

        return original;
    }

    /**
     * Determines whether supplied player can use this container
     */
    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.inventory.isUsableByPlayer(player);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();

        for (int i = 0; i < this.listeners.size(); ++i) {
            IContainerListener listener = this.listeners.get(i);

            // Resends the value only when it differs from the last one sent.
            if (this.lastProgress != this.inventory.getSlotStackLimit(0)) {
                listener.sendWindowProperty(this, 0, this.inventory.getSlotStackLimit(0));
            }
        }

        // Updated after the loop so that every listener compares against the same old value.
        this.lastProgress = this.inventory.getSlotStackLimit(0);
    }
}
