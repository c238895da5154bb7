/*
 * A block of translated text lines drawn inside a fixed rectangle, either left-aligned or centred,
 * optionally with a framed border behind it. addLine translates each line before storing it.
 * render draws the lines only while visible is set, stacking them 10 pixels apart around the
 * vertical middle of the box.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

import org.lwjgl.opengl.GL11;

public class TextPanel extends GuiDrawer
{
    /**
     * Fill colour of the border rectangle. The top and left edges use topBorderColor, and the
     * bottom and right edges use bottomBorderColor.
     */
    private final int borderColor;
    private final int topBorderColor;
    private final int bottomBorderColor;
    private final int textColor;
    private final FontRenderer2 font;
    public int x;
    public int y;
    protected int width;
    protected int height;
    private final boolean hasBorder;
    private final int borderWidth;
    private final List<String> lines;
    private boolean centered;
    public int id;
    public boolean visible;
    
    protected void drawBorder(final GameClient2 client, final int mouseX, final int mouseY) {
        if (this.hasBorder) {
            // The frame grows by borderWidth on every side: a 100-by-20 box at (10, 10) with
            // border 2 is framed from (8, 8) to (112, 32).
            final int outerWidth = this.width + this.borderWidth * 2;
            final int outerHeight = this.height + this.borderWidth * 2;
            final int left = this.x - this.borderWidth;
            final int top = this.y - this.borderWidth;
            this.drawRect(left, top, left + outerWidth, top + outerHeight, this.borderColor);
            this.drawHorizontalLine(left, left + outerWidth, top, this.topBorderColor);
            this.drawHorizontalLine(left, left + outerWidth, top + outerHeight, this.bottomBorderColor);
            this.drawVerticalLine(left, top, top + outerHeight, this.topBorderColor);
            this.drawVerticalLine(left + outerWidth, top, top + outerHeight, this.bottomBorderColor);
        }
    }
    
    public void render(final GameClient2 client, final int mouseX, final int mouseY) {
        if (this.visible) {
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            this.drawBorder(client, mouseX, mouseY);
            // The text block is centred on the box's middle. With height 20, border 0 and three
            // lines, the lines start at y - 5, y + 5 and y + 15.
            final int lineY = this.y + this.height / 2 + this.borderWidth / 2 - this.lines.size() * 10 / 2;
            for (int i = 0; i < this.lines.size(); ++i) {
                if (this.centered) {
                    // Centred text uses the box's horizontal middle; otherwise lines start at x
                    // with no padding.
                    this.drawCenteredString(this.font, this.lines.get(i), this.x + this.width / 2, lineY + i * 10, this.textColor);
                }
                else {
                    this.drawString(this.font, this.lines.get(i), this.x, lineY + i * 10, this.textColor);
                }
            }
        }
    }
    
    /**
     * This constructor leaves the border off with all border colours -1.
     */
    public TextPanel(final FontRenderer2 font, final int id, final int x, final int y, final int width, final int height, final int textColor) {
        this.visible = true;
        this.font = font;
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.lines = Lists.newArrayList();
        this.centered = false;
        this.hasBorder = false;
        this.borderWidth = 0;
        this.borderColor = -1;
        this.topBorderColor = -1;
        this.bottomBorderColor = -1;
        this.textColor = textColor;
    }
    
    public void addLine(final String line) {
        // The translated form is stored, so the key is looked up once when the line is added, not
        // on each render.
        this.lines.add(Translations.translate(line));
    }
    
    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public TextPanel setCentered() {
        this.centered = true;
        return this;
    }
}
