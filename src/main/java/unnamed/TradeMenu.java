/*
 * Builds the trade menu: merchant slots 0 and 1 take payment, slot 2 gives the result, and the
 * player's slots follow from index 3. Changes to the merchant inventory make it recompute the
 * result. Shift-clicks move stacks between fixed index ranges. Closing the menu frees the merchant
 * and, on the server, drops any payment still in the slots.
 */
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
        // Slot order fixes the indices the shift-click code relies on: 0 and 1 are payment and 2
        // is the result.
        this.addSlot(new InventorySlot(this.merchantInventory, 0, 36, 53));
        this.addSlot(new InventorySlot(this.merchantInventory, 1, 62, 53));
        this.addSlot(new RecipeResultSlot(playerInventory.owner, merchant, this.merchantInventory, 2, 120, 53));
        // The player's slots start at index 3. The shift-click code treats 3 to 29 as the main
        // inventory and 30 to 38 as the hotbar.
        this.addPlayerSlots(playerInventory, 8, 84);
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
        // The result is recomputed before the base handling runs, so it already matches the new
        // payment when that handling reads it.
        this.merchantInventory.updateResult();
        super.onCraftMatrixChanged(inventory);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.merchantInventory.isUsableByPlayer(player);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        return this.transferStack(player, index, true, (slot, stack, original) -> {
            // A result is moved into the player's slots starting from the far end (reverse is
            // true). onCraft is called only when that move succeeded, so a trade is never made
            // without the item arriving.
            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return false;
                }

                slot.onCraft(stack, original);
                return true;
            } else if (index != 0 && index != 1) {
                return index < 30 ? this.mergeItemStack(stack, 30, 39, false) : this.mergeItemStack(stack, 3, 30, false);
            }

            // This is reached only for payment slots 0 and 1, which go back anywhere in the
            // player's slots.
            return this.mergeItemStack(stack, 3, 39, false);
        });
    }

    /** The merchant is let go; the payment left in the two slots falls at the player's feet. */
    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        // The merchant is free for the next customer.
        this.merchant.onStart(null);

        // Drops happen only where world.isRemote is false, so the items are dropped once and not
        // again on the client.
        if (!this.world.isRemote) {
            for (int index = 0; index < 2; ++index) {
                ItemStack stack = this.merchantInventory.removeStackFromSlot(index);

                // An empty slot returns null and is skipped. The result slot 2 is never emptied
                // here.
                if (stack != null) {
                    player.dropItemStack(stack, false);
                }
            }
        }
    }
}
