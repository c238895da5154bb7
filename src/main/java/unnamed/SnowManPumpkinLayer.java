package unnamed;

/**
 * The snow golem's pumpkin head: a pumpkin block drawn over the model's head.
 */
public class SnowManPumpkinLayer implements RenderLayer<LivingEntity> {
    private final RenderSnowMan renderer;

    public SnowManPumpkinLayer(RenderSnowMan renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isInvisible()) {
            GlStateManager.pushMatrix();
            ((PlayerModel) this.renderer.getMainModel()).bipedHead.postRender(0.0625F);
            float size = 0.625F;
            GlStateManager.translate(0.0F, -0.34375F, 0.0F);
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.scale(size, -size, -size);
            GameClient2.getInstance().getItemRenderer().renderItem(entity, new ItemStack(Blocks.pumpkin, 1), DisplayPosition.HEAD);
            GlStateManager.popMatrix();
        }
    }

    @Override
    public boolean shouldCombineTextures() {
        return true;
    }
}
