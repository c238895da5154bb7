/*
 * Redraws the main model of an Enderman with a fixed texture and a full-bright lightmap. Unlike
 * the other glint layer, it switches depth writes instead of the depth function. Depth writes are
 * off while the entity is invisible, so the overlay does not block what lies behind it, and they
 * are turned back on at the end. setLightmap restores the entity's lightmap after the draw.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LayerEnchantGlintAlt implements RenderLayer {
    private final PhantomRenderer renderer;
    private static final ResourceLocation glintTexture = new ResourceLocation(Strings.strings[632]);

    public void renderGlint(Enderman enderIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.bindTexture(glintTexture);
        GlStateManager.enableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
        GlStateManager.saveAttributes();
        // When the entity is invisible, depth writes are off for this draw only and are switched
        // back on after it.
        GlStateManager.depthMask(!enderIn.isInvisible());
        // Full-brightness lightmap coordinates
        int i = 61680;
        int j = i % 65536;
        int k = i / 65536;
        // j=61680 and k=0, because 61680 is below 65536.
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) j / 1.0F, (float) k / 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        if (DisplayManager.isGlDisplayActive()) {
            AttribLocations.setupAttribs();
        }

        this.renderer.getMainModel().render(enderIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        this.renderer.setLightmap(enderIn, partialTicks);
        GlStateManager.depthMask(true);
        GlStateManager.restoreAttributes();
        GlStateManager.resetColor();
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The cast is unchecked, so only Enderman entities can be rendered through this layer.
        this.renderGlint((Enderman) LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public LayerEnchantGlintAlt(PhantomRenderer endermanRendererIn) {
        this.renderer = endermanRendererIn;
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }
}
