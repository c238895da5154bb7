package unnamed;

/**
 * A dispenser's or dropper's three by three slots above the player's inventory and hotbar.
 */
public class DispenserMenu extends Menu {

    private final IContainerInventory dispenserInventory;

    public DispenserMenu(IContainerInventory playerInventory, IContainerInventory dispenserInventory) {
        this.dispenserInventory = dispenserInventory;

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 3; ++column) {
                this.addSlot(new InventorySlot(dispenserInventory, column + row * 3, 62 + column * 18, 17 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new InventorySlot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new InventorySlot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.dispenserInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();

            if (index < 9) {
                if (!this.mergeItemStack(stack, 9, 45, true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, 9, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putItem(null);
            } else {
                slot.setChanged();
            }

            if (stack.count == original.count) {
                return null;
            }

            slot.onPickup(player, stack);
        }

        return original;
    }
}
