/*
 * The beacon menu: one restricted payment slot at index 0, followed by the player slots. It
 * mirrors the beacon's fields to listeners, sending new listeners the full contents at once and
 * writing later progress-bar updates straight into the beacon. Shift-clicks go through
 * transferStack, with a rule that chooses the target slot range.
 */
package unnamed;

/**
 * The beacon's menu: one payment slot that takes a single emerald, diamond, gold or iron ingot,
 * above the player's inventory and hotbar.
 */
public class BeaconContainer extends Menu {
    private final IContainerInventory beacon;
    private final RestrictedSlot paymentSlot;

    public BeaconContainer(IContainerInventory playerInventory, IContainerInventory beacon) {
        this.beacon = beacon;
        // Uses slot 0 of the beacon inventory, drawn at (136, 110).
        this.paymentSlot = new RestrictedSlot(beacon, 0, 136, 110);
        this.addSlot(this.paymentSlot);
        // The player slots start at (36, 137) and take menu indices 1 to 36.
        this.addPlayerSlots(playerInventory, 36, 137);
    }

    @Override
    public void addListener(IContainerListener listener) {
        super.addListener(listener);
        // Sent after registration, so the new listener starts with the beacon's current state.
        listener.sendContents(this, this.beacon);
    }

    @Override
    public void updateProgressBar(int id, int value) {
        this.beacon.setField(id, value);
    }

    public IContainerInventory getInventory() {
        return this.beacon;
    }

    /**
     * A payment left in the slot is dropped at the player on the server.
     */
    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        // Only the server empties the slot and drops what it held.
        if (player != null && !player.world.isRemote) {
            // Takes up to the slot's limit, which empties the slot.
            ItemStack payment = this.paymentSlot.takeItem(this.paymentSlot.getSlotStackLimit());
            if (payment != null) {
                player.dropItemStack(payment, false);
            }
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.beacon.isUsableByPlayer(player);
    }

    /**
     * Slot 0 is the payment, 1 to 27 the inventory and 28 to 36 the hotbar. A single valid
     * payment item moves into the empty payment slot; otherwise stacks move between inventory and
     * hotbar.
     */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, true, (slot, stack, original) -> {
            if (index == 0) {
                // A payment goes back to player slots 1 to 36 with the reverse flag set; if
                // nothing fits, the transfer fails.
                if (!this.mergeItemStack(stack, 1, 37, true)) {
                    return false;
                }

                // onCraft runs only after a successful merge, given the moved stack and its
                // original.
                slot.onCraft(stack, original);
                return true;
            } else if (!this.paymentSlot.hasItem() && this.paymentSlot.mayPlace(stack) && stack.count == 1) {
                // Only a single item moves in, and only into an empty slot, so a stack of 64
                // ingots falls through to the other ranges instead.
                return this.mergeItemStack(stack, 0, 1, false);
            } else if (index >= 1 && index < 28) {
                return this.mergeItemStack(stack, 28, 37, false);
            } else if (index >= 28 && index < 37) {
                return this.mergeItemStack(stack, 1, 28, false);
            }

            // Any other index falls back to all player slots.
            return this.mergeItemStack(stack, 1, 37, false);
        });
    }
}
