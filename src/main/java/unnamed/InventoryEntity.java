/*
 * A base for carts that hold items. An array of ItemStack slots backs the Inventory methods and is
 * saved as a list of compounds, each tagged with its slot byte. Contents drop when the cart is
 * broken and the game rule is on, and also in setDead unless travelToDimension cleared the flag
 * first. Drag depends on the fill level through Menu.calcRedstoneFromInventory. On the server,
 * interaction passes the cart to the player's onDismount.
 */
package unnamed;

public abstract class InventoryEntity extends MinecartBase implements Inventory {
   private boolean needsLinkUpdate = true;
   /**
    * Starts with 36 entries until readEntityFromNBT replaces it with getSizeInventory() entries.
    * The accessors do not check slot indexes, so callers must stay below the array length.
    */
   private ItemStack[] slots = new ItemStack[36];

   public ItemStack split(int slot, int amount) {
      if (this.slots[slot] != null) {
         ItemStack stack;
         // A request at least as large as the stack hands over the whole stack and empties the
         // slot. A smaller one takes amount through the stack's split and clears the slot if that
         // leaves a count of zero.
         if (this.slots[slot].count <= amount) {
            stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
         } else {
            stack = this.slots[slot].split(amount);
            if (this.slots[slot].count == 0) {
               this.slots[slot] = null;
            }

            return stack;
         }
      } else {
         return null;
      }
   }

   public void setInventorySlotContents(int slot, ItemStack stack) {
      this.slots[slot] = stack;
      // Counts above getInventoryStackLimit are cut on the stored stack itself, so a count of 80
      // becomes 64.
      if (stack != null && stack.count > this.getInventoryStackLimit()) {
         stack.count = this.getInventoryStackLimit();
      }

   }

   public void setLockCode(ResourceName layout) {
   }

   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      ListTag list = new ListTag();
      ItemStack[] stacks = this.slots;

      for(int i = 0; i < stacks.length; ++i) {
         ItemStack stack = stacks[i];
         // Empty slots are skipped. The index is cast to a signed byte, and the read side masks it
         // with 255, so indexes 128 to 255 come back correctly.
         if (stack != null) {
            CompoundTag slotTag = new CompoundTag();
            slotTag.putByte(Lang.strings[0x5e1 & 0x3e5], (byte)i);
            stack.saveToTag(slotTag);
            list.add(slotTag);
         }
      }

      tag.put(Lang.strings[2015 & 479], list);
   }

   public ResourceName getLockCode() {
      return ResourceName.EMPTY;
   }

   public int getSlotStackLimit(int index) {
      return 0;
   }

   public void travelToDimension(int ticks) {
      // Clearing the flag before the parent runs stops setDead from spilling the contents when the
      // cart changes dimension.
      this.needsLinkUpdate = false;
      super.travelToDimension(ticks);
   }

   public InventoryEntity(World world) {
      super(world);
   }

   public void dropMinecartItem(DamageSource source) {
      super.dropMinecartItem(source);
      if (this.world.getGameRules().getBoolean(Lang.strings[12515 & 1011])) {
         ItemDropper.dropInventory(this.world, this, this);
      }

   }

   public boolean isUsableByPlayer(PlayerEntity player) {
      // 64 is a squared distance, so players within 8 blocks can use the inventory; a dead cart is
      // never usable.
      return this.isDead ? false : player.getDistanceSqToEntity(this) <= 64.0D;
   }

   protected void applyDrag() {
      // Emptier carts keep more of their speed.
      float drag = 0.98F;
      // At redstone level 15 the factor stays at 0.98; at level 0 it is 0.98 + 15 × 0.001 = 0.995.
      drag += (float)(15 - Menu.calcRedstoneFromInventory(this)) * 0.001F;
      this.motionX *= (double)drag;
      this.motionY *= 0.0D;
      this.motionZ *= (double)drag;
   }

   public boolean isItemValidForSlot(int slot, ItemStack stack) {
      return true;
   }

   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      ListTag list = tag.getList(Lang.strings[0x4fdf & ~0x7e20], 10);
      // The array is rebuilt at the subclass size, so slots missing from the list stay empty and
      // indexes outside the array are dropped.
      this.slots = new ItemStack[this.getSizeInventory()];

      for(int i = 0; i < list.size(); ++i) {
         CompoundTag slotTag = list.getCompound(i);
         int slot = slotTag.getByte(Lang.strings[0x1f3 & ~0x701a]) & 255;
         if (slot >= 0 && slot < this.slots.length) {
            this.slots[slot] = ItemStack.loadStack(slotTag);
         }
      }

   }

   public boolean isLocked() {
      return false;
   }

   public void removeFromWorld() {
   }

   public String getName() {
      // A custom name tag takes priority over the fixed default string.
      return this.hasCustomName() ? this.getCustomNameTag() : EffectStrings.strings[28498 & 4958];
   }

   public void closeInventory(PlayerEntity player) {
   }

   public int getFieldCount() {
      return 0;
   }

   public void clear() {
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = null;
      }

   }

   public void setDead() {
      // The contents drop only if travelToDimension has not cleared the flag first.
      if (this.needsLinkUpdate) {
         ItemDropper.dropInventory(this.world, this, this);
      }

      super.setDead();
   }

   public ItemStack getStackInSlot(int slot) {
      return this.slots[slot];
   }

   public ItemStack removeStackFromSlot(int slot) {
      if (this.slots[slot] != null) {
         ItemStack stack = this.slots[slot];
         this.slots[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   public void openInventory(PlayerEntity player) {
   }

   public boolean interact(PlayerEntity player) {
      if (!this.world.isRemote) {
         player.onDismount((IContainerInventory)this);
      }

      return true;
   }

   public void setField(int id, int value) {
   }

   public InventoryEntity(World world, double x, double y, double z) {
      super(world, x, y, z);
      this.needsLinkUpdate = true;
   }

   public int getInventoryStackLimit() {
      return 64;
   }
}
