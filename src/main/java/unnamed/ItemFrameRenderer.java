/*
 * Invisible entities get nothing. For visible ones, one stack of Blocks.wornBlock is drawn through
 * the hand renderer in the HEAD display position.
 */
package unnamed;

/**
 * Layer that draws a block item on the model's body; the entity must be a SnowGolem.
 */
public class ItemFrameRenderer implements RenderLayer
{
    private final BatRenderer2 renderer;

    public ItemFrameRenderer(BatRenderer2 batRenderer)
    {
        this.renderer = batRenderer;
    }

    @Override
    public void doRenderLayer(LivingEntity entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        this.renderItem((SnowGolem)entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    @Override
    public boolean isSpecialRender()
    {
        return true;
    }

    public void renderItem(SnowGolem batIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (!batIn.isInvisible())
        {
            GlStateManager.pushMatrix();
            // Moves the matrix to the body part's transform, with 0.0625 as the scale argument.
            this.renderer.getMainModel().body.postRender(0.0625F);
            float f = 0.625F;
            // Lifts by 0.34375 and turns 180 degrees around Y. It then scales by 0.625 with Y and
            // Z negated, mirroring those two axes.
            GlStateManager.translate(0.0F, -0.34375F, 0.0F);
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.scale(f, -f, -f);
            GameClient2.getInstance().getHandRenderer().renderItem(batIn, new ItemStack(Blocks.wornBlock, 1), DisplayPosition.HEAD);
            // Popping restores the matrix pushed above, so these transforms do not carry over into
            // later drawing.
            GlStateManager.popMatrix();
        }
    }
}
