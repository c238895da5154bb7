/*
 * The player's own inventory menu with a 2x2 crafting grid. The slot layout is result 0, grid 1 to
 * 4, armour 5 to 8, main inventory 9 to 35 and hotbar 36 to 44; transferStackInSlot depends on
 * these indices. Any grid change recomputes the result through the recipe registry, and closing
 * drops the grid contents at the player and empties the result.
 */
package unnamed;

public class ContainerPlayer extends Menu {

    public CraftingContainer craftMatrix = new CraftingContainer(this, 2, 2);
    private final PlayerEntity player;
    public IContainerInventory resultInventory = new SingleSlotInventory();
    public boolean isRemote;

    @Override
    public boolean canInteractWith(PlayerEntity playerIn) {
        // Always true: no block or distance is checked.
        return true;
    }

    @Override
    public boolean canMergeSlot(ItemStack stack, InventorySlot slot) {
        // Excludes the result slot from merging.
        return slot.container != this.resultInventory && super.canMergeSlot(stack, slot);
    }

    public ContainerPlayer(PlayerInventory playerInventory, boolean b, PlayerEntity player) {
        this.isRemote = b;
        this.player = player;
        this.addSlot(new FurnaceOutputSlot(playerInventory.owner, this.craftMatrix, this.resultInventory, 0, 144, 36));
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < 2; ++j) {
                this.addSlot(new InventorySlot(this.craftMatrix, j + i * 2, 88 + j * 18, 26 + i * 18));
            }
        }
        for (int i = 0; i < 4; ++i) {
            // Armour type i takes player index size-1-i, so type 0 uses the last index and type 3
            // the fourth from last.
            this.addSlot(new ArmorSlot(this, playerInventory, playerInventory.getSizeInventory() - 1 - i, 8, 8 + i * 18, i));
        }
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
                this.addSlot(new InventorySlot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }
        for (int i = 0; i < 9; ++i) {
            this.addSlot(new InventorySlot(playerInventory, i, 8 + i * 18, 142));
        }
        // Fills the result for whatever the grid holds when the menu is created.
        this.onCraftMatrixChanged(this.craftMatrix);
    }

    @Override
    public void onCraftMatrixChanged(IContainerInventory container) {
        // The argument is ignored; the result always comes from craftMatrix.
        this.resultInventory.setInventorySlotContents(0, RecipeRegistry.getInstance().getCraftingResult(this.craftMatrix, this.player.world));
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int slotIndex) {
        ItemStack out = null;
        InventorySlot slot = this.inventorySlots.get(slotIndex);
        if (slot != null && slot.hasItem()) {
            ItemStack itemstack = slot.getItem();
            out = itemstack.copy();
            if (slotIndex == 0) {
                if (!this.mergeItemStack(itemstack, 9, 45, true)) {
                    return null;
                }
                slot.onCraft(itemstack, out);
            } else if (slotIndex >= 1 && slotIndex < 5) {
                // Grid stacks go back into the player inventory 9..45.
                if (!this.mergeItemStack(itemstack, 9, 45, false)) {
                    return null;
                }
            } else if (slotIndex >= 5 && slotIndex < 9) {
                // Armour stacks go back into the player inventory 9..45.
                if (!this.mergeItemStack(itemstack, 9, 45, false)) {
                    return null;
                }
            } else if (out.getItem() instanceof ArmorItem && !this.inventorySlots.get(5 + ((ArmorItem) out.getItem()).meta).hasItem()) {
                // Armour from any other slot goes first to its own armour slot 5+meta while that
                // slot is empty. Example: meta 2 targets slot 7.
                int armorType = 5 + ((ArmorItem) out.getItem()).meta;
                if (!this.mergeItemStack(itemstack, armorType, armorType + 1, false)) {
                    return null;
                }
            } else if (slotIndex >= 9 && slotIndex < 36) {
                // Main inventory stacks go to the hotbar.
                if (!this.mergeItemStack(itemstack, 36, 45, false)) {
                    return null;
                }
            } else if (slotIndex >= 36 && slotIndex < 45) {
                // Hotbar stacks go to the main inventory.
                if (!this.mergeItemStack(itemstack, 9, 36, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(itemstack, 9, 45, false)) {
                return null;
            }
            if (itemstack.count == 0) {
                slot.putItem(null);
            } else {
                slot.setChanged();
            }
            // An unchanged count means nothing moved, so null ends the shift-click.
            if (itemstack.count == out.count) {
                return null;
            }
            slot.onPickup(player, itemstack);
        }
        return out;
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        // The four grid stacks are dropped at the player, on either side.
        for (int i = 0; i < 4; ++i) {
            ItemStack itemstack = this.craftMatrix.removeStackFromSlot(i);
            if (itemstack != null) {
                player.dropItemStack(itemstack, false);
            }
        }
        this.resultInventory.setInventorySlotContents(0, null);
    }
}
