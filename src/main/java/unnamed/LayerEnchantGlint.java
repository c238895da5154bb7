/*
 * Redraws the main model of a SegmentedFlyingBoss with a fixed texture at full brightness. Depth
 * test GL_EQUAL limits the draw to pixels the model already covers. The lightmap is forced to full
 * bright for the draw and then reset from the entity through setLightmap, and the depth function
 * is returned to GL_LEQUAL.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class LayerEnchantGlint implements RenderLayer {
    private static final ResourceLocation glintTexture = new ResourceLocation(StringTable2.strings[117]);
    private final FishingHookRenderer renderer;

    public void renderGlint(SegmentedFlyingBoss enderDragonIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.bindTexture(glintTexture);
        GlStateManager.enableBlend();
        GlStateManager.enableTexture2D();
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
        GlStateManager.saveAttributes();
        GlStateManager.depthFunc(GL11.GL_EQUAL);
        // Full-brightness lightmap coordinates
        int i = 61680;
        // With i=61680, j=61680 % 65536 = 61680 and k=0, so the second texture unit gets (61680,
        // 0).
        int j = i % 65536;
        int k = i / 65536;
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) j / 1.0F, (float) k / 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.color4f(1.0F, 1.0F, 1.0F, 1.0F);

        // Under the GL display, vertex attributes are set up again after the state changes and
        // before the draw.
        if (DisplayManager.isGlDisplayActive()) {
            AttribLocations.setupAttribs();
        }

        this.renderer.getMainModel().render(enderDragonIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Restores the entity's own lightmap so later layers are not drawn full bright.
        this.renderer.setLightmap(enderDragonIn, partialTicks);
        GlStateManager.restoreAttributes();
        GlStateManager.resetColor();
        GlStateManager.depthFunc(GL11.GL_LEQUAL);
    }

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    public LayerEnchantGlint(FishingHookRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(LivingEntity LivingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The cast is unchecked, so only SegmentedFlyingBoss entities can be rendered through this
        // layer.
        this.renderGlint((SegmentedFlyingBoss) LivingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
