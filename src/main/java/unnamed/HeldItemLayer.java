package unnamed;

/**
 * Draws the item a living entity holds in its right hand, placed at the hand of the entity's
 * two-armed model. Blocks are held smaller and tilted like a cube in the hand.
 */
public class HeldItemLayer implements RenderLayer<LivingEntity> {
    private final LivingRenderer renderer;

    public HeldItemLayer(LivingRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack stack = entity.getHeldItem();

        if (stack != null && stack.getItem() != null) {
            GlStateManager.pushMatrix();

            if (this.renderer.getMainModel().isChild) {
                // A child holds the item at half size, lower on its smaller body.
                GlStateManager.translate(0.0F, 0.625F, 0.0F);
                GlStateManager.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
                GlStateManager.scale(0.5F, 0.5F, 0.5F);
            }

            ((PlayerModel) this.renderer.getMainModel()).postRenderArm(0.0625F);
            GlStateManager.translate(-0.0625F, 0.4375F, 0.0625F);
            this.renderer.transformHeldItem();
            Block block = Block.getBlockFromItem(stack.getItem());

            if (block != null && block.getRenderType() == 2) {
                GlStateManager.translate(0.0F, 0.1875F, -0.3125F);
                GlStateManager.rotate(20.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.scale(-0.375F, -0.375F, 0.375F);
            }

            if (entity.isSneaking()) {
                GlStateManager.translate(0.0F, 0.203125F, 0.0F);
            }

            GameClient2.getInstance().getHandRenderer().renderItem(entity, stack, DisplayPosition.THIRD_PERSON);
            GlStateManager.popMatrix();
        }
    }
}
