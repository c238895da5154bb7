/*
 * Lays out container slots and player slots for a chest-style screen. The container's slots are
 * added first, so indices 0 to rows × 9 - 1 are the container's and the player's follow. The
 * constructor opens the container for the player and onContainerClosed closes it, so the two calls
 * are always paired.
 */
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
        // Integer division: 27 slots give 3 rows, 54 give 6. Any remainder past a full row gets no
        // slot.
        this.rows = chestInventory.getSizeInventory() / 9;
        chestInventory.openInventory(player);
        // The player's rows move down with every chest row past the fourth.
        int offset = (this.rows - 4) * 18;

        for (int row = 0; row < this.rows; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Slot index column + row × 9 sits 18 pixels per step across and down from 8, 18.
                this.addSlot(new InventorySlot(chestInventory, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }

        this.addPlayerSlots(playerInventory, 8, 103 + offset);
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
        // rows × 9 is the first player slot index, which moveAcross uses as the dividing line
        // between the two areas.
        return this.transferStack(player, index, false, (slot, stack, original) -> this.moveAcross(stack, index, this.rows * 9));
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        this.lowerInventory.closeInventory(player);
    }
}
