/*
 * Shows five centred text lines built from a name, version, author and website given to the
 * constructor, mixed with string-table entries. The layout matches the about screen, starting at y
 * = 70 and stepping down 10 pixels. A single button shuts the game down, and key presses are
 * ignored.
 */
package unnamed;

import java.util.Arrays;

public class InfoScreen extends GameScreen
{
    private final String website;
    private final String version;
    private final String author;
    private final String name;
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawScreenBackground();
        int lineY = 70;
        final String[] lines = new String[5];
        // Reuses the same opening and author entries as the about screen, with its own entries for
        // the rest.
        lines[0] = StringTable.strings[325] + this.name + MenuStrings.strings[11];
        lines[1] = Strings2.strings[16];
        lines[2] = MenuStrings.strings[12] + this.version;
        lines[3] = StringTable.strings[328] + this.author;
        lines[4] = MenuStrings.strings[13] + this.website;
        final String[] linesToDraw = lines;
        for (final String s : Arrays.asList(linesToDraw)) {
            this.drawCenteredString(this.fontRenderer, s, this.width / 2, lineY, 16777215);
            lineY += 10;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    /**
     * All four values go straight into the lines drawn each frame.
     */
    public InfoScreen(final String name, final String version, final String author, final String website) {
        this.name = name;
        this.version = version;
        this.author = author;
        this.website = website;
    }
    
    @Override
    public void initGui() {
        this.buttons.clear();
        // The single button goes at the same spot as on the about screen, 144 pixels below a sixth
        // of the screen height.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 144, Translations.translate(Strings2.strings[348], new Object[0])));
    }
    
    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        // The button id is not checked, so any click shuts the game down.
        this.mc.shutdown();
    }
}
