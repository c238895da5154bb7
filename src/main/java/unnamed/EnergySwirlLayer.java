/*
 * Draws a scrolling, additively blended energy overlay on a boss entity once it is below half
 * health. doRenderLayer casts the entity to SkullSpittingBoss, so this layer must only receive
 * entities of that type. The render offsets the texture matrix by the entity's age and draws a
 * second model built with 0.5F, using GL_ONE, GL_ONE blending. It then resets the texture matrix
 * and turns blending off and lighting back on.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EnergySwirlLayer implements RenderLayer {
   private static final ResourceLocation ENERGY_TEXTURE = new ResourceLocation(ResourceStrings.strings[10723&~32537]);
   private final SlimeRenderer2 parentRenderer;
   private final ModelHeadAndBody model = new ModelHeadAndBody(0.5F);

   @Override
   public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.render((SkullSpittingBoss) entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
   }

   public void render(SkullSpittingBoss livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scaleIn) {
      if (livingEntity.isBelowHalfHealth()) {
         // Depth writes stay on only for visible entities.
         GlStateManager.setDepthMask(!livingEntity.isInvisible());
         this.parentRenderer.bindTexture(ENERGY_TEXTURE);
         // The offset moves texture coordinates, not the model. At swirlTime = 100 it
         // shifts by sin(2)·3 ≈ 2.73 across and 1.0 down the texture.
         GlStateManager.setMatrixMode(GL11.GL_TEXTURE);
         GlStateManager.loadIdentity();
         float swirlTime = livingEntity.ticksExisted + partialTicks;
         GlStateManager.translate(MathHelper.sin(swirlTime * 0.02F) * 3.0F, swirlTime * 0.01F, 0.0F);
         // Back to GL_MODELVIEW before the model is drawn.
         GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
         GlStateManager.enableBlend();
         float grey = 0.5F;
         GlStateManager.color(grey, grey, grey, 1.0F);
         GlStateManager.disableLighting();
         // With GL_ONE, GL_ONE the overlay adds to what is already drawn, and the 0.5 grey color
         // scales the texture before it is added, so darker texels add less.
         GlStateManager.setBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
         this.model.setLivingAnimations(livingEntity, limbSwing, limbSwingAmount, partialTicks);
         // Copying attributes from the parent model after setLivingAnimations is meant to keep the
         // overlay posed like the body beneath it.
         this.model.copyAttributesFrom(this.parentRenderer.getMainModel());
         this.model.render(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleIn);
         // Without this reset, later draws would keep the scrolling texture offset.
         GlStateManager.setMatrixMode(GL11.GL_TEXTURE);
         GlStateManager.loadIdentity();
         GlStateManager.setMatrixMode(GL11.GL_MODELVIEW);
         GlStateManager.disableBlend();
         GlStateManager.enableLighting();
      }
   }

   @Override
   public boolean shouldCombineTextures() {
      return false;
   }

   public EnergySwirlLayer(SlimeRenderer2 renderer) {
      this.parentRenderer = renderer;
   }
}
