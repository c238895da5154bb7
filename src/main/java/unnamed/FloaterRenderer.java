/*
 * Draws the BookModel each frame from the EntityFloater's current and previous angle, swing and
 * speed, blended by partialTicks, inside one pushed matrix.
 */
package unnamed;

/**
 * The book floating over the enchanting table: it bobs, turns toward the nearest player, opens
 * as one comes close and flips pages.
 */
public class FloaterRenderer extends BlockEntityRenderer<EntityFloater> {
    private static final ResourceLocation bookTexture = new ResourceLocation(Tokens.of(FloaterRenderer.class, 0));
    private final BookModel book = new BookModel();

    @Override
    public void renderTileEntity(EntityFloater table, double x, double y, double z, float partialTicks, int destroyStage) {
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) x + 0.5F, (float) y + 0.75F, (float) z + 0.5F);
        float time = (float) table.age + partialTicks;
        // The bob rises and falls by 0.01 around a 0.1 lift, repeating about every 63 ticks (2π /
        // 0.1).
        GlStateManager.translate(0.0F, 0.1F + MathHelper.sin(time * 0.1F) * 0.01F, 0.0F);
        float turn = table.angle - table.prevAngle;

        // The turn is wrapped into [-π, π) so the book turns the short way: prevAngle 3.0 to angle
        // -3.0 gives -6.0, wrapped to about 0.28.
        while (turn >= (float) Math.PI) {
            turn -= (float) Math.PI * 2.0F;
        }

        while (turn < -(float) Math.PI) {
            turn += (float) Math.PI * 2.0F;
        }

        float rotation = table.prevAngle + turn * partialTicks;
        GlStateManager.rotate(-rotation * 180.0F / (float) Math.PI, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(80.0F, 0.0F, 0.0F, 1.0F);
        this.bindTexture(bookTexture);
        float flip = table.prevSwing + (table.swing - table.prevSwing) * partialTicks + 0.25F;
        float flipOther = table.prevSwing + (table.swing - table.prevSwing) * partialTicks + 0.75F;
        // Each page keeps the fractional part, scaled by 1.6 and shifted by -0.3, then clamped to
        // 0..1: 0.5 stays 0.5 and 0.1 becomes 0; the 0.25 and 0.75 offsets keep the two pages half
        // a cycle apart.
        flip = (flip - (float) MathHelper.floor((double) flip)) * 1.6F - 0.3F;
        flipOther = (flipOther - (float) MathHelper.floor((double) flipOther)) * 1.6F - 0.3F;
        flip = Math.max(0.0F, Math.min(1.0F, flip));
        flipOther = Math.max(0.0F, Math.min(1.0F, flipOther));
        float spread = table.prevSpeed + (table.speed - table.prevSpeed) * partialTicks;
        GlStateManager.enableCull();
        this.book.render(null, time, flip, flipOther, spread, 0.0F, 0.0625F);
        GlStateManager.popMatrix();
    }
}
