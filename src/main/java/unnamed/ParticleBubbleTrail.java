/*
 * Particle tied to a minecart. Each tick it copies the cart's x, y and z into velocityX, velocityY
 * and boundsMinY. While the cart's horizontal speed is at least 0.01, alpha rises with that speed.
 * It marks itself dead when the cart is dead.
 */
package unnamed;

public class ParticleBubbleTrail extends AbstractParticle {
   private final MinecartBase minecart;
   private float smoothedSpeed = 0.0F;

   public ParticleBubbleTrail(MinecartBase minecart) {
      super(new ResourceLocation(Strings2.strings[~0x740a & 0x3d5]));
      this.minecart = minecart;
      this.onGround = true;
      this.age = 0;
   }

   @Override
   public void tick() {
      if (this.minecart.isDead) {
         this.dead = true;
      } else {
         this.velocityX = (float)this.minecart.posX;
         this.velocityY = (float)this.minecart.posY;
         this.boundsMinY = (float)this.minecart.posZ;
         float speed = MathHelper.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
         if (speed >= 0.01D) {
            this.smoothedSpeed = MathHelper.clamp(this.smoothedSpeed + 0.0025F, 0.0F, 1.0F);
            // Speed is capped at 0.5, so alpha peaks at 0.35; e.g. speed 0.2 gives 0.14.
            // smoothedSpeed climbs by 0.0025 per moving tick up to 1 and resets to 0 when the cart
            // slows.
            this.alpha = 0.0F + MathHelper.clamp(speed, 0.0F, 0.5F) * 0.7F;
         } else {
            this.smoothedSpeed = 0.0F;
            this.alpha = 0.0F;
         }

      }
   }
}
