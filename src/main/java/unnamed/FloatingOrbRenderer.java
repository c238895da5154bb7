/*
 * Draws a ShiftingBlockEntity as a SkullModel with one fixed texture, animated from the entity's
 * age plus the partial tick. render casts the entity and hands it to renderOrb, which draws inside
 * its own pushed matrix and then calls the superclass render.
 */
package unnamed;

public class FloatingOrbRenderer extends Renderer2 {
   private static final ResourceLocation orbTexture = new ResourceLocation(StringTable3.strings[~0x6e5a & 0x9eb]);
   private final EntityModel model = new SkullModel(0.0F, true);

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.getTexture((ShiftingBlockEntity)entity);
   }

   public FloatingOrbRenderer(RenderManager renderManager) {
      super(renderManager);
      this.shadowSize = 0.5F;
   }

   public void renderOrb(ShiftingBlockEntity orb, double x, double y, double z, float entityYaw, float partialTicks) {
      // Adding partialTicks lets the animation move smoothly between ticks.
      float age = (float)orb.ageTicks + partialTicks;
      GlStateManager.pushMatrix();
      GlStateManager.translate((float)x, (float)y, (float)z);
      this.bindTexture(orbTexture);
      // bob swings between 0 and 1, so the model input (bob*bob+bob)*0.2 spans 0 to 0.4; e.g. bob
      // 0.5 gives (0.25+0.5)*0.2 = 0.15.
      float bob = MathHelper.sin(age * 0.2F) / 2.0F + 0.5F;
      this.model.render(orb, 0.0F, age * 3.0F, (bob * bob + bob) * 0.2F, 0.0F, 0.0F, 0.0625F);
      GlStateManager.popMatrix();
      // Runs after popMatrix, so the superclass sees the caller's matrix rather than the
      // translated one.
      super.render((Entity)orb, x, y, z, entityYaw, partialTicks);
   }

   protected ResourceLocation getTexture(ShiftingBlockEntity orb) {
      return orbTexture;
   }

   @Override
   public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderOrb((ShiftingBlockEntity)entity, x, y, z, entityYaw, partialTicks);
   }
}
