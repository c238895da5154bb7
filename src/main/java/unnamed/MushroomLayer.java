package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The mooshroom's mushrooms: two red mushrooms on its back and one on its head, drawn as blocks
 * with the block atlas, both sides visible.
 */
public class MushroomLayer implements RenderLayer<LivingEntity> {
    private final MobRenderer6 renderer;

    public MushroomLayer(MobRenderer6 renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isChild() && !entity.isInvisible()) {
            BlockRenderer blockRenderer = GameClient2.getInstance().getBlockRenderer();
            BlockState mushroom = Blocks.RED_MUSHROOM.getDefaultState();
            this.renderer.bindTexture(SpriteAtlas.atlasLocation);
            GlStateManager.enableCull();
            GlStateManager.cullFace(GL11.GL_FRONT);
            GlStateManager.pushMatrix();
            GlStateManager.scale(1.0F, -1.0F, 1.0F);
            GlStateManager.translate(0.2F, 0.35F, 0.5F);
            GlStateManager.rotate(42.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            blockRenderer.renderBlock(mushroom, 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.1F, 0.0F, -0.6F);
            GlStateManager.rotate(42.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            blockRenderer.renderBlock(mushroom, 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            ((FourLeggedModel) this.renderer.getMainModel()).head.postRender(0.0625F);
            GlStateManager.scale(1.0F, -1.0F, 1.0F);
            GlStateManager.translate(0.0F, 0.75F, -0.2F);
            GlStateManager.rotate(12.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(-0.5F, -0.5F, 0.5F);
            blockRenderer.renderBlock(mushroom, 1.0F);
            GlStateManager.popMatrix();
            GlStateManager.cullFace(GL11.GL_BACK);
            GlStateManager.disableCull();
        }
    }
}
