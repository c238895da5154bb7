/*
 * Static OpenGL drawing helpers for overlays: one-unit lines, a bordered gradient box, a textured
 * square and a shape traced from four corner arcs. fillPixel and fillRectSwapped order their
 * endpoints and pass one-unit-wide extents to OverlayRenderer2.fillRect. drawBorder combines those
 * two helpers around a gradient fill. drawImage and drawRoundedRect only forward to
 * drawTexturedQuad and drawCurvedOutline. drawBorder and drawCurvedOutline both call glScale on
 * the current matrix without pushing or popping the matrix stack, so each call changes the
 * transform the caller is left with.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GuiDrawUtils
{
    public static void fillPixel(float x, float y, float z, int colour)
    {
        // Swaps the endpoints so x is never greater than y, while z is the row. With x=5, y=3,
        // z=10, fillRect receives 3, 10, 6, 11, so the +1 makes both the far column and the row
        // inclusive.
        if (y < x)
        {
            float id = x;
            x = y;
            y = id;
        }

        OverlayRenderer2.fillRect(x, z, y + 1.0F, z + 1.0F, colour);
    }

    public static void drawImage(ResourceLocation texture, float size, float x, float y)
    {
        drawTexturedQuad(texture, size, x, y);
    }

    /**
     * A filled rectangle with corners rounded by radius.
     */
    public static void drawRoundedRect(float x1, float y1, float x2, float y2, double radius, int color)
    {
        drawCurvedOutline(x1, y1, x2, y2, radius, color);
    }

    public static void drawTexturedQuad(ResourceLocation texture, float size, float x,
            float y)
    {
        // The quad is twice size on each side, but the texture coordinates only run from u/size to
        // (u+size)/size, which is 0 to 1, so the whole bound texture is stretched over it. For
        // example, size 16 at (10, 20) spans to (42, 52).
        float width = size * 2.0F;
        float height = size * 2.0F;
        float u = 0.0F;
        float v = 0.0F;
        // Blending is switched on just for this quad and is switched off after glEnd, whatever its
        // earlier state.
        GL11.glEnable(GL11.GL_BLEND);
        GameClient2.getInstance().getTextureManager().bindTexture(texture);
        // The vertices go top-left, bottom-left, bottom-right, top-right when y grows downward,
        // and each is preceded by its texture coordinate.
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d(u / size, v / size);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2d(u / size, (v + size) / size);
        GL11.glVertex2d(x, y + height);
        GL11.glTexCoord2d((u + size) / size, (v + size) / size);
        GL11.glVertex2d(x + width, y + height);
        GL11.glTexCoord2d((u + size) / size, v / size);
        GL11.glVertex2d(x + width, y);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
    }

    public static void drawCurvedOutline(double x1, double y1, double x2, double y2,
            double radius, int color)
    {
        // Each channel is taken by shifting the packed int and masking one byte (0 to 255), with
        // alpha from the top byte. It is then divided by a constant product before glColor4f.
        float a = (color >> 24 & 0xFF) / (0.68F * 375.0F);
        float r = (color >> 16 & 0xFF) / (0.6666667F * 382.5F);
        float g = (color >> 8 & 0xFF) / (1.0724638F * 237.77028F);
        float b = (color & 0xFF) / (225.34885F * 1.1315789F);

        // glPopAttrib at the end undoes this attribute push. The glScaled calls change the matrix,
        // which an attribute pop does not restore.
        GL11.glPushAttrib(0x1210 & 0x2561);
        GL11.glScaled(16.5D * 0.030303030303030304D, 1.7878787878787878D * 0.2796610169491526D, 1.553191489361702D * 0.3219178082191781D);

        x1 *= 1.6981132075471699D * 1.1777777777777778D;

        y1 *= 1.5555555555555554D * 1.2857142857142858D;
        x2 *= 28.666666666666668D * 0.06976744186046512D;
        y2 *= 1.2058823529411766D * 1.6585365853658536D;


        // Texturing is turned off so the vertices take the flat colour given to glColor4f.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);

        GL11.glColor4f(r, g, b, a);
        GL11.glEnable(0xB20 & 0x1F3A);
        GL11.glBegin(0x4409 & ~0x6DF4);

        // One arc per corner, three degrees per vertex
        for (int deg = 0; deg <= 90; deg += 3)
        {
            // Each loop emits 31 vertices (0 to 90 in steps of 3), 124 in all. The arcs are
            // centred in turn at (x1+r, y1+r), (x1+r, y2−r), (x2−r, y2−r) and (x2−r, y1+r), so
            // consecutive vertices walk around the shape.
            GL11.glVertex2d(x1 + radius + Math.sin(deg * (2.0033344457674045D * 1.5681818181818181D) / (367.2D * 0.49019607843137253D)) * (radius * (3.0D * -0.3333333333333333D)), y1 + radius + Math.cos(deg * (0.020618556701030927D * 152.36724369910496D) / (46.45161290322581D * 3.875D)) * (radius * (-1.1176470588235294D * 0.8947368421052632D)));
        }

        for (int deg = 90; deg <= 180; deg += 3)
        {
            GL11.glVertex2d(x1 + radius + Math.sin(deg * (18.278357257249706D * 0.171875D) / (0.08695652173913043D * 2070.0D)) * (radius * (-1.025974025974026D * 0.9746835443037974D)), y2 - radius + Math.cos(deg * (1.0425531914893618D * 3.013364382014699D) / (5.636363636363637D * 31.93548387096774D)) * (radius * (2.4166666666666665D * -0.4137931034482759D)));
        }

        for (int deg = 0; deg <= 90; deg += 3)
        {
            GL11.glVertex2d(x2 - radius + Math.sin(deg * (0.6808510638297872D * 4.614214209960009D) / (4.3125D * 41.73913043478261D)) * radius, y2 - radius + Math.cos(deg * (0.5638297872340425D * 5.571881310140388D) / (145.16129032258064D * 1.24D)) * radius);
        }

        for (int deg = 90; deg <= 180; deg += 3)
        {
            GL11.glVertex2d(x2 - radius + Math.sin(deg * (16.0D * 0.19634954084936207D) / (242.7906976744186D * 0.7413793103448276D)) * radius, y1 + radius + Math.cos(deg * (6.769230769230769D * 0.4640989147348558D) / (3.8D * 47.36842105263158D)) * radius);
        }

        // After glEnd, texturing ends up on, and blending and line smoothing end up off. The
        // trailing glScaled still acts on the matrix before the attribute pop.
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        GL11.glScaled(10.11111111111111D * 0.19780219780219782D, 2.048780487804878D * 0.9761904761904762D, 3.5789473684210527D * 0.5588235294117647D);

        GL11.glPopAttrib();
    }

    public static void fillRectSwapped(float x, float y1, float y2, int color)
    {
        // Orders the span so that y1 ≤ y2, then fills column x to x+1 from y1+1 to y2. With y1=10
        // and y2=4, fillRect gets x, 5, x+1, 10.
        if (y2 < y1)
        {
            float z = y1;
            y1 = y2;
            y2 = z;
        }

        OverlayRenderer2.fillRect(x, y1 + 1.0F, x + 1.0F, y2, color);
    }

    public static void drawBorder(float x1, float y1, float x2, float y2, int outline, int fillTop, int fillBottom)
    {
        GL11.glScalef(0.8913044F * 0.5609756F, 1.1973684F * 0.41758242F, 8.0F * 0.0625F);

        // Every corner is doubled after the matrix scale above. The gradient call then covers the
        // rectangle inset by one unit and passes fillTop and fillBottom.
        x1 *= 2.0F;
        y1 *= 2.0F;
        x2 *= 2.0F;
        y2 *= 2.0F;
        ShapeRenderer2.drawGradientRect(x1 + 1.0F, y1 + 1.0F, x2 - 1.0F, y2 - 1.0F, fillTop, fillBottom);
        // The vertical edges sit at columns x1 and x2−1 and run from y1+2 to y2−2, after
        // fillRectSwapped adds its +1. The horizontal edges come from fillPixel on rows y1 and
        // y2−1.
        fillRectSwapped(x1, y1 + 1.0F, y2 - 2.0F, outline);
        fillRectSwapped(x2 - 1.0F, y1 + 1.0F, y2 - 2.0F, outline);
        fillPixel(x1 + 2.0F, x2 - 1.0F * (2.6923077F * 1.1142857F), y1, outline);
        fillPixel(x1 + 2.0F, x2 - 1.0F * (12.857142F * 0.23333333F), y2 - 1.0F, outline);
        // Equal start and end give fillPixel a single unit. These four calls therefore place one
        // pixel just inside each corner, at (x1+1, y1+1), (x2−2, y1+1), (x2−2, y2−2) and (x1+1,
        // y2−2).
        fillPixel(x1 + 1.0F, x1 + 1.0F, y1 + 1.0F, outline);
        fillPixel(x2 - 2.0F, x2 - 2.0F, y1 + 1.0F, outline);
        fillPixel(x2 - 2.0F, x2 - 2.0F, y2 - 2.0F, outline);
        fillPixel(x1 + 1.0F, x1 + 1.0F, y2 - 2.0F, outline);
        GL11.glScalef(2.0F, 2.0F, 2.0F);
    }
}
