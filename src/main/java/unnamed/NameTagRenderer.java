/*
 * Draws a PrimedBlockEntity as a block that swells near the end of its fuse and flashes white on
 * alternating five-tick spans, plus an optional floating countdown label. doRender draws the label
 * first when MiscCategory.instance is active, then translates to the entity, scales, draws the
 * block at the entity's brightness and the flash overlay, and pops the matrix before the base
 * render. renderLabel shows the remaining fuse in seconds over a translucent dark box, coloured
 * from red toward green by how much fuse remains.
 */
package unnamed;

import java.awt.Color;
import java.text.DecimalFormat;

import org.lwjgl.opengl.GL11;

public class NameTagRenderer extends Renderer2
{
    public NameTagRenderer(final RenderManager renderManager) {
        super(renderManager);
        // shadowSize is set once here and never changed elsewhere in this class.
        this.shadowSize = 0.5f;
    }
    
    @Override
    public void render(final Entity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.doRender((PrimedBlockEntity)entity, x, y, z, entityYaw, partialTicks);
    }
    
    public void doRender(final PrimedBlockEntity entitytntprimed, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        final BlockRenderer blockRendererDispatcher = GameClient2.getInstance().getBlockRenderer();
        GlStateManager.pushMatrix();

        // The label is drawn inside the pushed matrix but before any translate, so it works from
        // the raw x, y, z it is given.
        if (MiscCategory.instance.getActive()) {
            this.renderLabel(this, entitytntprimed, x, y, z, partialTicks);
        }
        // Lifting by 0.5 here and shifting back by -0.5, -0.5, 0.5 after the scale makes the swell
        // grow about the block's centre rather than its corner.
        GlStateManager.translate((float)x, (float)y + 0.5f, (float)z);
        // Swell applies only in the last stretch before the fuse runs out. For example, fuse 4 and
        // partial 0.5 give 4.5, so swell is 0.55, its fourth power about 0.0915, and the factor about
        // 1.027. The clamp caps the factor at 1.3.
        if (entitytntprimed.fuse - partialTicks + 1.0f < 10.0f) {
            float swell = 1.0f - (entitytntprimed.fuse - partialTicks + 1.0f) / 10.0f;
            swell = MathHelper.c(swell, 0.0f, 1.0f);
            swell *= swell;
            swell *= swell;
            final float scale = 1.0f + swell * 0.3f;
            GlStateManager.scale(scale, scale, scale);
        }
        // Worked out before the block draw and used only by the flash: fuse 20 and partial 0 give
        // (1 - 0.21) * 0.8 = 0.632; a larger fuse gives a lower alpha.
        float flashAlpha = (1.0f - (entitytntprimed.fuse - partialTicks + 1.0f) / 100.0f) * 0.8f;
        this.bindEntityTexture(entitytntprimed);
        GlStateManager.translate(-0.5f, -0.5f, 0.5f);
        blockRendererDispatcher.updateProgress(ObjectRegistry.bfB.getDefaultState(), entitytntprimed.getBrightness(partialTicks));
        GlStateManager.translate(0.0f, 0.0f, 1.0f);
        // flashing overlay, toggled every five ticks
        if (entitytntprimed.fuse / 5 % 2 == 0) {
            GlStateManager.disableTexture2D();
            GlStateManager.disableLighting();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_DST_ALPHA);
            GlStateManager.color(1.0f, 1.0f, 1.0f, flashAlpha);
            // A polygon offset of -3 pulls the overlay toward the camera so it does not z-fight
            // with the block drawn just before; offset and colour are reset right after.
            GlStateManager.doPolygonOffset(-3.0f, -3.0f);
            GlStateManager.enablePolygonOffset();
            blockRendererDispatcher.updateProgress(ObjectRegistry.bfB.getDefaultState(), 1.0f);
            GlStateManager.doPolygonOffset(0.0f, 0.0f);
            GlStateManager.disablePolygonOffset();
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.disableBlend();
            GlStateManager.enableLighting();
            GlStateManager.enableTexture2D();
        }
        // Matches the push at the top, so the base render sees the original matrix.
        GlStateManager.popMatrix();
        super.render(entitytntprimed, x, y, z, entityYaw, partialTicks);
    }
    
    protected ResourceLocation getNameTagTexture(final PrimedBlockEntity entitytntprimed) {
        return SpriteAtlas.atlasLocation;
    }
    
    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getNameTagTexture((PrimedBlockEntity)entity);
    }
    
    /**
     * Nothing is drawn for a fuse below 1, or when the squared distance to renderViewEntity is
     * above 4096, that is a distance over 64.
     */
    public void renderLabel(final NameTagRenderer renderTnt, final PrimedBlockEntity entitytntprimed, final double x, final double y, final double z, final float partialTicks) {
        if (entitytntprimed.fuse < 1) {
            return;
        }
        if (entitytntprimed.getDistanceSqToEntity(renderTnt.getRenderManager().renderViewEntity) <= 4096.0) {
            // Dividing by 20 turns ticks into the seconds shown; fuse 45 and partial 0.5 give
            // 2.225 before DecimalFormat applies its pattern.
            final float seconds = (entitytntprimed.fuse - partialTicks) / 20.0f;
            final String label = new DecimalFormat(GameStringTable.strings[0x279f & 0x2ba]).format(seconds);
            final FontRenderer2 fontRenderer = renderTnt.getFontRenderer();
            final float scale = 0.02666667f;
            GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1f);
            GlStateManager.pushMatrix();
            // The label sits 0.5 above the top of the entity, measured by its height.
            GlStateManager.translate((float)x + 0.0f, (float)y + entitytntprimed.height + 0.5f, (float)z);
            GL11.glNormal3f(0.0f, 1.0f, 0.0f);
            // The camera's adjusted yaw is negated so the label turns to face the viewer.
            GlStateManager.rotate(-this.renderManager.renderOptions.game.gameOptions.camera.adjustYaw(renderTnt.getRenderManager().renderYaw), 0.0f, 1.0f, 0.0f);
            int pitchSign = 1;
            // When thirdPersonView is 2 (front view) the sign of the second angle is flipped.
            if (this.renderManager.renderOptions.thirdPersonView == 2) {
                pitchSign = -1;
            }
            GlStateManager.rotate(this.renderManager.renderOptions.game.gameOptions.camera.adjustPitch(renderTnt.getRenderManager().renderPitch) * pitchSign, 1.0f, 0.0f, 0.0f);
            // Negative x and y scale flip the font's coordinate space so text reads upright and
            // unmirrored.
            GlStateManager.scale(-scale, -scale, scale);
            GlStateManager.disableLighting();
            GlStateManager.depthMask(false);
            GlStateManager.disableDepth();
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            final RenderContext tessellator = RenderContext.getSharedContext();
            final VertexBuilder worldRenderer = tessellator.getBuffer();
            final int textY = 0;
            // halfWidth centres the backing box: a 30-pixel label spans -16 to 16 in x and -1 to 8
            // in y.
            final int halfWidth = fontRenderer.getStringWidth(label) / 2;
            // fuseFraction caps at 1 from fuse 80 up; fuse 40 gives 0.5, so red 0.5 and green 0.5,
            // while fuse 8 gives red 0.9 and green 0.1.
            final float fuseFraction = Math.min(entitytntprimed.fuse / 80.0f, 1.0f);
            final Color color = new Color(1.0f - fuseFraction, fuseFraction, 0.0f);
            GlStateManager.enableDepth();
            GlStateManager.depthMask(true);
            GlStateManager.disableTexture2D();
            worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
            worldRenderer.vertex3d(-halfWidth - 1, -1 + textY, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
            worldRenderer.vertex3d(-halfWidth - 1, 8 + textY, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
            worldRenderer.vertex3d(halfWidth + 1, 8 + textY, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
            worldRenderer.vertex3d(halfWidth + 1, -1 + textY, 0.0).color(0.0f, 0.0f, 0.0f, 0.25f).nextVertex();
            // The box is drawn with texturing off; texturing is switched back on before the text
            // so the glyphs sample the font texture.
            tessellator.uploadBuffer();
            GlStateManager.enableTexture2D();
            fontRenderer.drawStringIfEnabled(label, -fontRenderer.getStringWidth(label) / 2, textY, color.getRGB());
            GlStateManager.enableLighting();
            GlStateManager.disableBlend();
            // Colour is reset to opaque white so later draws are not tinted by the label pass.
            GlStateManager.color(1.0f, 1.0f, 1.0f, 1.0f);
            GlStateManager.popMatrix();
        }
    }
}
