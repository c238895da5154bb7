/*
 * Draws a loading screen with a centred icon, a status line and a rounded progress bar into an
 * offscreen framebuffer, then copies that buffer to the window. Each setStatus call stores the
 * text, advances progress by one and redraws at once, so progressTotal is the number of calls
 * needed to fill the bar. render sets up an orthographic projection, paints, flushes the
 * framebuffer and asks the client to refresh the display.
 */
package unnamed;

import java.awt.Font;

import org.lwjgl.opengl.GL11;

public class ProgressScreen4
{
    public String statusText;

    protected final GameClient2 minecraft;
    protected final ScaledResolution resolution;
    protected final FontRenderer fontRenderer;
    protected final Framebuffer framebuffer;
    /**
     * Number of steps for a full bar; with 0, the float division in render gives a non-finite
     * width instead of throwing.
     */
    protected final int progressTotal;
    protected int ringColor;
    protected int barColor;
    protected int progress;
    protected int textColor;
    protected ResourceLocation iconTexture;

    public ProgressScreen4(GameClient2 minecraft, int progressTotal)
    {
        this.minecraft = minecraft;
        this.iconTexture = new ResourceLocation(StringTable.entries[25]);
        this.fontRenderer = new FontRenderer(new Font(StringTable.entries[26], Font.PLAIN, 18));
        this.resolution = new ScaledResolution(minecraft);
        int i = this.resolution.getScale();
        // The buffer is sized in physical pixels, the scaled size times the scale factor; the last
        // argument is true because 1251 & 26610 is nonzero.
        this.framebuffer = new Framebuffer(this.resolution.getScaledWidth() * i, this.resolution.getScaledHeight() * i, (1251 & 26610) != 0);
        // Colours are ARGB ints that drawRing splits by shifting; all three have alpha 0xFF.
        this.ringColor = 0xFFF5F5F5;
        this.barColor = 0xFFDA4253;
        this.textColor = 0xFFD0D0D0;
        this.progressTotal = progressTotal;
    }

