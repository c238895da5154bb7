/*
 * An inventory with exactly one slot: every slot accessor ignores its index argument and reads or
 * writes slot 0. No method here notifies listeners or an owner of changes.
 */
package unnamed;

public class SingleSlotInventory implements IContainerInventory {
   private final ItemStack[] slot = new ItemStack[1];

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      if(this.slot[0] != null) {
         ItemStack stack = this.slot[0];
         this.slot[0] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public void openInventory(PlayerEntity player) {
   }

   @Override
   public TextComponent getDisplayName() {
      // hasCustomName is false, so the name is wrapped as a translatable component.
      return this.hasCustomName()?new LeafNode(this.getName()):new TranslatableComponent(this.getName());
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      return true;
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

   @Override
   public ItemStack getStackInSlot(int index) {
      // Any index, even one past the size of 1, returns the single slot.
      return this.slot[0];
   }

   @Override
   public int getSizeInventory() {
      return 1;
   }

   @Override
   public void setField(int id, int value) {
   }

   @Override
   public void closeInventory(PlayerEntity player) {
   }

   @Override
   public int getSlotStackLimit(int index) {
      return 0;
   }

   @Override
   public String getName() {
      return NameStrings.strings[0xaba & ~0x7e04];
   }

   @Override
   public ItemStack split(int index, int amount) {
      // The whole stack is handed out and the slot emptied whatever amount is requested; splitting
      // 1 from a stack of 5 returns all 5.
      if(this.slot[0] != null) {
         ItemStack stack = this.slot[0];
         this.slot[0] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public void removeFromWorld() {
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public void clear() {
      for(int i = 0; i < this.slot.length; ++i) {
         this.slot[i] = null;
      }

   }

   @Override
   public void setInventorySlotContents(int index, ItemStack stack) {
      this.slot[0] = stack;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }
}
