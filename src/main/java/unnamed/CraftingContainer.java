/*
 * A grid of item slots for a crafting menu, stored row by row in one array so that cell (x, y) is
 * slot x + y * width. Slot changes made through split and setInventorySlotContents call the owning
 * Menu's onCraftMatrixChanged, while removeStackFromSlot and clear change slots without telling
 * it.
 */
package unnamed;

public class CraftingContainer implements IContainerInventory {
   private final ItemStack[] slots;
   private final int height;
   private final int width;
   private final Menu owner;

   public int getHeight() {
      return this.height;
   }

   @Override
   public void clear() {
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = null;
      }

   }

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public boolean hasCustomName() {
      return false;
   }

   @Override
   public void setField(int id, int value) {
   }

   @Override
   public ItemStack split(int index, int amount) {
      // If the request covers the whole stack, the slot's own stack object is returned and the
      // slot emptied. Otherwise ItemStack.split takes the amount, and the slot is cleared if
      // nothing is left.
      if(this.slots[index] != null) {
         if(this.slots[index].count <= amount) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            this.owner.onCraftMatrixChanged(this);
            return stack;
         } else {
            ItemStack stack = this.slots[index].split(amount);
            if(this.slots[index].count == 0) {
               this.slots[index] = null;
            }

            this.owner.onCraftMatrixChanged(this);
            return stack;
         }
      } else {
         return null;
      }
   }

   @Override
   public String getName() {
      return InventoryStrings.strings[0x2aa1 & 0x329];
   }

   @Override
   public TextComponent getDisplayName() {
      // hasCustomName returns false here, so this yields a translatable component keyed by
      // getName.
      return this.hasCustomName()?new LeafNode(this.getName()):new TranslatableComponent(this.getName());
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

   @Override
   public void removeFromWorld() {
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      if(this.slots[index] != null) {
         ItemStack stack = this.slots[index];
         this.slots[index] = null;
         return stack;
      } else {
         return null;
      }
   }

   public int getWidth() {
      return this.width;
   }

   @Override
   public void closeInventory(PlayerEntity player) {
   }

   public ItemStack getStackAt(int x, int y) {
      // Example: in a 3-wide grid, cell (2, 1) maps to slot 5; an x outside the width gives null.
      return x >= 0 && x < this.width && y >= 0 && y <= this.height?this.getStackInSlot(x + y * this.width):null;
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      return true;
   }

   @Override
   public ItemStack getStackInSlot(int index) {
      // An index at or past the size gives null rather than an exception.
      return index >= this.getSizeInventory()?null:this.slots[index];
   }

   @Override
   public void openInventory(PlayerEntity player) {
   }

   @Override
   public void setInventorySlotContents(int index, ItemStack stack) {
      this.slots[index] = stack;
      this.owner.onCraftMatrixChanged(this);
   }

   @Override
   public int getSlotStackLimit(int index) {
      return 0;
   }

   public CraftingContainer(Menu owner, int width, int height) {
      // The size is fixed at width times height, so a 3 by 3 grid has 9 slots.
      this.slots = new ItemStack[width * height];
      this.owner = owner;
      this.width = width;
      this.height = height;
   }

   @Override
   public int getSizeInventory() {
      return this.slots.length;
   }
}
