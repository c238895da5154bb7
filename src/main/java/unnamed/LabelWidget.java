/*
 * Stores only the text and the alignment flag, and passes its bounds to Widget. Each frame it
 * draws the text in white with the shared large font.
 */
package unnamed;

/**
 * A line of text in a panel, for a setting that has no control. As with SettingWidget's labels,
 * centered puts the text at the position itself, otherwise it starts width + 7 to the right.
 */
public class LabelWidget extends Widget {
    private final String text;
    private final boolean centered;

    public LabelWidget(int x, int y, int width, int height, String text, boolean centered) {
        super(x, y, width, height, false, null);
        this.text = text;
        this.centered = centered;
    }

    @Override
    public void render(float partialTicks) {
        // For example, x 10 and width 20 put uncentred text at x 37.
        int x = this.centered ? this.getX() : this.getX() + this.width + 7;
        WorldRenderer.largeFont.drawString(this.text, x, this.getY(), 0xFFFFFF);
    }
}
