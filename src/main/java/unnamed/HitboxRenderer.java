/*
 * Draws a highlight around the block a ray hit: an outline whose colour, width and depth behaviour
 * come from settings, plus optional translucent faces. The constructor creates the settings and
 * publishes the object through the static instance. render reads the settings on each call, sets
 * blend, colour and depth state, builds the viewer-relative box and draws it, then restores the
 * state. drawBoxFaces fills the faces through the shared render context's buffer and relies on the
 * blend and depth state render has already set.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class HitboxRenderer extends GameObject {

    // -- Fields --
    public static HitboxRenderer instance;

    /**
     * Creates the settings with this object as their owner; render reads back only the builders
     * kept in fields.
     */
    public HitboxRenderer() {

        super(StringConstants.strings[237], 14);

        instance = this;

        // This builder is not stored, so whatever it contributes comes from its constructor
        // receiving this object.
        new SettingBuilder(this, StringConstants.strings[238]);

        // Outline colour as packed ARGB; the default 0xFF000000 unpacks in render to alpha 255/255
        // = 1 with red, green and blue at 0, which gives an opaque black line.
        baseColorOption = new SettingBuilder(this, GameStringTable.strings[567]).setIntPair(0xFF000000, 0);

        lineWidthOption = new SettingBuilder(this, GameStringTable.strings[90])
                .setNumber(2.0f)
                .setColor(0.5f, 10.0f, 0.5f);

        // When true, render turns the depth test off so the outline and faces show through other
        // geometry; the default false leaves it on.
        depthTestOption = new SettingBuilder(this, StringConstants.strings[239])
                .setBoolean(false);

        new SettingBuilder(this, StringConstants.strings[240]);

        // Gates the filled faces; with the default false only the outline is drawn.
        colorToggle = new SettingBuilder(this, StringConstants.strings[241])
                .setBoolean(false);

        // AWT packs white with alpha 100 as 0x64FFFFFF, so the faces default to white at 100/255 ≈
        // 0.39 opacity.
        colorOption = new SettingBuilder(this, StringConstants.strings[242])
                .setIntPair(new Color(255, 255, 255, 100).getRGB(), 0);
    }

    /**
     * Does nothing unless the hit is a block. The box comes from the hit block's own bounding box,
     * so its shape follows that block rather than a full cube.
     */
    public void render(HitResult result, PlayerEntity player, World2 world, float tickDelta) {

        if (result.type == RayResultType.BLOCK) {

            Vec3i pos = result.getBlockPos();

            Block base = world.getBlockState(pos).getBlock();

            // Blending must be on before drawing so that the alpha in the colour settings gives
            // translucency; it is switched off again after both drawing steps.
            GlStateManager.enableBlend();

            GlStateManager.blendFunc(
                GL11.GL_SRC_ALPHA,
                GL11.GL_ONE_MINUS_SRC_ALPHA,
                GL11.GL_ONE,
                GL11.GL_ZERO
            );

            // glLineWidth changes global GL state, and nothing in this method sets it back.
            GL11.glLineWidth(lineWidthOption.getFloatValueRaw());

            // Unpacks ARGB by shifts: for 0x80FF0000, red is (>>16)&255 = 255 → 1.0, green and
            // blue are 0, and alpha is (>>24)&255 = 128 → about 0.5.
            int color = baseColorOption.getIntValue();

            GlStateManager.setColor(
                ((color >> 16) & 255) / 255f,
                ((color >> 8) & 255) / 255f,
                (color & 255) / 255f,
                ((color >> 24) & 255) / 255f
            );

            GlStateManager.pushState();

            // This push uses the same check as the pop at the end; the two calls stay paired only
            // while the check gives the same answer both times.
            if(DisplayManager.isGlDisplayActive()) {
                AttribLocations.pushAttributes();
            }

            // Depth writes stay off while the outline and faces draw, so these overlay shapes
            // leave the depth buffer unchanged; they are switched back on after drawing.
            GlStateManager.depthMask(false);

            if(depthTestOption.getBooleanValue()){
                GlStateManager.disableDepthTest();
            }

            // Blends the previous and current positions: with prevPosX 10, posX 11 and tickDelta
            // 0.25, cameraX = 10 + 1 × 0.25 = 10.25.
            double cameraX = player.prevPosX + (player.posX - player.prevPosX) * tickDelta;
            double cameraY = player.prevPosY + (player.posY - player.prevPosY) * tickDelta;
            double cameraZ = player.prevPosZ + (player.posZ - player.prevPosZ) * tickDelta;

            // Grows the box by about 0.002 on every side so the lines and faces sit just outside
            // the block's surfaces rather than on them. It then shifts the box by the negated
            // player position into viewer-relative coordinates.
            AxisAlignedBox aabb = base
                .getBoundingBox(world, pos)
                .grow(0.0020000000949949026D, 0.0020000000949949026D, 0.0020000000949949026D)
                .offset(-cameraX, -cameraY, -cameraZ);

            RenderGlobal.drawSelectionBox(aabb);

            // Re-enabling the depth test and then checking the option again gives the faces the
            // same depth rule as the outline.
            GlStateManager.enableDepthTest();

            if(depthTestOption.getBooleanValue()){
                GlStateManager.disableDepthTest();
            }

            if(colorToggle.getBooleanValue()) {
                int col = colorOption.getIntValue();

                drawBoxFaces(
                    aabb,
                    ((col >> 16) & 255) / 255f,
                    ((col >> 8) & 255) / 255f,
                    (col & 255) / 255f,
                    ((col >> 24) & 255) / 255f
                );
            }

            // Ends with the depth test and depth writes both on, whatever the option was.
            GlStateManager.enableDepthTest();
            GlStateManager.depthMask(true);

            GlStateManager.disableBlend();

            if(DisplayManager.isGlDisplayActive()) {
                AttribLocations.popAttributes();
            }

            GlStateManager.popState();
        }
    }

    /**
     * Fills all six faces with one RGBA colour in six batches of eight quad vertices, two quads
     * per batch. Each batch is begun on the shared buffer and finished by uploadBuffer before the
     * next begin. Every face is written once in each winding order, so it is drawn whichever side
     * faces the viewer.
     */
    private void drawBoxFaces(AxisAlignedBox box, float r, float g, float b, float a) {

        RenderContext ctx = RenderContext.getSharedContext();

        VertexBuilder worldrenderer = ctx.getBuffer();

        // The first two batches cover the minZ and maxZ faces; the second batch repeats them with
        // the vertex order reversed.
        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();

        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();

        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();

        // Top face at maxY: its four corners are written once, then again in reverse order.
        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();

        // Bottom face at minY, written the same two ways.
        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();

        // The last two batches cover the minX and maxX faces, the second again reversing the
        // order.
        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();

        worldrenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);

        worldrenderer.vertex3d(box.minX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.minX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.minZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.maxY, box.maxZ).color(r, g, b, a).nextVertex();
        worldrenderer.vertex3d(box.maxX, box.minY, box.maxZ).color(r, g, b, a).nextVertex();

        ctx.uploadBuffer();
    }

    // -- Settings --

    public final SettingBuilder baseColorOption;

    /**
     * Read with getFloatValueRaw and passed to glLineWidth on each render call.
     */
    public final SettingBuilder lineWidthOption;

    /**
     * Checked twice per render call: once for the outline and once for the faces.
     */
    public final SettingBuilder depthTestOption;

    /**
     * Packed ARGB for the faces, used only while colorToggle is true.
     */
    public final SettingBuilder colorOption;

    public final SettingBuilder colorToggle;
}
