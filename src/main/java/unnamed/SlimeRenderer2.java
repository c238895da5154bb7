/*
 * Renders a SkullSpittingBoss with a ModelHeadAndBody and an EnergySwirlLayer, shrinking it and
 * flashing its texture while it is invulnerable. render, doRender and renderLiving all funnel into
 * renderSlime, which updates DisplayState and then runs the superclass doRender. preRenderScale
 * and getEntityTexture supply the scale and texture.
 */
package unnamed;

public class SlimeRenderer2 extends MobRenderer4 {
   private static final ResourceLocation primaryTexture = new ResourceLocation(StringTable2.strings[0x76 & 0x8fe]);
   private static final ResourceLocation secondaryTexture = new ResourceLocation(StringTable2.strings[0x177 & 0x34f7]);

   public void renderSlime(SkullSpittingBoss bt, double x, double y, double z, float entityYaw, float partialTicks) {
      DisplayState.update(bt, true);
      // Calls the superclass directly, since this class's own doRender leads back here and would
      // recurse.
      super.doRender(bt, x, y, z, entityYaw, partialTicks);
   }

   @Override
   public void render(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderSlime((SkullSpittingBoss)entity, x, y, z, entityYaw, partialTicks);
   }

   protected void scaleForHealth(SkullSpittingBoss bt, float partialTicks) {
      float scale = 2.0F;
      int invulnerableTicks = bt.getInvulnerableTicks();
      if(invulnerableTicks > 0) {
         // The base scale of 2 shrinks by up to 0.5 across 220 ticks: 220 ticks gives 1.5, 110
         // gives 1.75, and 0 leaves 2.
         scale -= ((float)invulnerableTicks - partialTicks) / 220.0F * 0.5F;
      }

      GlStateManager.scale(scale, scale, scale);
   }

   @Override
   public void doRender(AbstractMonster monster, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderSlime((SkullSpittingBoss)monster, x, y, z, entityYaw, partialTicks);
   }

   @Override
   protected void preRenderScale(LivingEntity entity, float partialTicks) {
      this.scaleForHealth((SkullSpittingBoss)entity, partialTicks);
   }

   @Override
   public void renderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
      this.renderSlime((SkullSpittingBoss)entity, x, y, z, entityYaw, partialTicks);
   }

   protected ResourceLocation selectTexture(SkullSpittingBoss bt) {
      int invulnerableTicks = bt.getInvulnerableTicks();
      // Above 80 ticks primaryTexture holds; from 80 down it alternates in 5-tick bands, e.g. 10
      // to 14 fall in band 2 and give primaryTexture, 5 to 9 fall in band 1 and give
      // secondaryTexture; at 0 it is secondaryTexture.
      return invulnerableTicks > 0 && (invulnerableTicks > 80 || invulnerableTicks / 5 % 2 != 1)?primaryTexture:secondaryTexture;
   }

   public SlimeRenderer2(RenderManager renderManager) {
      super(renderManager, new ModelHeadAndBody(0.0F), 1.0F);
      this.addLayer(new EnergySwirlLayer(this));
   }

   @Override
   protected ResourceLocation getEntityTexture(Entity entity) {
      return this.selectTexture((SkullSpittingBoss)entity);
   }
}
