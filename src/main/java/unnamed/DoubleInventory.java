/*
 * Joins two inventories into one indexed view. Indices below the primary's size go to the primary,
 * and higher indices go to the secondary, shifted down by that size. Lock codes, open, close,
 * clear and removeFromWorld are forwarded to both halves, while the stack limit, the lock code
 * read and the entity name come from the primary only. The constructor uses one inventory in place
 * of a missing other and copies a lock code that is set on one half to the other half.
 */
package unnamed;

public class DoubleInventory implements Inventory {
    private final Inventory secondary;
    private final String name;
    private final Inventory primary;

    @Override
    public int getSizeInventory() {
        // Combined size; for example, two 27-slot halves give 54 slots, and index 30 maps to
        // secondary slot 3.
        return this.primary.getSizeInventory() + this.secondary.getSizeInventory();
    }

    @Override
    public ResourceName getLockCode() {
        return this.primary.getLockCode();
    }

    @Override
    public boolean isLocked() {
        return this.primary.isLocked() || this.secondary.isLocked();
    }

    public DoubleInventory(String inventoryName, Inventory primaryInventory, Inventory secondaryInventory) {
        this.name = inventoryName;

        // If one argument is null, the other fills both halves, so the same inventory appears
        // twice; if both are null, the isLocked call below throws a NullPointerException.
        if (primaryInventory == null) {
            primaryInventory = secondaryInventory;
        }

        if (secondaryInventory == null) {
            secondaryInventory = primaryInventory;
        }

        this.primary = primaryInventory;
        this.secondary = secondaryInventory;

        // Makes both halves share one lock code; when both are locked, the primary's code
        // overwrites the secondary's.
        if (primaryInventory.isLocked()) {
            secondaryInventory.setLockCode(primaryInventory.getLockCode());
        } else if (secondaryInventory.isLocked()) {
            primaryInventory.setLockCode(secondaryInventory.getLockCode());
        }
    }

    /**
     * Sets the given item stack to the specified slot in the inventory.
     */
    @Override
    public void setInventorySlotContents(int index, ItemStack stack) {
        // Indices at or past the primary's size are rebased into the secondary; with a 27-slot
        // primary, index 27 becomes secondary slot 0.
        if (index >= this.primary.getSizeInventory()) {
            this.secondary.setInventorySlotContents(index - this.primary.getSizeInventory(), stack);
        } else {
            this.primary.setInventorySlotContents(index, stack);
        }
    }

    @Override
    public void openInventory(PlayerEntity player) {
        this.primary.openInventory(player);
        this.secondary.openInventory(player);
    }

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void closeInventory(PlayerEntity player) {
        this.primary.closeInventory(player);
        this.secondary.closeInventory(player);
    }

    @Override
    public void clear() {
        this.primary.clear();
        this.secondary.clear();
    }

    /**
     * Returns the stack in the given slot
     */
    @Override
    public ItemStack getStackInSlot(int index) {
        return index >= this.primary.getSizeInventory() ? this.secondary.getStackInSlot(index - this.primary.getSizeInventory()) : this.primary.getStackInSlot(index);
    }

    /**
     * Sets the name of the inventory.
     */
    @Override
    public void setLockCode(ResourceName layout) {
        this.primary.setLockCode(layout);
        this.secondary.setLockCode(layout);
    }

    @Override
    public TextComponent getDisplayName() {
        // A custom name is shown literally; otherwise the name is used as a translation key.
        return this.hasCustomName() ? new LeafNode(this.getName()) : new TranslatableComponent(this.getName());
    }

    /**
     * Removes from an inventory slot (first arg) up to a specified number (second arg) of items and returns them in a
     * new stack.
     */
    @Override
    public ItemStack split(int index, int amount) {
        return index >= this.primary.getSizeInventory() ? this.secondary.split(index - this.primary.getSizeInventory(), amount) : this.primary.split(index, amount);
    }

    @Override
    public String getName() {
        // Prefers a custom name from the primary, then from the secondary, and only then the name
        // given to the constructor.
        return this.primary.hasCustomName() ? this.primary.getName() : (this.secondary.hasCustomName() ? this.secondary.getName() : this.name);
    }

    @Override
    public ItemStack removeStackFromSlot(int index) {
        return index >= this.primary.getSizeInventory() ? this.secondary.removeStackFromSlot(index - this.primary.getSizeInventory()) : this.primary.removeStackFromSlot(index);
    }

    @Override
    public int getSlotStackLimit(int index) {
        return 0;
    }

    @Override
    public void setField(int id, int value) {
    }

    @Override
    public String getEntityName() {
        return this.primary.getEntityName();
    }

    @Override
    public boolean isUsableByPlayer(PlayerEntity player) {
        // The player must be accepted by both halves.
        return this.primary.isUsableByPlayer(player) && this.secondary.isUsableByPlayer(player);
    }

    @Override
    public boolean isItemValidForSlot(int index, ItemStack stack) {
        return true;
    }

    @Override
    public void removeFromWorld() {
        this.primary.removeFromWorld();
        this.secondary.removeFromWorld();
    }

    public boolean containsInventory(IContainerInventory container) {
        // Compares by identity, not equals, against either half.
        return this.primary == container || this.secondary == container;
    }

    @Override
    public boolean hasCustomName() {
        return this.primary.hasCustomName() || this.secondary.hasCustomName();
    }

    @Override
    public Menu createEntity(PlayerInventory playerContext, PlayerEntity player) {
        return new InventoryMenu(playerContext, this, player);
    }

    @Override
    public int getInventoryStackLimit() {
        return this.primary.getInventoryStackLimit();
    }
}
