package unnamed;

/**
 * Trading with a merchant: two payment slots and the offer's result above the player's
 * inventory. The merchant's inventory works out the result from the page of offers shown.
 */
public class TradeMenu extends Menu {

    private final EntityController merchant;
    private final FurnaceInventory merchantInventory;
    private final World world;

    public TradeMenu(PlayerInventory playerInventory, EntityController merchant, World world) {
        this.merchant = merchant;
        this.world = world;
        this.merchantInventory = new FurnaceInventory(playerInventory.owner, merchant);
        this.addSlot(new InventorySlot(this.merchantInventory, 0, 36, 53));
        this.addSlot(new InventorySlot(this.merchantInventory, 1, 62, 53));
        this.addSlot(new RecipeResultSlot(playerInventory.owner, merchant, this.merchantInventory, 2, 120, 53));

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new InventorySlot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        for (int column = 0; column < 9; ++column) {
            this.addSlot(new InventorySlot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    public IContainerInventory getInventory() {
        return this.merchantInventory;
    }

    /** Shows the offer on the given page; the result slot follows it. */
    public void setPageIndex(int index) {
        this.merchantInventory.setTier(index);
    }

    @Override
    public void onCraftMatrixChanged(IContainerInventory inventory) {
        this.merchantInventory.updateResult();
        super.onCraftMatrixChanged(inventory);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.merchantInventory.isUsableByPlayer(player);
    }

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
            } else if (index != 0 && index != 1) {
                if (index < 30) {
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

    /** The merchant is let go; the payment left in the two slots falls at the player's feet. */
    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        // The merchant is free for the next customer.
        this.merchant.onStart(null);

        if (!this.world.isRemote) {
            for (int index = 0; index < 2; ++index) {
                ItemStack stack = this.merchantInventory.removeStackFromSlot(index);

                if (stack != null) {
                    player.dropItemStack(stack, false);
                }
            }
        }
    }
}
