/*
 * Draws a heading row in the pack selection list that cannot be interacted with. The constructor
 * translates the name once and measures its pixel width. renderEntry uses that stored width to
 * center the text. Click, release and drag are all ignored, and clickEntry returns false so the
 * list treats the click as unhandled.
 */
package unnamed;

public class CategoryHeaderEntry implements EntryRenderer {
    private final String text;
    private final int width;
    final PackSelectionList list;

    @Override
    public void renderEntry(int listIndex, int x, int y, int paneWidth, int paneHeight, int mouseX, int mouseY, boolean selected) {
        // Centering uses the full screen width rather than the row's x or paneWidth. The text sits
        // fontHeight plus one pixel above the bottom edge of the row.
        this.list.parentScreen.fontRenderer.drawString(this.text,
                this.list.parentScreen.currentScreen.width / 2 - this.width / 2,
                y + paneHeight - this.list.parentScreen.fontRenderer.fontHeight - 1, 16777215);
    }

    public CategoryHeaderEntry(PackSelectionList list, String name) {
        this.list = list;
        this.text = Translator.translate(name);
        this.width = list.parentScreen.fontRenderer.getStringWidth(text);
    }

    @Override
    public boolean clickEntry(int listIndex, int x, int y, int button, int relativeX, int relativeY) {
        return false;
    }

    @Override
    public void releaseEntry(int listIndex, int x, int y) {
    }

    @Override
    public void dragEntry(int listIndex, int x, int y, int button, int relativeX, int relativeY) {
    }
}
