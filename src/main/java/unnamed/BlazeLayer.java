/*
 * Draws a second model over the entity, posed like the renderer's main model, with alpha blending
 * so it shows as translucent. Nothing is drawn for invisible entities.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The slime's outer gel: a second, larger cube drawn translucent around the body with the same
 * texture, so the core shows through.
 */
public class BlazeLayer implements RenderLayer<LivingEntity> {
    private final BlazeRenderer renderer;
    private final EntityModel gelModel = new GelCubeModel(0);

    public BlazeLayer(BlazeRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isInvisible()) {
            // Resets the tint to opaque white so a colour left by earlier drawing does not tint
            // this layer.
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableNormalize();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            // Copies the main model's attributes so the layer follows the same pose.
            this.gelModel.setModelAttributes(this.renderer.getMainModel());
            this.gelModel.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            // Blend and normalize are switched back off so later drawing is not blended.
            GlStateManager.disableBlend();
            GlStateManager.disableNormalize();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
