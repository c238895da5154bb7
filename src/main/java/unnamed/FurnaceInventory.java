/*
 * A three-slot inventory in which slots 0 and 1 hold inputs and slot 2 holds a result derived from
 * them. Changing an input through setInventorySlotContents or split, or changing the tier through
 * setTier, calls updateResult. updateResult asks the EntityController's TradeList for a matching
 * MerchantTrade at the current tier, keeps it as currentRecipe and places a copy of its sell stack
 * in slot 2. The slot 2 contents are then handed to the controller through setEquipment. Only the
 * player that the controller reports as its entity may use the inventory.
 */
package unnamed;

public class FurnaceInventory implements IContainerInventory {
    /**
     * Trade whose sell stack sits in slot 2, or null when no usable trade matched;
     * RecipeResultSlot reads it when the result is taken.
     */
    private MerchantTrade currentRecipe;
    private final PlayerEntity player;
    private final EntityController blockEntity;
    /**
     * Passed to findTrade; changing it through setTier recomputes the result.
     */
    private int tier;
    private final ItemStack[] slots = new ItemStack[3];

    @Override
    public ItemStack getStackInSlot(int index) {
        return this.slots[index];
    }

    @Override
    public boolean hasCustomName() {
        return false;
    }

    @Override
    public ItemStack split(int index, int amount) {
        if (this.slots[index] != null) {
            // Taking from the result slot removes the whole stack whatever the amount, and it does
            // not recompute the result.
            if (index == 2) {
                ItemStack stack = this.slots[index];
                this.slots[index] = null;
                return stack;
            } else if (this.slots[index].count <= amount) {
                ItemStack stack = this.slots[index];
                this.slots[index] = null;

                if (this.isInputSlot(index)) {
                    this.updateResult();
                }

                return stack;
            } else {
                // A partial take splits off amount items, and the slot is nulled if the split
                // leaves zero.
                ItemStack stack = this.slots[index].split(amount);

                if (this.slots[index].count == 0) {
                    this.slots[index] = null;
                }

                if (this.isInputSlot(index)) {
                    this.updateResult();
                }

                return stack;
            }
        } else {
            return null;
        }
    }

    @Override
    public void closeInventory(PlayerEntity entityPlayer) {
    }

    /**
     * Recomputes the result in slot 2 from the two input slots
     */
    public void updateResult() {
        // Cleared first so that a failed lookup leaves no stale trade behind.
        this.currentRecipe = null;
        ItemStack first = this.slots[0];
        ItemStack second = this.slots[1];

        // A lone item in slot 1 is moved to the first position, so the lookups below always get a
        // non-null first stack.
        if (first == null) {
            first = second;
            second = null;
        }

        if (first == null) {
            // Writing slot 2 does not recurse, because only slots 0 and 1 trigger updateResult.
            this.setInventorySlotContents(2, null);
        } else {
            TradeList recipeRegistry = this.blockEntity.getHandler(this.player);

            // Without a TradeList, slot 2 keeps its previous contents while currentRecipe stays
            // null.
            if (recipeRegistry != null) {
                MerchantTrade currentRecipe;
                currentRecipe = recipeRegistry.findTrade(first, second, this.tier);

                if (currentRecipe != null && !currentRecipe.isMaxedOut()) {
                    this.currentRecipe = currentRecipe;
                    this.setInventorySlotContents(2, currentRecipe.getSellStack().copy());
                } else if (second != null) {
                    // Retries with the inputs swapped, so the two slots need not match the trade's
                    // order.
                    currentRecipe = recipeRegistry.findTrade(second, first, this.tier);

                    if (currentRecipe != null && !currentRecipe.isMaxedOut()) {
                        this.currentRecipe = currentRecipe;
                        this.setInventorySlotContents(2, currentRecipe.getSellStack().copy());
                    } else {
                        this.setInventorySlotContents(2, null);
                    }
                } else {
                    this.setInventorySlotContents(2, null);
                }
            }
        }
        // Runs on every call, passing the slot 2 stack or null to the controller.
        this.blockEntity.setEquipment(this.getStackInSlot(2));
    }

    @Override
    public String getName() {
        return LocaleStrings.strings[931];
    }

    /**
     * Empties the slot without recomputing the result, unlike split.
     */
    @Override
    public ItemStack removeStackFromSlot(int index) {
        if (this.slots[index] != null) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            return stack;
        } else {
            return null;
        }
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity player) {
        return this.blockEntity.getEntity() == player;
    }

    @Override
    public int getInventoryStackLimit() {
        return 64;
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    public MerchantTrade getCurrentRecipe() {
        return this.currentRecipe;
    }

    public FurnaceInventory(PlayerEntity player, EntityController blockEntity) {
        this.player = player;
        this.blockEntity = blockEntity;
    }

    @Override
    public void removeFromWorld() {
        // InventorySlot.setChanged calls removeFromWorld, so every slot change recomputes the
        // result here.
        this.updateResult();
    }

    @Override
    public int getSlotStackLimit(int index) {
        return 0;
    }

    @Override
    public void openInventory(PlayerEntity player) {
    }

    private boolean isInputSlot(int index) {
        return index == 0 || index == 1;
    }

    /**
     * Returns the number of slots in the inventory.
     */
    @Override
    public int getSizeInventory() {
        return this.slots.length;
    }

    /**
     * Sets the given item stack to the specified slot in the inventory.
     */
    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        this.slots[index] = stack;

        // After storing the stack, reduces an oversized count in place to the limit of 64.
        if (stack != null && stack.count > this.getInventoryStackLimit()) {
            stack.count = this.getInventoryStackLimit();
        }

        if (this.isInputSlot(index)) {
            this.updateResult();
        }
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public TextComponent getDisplayName() {
        return this.hasCustomName() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName());
    }

    public void setTier(int tier) {
        this.tier = tier;
        this.updateResult();
    }

    /**
     * Clears the inventory.
     */
    @Override
    public void clear() {
        // Leaves currentRecipe and the controller's equipment as they were.
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }

    @Override
    public void setField(int id, int value) {
    }
}
