/*
 * Particle that lives while a player rides a given live minecart, with alpha following the cart's
 * horizontal speed each tick. It marks itself dead once the cart dies, the player dismounts or the
 * player rides something else.
 */
package unnamed;

public class ParticleTrail extends AbstractParticle {
   private final PlayerEntity entity;
   private final MinecartBase target;

   @Override
   public void tick() {
      if (!this.target.isDead && this.entity.isRiding() && this.entity.ridingEntity == this.target) {
         float speed = MathHelper.sqrt(this.target.motionX * this.target.motionX + this.target.motionZ * this.target.motionZ);
         if (speed >= 0.01D) {
            // Speed is clamped to 1 and scaled by 0.75; e.g. speed 0.4 gives alpha 0.3, and any
            // speed below 0.01 gives 0.
            this.alpha = 0.0F + MathHelper.clamp(speed, 0.0F, 1.0F) * 0.75F;
         } else {
            this.alpha = 0.0F;
         }
      } else {
         this.dead = true;
      }

   }

   public ParticleTrail(PlayerEntity entity, MinecartBase target) {
      super(new ResourceLocation(Strings2.strings[0x226c & 0x126d]));
      this.entity = entity;
      this.target = target;
      this.renderLayer = ParticleRenderLayer.TRANSLUCENT;
      this.onGround = true;
      this.age = 0;
   }
}
