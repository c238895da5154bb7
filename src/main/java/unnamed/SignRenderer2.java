/*
 * Draws a sign block entity. It places and turns the model by block type and metadata, binds the
 * sign texture or a destroy-stage overlay, draws the board at two thirds scale, then draws the
 * text lines centred on it. The class extends BlockEntityRenderer without a type argument, so
 * renderTileEntity receives a BlockEntityBase and casts it to SignBlockEntity.
 */
package unnamed;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class SignRenderer2 extends BlockEntityRenderer {
    private static final ResourceLocation signTexture = new ResourceLocation(Lang.strings[0x47df & 0x101f]);
    private final SignModel signModel = new SignModel();

    public void renderSign(SignBlockEntity signTile, double x, double y, double z, float partialTicks, int destroyStage) {
        Block block = signTile.getBlock();
        GlStateManager.pushMatrix();
        float modelScale = 0.6666667F;
        if (block == Blocks.standingSign) {
            GlStateManager.translate((float) x + 0.5F, (float) y + 0.75F * modelScale, (float) z + 0.5F);
            // Standing signs turn in sixteenths of a full circle: meta 4 gives 4 * 360 / 16 = 90
            // degrees.
            float angle = (float) (signTile.getMeta() * 360) / 16.0F;
            GlStateManager.rotate(-angle, 0.0F, 1.0F, 0.0F);
            this.signModel.signStick.visible = true;
        } else {
            // Wall signs face 180 degrees for meta 2, 90 for meta 4 and -90 for meta 5. Any other
            // meta, such as 3, stays at 0.
            int i = signTile.getMeta();
            float angle = 0.0F;

            if (i == 2) {
                angle = 180.0F;
            }

            if (i == 4) {
                angle = 90.0F;
            }

            if (i == 5) {
                angle = -90.0F;
            }

            GlStateManager.translate((float) x + 0.5F, (float) y + 0.75F * modelScale, (float) z + 0.5F);
            GlStateManager.rotate(-angle, 0.0F, 1.0F, 0.0F);
            // The board is shifted down and back after the rotation, so the offset follows the
            // sign's facing.
            GlStateManager.translate(0.0F, -0.3125F, -0.4375F);
            this.signModel.signStick.visible = false;
        }

        // With a destroy stage, the overlay's coordinates are scaled by 4 by 2 under mode 5890
        // before the mode goes back to 5888. That extra push is popped at the end of the method.
        if (destroyStage >= 0) {
            this.bindTexture(destroyStages[destroyStage]);
            GlStateManager.setActiveTexture(5890);
            GlStateManager.pushMatrix();
            GlStateManager.scale(4.0F, 2.0F, 1.0F);
            GlStateManager.translate(0.0625F, 0.0625F, 0.0625F);
            GlStateManager.setActiveTexture(5888);
        } else {
            this.bindTexture(signTexture);
        }

        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();
        GlStateManager.scale(modelScale, -modelScale, -modelScale);
        this.signModel.render();
        GlStateManager.popMatrix();
        FontRenderer2 fontrenderer = this.getFontRenderer();
        // The text scale is 0.015625 * 0.6666667, about 0.0104.
        float textScale = 0.015625F * modelScale;
        GlStateManager.translate(0.0F, 0.5F * modelScale, 0.07F * modelScale);
        GlStateManager.scale(textScale, -textScale, textScale);
        GL11.glNormal3f(0.0F, 0.0F, -1.0F * textScale);
        // Depth writes are off while the text is drawn and are turned back on below.
        GlStateManager.depthMask(false);
        int j = 0;

        if (DisplayManager.isAnisotropic()) {
            j = WorldColors.getWaterOverride(j);
        }

        // Text is skipped on the destroy-overlay pass.
        if (destroyStage < 0) {
            for (int k = 0; k < signTile.lines.length; ++k) {
                if (signTile.lines[k] != null) {
                    // Each line is wrapped to a width of 90 and only the first wrapped piece is
                    // drawn. A null or empty result falls back to a fixed string.
                    List<TextComponent> list = TextWrapper.wrapText(signTile.lines[k], 90, fontrenderer, false, true);
                    String s = list != null && list.size() > 0 ? list.get(0).getUnformattedComponentText() : Lang.strings[0xf6 & 0x10];

                    if (k == signTile.selectedLine) {
                        s = Lang.strings[0x321d & ~0x7fc2] + s + Lang.strings[0x11e & ~0x7581];
                        fontrenderer.drawStringIfEnabled(s, -fontrenderer.getStringWidth(s) / 2, k * 10 - signTile.lines.length * 5, j);
                    } else {
                        fontrenderer.drawStringIfEnabled(s, -fontrenderer.getStringWidth(s) / 2, k * 10 - signTile.lines.length * 5, j);
                    }
                }
            }
        }

        GlStateManager.depthMask(true);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.popMatrix();

        if (destroyStage >= 0) {
            GlStateManager.setActiveTexture(5890);
            GlStateManager.popMatrix();
            GlStateManager.setActiveTexture(5888);
        }
    }

    @Override
    public void renderTileEntity(BlockEntityBase chunkIn, double x, double y, double z, float partialTicks, int destroyStage) {
        this.renderSign((SignBlockEntity) chunkIn, x, y, z, partialTicks, destroyStage);
    }
}
