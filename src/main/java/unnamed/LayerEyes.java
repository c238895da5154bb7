/*
 * Renders the model a second time with the eye texture, with lighting off and the lightmap pinned
 * at full. Lighting, depth writes, blending, the alpha test and the entity's own lightmap
 * coordinates are put back after the model call. The model call must stay between the setup and
 * the restore.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The enderman's glowing eyes: the eye texture drawn additively over the model at full
 * brightness, so they show in the dark.
 */
public class LayerEyes implements RenderLayer<LivingEntity> {
    private static final ResourceLocation eyesTexture = new ResourceLocation(Tokens.of(LayerEyes.class, 0));
    private final PhantomRenderer renderer;

    public LayerEyes(PhantomRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.bindTexture(eyesTexture);
        GlStateManager.enableBlend();
        GlStateManager.disableAlpha();
        // ONE, ONE blending adds the texture's colour to what is already drawn, so black texels
        // leave it unchanged.
        GlStateManager.blendFunc(GL11.GL_ONE, GL11.GL_ONE);
        GlStateManager.disableLighting();
        // Depth writes stay on only for visible entities.
        GlStateManager.depthMask(!entity.isInvisible());
        // Full block and sky light on the lightmap unit.
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, 61680.0F, 0.0F);
        // The colour is reset to opaque white so the texture draws with its own colours.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.getMainModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        int light = entity.getBrightnessForRender(partialTicks);
        // Puts back the entity's own lightmap coordinates, the packed light split into its low and
        // high 16-bit halves, so the full value does not carry over.
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) (light % 65536), (float) (light / 65536));
        GlStateManager.enableLighting();
        GlStateManager.depthMask(true);
        GlStateManager.disableBlend();
        GlStateManager.enableAlpha();
    }
}
