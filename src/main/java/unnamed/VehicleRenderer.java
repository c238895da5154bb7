/*
 * Renders a ThrownPotion2 with a VehicleModel, using activeTexture when isSplash is true and
 * inactiveTexture otherwise. render passes the entity to renderVehicle, which translates, flips
 * and binds the entity texture inside a pushed matrix, feeds the model yaw and pitch interpolated
 * by partialTicks, then pops and calls the superclass render.
 */
package unnamed;

public class VehicleRenderer extends Renderer2 {
   private static final ResourceLocation activeTexture = new ResourceLocation(StringTable2.strings[0x48f6 & 0x76]);
   private final VehicleModel model = new VehicleModel();
   private static final ResourceLocation inactiveTexture = new ResourceLocation(StringTable2.strings[0x4877 & 0x77]);

   @Override
   public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderVehicle((ThrownPotion2)entity, x, y, z, entityYaw, partialTicks);
   }

   /**
    * Interpolates the shorter way round by bringing delta into [-180, 180); e.g. previous 170 and
    * current -170 give delta -340, then 20, so partialTicks 0.5 yields 180 rather than 0.
    */
   private float interpolateAngle(float previous, float current, float partialTicks) {
      float delta;
      for(delta = current - previous; delta < -180.0F; delta += 360.0F) {
         ;
      }

      while(delta >= 180.0F) {
         delta -= 360.0F;
      }

      return previous + partialTicks * delta;
   }

   protected ResourceLocation getTexture(ThrownPotion2 entity) {
      return entity.isSplash()?activeTexture:inactiveTexture;
   }

   public void renderVehicle(ThrownPotion2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
      GlStateManager.pushMatrix();
      GlStateManager.enableRescaleNormal();
      float yaw = this.interpolateAngle(entity.prevRotationYaw, entity.rotationYaw, partialTicks);
      // Plain linear interpolation; pitch is not wrapped.
      float shake = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
      GlStateManager.translate((float)x, (float)y, (float)z);
      // 1/16 world unit per model unit.
      float modelScale = 0.0625F;
      GlStateManager.enableAlpha();
      // Flips x and y for the model's coordinate system.
      GlStateManager.scale(-1.0F, -1.0F, 1.0F);
      GlStateManager.setupRenderState();
      this.bindEntityTexture(entity);
      this.model.render(entity, 0.0F, 0.0F, 0.0F, yaw, shake, modelScale);
      GlStateManager.popMatrix();
      super.render(entity, x, y, z, entityYaw, partialTicks);
   }

   public VehicleRenderer(RenderManager renderManager) {
      super(renderManager);
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((ThrownPotion2)entity);
   }
}
