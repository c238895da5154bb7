/*
 * For a powered Creeper, draws a second model built with 2.0F, using the main model's pose, with a
 * fixed texture that scrolls over time and is added onto the image. The scroll lives in the
 * texture matrix, which is reset to identity afterwards so later draws are not shifted. Depth
 * writes are off while the creeper is invisible and are turned back on at the end.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LayerGlowOverlay implements RenderLayer
{
    /**
     * One model instance is reused every frame, and its pose is overwritten from the main model
     * before each draw.
     */
    private final ChargeModel glowModel = new ChargeModel(2.0F);
    private static final ResourceLocation glowTexture = new ResourceLocation(ArgStrings.strings[716]);
    private final CreeperRenderer renderer;

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    public LayerGlowOverlay(CreeperRenderer rendererIn)
    {
        this.renderer = rendererIn;
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The cast is unchecked, so only Creeper entities can be rendered through this layer.
        this.renderGlowOverlay((Creeper)LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderGlowOverlay(Creeper creeper, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (creeper.isPowered()) {
            boolean flag = creeper.isInvisible();
            GlStateManager.depthMask(!flag);
            this.renderer.bindTexture(glowTexture);
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.loadIdentity();
            float scrollTime = (float)creeper.ticksExisted + partialTicks;
            // Texture coordinates shift by 0.01 per tick on both axes; at scrollTime=50 the offset
            // is (0.5, 0.5).
            GlStateManager.translate(scrollTime * 0.01F, scrollTime * 0.01F, 0.0F);
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.enableBlend();
            float grey = 0.5F;
            GlStateManager.color4f(grey, grey, grey, 1.0F);
            GlStateManager.saveAttributes();
            // ONE, ONE blending adds the texture colour onto whatever is already drawn.
            GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
            this.glowModel.setModelAttributes(this.renderer.getMainModel());
            this.glowModel.render(creeper, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlStateManager.matrixMode(GL11.GL_TEXTURE);
            GlStateManager.loadIdentity();
            GlStateManager.matrixMode(GL11.GL_MODELVIEW);
            GlStateManager.restoreAttributes();
            GlStateManager.disableBlend();
            GlStateManager.depthMask(true);
        }
    }
}
