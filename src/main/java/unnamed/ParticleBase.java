/*
 * Base class holding the nine fields behind IParticleConfig's getters; subclasses assign them
 * directly through protected access. The constructor fixes the resource location and starts with
 * scale 1, alpha 1, age 0, not on ground and the OPAQUE layer.
 */
package unnamed;

public abstract class ParticleBase implements IParticleConfig {
   protected float boundsMinY;
   protected ParticleRenderLayer renderLayer;
   protected float scale;
   protected float alpha = 1.0F;
   protected float velocityX;
   protected float velocityY;
   protected boolean onGround = false;
   /**
    * Final, so the location set by the constructor never changes.
    */
   protected final ResourceLocation world;
   protected int age = 0;

   @Override
   public float getBoundsMinY() {
      return this.boundsMinY;
   }

   @Override
   public int getAge() {
      return this.age;
   }

   @Override
   public ResourceLocation getWorld() {
      return this.world;
   }

   @Override
   public ParticleRenderLayer getRenderLayer() {
      return this.renderLayer;
   }

   @Override
   public float getAlpha() {
      return this.alpha;
   }

   @Override
   public boolean isOnGround() {
      return this.onGround;
   }

   @Override
   public float getScale() {
      return this.scale;
   }

   @Override
   public float getVelocityX() {
      return this.velocityX;
   }

   @Override
   public float getVelocityY() {
      return this.velocityY;
   }

   protected ParticleBase(ResourceLocation world) {
      this.scale = 1.0F;
      this.onGround = false;
      this.age = 0;
      this.renderLayer = ParticleRenderLayer.OPAQUE;
      this.world = world;
   }
}
