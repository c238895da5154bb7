/*
 * Stack storage addressed by slot index, used by menus and slots: reads, writes, splits and
 * removals, stack limits, validity checks and per-player open and close hooks.
 */
package unnamed;

public interface IContainerInventory extends NamedDescriptor {

    ItemStack split(int slot, int count);

    boolean isUsableByPlayer(PlayerEntity player);

    int getSlotStackLimit(int id);

    ItemStack removeStackFromSlot(int slotIn);

    int getFieldCount();

    void openInventory(PlayerEntity player);

    int getSizeInventory();

    void clear();

    boolean isItemValidForSlot(int index, ItemStack stack);

    void setInventorySlotContents(int index, ItemStack stack);

    int getInventoryStackLimit();

    ItemStack getStackInSlot(int index);

    void setField(int id, int value);

    /**
     * AnvilInputInventory overrides this to make its menu rebuild the output.
     */
    void removeFromWorld();

    void closeInventory(PlayerEntity player);
}
