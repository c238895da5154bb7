/*
 * Builds preset ParticleBase instances through one private constructor that sets every field; the
 * public factories differ only in the values they pass. Each result starts at age 0 and not on
 * ground.
 */
package unnamed;

public class ParticleFactory extends ParticleBase {
   public ParticleFactory(ResourceLocation location, float alpha, float scale, float velocityX, float velocityY, float boundsMinY) {
      // The caller picks alpha, scale and the three floats; the layer is always OPAQUE.
      this(location, alpha, scale, false, 0, ParticleRenderLayer.OPAQUE, velocityX, velocityY, boundsMinY);
   }

   public static ParticleFactory create(ResourceLocation location) {
      // Alpha 1, scale 1, TRANSLUCENT layer, and all three floats zero.
      return new ParticleFactory(location, 1.0F, 1.0F, false, 0, ParticleRenderLayer.TRANSLUCENT, 0.0F, 0.0F, 0.0F);
   }

   private ParticleFactory(ResourceLocation location, float alpha, float scale, boolean onGround, int age, ParticleRenderLayer renderLayer, float velocityX, float velocityY, float boundsMinY) {
      super(location);
      this.alpha = alpha;
      this.scale = scale;
      this.velocityX = velocityX;
      this.velocityY = velocityY;
      this.boundsMinY = boundsMinY;
      this.onGround = onGround;
      this.age = age;
      this.renderLayer = renderLayer;
   }

   public static ParticleFactory createMoving(ResourceLocation location, float velocityX, float velocityY, float boundsMinY) {
      // Alpha 4 on the OPAQUE layer with scale 1, plus the caller's three floats.
      return new ParticleFactory(location, 4.0F, 1.0F, false, 0, ParticleRenderLayer.OPAQUE, velocityX, velocityY, boundsMinY);
   }

   public static ParticleFactory createScaled(ResourceLocation location, float scale) {
      // Alpha 0.25 on the TRANSLUCENT layer with the caller's scale; create(location, scale)
      // delegates here.
      return new ParticleFactory(location, 0.25F, scale, false, 0, ParticleRenderLayer.TRANSLUCENT, 0.0F, 0.0F, 0.0F);
   }

   public static ParticleFactory create(ResourceLocation location, float scale) {
      return createScaled(location, scale);
   }
}