    protected void setupProjection()
    {
        this.framebuffer.bindFramebuffer(false);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Y runs down from 0 at the top edge, and the depth range works out to 1000 to 3000.
        GL11.glOrtho(0.0D, (double)this.resolution.getScaledWidth(), (double)this.resolution.getScaledHeight(), 0.0D, 1490.9090909090908D * 0.6707317073170732D, 0.6727272727272727D * 4459.459459459459D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // -1739.1305 × 1.15 is -2000, which puts all drawing inside the 1000 to 3000 depth range
        // so it is not clipped.
        GL11.glTranslatef(0.0F, 0.0F, -1739.1305F * 1.15F);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_FOG);
        // With depth testing off, later draws simply cover earlier ones in call order.
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    public void render()
    {
        this.setupProjection();
        int i = this.resolution.getScaledWidth();
        int j = this.resolution.getScaledHeight();
        // Colour -1 fills the whole scaled screen before anything else is drawn.
        GuiDrawer.drawRect(0, 0, i, j, -1);
        this.drawIcon((double)i, (double)j);
        // The constants give a bar 160 wide and 10 high, with its left edge 80 left of centre and
        // its top 40 above the bottom; on a 320×240 scaled screen it spans x 80 to 240 and y 200
        // to 210.
        float barWidth = 10.847458F * 14.75F;
        float barHeight = 7.4193544F * 1.3478261F;
        float barLeft = (float)i / 2.0F - 83.478264F * 0.9583333F;
        float barTop = (float)j - 27.46988F * 1.4561404F;
        // The full-width track is drawn first in ringColor with radius 8, and the fill goes over
        // it afterwards in barColor.
        this.drawRing(barLeft, barTop, barLeft + barWidth, barTop + barHeight, 12.571428571428571D * 0.6363636363636364D, this.ringColor);
        // Example: progress 3 of 6 gives 160 × 0.5 = 80.
        float fillWidth = barWidth * ((float)this.progress / (float)this.progressTotal);

        if (this.statusText != null)
        {
            // The status text sits 11 units above the bar and is centred horizontally.
            this.drawCenteredString(this.fontRenderer, this.statusText, (float)i / 2.0F, barTop - 11.857142F * 0.9277109F, this.textColor);
        }

        this.drawRing(barLeft, barTop, barLeft + fillWidth, barTop + barHeight, 0.9036144578313253D * 8.853333333333333D, this.barColor);
        this.flushFrame();
        this.minecraft.refreshDisplay();
    }

    protected void drawIcon(double width, double height)
    {
        float size = 4.0F * 6.75F;
        // size is 27 and both divisors reduce to 2, so the 54-unit quad starts 27 left of and
        // above the centre and is centred on it.
        this.drawTexturedQuad(this.iconTexture, size, (float)(width / (1.5D * 1.3333333333333333D) - (double)size), (float)(height / (1.5510204081632653D * 1.2894736842105263D) - (double)size));
    }

    public void drawRing(double left, double top, double right, double bottom, double radius, int color)
    {
        // Each divisor evaluates to 255, mapping every 8-bit channel into 0 to 1.
        float alpha = (float)(color >> 24 & 255) / (2295.0F * 0.11111111F);
        float red = (float)(color >> 16 & 255) / (1.72F * 148.25581F);
        float green = (float)(color >> 8 & 255) / (138.125F * 1.8461539F);
        float blue = (float)(color & 255) / (335.75F * 0.75949365F);
        GL11.glPushAttrib(0);
        // The matrix is halved on every axis while the four edges below are doubled, so positions
        // stay the same; the radius is not doubled, so a radius of 8 gives corners 4 units wide.
        GL11.glScaled(2.5D * 0.2D, 0.03260869565217391D * 15.333333333333334D, 1.1388888888888888D * 0.43902439024390244D);
        left = left * (0.25D * 8.0D);
        top = top * (1.4782608695652173D * 1.3529411764705883D);
        right = right * (0.23943661971830985D * 8.352941176470589D);
        bottom = bottom * (3.393939393939394D * 0.5892857142857143D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // Four 90° arcs of 31 vertices each, one every 3 degrees, form one polygon; the angle
        // factors reduce to π/180 and the outer factors of the first two loops to -1, giving the
        // top-left, bottom-left, bottom-right and top-right corners in that order.
        GL11.glBegin(GL11.GL_POLYGON);

        for (int i = 0; i <= 90; i += 3)
        {
            GL11.glVertex2d(left + radius + Math.sin((double)i * (1.0256410256410255D * 3.0630528372500487D) / (0.3939393939393939D * 456.92307692307696D)) * (radius * (-3.0384615384615388D * 0.3291139240506329D)), top + radius + Math.cos((double)i * (1.0D * 3.141592653589793D) / (0.7846153846153846D * 229.41176470588235D)) * (radius * (-0.22340425531914893D * 4.476190476190476D)));
        }

        for (int j = 90; j <= 180; j += 3)
        {
            GL11.glVertex2d(left + radius + Math.sin((double)j * (1.0416666666666667D * 3.015928947446201D) / (126.0D * 1.4285714285714286D)) * (radius * (0.027777777777777776D * -36.0D)), bottom - radius + Math.cos((double)j * (8.333333333333334D * 0.37699111843077515D) / (1.9024390243902438D * 94.61538461538461D)) * (radius * (0.550561797752809D * -1.816326530612245D)));
        }

        for (int k = 0; k <= 90; k += 3)
        {
            GL11.glVertex2d(right - radius + Math.sin((double)k * (0.7333333333333333D * 4.2839899821679D) / (0.16049382716049382D * 1121.5384615384617D)) * radius, bottom - radius + Math.cos((double)k * (2.6237477106903766D * 1.1973684210526316D) / (18.0D * 10.0D)) * radius);
        }

        for (int l = 90; l <= 180; l += 3)
        {
            GL11.glVertex2d(right - radius + Math.sin((double)l * (0.48148148148148145D * 6.524846280532648D) / (0.7391304347826086D * 243.5294117647059D)) * radius, top + radius + Math.cos((double)l * (3.141592653589793D * 1.0D) / (0.4528301886792453D * 397.5D)) * radius);
        }

        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        // Scaling by 2 on each axis undoes the earlier 0.5, which glPopAttrib would not restore
        // because the modelview matrix is not an attribute.
        GL11.glScaled(4.647058823529412D * 0.430379746835443D, 0.6301369863013698D * 3.173913043478261D, 0.3559322033898305D * 5.6190476190476195D);
        GL11.glPopAttrib();
    }

    public void drawTexturedQuad(ResourceLocation texture, float size, float x, float y)
    {
        // The quad is twice size on each side and its texture coordinates run from 0 to 1, so the
        // whole texture is stretched over it.
        float quadWidth = size * 2.0F;
        float quadHeight = size * 2.0F;
        float texU = 0.0F;
        float texV = 0.0F;
        // Blending lets the texture's alpha show the filled background behind the icon.
        GL11.glEnable(GL11.GL_BLEND);
        this.minecraft.getTextureManager().bindTexture(texture);
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2d((double)(texU / size), (double)(texV / size));
        GL11.glVertex2d((double)x, (double)y);
        GL11.glTexCoord2d((double)(texU / size), (double)((texV + size) / size));
        GL11.glVertex2d((double)x, (double)(y + quadHeight));
        GL11.glTexCoord2d((double)((texU + size) / size), (double)((texV + size) / size));
        GL11.glVertex2d((double)(x + quadWidth), (double)(y + quadHeight));
        GL11.glTexCoord2d((double)((texU + size) / size), (double)(texV / size));
        GL11.glVertex2d((double)(x + quadWidth), (double)y);
        GL11.glEnd();
        GL11.glDisable(GL11.GL_BLEND);
    }

    public void setStatus(String status)
    {
        this.statusText = status;
        // 1 & 16385 is 1, so each call advances exactly one step and redraws immediately.
        this.progress += 1 & 16385;
        this.render();
    }

    public void drawCenteredString(FontRenderer font, String text, float x, float y, int color)
    {
        // Shifts left by half the measured width so the text is centred on x.
        font.drawString(text, x - font.getStringWidth(text) / 2.0F, y, color);
    }

    protected void flushFrame()
    {
        int i = this.resolution.getScale();
        this.framebuffer.unbindFramebuffer();
        // Copies the buffer at the same physical size it was created with.
        this.framebuffer.renderToScreen(this.resolution.getScaledWidth() * i, this.resolution.getScaledHeight() * i);
        // 0.001369863 × 73 is about 0.1, so later fragments with alpha at or below that are
        // discarded.
        GL11.glAlphaFunc(GL11.GL_GREATER, 0.001369863F * 73.0F);
        GL11.glFlush();
    }
}
