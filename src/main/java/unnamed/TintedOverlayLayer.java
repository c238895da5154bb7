/*
 * Draws a colored overlay on tamed, visible Chicken3 entities using the parent renderer's main
 * model. The color comes from the dye whose id equals the entity's variant id, and it may be
 * replaced through WorldColors. doRenderLayer casts the entity to Chicken3, so this layer must
 * only receive that type. shouldCombineTextures returns true.
 */
package unnamed;

public class TintedOverlayLayer implements RenderLayer {
   private static final ResourceLocation TINT_TEXTURE = new ResourceLocation(LayerStrings.strings[20013&~24145]);
   private final VillagerRenderer parentRenderer;

   @Override
   public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.doRender((Chicken3) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }

   @Override
   public boolean shouldCombineTextures() {
      return true;
   }

   public TintedOverlayLayer(VillagerRenderer rendererCow) {
      this.parentRenderer = rendererCow;
   }

   public void doRender(Chicken3 entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      if (entitylivingbaseIn.isTamed() && !entitylivingbaseIn.isInvisible()) {
         this.parentRenderer.bindTexture(TINT_TEXTURE);
         // The variant id is used directly as a dye id, so variant numbering and dye numbering
         // must line up.
         DyeColor dyecolor = DyeColor.byId(entitylivingbaseIn.getVariant().getId());
         float[] rgb = Sheep.getColorRgb(dyecolor);
         // The tint from WorldColors replaces the sheep dye colour only when
         // DisplayManager.isAnisotropic() returns true.
         if(DisplayManager.isAnisotropic()) rgb = WorldColors.applyTint(dyecolor, rgb);
         GlStateManager.color(rgb[0], rgb[1], rgb[2]);
         this.parentRenderer.getMainModel().render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      }
   }
}
