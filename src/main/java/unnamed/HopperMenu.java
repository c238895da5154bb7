package unnamed;

/**
 * A hopper's five slots in a row above the player's inventory and hotbar.
 */
public class HopperMenu extends Menu {

    private final IContainerInventory hopperInventory;

    public HopperMenu(IContainerInventory playerInventory, IContainerInventory hopperInventory, PlayerEntity player) {
        this.hopperInventory = hopperInventory;
        hopperInventory.openInventory(player);

        for (int index = 0; index < hopperInventory.getSizeInventory(); ++index) {
            this.addSlot(new InventorySlot(hopperInventory, index, 44 + index * 18, 20));
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new InventorySlot(playerInventory, column + row * 9 + 9, 8 + column * 18, row * 18 + 51));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new InventorySlot(playerInventory, column, 8 + column * 18, 109));
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.hopperInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();
            int size = this.hopperInventory.getSizeInventory();

            if (index < size) {
                if (!this.mergeItemStack(stack, size, this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, size, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putItem(null);
            } else {
                slot.setChanged();
            }
        }

        return original;
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        this.hopperInventory.closeInventory(player);
    }
}
