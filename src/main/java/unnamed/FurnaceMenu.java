/*
 * Builds a furnace container menu with three furnace slots (input, fuel, output) ahead of the
 * player's slots, so menu indices 0 to 2 belong to the furnace and 3 onward to the player.
 * detectAndSendChanges compares four per-field values with sentFields and pushes only the changed
 * ones to every listener. updateProgressBar writes a received value back into the furnace
 * inventory. transferStackInSlot routes a shift-clicked stack by its source index through
 * transferStack.
 */
package unnamed;

/**
 * A furnace: what is smelted, the fuel below it and the result, above the player's inventory.
 * The furnace's four timers (burn time, its total, cook time, its total) go to the client as
 * window properties.
 */
public class FurnaceMenu extends Menu {

    private final IContainerInventory furnaceInventory;
    /**
     * Last value pushed for each of the four fields. It starts at 0, so a field whose current
     * value is 0 is not sent until it changes.
     */
    private final int[] sentFields = new int[4];

    public FurnaceMenu(PlayerInventory playerInventory, IContainerInventory furnaceInventory) {
        this.furnaceInventory = furnaceInventory;
        // Slot order fixes indices 0, 1 and 2, which transferStackInSlot relies on.
        this.addSlot(new InventorySlot(furnaceInventory, 0, 56, 17));
        this.addSlot(new BottleSlot(furnaceInventory, 1, 56, 53));
        this.addSlot(new ExperienceOutputSlot(playerInventory.owner, furnaceInventory, 2, 116, 35));
        this.addPlayerSlots(playerInventory, 8, 84);
    }

    @Override
    public void addListener(IContainerListener listener) {
        super.addListener(listener);
        // A listener added later gets the furnace contents directly here, because
        // detectAndSendChanges only pushes fields that differ from sentFields.
        listener.sendContents(this, this.furnaceInventory);
    }

    @Override
    public void detectAndSendChanges() {
        super.detectAndSendChanges();

        for (int field = 0; field < this.sentFields.length; ++field) {
            int value = this.furnaceInventory.getSlotStackLimit(field);

            if (value != this.sentFields[field]) {
                for (int listener = 0; listener < this.listeners.size(); ++listener) {
                    this.listeners.get(listener).sendWindowProperty(this, field, value);
                }

                // Recorded after every listener is sent the value, so each change goes out once
                // per listener and is not repeated on the next call.
                this.sentFields[field] = value;
            }
        }
    }

    @Override
    public void updateProgressBar(int id, int value) {
        this.furnaceInventory.setField(id, value);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.furnaceInventory.isUsableByPlayer(player);
    }

    /**
     * The result goes to the player's inventory; from there, what smelts goes in on top, fuel
     * below, anything else between inventory and hotbar.
     */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, true, (slot, stack, original) -> {
            if (index == 2) {
                // The output stack moves into slots 3 to 38 with the last flag true; if nothing
                // fits, the transfer stops.
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return false;
                }

                // onCraft runs only after a successful merge, with the moved stack and the
                // original.
                slot.onCraft(stack, original);
                return true;
            } else if (index != 1 && index != 0) {
                if (SmeltingRegistry.getInstance().getSmeltingResult(stack) != null) {
                    return this.mergeItemStack(stack, 0, 1, false);
                } else if (FurnaceBlockEntity.isItemFuel(stack)) {
                    return this.mergeItemStack(stack, 1, 2, false);
                }

                // A stack that neither smelts nor burns crosses between 3 to 29 and 30 to 38: from
                // index 12 it goes to 30 to 38, and from index 33 it goes to 3 to 29.
                return index < 30 ? this.mergeItemStack(stack, 30, 39, false) : this.mergeItemStack(stack, 3, 30, false);
            }

            // The input and fuel slots (0 and 1) send their stacks back to slots 3 to 38.
            return this.mergeItemStack(stack, 3, 39, false);
        });
    }
}
