/*
 * Render layer that draws a Spider's main model a second time with one fixed texture. It blends
 * additively at a fixed lightmap value, then restores the entity's own lightmap. The cast in
 * doRenderLayer means the entity passed must be a Spider.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class EnchantmentTableRenderer implements RenderLayer
{
    private static final ResourceLocation bookTexture = new ResourceLocation(LocaleStrings.strings[0x43f7 & 0x17f7]);
    private final LivingSkinRenderer renderer;

    public EnchantmentTableRenderer(LivingSkinRenderer livingEntityRendererIn)
    {
        this.renderer = livingEntityRendererIn;
    }

    @Override
    public void doRenderLayer(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.renderModel((Spider)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isSpecialRender()
    {
        return false;
    }

    public void renderModel(Spider entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.renderer.bindTexture(bookTexture);
        GlStateManager.enableBlend();
        GlStateManager.enableAlpha();
        // Source and destination are both weighted by one, so the layer adds its colour onto what
        // is already drawn and black texels leave it unchanged.
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
        // Depth writes stay off while the spider is invisible.
        GlStateManager.depthMask(!entitylivingbaseIn.isInvisible());
        // full-bright lightmap coordinates for this layer
        int i = 61680;
        // The packed value is split into low and high 16-bit parts: 61680 % 65536 gives 61680 and
        // 61680 / 65536 gives 0.
        int j = i % 65536;
        int k = i / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, j / 1.0F, k / 1.0F);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);

        if (DisplayManager.isGlDisplayActive())
        {
            AttribLocations.setupAttribs();
        }

        this.renderer.getMainModel().renderModel(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Restores the lightmap coordinates from the entity's own brightness, split the same way,
        // so later drawing is not left at the layer's fixed value.
        int l = entitylivingbaseIn.getBrightnessForRender(partialTicks);
        int i1 = l % 65536;
        int j1 = l / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, i1 / 1.0F, j1 / 1.0F);
        this.renderer.setLightmap(entitylivingbaseIn, partialTicks);
        GlStateManager.resetColor();
        GlStateManager.disableBlend();
    }
}
