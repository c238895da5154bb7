package unnamed;

/**
 * A chest, a double chest or a minecart's chest: the container's rows of nine above the player's
 * inventory and hotbar.
 */
public class InventoryMenu extends Menu {

    private final IContainerInventory lowerInventory;
    private final int rows;

    public InventoryMenu(IContainerInventory playerInventory, IContainerInventory chestInventory, PlayerEntity player) {
        this.lowerInventory = chestInventory;
        this.rows = chestInventory.getSizeInventory() / 9;
        chestInventory.openInventory(player);
        // The player's rows move down with every chest row past the fourth.
        int offset = (this.rows - 4) * 18;

        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new InventorySlot(chestInventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new InventorySlot(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + offset));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new InventorySlot(playerInventory, column, 8 + column * 18, 161 + offset));
        }
    }

    public IContainerInventory getLowerInventory() {
        return this.lowerInventory;
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.lowerInventory.isUsableByPlayer(player);
    }

    /** Chest slots go to the player's inventory from its end; the player's go into the chest. */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();

            if (index < this.rows * 9) {
                if (!this.mergeItemStack(stack, this.rows * 9, this.inventorySlots.size(), true)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 0, this.rows * 9, false)) {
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
        this.lowerInventory.closeInventory(player);
    }
}
