/*
 * Lets the user edit a colour held as hue, saturation, brightness and alpha, starting from the
 * ARGB int passed to the constructor. initGui lays out a 120x100 saturation/brightness square at
 * the screen centre, a hue strip below it and an alpha column to its right. mouseClicked records
 * which region a drag started in, drawScreen maps the mouse into that component every frame while
 * its flag is set, and mouseReleased clears all flags. Each frame the colour is rebuilt and sent
 * to the listener, so the listener is called every frame, not only on change. Escape returns to
 * the parent screen.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class ColorPicker extends GameScreen
{
    private final GameScreen parent;
    // hue, saturation, brightness, alpha
    private final float[] hsba;
    private final ColorListener callback;
    /**
     * Set in mouseClicked when the press lands inside a region and cleared in mouseReleased, so
     * they mean "dragging this region" rather than plain hovering.
     */
    private boolean pickerHovered;
    private boolean hueHovered;
    private boolean alphaHovered;
    /**
     * Layout fields, all zero until initGui fills them in.
     */
    private int pickerX;
    private int pickerY;
    private int pickerWidth;
    private int pickerHeight;
    private int hueX;
    private int hueY;
    private int hueWidth;
    private int hueHeight;
    private int alphaX;
    private int alphaY;
    private int alphaWidth;
    private int alphaHeight;
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        if (this.hueHovered) {
            // Orientation is picked by aspect ratio; with initGui's sizes the 120x10 hue strip
            // takes the horizontal branch and the 10x100 alpha column the vertical one.
            if (this.hueWidth > this.hueHeight) {
                // Clamps the mouse into the strip so hue stays within 0..1; with hueX = 100, width
                // 120 and mouseX = 160, hue = 60 / 120 = 0.5.
                final float min = Math.min(Math.max(this.hueX, mouseX), this.hueX + this.hueWidth);
                this.hsba[0] = (min - this.hueX) / this.hueWidth;
            }
            else {
                final float min2 = Math.min(Math.max(this.hueY, mouseY), this.hueY + this.hueHeight);
                this.hsba[0] = (min2 - this.hueY) / this.hueHeight;
            }
        }
        if (this.alphaHovered) {
            if (this.alphaWidth > this.alphaHeight) {
                final float min3 = Math.min(Math.max(this.alphaX, mouseX), this.alphaX + this.alphaWidth);
                // Inverted, so the top of the column is opaque; with alphaY = 50, height 100 and
                // mouseY = 75, alpha = 1 - 0.25 = 0.75.
                this.hsba[3] = 1.0f - (min3 - this.alphaX) / this.alphaWidth;
            }
            else {
                final float min4 = Math.min(Math.max(this.alphaY, mouseY), this.alphaY + this.alphaHeight);
                this.hsba[3] = 1.0f - (min4 - this.alphaY) / this.alphaHeight;
            }
        }
        if (this.pickerHovered) {
            final float min5 = Math.min(Math.max(this.pickerX, mouseX), this.pickerX + this.pickerWidth);
            final float min6 = Math.min(Math.max(this.pickerY, mouseY), this.pickerY + this.pickerHeight);
            // Saturation grows left to right and brightness grows bottom to top, each clamped to
            // 0..1 like the sliders.
            this.hsba[1] = (min5 - this.pickerX) / this.pickerWidth;
            this.hsba[2] = 1.0f - (min6 - this.pickerY) / this.pickerHeight;
        }
        // The 10x10 preview starts 126 pixels right of and 106 pixels below the picker's corner,
        // so it sits under the alpha column and beside the hue strip.
        final int previewX = this.pickerX + this.pickerWidth + 6;
        final int previewY = this.pickerY + this.pickerHeight + 6;
        final int previewWidth = 10;
        final int previewHeight = 10;
        // Frames reach 2 pixels past each region and are drawn first, so the content drawn next
        // covers all but a border.
        GuiDrawer.drawRect(this.pickerX - 2, this.pickerY - 2, this.pickerX + this.pickerWidth + 2, this.pickerY + this.pickerHeight + 2, -67108864);
        GuiDrawer.drawRect(this.hueX - 2, this.hueY - 2, this.hueX + this.hueWidth + 2, this.hueY + this.hueHeight + 2, -67108864);
        GuiDrawer.drawRect(this.alphaX - 2, this.alphaY - 2, this.alphaX + this.alphaWidth + 2, this.alphaY + this.alphaHeight + 2, -67108864);
        // Full-saturation, full-brightness colour for the current hue, split into 0..1 channels
        // for GL and used by the square and the alpha column.
        final int hueColor = Color.HSBtoRGB(this.hsba[0], 1.0f, 1.0f);
        final float red = (hueColor >> 16 & 0xFF) / 255.0f;
        final float green = (hueColor >> 8 & 0xFF) / 255.0f;
        final float blue = (hueColor & 0xFF) / 255.0f;
        this.drawQuad(this.pickerX, this.pickerY, this.pickerWidth, this.pickerHeight, red, green, blue, this.hsba[3]);
        this.drawSlider(this.hueX, this.hueY, this.hueWidth, this.hueHeight, this.hsba[0]);
        this.drawColorRect(this.alphaX, this.alphaY, this.alphaWidth, this.alphaHeight, red, green, blue, this.hsba[3]);
        // selectColor also fires the callback, so the listener gets the colour on every frame this
        // screen draws.
        final int selectColor = this.selectColor(new Color(Color.HSBtoRGB(this.hsba[0], this.hsba[1], this.hsba[2])), this.hsba[3]);
        GuiDrawer.drawRect(previewX - 2, previewY - 2, previewX + previewWidth + 2, previewY + previewHeight + 2, -67108864);
        GuiDrawer.drawRect(previewX, previewY, previewX + previewWidth, previewY + previewHeight, selectColor);
        // Inverse of the saturation/brightness mapping above; e.g. saturation 0.5 on a 120-wide
        // square puts the cursor 60 pixels in from pickerX.
        final int cursorX = (int)(this.pickerX + this.hsba[1] * this.pickerWidth);
        final int cursorY = (int)(this.pickerY + this.pickerHeight - this.hsba[2] * this.pickerHeight);
        GuiDrawer.drawRect(cursorX - 2, cursorY - 2, cursorX + 2, cursorY + 2, -1);
        for (int i = 1; i < this.pickerHeight / 10; ++i) {
            GuiDrawer.drawRect(previewX - 2, this.pickerY + i * 14, previewX + 12, this.pickerY + i * 14, -67108864);
        }
    }
    
    private void drawSlider(final int x, final int y, final int width, final int height, final float value) {
        int i = 0;
        // A vertical slider has a 4-pixel cap at the top, then six segments of height / 6 pixels
        // each, e.g. 16 each when height is 100, so the segments fill 96 pixels.
        if (height > width) {
            GuiDrawer.drawRect(x, y, x + width, y + 4, -65536);
            int top = y + 4;
            // six hue segments, each a gradient to the next
            while (i < 6) {
                this.drawGradientRect(x, top + i * (height / 6), x + width, top + (i + 1) * (height / 6), Color.HSBtoRGB(i / 6.0f, 1.0f, 1.0f), Color.HSBtoRGB((i + 1) / 6.0f, 1.0f, 1.0f));
                ++i;
            }
            final int markerY = (int)(top + height * value) - 4;
            GuiDrawer.drawRect(x, markerY - 1, x + width, markerY + 1, -1);
        }
        else {
            while (i < 6) {
                // Horizontal segments are width / 6 wide, 20 for the 120-wide strip, each blending
                // hue i/6 into (i+1)/6 from left to right.
                this.drawGradient(x + i * (width / 6), y, x + (i + 1) * (width / 6), y + height, Color.HSBtoRGB(i / 6.0f, 1.0f, 1.0f), Color.HSBtoRGB((i + 1) / 6.0f, 1.0f, 1.0f), true);
                ++i;
            }
            // Marker is 2 pixels wide at x + width * value; value 0.5 on a width of 120 puts it at
            // x + 60.
            final int markerX = (int)(x + width * value);
            GuiDrawer.drawRect(markerX - 1, y, markerX + 1, y + height, -1);
        }
    }
    
    public ColorPicker(final GameScreen parent, final int argb, final ColorListener callback) {
        this.hsba = new float[4];
        this.pickerHovered = false;
        this.parent = parent;
        this.callback = callback;
        // The true flag keeps the alpha byte; RGBtoHSB writes only entries 0 to 2 of the
        // four-entry array, and alpha is stored separately as 0..1.
        final Color color = new Color(argb, true);
        Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), this.hsba);
        this.hsba[3] = color.getAlpha() / 255.0f;
    }
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
        // Every other key is ignored, and super is not called.
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.mc.setScreen(this.parent);
        }
    }
    
    @Override
    public void initGui() {
        // Square is centred on screen; the hue strip sits 6 pixels below it at the same width, and
        // the alpha column 6 pixels to its right at the same height.
        this.pickerWidth = 120;
        this.pickerHeight = 100;
        this.pickerX = this.width / 2 - this.pickerWidth / 2;
        this.pickerY = this.height / 2 - this.pickerHeight / 2;
        this.hueX = this.pickerX;
        this.hueY = this.pickerY + this.pickerHeight + 6;
        this.hueWidth = this.pickerWidth;
        this.hueHeight = 10;
        this.alphaX = this.pickerX + this.pickerWidth + 6;
        this.alphaY = this.pickerY;
        this.alphaWidth = 10;
        this.alphaHeight = this.pickerHeight;
    }
    
    /**
     * Rebuilds the colour from 0..1 channels plus alpha, so getRGB packs alpha into the top byte,
     * e.g. alpha 0.5 becomes 128. It passes the value to the listener and also returns it for the
     * preview.
     */
    private int selectColor(final Color color, final float alpha) {
        final float red = color.getRed() / 255.0f;
        final float green = color.getGreen() / 255.0f;
        final float blue = color.getBlue() / 255.0f;
        final int rgb = new Color(red, green, blue, alpha).getRGB();
        this.callback.onSelect(rgb);
        return rgb;
    }
    
    @Override
    protected void mouseReleased(final int mouseX, final int mouseY, final int state) {
        // Any release ends every drag, whichever button is let go.
        final boolean b = false;
        this.pickerHovered = b;
        this.hueHovered = b;
        this.alphaHovered = b;
    }
    
    private void drawColorRect(final int x, final int y, final int width, final int height, final float red, final float green, final float blue, final float alpha) {
        boolean draw = false;
        // Checker cells are half the column width, 5 pixels for the 10-wide column.
        final int cell = width / 2;
        // checkerboard behind the alpha gradient
        for (int i = -cell; i < height; i += cell) {
            if (draw) {
                GuiDrawer.drawRect(x, y + i, x + width, y + i + cell, -1);
                GuiDrawer.drawRect(x + cell, y + i, x + width, y + i + cell, -7303024);
                if (i < height - cell) {
                    GuiDrawer.drawRect(x, y + i + cell, x + width, Math.min(y + height, y + i + cell * 2), -7303024);
                    GuiDrawer.drawRect(x + cell, y + i + cell, x + width, Math.min(y + height, y + i + cell * 2), -1);
                }
            }
            draw = !draw;
        }
        // Gradient runs from the current hue at the current alpha at the top to colour 0 at the
        // bottom, over the checkerboard.
        this.drawGradient(x, y, x + width, y + height, new Color(red, green, blue, alpha).getRGB(), 0, false);
        // Inverse of the alpha mapping in drawScreen: alpha 0.75 on a height of 100 puts the
        // marker 25 pixels below the top.
        final int markerY = (int)(y + height - height * alpha);
        GuiDrawer.drawRect(x, markerY - 1, x + width, markerY + 1, -1);
    }
    
    private void drawGradient(final int left, final int top, final int right, final int bottom, final int startColor, final int endColor, final boolean horizontal) {
        // The horizontal case draws its own smoothly shaded polygon, with the start colour on the
        // left edge and the end colour on the right. It then restores flat shading, texturing and
        // blending; the vertical case goes to drawGradientRect.
        if (horizontal) {
            // Unpacks ARGB bytes into 0..1 floats, alpha from the top byte.
            final float startAlpha = (startColor >> 24 & 0xFF) / 255.0f;
            final float startRed = (startColor >> 16 & 0xFF) / 255.0f;
            final float startGreen = (startColor >> 8 & 0xFF) / 255.0f;
            final float startBlue = (startColor & 0xFF) / 255.0f;
            final float endAlpha = (endColor >> 24 & 0xFF) / 255.0f;
            final float endRed = (endColor >> 16 & 0xFF) / 255.0f;
            final float endGreen = (endColor >> 8 & 0xFF) / 255.0f;
            final float endBlue = (endColor & 0xFF) / 255.0f;
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_TEXTURE_2D);
            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
            GL11.glShadeModel(GL11.GL_SMOOTH);
            GL11.glBegin(GL11.GL_POLYGON);
            GL11.glColor4f(startRed, startGreen, startBlue, startAlpha);
            GL11.glVertex2f((float)left, (float)top);
            GL11.glVertex2f((float)left, (float)bottom);
            GL11.glColor4f(endRed, endGreen, endBlue, endAlpha);
            GL11.glVertex2f((float)right, (float)bottom);
            GL11.glVertex2f((float)right, (float)top);
            GL11.glEnd();
            GL11.glShadeModel(GL11.GL_FLAT);
            GL11.glEnable(GL11.GL_TEXTURE_2D);
            GL11.glDisable(GL11.GL_BLEND);
        }
        else {
            this.drawGradientRect(left, top, right, bottom, startColor, endColor);
        }
    }
    
    protected boolean contains(final int left, final int top, final int right, final int bottom, final int pointX, final int pointY) {
        // Half-open test: left and top edges count as inside, right and bottom edges do not.
        return pointX >= left && pointY >= top && pointX < right && pointY < bottom;
    }
    
    /**
     * Two passes: first white on the left edge to the hue colour on the right, giving saturation
     * across x. Then black that goes from transparent at the top to opaque at the bottom, giving
     * brightness down y.
     */
    private void drawQuad(final int x, final int y, final int width, final int height, final float red, final float green, final float blue, final float alpha) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glShadeModel(GL11.GL_SMOOTH);
        GL11.glBegin(GL11.GL_POLYGON);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glVertex2f((float)x, (float)y);
        GL11.glVertex2f((float)x, (float)(y + height));
        GL11.glColor4f(red, green, blue, alpha);
        GL11.glVertex2f((float)(x + width), (float)(y + height));
        GL11.glVertex2f((float)(x + width), (float)y);
        GL11.glEnd();
        // Alpha testing is off for the black pass so its almost transparent fragments near the top
        // are still blended, not discarded, and it is turned back on afterwards.
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        GL11.glBegin(GL11.GL_POLYGON);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
        GL11.glVertex2f((float)x, (float)y);
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
        GL11.glVertex2f((float)x, (float)(y + height));
        GL11.glVertex2f((float)(x + width), (float)(y + height));
        GL11.glColor4f(0.0f, 0.0f, 0.0f, 0.0f);
        GL11.glVertex2f((float)(x + width), (float)y);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        // Each region is tested on its own, but with initGui's layout they do not overlap, so at
        // most one flag is set by a press.
        this.pickerHovered = this.contains(this.pickerX, this.pickerY, this.pickerX + this.pickerWidth, this.pickerY + this.pickerHeight, mouseX, mouseY);
        this.hueHovered = this.contains(this.hueX, this.hueY, this.hueX + this.hueWidth, this.hueY + this.hueHeight, mouseX, mouseY);
        this.alphaHovered = this.contains(this.alphaX, this.alphaY, this.alphaX + this.alphaWidth, this.alphaY + this.alphaHeight, mouseX, mouseY);
    }
}
