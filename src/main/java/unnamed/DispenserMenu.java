/*
 * Builds a container menu whose first nine slots are the dispenser's inventory in a 3×3 grid, with
 * the player's slots after them. Access checks and shift-click moves rely on that slot order.
 */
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
                // The slot index is column + row * 3, so row 1, column 2 is index 5 at (98, 35);
                // cells are 18 pixels apart.
                this.addSlot(new InventorySlot(dispenserInventory, column + row * 3, 62 + column * 18, 17 + row * 18));
            }
        }

        this.addPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.dispenserInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        // The 9 passed to moveAcross is the number of dispenser slots added first, which marks
        // where the player's slots begin.
        return this.transferStack(player, index, true, (slot, stack, original) -> this.moveAcross(stack, index, 9));
    }
}
