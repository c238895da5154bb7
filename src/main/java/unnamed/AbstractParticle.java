/*
 * Adds a dead flag to ParticleBase; subclasses set it, and isDead reports it.
 */
package unnamed;

public abstract class AbstractParticle extends ParticleBase implements IParticleMovable {
   protected boolean dead = false;

   @Override
   public boolean isDead() {
      return this.dead;
   }

   protected AbstractParticle(ResourceLocation location) {
      super(location);
   }
}
