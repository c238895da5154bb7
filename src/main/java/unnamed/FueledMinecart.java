/*
 * A cart that drives itself along a push vector (pushX, pushZ), which a player sets by interacting
 * and which lasts while boostTime is positive. Coal adds 3600 to boostTime. onUpdate counts it
 * down each tick, clears the push once it reaches zero, and stores the boosted state in bit 0 of
 * data-watcher byte 16; isBoosted reads that bit for smoke and the display block. moveOnRail
 * cancels a push that points against the motion, and applyDrag turns the unit push into added
 * speed.
 */
package unnamed;

public class FueledMinecart extends MinecartBase {
   public double pushZ;
   /**
    * Ticks of fuel left. It is saved as a short, so values above 32767 wrap when written.
    */
   private int boostTime;
   public double pushX;

   public FueledMinecart(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   protected void moveOnRail(BlockPos pos, BlockState state) {
      super.moveOnRail(pos, state);
      double pushSq = this.pushX * this.pushX + this.pushZ * this.pushZ;
      double length;
      // The push is adjusted only when there is a push and the cart is moving; below these squared
      // thresholds it is left as is.
      if (pushSq > 1.0E-4D && this.motionX * this.motionX + this.motionZ * this.motionZ > 0.001D) {
         length = MathHelper.sqrt(pushSq);
         this.pushX /= length;
         this.pushZ /= length;
         // A negative dot product means the push opposes the motion, so it is cancelled. Otherwise
         // the unit vector is scaled by length / getMaxSpeed: a push of length 0.4 becomes 0.4 /
         // 0.2 = 2.0.
         if (this.pushX * this.motionX + this.pushZ * this.motionZ < 0.0D) {
            this.pushX = 0.0D;
            this.pushZ = 0.0D;
         } else {
            length /= this.getMaxSpeed();
            this.pushX *= length;
            this.pushZ *= length;
         }
      }

   }

   public FueledMinecart(World world) {
      super(world);
   }

   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      this.pushX = tag.getDouble(ColorStrings.strings[0x1419 & ~0x7ea6]);
      this.pushZ = tag.getDouble(ColorStrings.strings[0x421b & 0x1d5a]);
      this.boostTime = tag.getShort(ColorStrings.strings[0x181b & ~0x7e64]);
   }

   public boolean interact(PlayerEntity player) {
      ItemStack held = player.inventory.getSelected();
      if (held != null && held.getItem() == Items.coal) {
         // Coal is used up only outside creative mode, and the slot is emptied when the last piece
         // goes. Fuel is added either way.
         if (!player.abilities.isCreativeMode && --held.count == 0) {
            player.inventory.setInventorySlotContents(player.inventory.selectedSlot, (ItemStack)null);
         }

         this.boostTime += 3600;
      }

      // Every interaction, with or without coal, points the push from the player toward the cart.
      this.pushX = this.posX - player.posX;
      this.pushZ = this.posZ - player.posZ;
      return true;
   }

   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putDouble(ColorStrings.strings[0x521d & 0x93b], this.pushX);
      tag.putDouble(ColorStrings.strings[0xcfe & 0x111b], this.pushZ);
      tag.putShort(ColorStrings.strings[0x111b & 0xdb], (short)this.boostTime);
   }

   protected boolean isBoosted() {
      return (this.dataWatcher.getWatchedByte(16) & 1) != 0;
   }

   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.FURNACE;
   }

   protected void applyDrag() {
      double push = this.pushX * this.pushX + this.pushZ * this.pushZ;
      // With a push, speed is first cut to 0.8 and the normalised push is added at full unit
      // strength. Without one, speed keeps 0.98 per call. Vertical motion is zeroed in both
      // branches.
      if (push > 1.0E-4D) {
         push = MathHelper.sqrt(push);
         this.pushX /= push;
         this.pushZ /= push;
         float boost = 1.0F;
         this.motionX *= 0.800000011920929D;
         this.motionY *= 0.0D;
         this.motionZ *= 0.800000011920929D;
         this.motionX += this.pushX * (double)boost;
         this.motionZ += this.pushZ * (double)boost;
      } else {
         this.motionX *= 0.9800000190734863D;
         this.motionY *= 0.0D;
         this.motionZ *= 0.9800000190734863D;
      }

      super.applyDrag();
   }

   public void onUpdate() {
      super.onUpdate();
      if (this.boostTime > 0) {
         --this.boostTime;
      }

      // This check is separate from the decrement, so a push set by interacting without fuel is
      // cleared on the next tick.
      if (this.boostTime <= 0) {
         this.pushZ = 0.0D;
         this.pushX = 0.0D;
      }

      this.setBoosted(this.boostTime > 0);
      if (this.isBoosted() && this.rand.nextInt(4) == 0) {
         this.world.spawnParticle(ParticleType.LARGE_SMOKE, this.posX, this.posY + 0.8D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
      }

   }

   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(16, (byte)0);
   }

   protected void setBoosted(boolean boosted) {
      if (boosted) {
         this.dataWatcher.updateObject(16, (byte)(this.dataWatcher.getWatchedByte(16) | 1));
      } else {
         // -2 has every bit set except bit 0, so only the boost flag is cleared.
         this.dataWatcher.updateObject(16, (byte)(this.dataWatcher.getWatchedByte(16) & -2));
      }

   }

   public void dropMinecartItem(DamageSource source) {
      super.dropMinecartItem(source);
      // No furnace drops when the cart is destroyed by an explosion.
      if (!source.isExplosion() && this.world.getGameRules().getBoolean(Lang.strings[0x5e7 & 0x20eb])) {
         this.entityDropItem(new ItemStack(Blocks.FURNACE, 1), 0.0F);
      }

   }

   protected double getMaxSpeed() {
      return 0.2D;
   }

   public BlockState getDefaultDisplayTile() {
      return (this.isBoosted() ? Blocks.LIT_FURNACE : Blocks.FURNACE).getDefaultState().withProperty(FurnaceBlock.FACING, Direction2.NORTH);
   }
}
