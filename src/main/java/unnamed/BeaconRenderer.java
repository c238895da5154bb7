/*
 * Draws a beacon's beam whenever its progress is above zero, stacking one section per beam segment
 * from the block upward. Each section is drawn in two passes of four quads. The first is an
 * additive, depth-writing core that rotates; the second is a translucent square glow drawn without
 * depth writes. Both use the same scroll offset and the segment's colour. Lighting and depth
 * writes are restored after each segment, and fog after the loop.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * The beacon's beam: for each coloured segment a narrow spinning core and a wider translucent
 * glow around it, the texture scrolling upward with time.
 */
public class BeaconRenderer extends BlockEntityRenderer<BeaconBlockEntity> {
    /**
     * One texture location shared by every beacon.
     */
    private static final ResourceLocation beamTexture = new ResourceLocation(Tokens.of(BeaconRenderer.class, 0));

    @Override
    public void renderTileEntity(BeaconBlockEntity beacon, double x, double y, double z, float partialTicks, int destroyStage) {
        float progress = beacon.getBeamProgress();
        // The alpha test discards fragments at or below 0.1 and is set even when no beam is drawn.
        GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);

        if (progress > 0.0F) {
            RenderContext context = RenderContext.getSharedContext();
            VertexBuilder buffer = context.getBuffer();
            GlStateManager.disableFog();
            // The height of the current segment's base above the block; it grows by each segment's
            // full height.
            int bottom = 0;

            for (BeamSegment segment : beacon.getBeamSegments()) {
                int top = bottom + segment.getHeight();
                this.bindTexture(beamTexture);
                // The beam texture repeats along the beam.
                GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL11.GL_REPEAT);
                GL11.glTexParameterf(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL11.GL_REPEAT);
                GlStateManager.disableLighting();
                GlStateManager.disableCull();
                GlStateManager.disableBlend();
                GlStateManager.depthMask(true);
                // Blending source alpha times one onto the destination makes the core additive.
                GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ONE, GL11.GL_ZERO);
                double time = (double) this.getWorld().getTotalWorldTime() + (double) partialTicks;
                // Worked example: at time 10 the raw value is -2 - floor(-1) = -1, and subtracting
                // its floor gives 0; at time 2.5 it gives 0.5. The result always lands in [0, 1).
                double scrollRaw = -time * 0.2D - Math.floor(-time * 0.1D);
                double scroll = scrollRaw - Math.floor(scrollRaw);
                float[] colour = segment.getColor();
                // The core turns at -0.0375 radians per tick, a full turn about every 168 ticks.
                double angle = time * 0.025D * -1.5D;
                double inner = 0.2D;
                // Four corners on a circle of radius 0.2 around the block centre, 90 degrees
                // apart, form the rotating square core.
                double x1 = 0.5D + Math.cos(angle + Math.PI * 0.75D) * inner;
                double z1 = 0.5D + Math.sin(angle + Math.PI * 0.75D) * inner;
                double x2 = 0.5D + Math.cos(angle + Math.PI / 4.0D) * inner;
                double z2 = 0.5D + Math.sin(angle + Math.PI / 4.0D) * inner;
                double x3 = 0.5D + Math.cos(angle + Math.PI * 1.25D) * inner;
                double z3 = 0.5D + Math.sin(angle + Math.PI * 1.25D) * inner;
                double x4 = 0.5D + Math.cos(angle + Math.PI * 1.75D) * inner;
                double z4 = 0.5D + Math.sin(angle + Math.PI * 1.75D) * inner;
                // The drawn height grows with progress; for example, a 10-block segment at
                // progress 0.5 draws 5 blocks.
                double height = (double) (segment.getHeight() * progress);
                double vTop = -1.0D + scroll;
                // The V span is the height times 2.5 (0.5 / 0.2), so the core texture repeats 2.5
                // times per block.
                double vBottom = height * (0.5D / inner) + vTop;
                buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                // Each side joins two adjacent corners, so the four calls close the square.
                this.addSide(buffer, x, y + bottom, z, x1, z1, x2, z2, height, vTop, vBottom, colour, 1.0F);
                this.addSide(buffer, x, y + bottom, z, x4, z4, x3, z3, height, vTop, vBottom, colour, 1.0F);
                this.addSide(buffer, x, y + bottom, z, x2, z2, x4, z4, height, vTop, vBottom, colour, 1.0F);
                this.addSide(buffer, x, y + bottom, z, x3, z3, x1, z1, height, vTop, vBottom, colour, 1.0F);
                context.uploadBuffer();
                GlStateManager.enableBlend();
                GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                // Depth writes stay off for the translucent glow and are turned back on at the end
                // of the segment.
                GlStateManager.depthMask(false);
                double glowV = -1.0D + scroll;
                // The glow's texture spans one unit per block, unlike the core's 2.5.
                double glowBottom = height + glowV;
                buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexColorFormat);
                // A fixed square from 0.2 to 0.8 that does not rotate, drawn at alpha 0.125.
                this.addSide(buffer, x, y + bottom, z, 0.2D, 0.2D, 0.8D, 0.2D, height, glowV, glowBottom, colour, 0.125F);
                this.addSide(buffer, x, y + bottom, z, 0.8D, 0.8D, 0.2D, 0.8D, height, glowV, glowBottom, colour, 0.125F);
                this.addSide(buffer, x, y + bottom, z, 0.8D, 0.2D, 0.8D, 0.8D, height, glowV, glowBottom, colour, 0.125F);
                this.addSide(buffer, x, y + bottom, z, 0.2D, 0.8D, 0.2D, 0.2D, height, glowV, glowBottom, colour, 0.125F);
                context.uploadBuffer();
                GlStateManager.enableLighting();
                GlStateManager.enableTexture2D();
                GlStateManager.depthMask(true);
                // The next segment starts where this one's full height ends.
                bottom = top;
            }

            GlStateManager.enableFog();
        }
    }

    /**
     * One vertical face of the beam from (x1, z1) to (x2, z2), height blocks tall.
     */
    private void addSide(VertexBuilder buffer, double x, double y, double z, double x1, double z1, double x2, double z2, double height, double vTop, double vBottom, float[] colour, float alpha) {
        // U runs from 1 at (x1, z1) to 0 at (x2, z2); the top vertices take vBottom and the bottom
        // ones vTop.
        buffer.vertex3d(x + x1, y + height, z + z1).put2d(1.0D, vBottom).color(colour[0], colour[1], colour[2], alpha).nextVertex();
        buffer.vertex3d(x + x1, y, z + z1).put2d(1.0D, vTop).color(colour[0], colour[1], colour[2], alpha).nextVertex();
        buffer.vertex3d(x + x2, y, z + z2).put2d(0.0D, vTop).color(colour[0], colour[1], colour[2], alpha).nextVertex();
        buffer.vertex3d(x + x2, y + height, z + z2).put2d(0.0D, vBottom).color(colour[0], colour[1], colour[2], alpha).nextVertex();
    }

    @Override
    public boolean isGlobalRenderer() {
        return true;
    }
}
