/*
 * Draws a configurable overlay shape at a given point, reading its settings on each render call.
 * The settings choose one of four shapes, a colour, a length, a gap, a width and an optional dot
 * with its own colour. Mode 0 draws a 16 by 16 icon at the screen centre with inverted blending,
 * mode 1 four rectangle arms, mode 2 a ring and mode 3 two joined line segments. Any other mode
 * draws only the dot. The constructor publishes the widget it has just built in the static
 * instance field.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class OverlayWidget extends GameObject {
    public static OverlayWidget instance;

    private final SettingBuilder modeSelector;
    private final SettingBuilder labelWidget;
    private final SettingBuilder sizeLabel;
    private final SettingBuilder scaleWidget;
    public final SettingBuilder shadowToggle;
    private final SettingBuilder visibleToggle;
    private final SettingBuilder colorBox;
    private final SettingBuilder borderColorWidget;

    public OverlayWidget() {
        super(StringTable.strings[0x133f & 0x173f & (~0x1086 & ~0x10ce)], ~0x6ef0 & 0x8e);

        // Built with only a name and not stored in a field; like every other builder here, it
        // receives this widget.
        new SettingBuilder(this, StringTable.strings[0x43f3 & ~0x6c48 & (~0x5485 & ~1)]);

        SettingBuilder modeSetting = new SettingBuilder(this,
                StringTable.strings[~0x1c8c & 0x233f & (0xbfb & 0x4ffb)])
                .setNumber(0xc0 & ~0x2ed7);
        // Four mode names. The default number is 0, which render draws as the icon.
        modeSelector = modeSetting.setStrings(new String[]{
                StringTable.strings[0x233e & ~0x4c41 & (0x1fbe & ~0x440b)],
                StringTable.strings[~0x1c82 & 0x5335 & (0x3735 & 0x233f)],
                StringTable.strings[0x67be & 0x63bf & (~0x3cc8 & ~0x7c81)],
                StringTable.strings[~0x888 & ~0x4848 & (0x4ff7 & 0x4bf7)]});

        // Shape colour, defaulting to opaque white (255 for red, green, blue and alpha); the
        // second argument is 0.
        colorBox = new SettingBuilder(this,
                GameStringTable.strings[0x7b37 & 0xf3f & (0x76f7 & 0x7eff)])
                .setIntPair(new Color(
                        0x29ff & 0x16ff,
                        0xcff & 0x43ff,
                        0x4dff & ~0x6f00,
                        0x46ff & 0x20ff).getRGB(), 0x104 & 0xa50);
        // Arm length, defaulting to 16; setRgb receives 2, 24 and 1.
        labelWidget = new SettingBuilder(this,
                StringTable.strings[~0x1cc7 & ~0x1483 & (0x1bfe & 0x2b7c)])
                .setNumber(0x60b2 & 0x110)
                .setRgb(0x5a2 & 0x6257,
                        0x265e & 0x1019,
                        ~0x1af2 & 0x41);
        // Gap from the centre, defaulting to 4; setRgb receives 0, 32 and 1.
        sizeLabel = new SettingBuilder(this,
                StringTable.strings[0x4339 & 0x433f & (~0x7484 & ~0x6400)])
                .setNumber(~0x7f6b & 0x1406)
                .setRgb(0x40c1 & 0x1d02, 0x660 & 0x1825,
                        0x223 & 0x4c1);

        // Stroke width, defaulting to 2.0; setColor receives 0.5, 5.0 and 0.5.
        scaleWidget = new SettingBuilder(this, StringTable.strings[0x37a & ~0x3885 & (~0x68c5 & 0x77fa)])
                .setNumber(2.0F)
                .setColor(0.21428572F * 2.3333333F,
                        3.0434783F * 1.6428572F,
                        0.16071428F * 3.1111112F);
        new SettingBuilder(this,
                StringTable.strings[0x7f7b & ~0x78c4 & (0x6ffb & 0x4b7b)]);
        // Dot toggle, off by default.
        visibleToggle = new SettingBuilder(this,
                StringTable.strings[~0x28c0 & 0xb3d & (0x43bc & ~0x2840)])
                .setBoolean((~0x7d8f & 0x2101) != 0);
        // Dot colour, also opaque white by default.
        borderColorWidget = new SettingBuilder(this,
                StringTable.strings[0x677f & 0x773d & (0x7bf & 0x3bbf)]).setIntPair(new Color(
                        0x2ff & 0x1ff,
                        0xff & 0x38ff,
                        0x2ff & ~0x7f00,
                        0x49ff & ~0x7f00).getRGB()
                , 0x3c60 & 0x190);

        new SettingBuilder(this,
                StringTable.strings[0x5bfb & 0x5efb & (~0x5800 & ~0x4800)]);
        // Off by default.
        shadowToggle = new SettingBuilder(this,
                StringTable.strings[~0x3c40 & 0x573f & (~0x7480 & 0x4ffe)])
                .setBoolean((0x81 & ~0x63f5) != 0);

        // Assigned last, after every setting exists, so code reading instance sees a fully built
        // widget. Each new construction replaces it.
        instance = this;
    }

    /**
     * Draws a width by height quad over the whole bound texture, with v at 0 where y equals height
     * and v at 1 where y is 0. It sets two texture parameters before the draw and sets them again
     * after the upload.
     */
    private void drawTexturedQuad(RenderContext instance, VertexBuilder vb, float width, float height) {
        GlStateManager.enableTexture2D();
        GL11.glTexParameteri(0xde1 & 0xde5, 0x2913 & 0x2a01, 0x2649 & ~0x59cf);
        GL11.glTexParameteri(0x1df3 & 0x4fe5, 0x2a21 & 0x6d82, 0x2744 & ~0x59fe);
        vb.begin(0x40f & ~0x6fe8, DefaultVertexFormats.positionTexFormat);
        vb.vertex3d(0.0D, height, 0.0D).put2d(0.0D, 0.0D).nextVertex();
        vb.vertex3d(width, height, 0.0D).put2d(1.0D, 0.0D).nextVertex();
        vb.vertex3d(width, 0.0D, 0.0D).put2d(1.0D, 1.0D).nextVertex();
        vb.vertex3d(0.0D, 0.0D, 0.0D).put2d(0.0D, 1.0D).nextVertex();
        instance.uploadBuffer();
        GL11.glTexParameteri(0x1df7 & 0xfe1, 0x6c89 & 0x3a61, 0x6765 & ~0x417f);
        GL11.glTexParameteri(0x1de1 & 0x2df7, 0x7a18 & ~0x56fd, 0x668c & ~0x58fc);
    }

    /**
     * Draws a 16 by 16 quad at depth 100 from (x, y), mapped to texture coordinates 0 to 0.0625 on
     * each axis.
     */
    private void drawIconQuad(RenderContext instance, VertexBuilder vb, int x, int y) {
        vb.begin(0x517 & 7, DefaultVertexFormats.positionTexFormat);
        vb.vertex3d(x, y + (0x4690 & 0x3875), 177.77777777777777D * 0.5625D)
                .put2d(0.0D, 0.08854166666666666D * 0.7058823529411765D).nextVertex();
        vb.vertex3d(x + (~0x7faf & 0x19b0), y + (0x2933 & ~0x6de7), 0.3181818181818182D * 314.2857142857143D)
                .put2d(0.0609567901234568D * 1.0253164556962024D, 0.02625D * 2.380952380952381D).nextVertex();
        vb.vertex3d(x + (0x1011 & ~0x7ca9), y, 0.11594202898550725D * 862.5D)
                .put2d(0.01939655172413793D * 3.2222222222222223D, 0.0D).nextVertex();
        vb.vertex3d(x, y, 44.21052631578947D * 2.261904761904762D).put2d(0.0D, 0.0D).nextVertex();
        instance.uploadBuffer();
    }

    public void render(ScaledResolution resolution, int x, int y) {

        // colorBox gives the shape colour, labelWidget the arm length, sizeLabel the gap from the
        // point and scaleWidget the stroke width.
        int colorInt = colorBox.getIntValue();
        int lineThickness = labelWidget.getIntegerValue();
        int size = sizeLabel.getIntegerValue();
        float scale = scaleWidget.getFloatValueRaw();
        if (visibleToggle.getBooleanValue()) {
            // When enabled, the dot sits about 0.1 left of the point, takes a size value of about
            // 3 and uses the dot colour.
            ColorUtils.drawDot(x - 0.3521739F * 0.28395063F, y, 3.0833333F * 0.972973F, borderColorWidget.getIntValue());
        }

        int overlayMode = modeSelector.getIntegerValue();
        switch (overlayMode) {
            case 0:
                RenderContext instance = RenderContext.getInstance();
                VertexBuilder vb = instance.getVertexBuilder();
                int screenWidth = resolution.getScaledWidth();
                int screenHeight = resolution.getScaledHeight();
                game.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
                GlStateManager.enableBlend();
                // inverted-colour blending so the icon stays visible on any background
                GlStateManager.tryBlendFuncSeparate(~0x7cb0 & 0x2337, 0x323 & 0xb9d, 0xb & 0x501, 0x2400 & 0x5269);
                GlStateManager.enableAlpha();
                // Screen centre minus 7 on each axis. On a 320 by 240 scaled screen, the icon
                // spans x 153 to 169 and y 113 to 129.
                drawIconQuad(instance, vb, (screenWidth >> (~0x77f6 & 0x3491)) - (~0x4df8 & 0xd07), (screenHeight >> (0x2983 & 0x1051)) - (~0x5bf0 & 0x327));

                // Sets a different blend function after the icon so later draws do not keep the
                // inverted blending.
                GlStateManager.tryBlendFuncSeparate(0x302 & 0x230e, ~0x1830 & 0x323, 0x1821 & 0x2011, 0x902 & ~0x4fdf);
                break;
            case 1:

                float halfScale = scale / 2.0F;


                // Each arm is lineThickness long and scale wide and starts size away from the
                // point. With the defaults 16, 4 and 2, the top arm spans x-1 to x+1 and y-20 to
                // y-4. Every call here passes true as its last flag.
                ColorUtils.drawRect(x - halfScale, y - size - lineThickness, x + halfScale, y - size, colorInt, (0x1cd3 & 0x4201) != 0);
                ColorUtils.drawRect(x - halfScale, y + size, x + halfScale, y + size + lineThickness, colorInt, (0x2029 & ~0x3efc) != 0);
                ColorUtils.drawRect(x - size - lineThickness, y - halfScale, x - size, y + halfScale, colorInt, (~0x7fde & 0x44cf) != 0);
                ColorUtils.drawRect(x + size, y - halfScale, x + size + lineThickness, y + halfScale, colorInt, (0x4403 & 0x1005) != 0);
                break;
            case 2: //circle

                // Ring between radius size and size plus scale, which is 4 to 6 with the defaults.
                ColorUtils.drawRing(x, y, size, size + scale, colorInt, (0x48c3 & ~0x59fe) != 0);
                break;
            case 3:
                // Segments run from (x-l, y+l) to (x, y) and from (x, y) to (x+l, y+l), where l is
                // lineThickness, drawn scale wide.
                float[] points = new float[]{x - lineThickness, y + lineThickness, x, y, x, y, x + lineThickness, y + lineThickness};
                ColorUtils.drawLines(points, scale, colorInt, (0x2061 & 0x40d) != 0);
                break;
            default:
                break;
        }


        // Leaves the colour at opaque white so later draws start from it.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }
}
