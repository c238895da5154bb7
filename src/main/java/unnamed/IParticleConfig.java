/*
 * Read-only accessors that ParticleBase implements over its stored fields; none of them changes a
 * value.
 */
package unnamed;

public interface IParticleConfig {
   float getVelocityY();

   int getAge();

   float getVelocityX();

   float getScale();

   ResourceLocation getWorld();

   float getAlpha();

   boolean isOnGround();

   float getBoundsMinY();

   ParticleRenderLayer getRenderLayer();
}
