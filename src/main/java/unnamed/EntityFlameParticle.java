/*
 * Particle bound to a MeleeRaider. Each tick it copies the raider's x, y and z into velocityX,
 * velocityY and boundsMinY and sets alpha and scale from the attack progress. It marks itself dead
 * once the raider dies or stops attacking.
 */
package unnamed;

public class EntityFlameParticle extends AbstractParticle {
   private final MeleeRaider game;

   public EntityFlameParticle(MeleeRaider game) {
      super(new ResourceLocation(GameStringTable.strings[0x26b & 0xe73]));
      this.game = game;
      this.renderLayer = ParticleRenderLayer.TRANSLUCENT;
      this.onGround = true;
      this.age = 0;
   }

   @Override
   public void tick() {
      if (!this.game.isDead && this.game.isAttacking()) {
         this.velocityX = (float)this.game.posX;
         this.velocityY = (float)this.game.posY;
         this.boundsMinY = (float)this.game.posZ;
         float progress = this.game.getAttackProgress(0.0F);
         // Alpha grows with the square of progress and scale grows linearly; progress 0.5 gives
         // alpha 0.25 and scale 0.95.
         this.alpha = 0.0F + 1.0F * progress * progress;
         this.scale = 0.7F + 0.5F * progress;
      } else {
         this.dead = true;
      }
   }
}
