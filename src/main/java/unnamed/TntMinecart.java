/*
 * A cart with a fuse: -1 means unlit, ignite sets the fuse to 80, and onUpdate counts it down with
 * smoke until it explodes at 0. It also explodes after a fall of 3 or more, on a fast horizontal
 * collision, when hit by a burning FishingHook, and when broken by an explosion, an
 * armour-bypassing source, or while moving fast. explodeOnImpact turns a squared speed into blast
 * power. While lit, canExplodeBlock refuses blocks that pass either BlockRailBase test.
 */
package unnamed;

public class TntMinecart extends MinecartBase {
   private int fuse = -1;

   public int getFuse() {
      return this.fuse;
   }

   public void handleFallDamage(float distance, float damageMultiplier) {
      if (distance >= 3.0F) {
         // Fall distance is turned into a squared speed: a 10-block fall gives 1.0, so speed 1 and
         // power from 4 up to 5.5.
         float scaled = distance / 10.0F;
         this.explodeOnImpact((double)(scaled * scaled));
      }

      super.handleFallDamage(distance, damageMultiplier);
   }

   protected void explodeOnImpact(double speedSq) {
      // Nothing happens on the client; the server creates the blast and then kills the cart.
      if (!this.world.isRemote) {
         double speed = Math.sqrt(speedSq);
         // With speed capped at 5, power stays at least 4 and below 4 + 1.5 × 5 = 11.5.
         if (speed > 5.0D) {
            speed = 5.0D;
         }

         this.world.createExplosion(this, this.posX, this.posY, this.posZ, (float)(4.0D + this.rand.nextDouble() * 1.5D * speed), true);
         this.kill();
      }

   }

   public void readEntityFromNBT(CompoundTag tag) {
      super.readEntityFromNBT(tag);
      // When the check fails, the fuse keeps its -1 default, so the cart loads unlit.
      if (tag.hasType(Lang.strings[0xbed & 0x4e5], 99)) {
         this.fuse = tag.getInt(Lang.strings[0xfd & 0x14e5]);
      }

   }

   public float getBlockExplosionResistance(Explosion explosion, World world, BlockPos pos, BlockState state) {
      // While lit, a block matched by isPoweredBlock, or one whose upper neighbour isPowered
      // reports, gets zero resistance.
      return this.isFused() && (BlockRailBase.isPoweredBlock(state) || BlockRailBase.isPowered(world, pos.up())) ? 0.0F : super.getBlockExplosionResistance(explosion, world, pos, state);
   }

   public boolean canExplodeBlock(Explosion explosion, World world, BlockPos pos, BlockState state, float power) {
      // Unlit carts leave the decision entirely to the parent; lit ones refuse blocks that pass
      // either BlockRailBase test.
      return !this.isFused() || !BlockRailBase.isPoweredBlock(state) && !BlockRailBase.isPowered(world, pos.up()) ? super.canExplodeBlock(explosion, world, pos, state, power) : false;
   }

   public void writeEntityToNBT(CompoundTag tag) {
      super.writeEntityToNBT(tag);
      tag.putInt(Lang.strings[0x10e5 & ~0x1f0a], this.fuse);
   }

   public boolean isFused() {
      // A fuse of 0 still counts as lit, since onUpdate explodes at 0; only -1 or below is unlit.
      return this.fuse > -1;
   }

   public void ignite() {
      this.fuse = 80;
      if (!this.world.isRemote) {
         // handleStatusUpdate answers id 10 by calling ignite, where the isRemote check stops it
         // from sending the status again.
         this.world.setEntityState(this, (byte)10);
         if (!this.isSilent()) {
            this.world.playSoundAtEntity(this, Lang.strings[~0x5d03 & 0x5e6], 1.0F, 1.0F);
         }
      }

   }

   public void handleStatusUpdate(byte id) {
      if (id == 10) {
         this.ignite();
      } else {
         super.handleStatusUpdate(id);
      }

   }

   public TntMinecart(World world) {
      super(world);
   }

   public boolean attackEntityFrom(DamageSource source, float amount) {
      Entity attacker = source.getTrueSource();
      if (attacker instanceof FishingHook) {
         FishingHook hook = (FishingHook)attacker;
         if (hook.isBurning()) {
            // A burning hook sets off the cart at once, using the hook's own three-axis squared
            // speed; the damage is still passed to the parent afterwards.
            this.explodeOnImpact(hook.motionX * hook.motionX + hook.motionY * hook.motionY + hook.motionZ * hook.motionZ);
         }
      }

      return super.attackEntityFrom(source, amount);
   }

   public TntMinecart(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.TNT;
   }

   public void onUpdate() {
      super.onUpdate();
      // A positive fuse ticks down with smoke. At 0 the blast uses horizontal speed only, and
      // below 0 nothing happens.
      if (this.fuse > 0) {
         --this.fuse;
         this.world.spawnParticle(ParticleType.SMOKE, this.posX, this.posY + 0.5D, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
      } else if (this.fuse == 0) {
         this.explodeOnImpact(this.motionX * this.motionX + this.motionZ * this.motionZ);
      }

      if (this.collidedHorizontally) {
         double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
         // A squared value of 0.01 is a horizontal speed of 0.1.
         if (speedSq >= 0.009999999776482582D) {
            this.explodeOnImpact(speedSq);
         }
      }

   }

   public BlockState getDefaultDisplayTile() {
      return Blocks.TNT.getDefaultState();
   }

   public void onActivatorRail(int x, int y, int z, boolean powered) {
      // Only an unlit cart is ignited, so a powered rail does not reset a running fuse to 80.
      if (powered && this.fuse < 0) {
         this.ignite();
      }

   }

   public void dropMinecartItem(DamageSource source) {
      super.dropMinecartItem(source);
      double speedSq = this.motionX * this.motionX + this.motionZ * this.motionZ;
      if (!source.isExplosion() && this.world.getGameRules().getBoolean(Lang.strings[0x34f3 & 0x3e3])) {
         this.entityDropItem(new ItemStack(Blocks.TNT, 1), 0.0F);
      }

      // Explosion damage always ends in a blast but never drops the TNT item; other sources
      // explode the cart only if they bypass armour or it moves at 0.1 or faster.
      if (source.isBypassesArmor() || source.isExplosion() || speedSq >= 0.009999999776482582D) {
         this.explodeOnImpact(speedSq);
      }

   }
}
