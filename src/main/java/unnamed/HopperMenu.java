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

        this.addPlayerSlots(playerInventory, 8, 51);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.hopperInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, false, (slot, stack, original) -> this.moveAcross(stack, index, this.hopperInventory.getSizeInventory()));
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        this.hopperInventory.closeInventory(player);
    }
}
