package unnamed;

/**
 * A furnace: what is smelted, the fuel below it and the result, above the player's inventory.
 * The furnace's four timers (burn time, its total, cook time, its total) go to the client as
 * window properties.
 */
public class FurnaceMenu extends Menu {

    private final IContainerInventory furnaceInventory;
    private final int[] sentFields = new int[4];

    public FurnaceMenu(PlayerInventory playerInventory, IContainerInventory furnaceInventory) {
        this.furnaceInventory = furnaceInventory;
        this.addSlot(new InventorySlot(furnaceInventory, 0, 56, 17));
        this.addSlot(new BottleSlot(furnaceInventory, 1, 56, 53));
        this.addSlot(new ExperienceOutputSlot(playerInventory.owner, furnaceInventory, 2, 116, 35));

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
    public void addListener(IContainerListener listener) {
        super.addListener(listener);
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
        ItemStack original = null;
        InventorySlot slot = this.inventorySlots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            original = stack.copy();

            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return null;
                }

                slot.onCraft(stack, original);
            } else if (index != 1 && index != 0) {
                if (SmeltingRegistry.getInstance().getSmeltingResult(stack) != null) {
                    if (!this.mergeItemStack(stack, 0, 1, false)) {
                        return null;
                    }
                } else if (FurnaceBlockEntity.isItemFuel(stack)) {
                    if (!this.mergeItemStack(stack, 1, 2, false)) {
                        return null;
                    }
                } else if (index < 30) {
                    if (!this.mergeItemStack(stack, 30, 39, false)) {
                        return null;
                    }
                } else if (!this.mergeItemStack(stack, 3, 30, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 3, 39, false)) {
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
