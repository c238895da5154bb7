/*
 * A rideable cart: interacting mounts the player unless another entity already rides it. A powered
 * activator rail ejects the rider and, if the cart is not already rocking, damages it and reverses
 * its direction.
 */
package unnamed;

public class Boat2 extends MinecartBase {
   public Boat2(World world, double x, double y, double z) {
      super(world, x, y, z);
   }

   public boolean interact(PlayerEntity player) {
      // Another player as rider makes the click count as handled without mounting; a non-player
      // rider makes it unhandled.
      if (this.rider != null && this.rider instanceof PlayerEntity && this.rider != player) {
         return true;
      } else if (this.rider != null && this.rider != player) {
         return false;
      } else {
         if (!this.world.isRemote) {
            player.mountEntity(this);
         }

         return true;
      }
   }

   public EnumMinecartType getMinecartType() {
      return EnumMinecartType.RIDEABLE;
   }

   public void onActivatorRail(int x, int y, int z, boolean powered) {
      if (powered) {
         if (this.rider != null) {
            this.rider.mountEntity((Entity)null);
         }

         // Setting the amplitude to 10 keeps this branch from running again while the amplitude is
         // nonzero.
         if (this.getRollingAmplitude() == 0) {
            this.setDamage(-this.getDamageDecay());
            this.setRollingAmplitude(10);
            this.setDamageTaken(50.0F);
            this.reverseDirection();
         }
      }

   }

   public Boat2(World world) {
      super(world);
   }
}
