/*
 * Draws the entity's held item at the renderer's model. It resets the tint and saves the matrix,
 * shrinks the item for a child model, moves to the model's nose part, and then applies one of
 * three placements: blocks of render type 2, the bow, or everything else. A shared final tilt
 * follows, the hand renderer draws the stack in third-person view, and the matrix is restored so
 * none of these moves reach later layers.
 */
package unnamed;

/**
 * The witch's held item, at her folded hands under the nose. A held potion is tipped toward her
 * mouth; other items are held forward.
 */
public class GolemLayer implements RenderLayer<LivingEntity> {
    private final GolemRenderer renderer;

    public GolemLayer(GolemRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack stack = entity.getHeldItem();

        // Nothing is drawn for an empty hand or for a stack without an item.
        if (stack != null && stack.getItem() != null) {
            GlStateManager.colorRgb(1.0F, 1.0F, 1.0F);
            GlStateManager.pushMatrix();

            // A child model is drawn at half size, so the item is lowered by 0.625 and halved to
            // match.
            if (this.renderer.getMainModel().isChild) {
                GlStateManager.translate(0.0F, 0.625F, 0.0F);
                GlStateManager.rotate(-20.0F, -1.0F, 0.0F, 0.0F);
                GlStateManager.scale(0.5F, 0.5F, 0.5F);
            }

            ((AnimatedModel) this.renderer.getMainModel()).nose.postRender(0.0625F);
            GlStateManager.translate(-0.0625F, 0.53125F, 0.21875F);
            Item item = stack.getItem();
            Block block = Block.getBlockFromItem(item);

            if (block != null && block.getRenderType() == 2) {
                GlStateManager.translate(0.0F, 0.0625F, -0.25F);
                GlStateManager.rotate(30.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-5.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.scale(0.375F, -0.375F, 0.375F);
            } else if (item == Items.bow) {
                GlStateManager.translate(0.0F, 0.125F, -0.125F);
                GlStateManager.rotate(-45.0F, 0.0F, 1.0F, 0.0F);
                GlStateManager.scale(0.625F, -0.625F, 0.625F);
                GlStateManager.rotate(-100.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-20.0F, 0.0F, 1.0F, 0.0F);
            } else {
                GlStateManager.translate(0.1875F, 0.1875F, 0.0F);
                GlStateManager.scale(0.875F, 0.875F, 0.875F);
                GlStateManager.rotate(-20.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(-60.0F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-30.0F, 0.0F, 0.0F, 1.0F);
            }

            GlStateManager.rotate(-15.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(40.0F, 0.0F, 0.0F, 1.0F);
            GameClient2.getInstance().getHandRenderer().renderItem(entity, stack, DisplayPosition.THIRD_PERSON);
            GlStateManager.popMatrix();
        }
    }
}
