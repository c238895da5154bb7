/*
 * A cart with a 5-slot inventory that, on the server and while active, moves items through
 * HopperBlockEntity. Each tick onUpdate counts cooldown down while the block position equals
 * homePos and resets it to 0 elsewhere. Once cooldown is not positive, tryHop pulls items or takes
 * in a nearby dropped item. A powered activator rail switches it off. Cooldown is saved to NBT;
 * the active flag is not.
 */
package unnamed;

import java.util.List;

public class HopperMinecart extends InventoryEntity implements Locatable {
   /**
    * Ticks left before the next transfer attempt. hasCooldown is true only above zero, so both -1
    * and 0 allow an attempt.
    */
   private int cooldown = -1;
   private boolean active = true;
   private final BlockPos homePos;

   public boolean tryHop() {
      if (HopperBlockEntity.pullItems(this)) {
         return true;
      } else {
         // Looks for live dropped items in the cart's box widened by 0.25 on each horizontal side.
         // Only the first one is passed on, and the method still returns false afterwards.
         List items = this.world.getEntitiesOfClass(DroppedItem.class, this.getEntityBoundingBox().expand(0.25D, 0.0D, 0.25D), EntityPredicates.alive);
         if (items.size() > 0) {
            HopperBlockEntity.suckItemIntoHopper(this, (DroppedItem)items.get(0));
         }

         return false;
      }
   }

   public void onUpdate() {
      super.onUpdate();
      if (!this.world.isRemote && this.isAlive() && this.isActive()) {
         BlockPos pos = new BlockPos(this);
         // While the cart stays on homePos the countdown runs; any other position forces an
         // attempt this tick.
         if (pos.equals(this.homePos)) {
            --this.cooldown;
         } else {
            this.setCooldown(0);
         }

         if (!this.hasCooldown()) {
            this.setCooldown(0);
            // A successful pull sets cooldown to 4, which delays the next attempt only while the
            // cart stays on homePos.
            if (this.tryHop()) {
               this.setCooldown(4);
               this.removeFromWorld();
            }
         }

      }
   }

   public double getExtentZ() {
      return this.posZ;
   }

   public HopperMinecart(World world) {
      super(world);
      this.homePos = BlockPos.ZERO2;
   }

   public double getExtentX() {
      return this.posX;
   }

   public String getEntityName() {
      return Labels.strings[0x366 & 0x7257];
   }

   public void setCooldown(int cooldown) {
      this.cooldown = cooldown;
   }

   public Menu createEntity(PlayerInventory context, PlayerEntity player) {
      return new HopperMenu(context, this, player);
   }

   public boolean interact(PlayerEntity player) {
      if (!this.world.isRemote) {
         player.onDismount((IContainerInventory)this);
      }

      return true;
   }

   public int getSizeInventory() {
      return 5;
   }

   public boolean hasCooldown() {
      return this.cooldown > 0;
   }

   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.HOPPER;
   }

   public void onActivatorRail(int x, int y, int z, boolean powered) {
      // Inverted: power switches the hopper off, and no power switches it back on.
      boolean shouldBeActive = !powered;
      if (shouldBeActive != this.isActive()) {
         this.setActive(shouldBeActive);
      }

   }

   public BlockState getDefaultDisplayTile() {
      return Blocks.HOPPER.getDefaultState();
   }

   public void dropMinecartItem(DamageSource source) {
      super.dropMinecartItem(source);
      if (this.world.getGameRules().getBoolean(Lang.strings[0x4af7 & 0x20e3])) {
         this.dropItem(Item.getByKey(Blocks.HOPPER), 1, 0.0F);
      }

   }

   public double getExtentY() {
      // The reported y is 0.5 above posY; x and z are the position itself.
      return this.posY + 0.5D;
   }

   public boolean isActive() {
      return this.active;
   }

   public void setActive(boolean active) {
      this.active = active;
   }

   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(Labels.strings[~0x1b2 & 0x2d5], this.cooldown);
   }

   public int getDefaultDisplayOffset() {
      return 1;
   }

   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.cooldown = tag.getInt(Labels.strings[0xa45 & 0x425d]);
   }

   public World getWorld() {
      return this.world;
   }

   public HopperMinecart(World world, double x, double y, double z) {
      super(world, x, y, z);
      this.homePos = BlockPos.ZERO2;
   }
}
