/*
 * A 27-slot inventory that saves to and loads from an NBT list and can be tied to a TileChestLid.
 * Loading clears every slot and refills only the ones named in the list. Opening and closing
 * notify the handler, which also gates usability. Closing detaches the handler, so
 * setAccessHandler must be called again before the next open for the handler to be notified.
 */
package unnamed;

public class PersistentInventory extends StackInventory {
   private TileChestLid accessHandler;

   public void readFromNbt(ListTag list) {
      for(int compound = 0; compound < this.getSizeInventory(); ++compound) {
         this.setInventorySlotContents(compound, null);
      }

      for(int index = 0; index < list.size(); ++index) {
         CompoundTag tag = list.getCompound(index);
         // The slot byte is read as unsigned 0..255, and indexes of 27 or more are skipped, so a
         // tag for slot 30 is dropped.
         int slot = tag.getByte(Strings.strings[0x5e3 & 0x23f1]) & 255;
         if(slot >= 0 && slot < this.getSizeInventory()) {
            this.setInventorySlotContents(slot, ItemStack.loadStack(tag));
         }
      }

   }

   @Override
   public void openInventory(PlayerEntity player) {
      if(this.accessHandler != null) {
         this.accessHandler.onViewerOpen();
      }

      super.openInventory(player);
   }

   public void setAccessHandler(TileChestLid handler) {
      this.accessHandler = handler;
   }

   public ListTag writeToNbt() {
      ListTag list = new ListTag();

      // Only non-empty slots are written, each tagged with its index as a byte.
      for(int i = 0; i < this.getSizeInventory(); ++i) {
         ItemStack stack = this.getStackInSlot(i);
         if(stack != null) {
            CompoundTag tag = new CompoundTag();
            tag.putByte(Strings.strings[~0x4a0c & 0x1e1], (byte)i);
            stack.saveToTag(tag);
            list.add(tag);
         }
      }

      return list;
   }

   public PersistentInventory() {
      super(InventoryStrings.strings[0xb34 & 0x1338], false, 27);
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      // Both the handler, when present, and the base check must allow use.
      return (this.accessHandler == null || this.accessHandler.isUseableByPlayer(player)) && super.isUsableByPlayer(player);
   }

   @Override
   public void closeInventory(PlayerEntity player) {
      if(this.accessHandler != null) {
         this.accessHandler.onViewerClose();
      }

      // The handler is cleared after the base close runs.
      super.closeInventory(player);
      this.accessHandler = null;
   }
}
