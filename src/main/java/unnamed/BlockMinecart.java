/*
 * Places a hanging entity and picks its StringLimits variant, either by name or at random among
 * the variants for which canStayHere holds at the given position and facing. The variant is saved
 * to NBT by its name and read back by matching that name across StringLimits.values(). Position
 * updates are applied as an offset to hangingPos instead of being set directly. Breaking it drops
 * one item unless the game rule is off or the breaker is a creative-mode player.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Hanging entity whose variant is a StringLimits value, which gives its width and height.
 */
public class BlockMinecart extends AbstractHangingEntity {
   /**
    * Must be set before getWidthPixels, getHeightPixels or writeEntityToNBT run; the World-only
    * constructor leaves it null until readEntityFromNBT assigns it.
    */
   public StringLimits motive;

   public void writeEntityToNBT(CompoundTag tag) {
      tag.putString(Labels.strings[0x22fc & ~0x3121], this.motive.name);
      super.writeEntityToNBT(tag);
   }

   public int getHeightPixels() {
      return this.motive.height;
   }

   public void setLerpTarget(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
      // The change from the current position is added to hangingPos, so the entity moves with its
      // anchor; yaw, pitch, steps and teleport are not used.
      BlockPos pos = this.hangingPos.addXYZd(x - this.posX, y - this.posY, z - this.posZ);
      this.setPosition(pos.getX(), pos.getY(), pos.getZ());
   }

   public int getWidthPixels() {
      return this.motive.width;
   }

   public BlockMinecart(World world, BlockPos pos, Direction2 facing, String name) {
      // The first variant whose name equals the argument wins; if none matches, motive keeps the
      // value the three-argument constructor chose. setFacing then runs again with the final
      // motive.
      this(world, pos, facing);
      StringLimits[] values = StringLimits.values();
      int count = values.length;

      for(int i = 0; i < count; ++i) {
         StringLimits value = values[i];
         if (value.name.equals(name)) {
            this.motive = value;
            break;
         }
      }

      this.setFacing(facing);
   }

   public BlockMinecart(World world, BlockPos pos, Direction2 facing) {
      super(world, new Vec3i(pos));
      List fitting = Lists.newArrayList();
      StringLimits[] values = StringLimits.values();
      int count = values.length;

      // Every variant is tried in turn, and those that canStayHere are kept. If none fits,
      // motive stays the last value tried.
      for(int i = 0; i < count; ++i) {
         StringLimits value = values[i];
         this.motive = value;
         this.setFacing(facing);
         if (this.canStayHere()) {
            fitting.add(value);
         }
      }

      if (!fitting.isEmpty()) {
         // The pick is uniform: with three fitting variants, nextInt(3) gives index 0, 1 or 2.
         this.motive = (StringLimits)fitting.get(this.rand.nextInt(fitting.size()));
      }

      // setFacing runs again because the loop last called it with the final value tried, not the
      // one chosen.
      this.setFacing(facing);
   }

   public BlockMinecart(World world) {
      super(world);
   }

   public void readEntityFromNBT(CompoundTag tag) {
      String name = tag.getString(Labels.strings[~0x3920 & 0x1adc]);
      StringLimits[] values = StringLimits.values();
      int count = values.length;

      for(int i = 0; i < count; ++i) {
         StringLimits value = values[i];
         // Unlike the constructor, this keeps the last match. An unknown name leaves motive as
         // it was, and null becomes DEFAULT.
         if (value.name.equals(name)) {
            this.motive = value;
         }
      }

      if (this.motive == null) {
         this.motive = StringLimits.DEFAULT;
      }

      super.readEntityFromNBT(tag);
   }

   public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
      BlockPos pos = this.hangingPos.addXYZd(x - this.posX, y - this.posY, z - this.posZ);
      this.setPosition(pos.getX(), pos.getY(), pos.getZ());
   }

   public void dropItems(Entity entity) {
      // Nothing drops when the game rule is false, and with it true a creative-mode player still
      // gets nothing.
      if (this.world.getGameRules().getBoolean(Lang.strings[0x2fb & ~0x5f1c])) {
         if (entity instanceof PlayerEntity && ((PlayerEntity)entity).abilities.isCreativeMode) {
            return;
         }

         this.entityDropItem(new ItemStack(Items.minecart), 0.0F);
      }

   }
}
