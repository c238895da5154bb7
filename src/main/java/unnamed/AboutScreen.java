/*
 * Shows a fixed page of nine centred text lines built from string tables, with the version and
 * author given to the constructor and a date formatted when the screen is built. One button is
 * placed under the text, and clicking it shuts the game down. Key presses are ignored.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class AboutScreen extends GameScreen
{
    private final String buildVersion;
    private final String buildAuthor;
    private final String buildDate;
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawScreenBackground();
        // Lines start at y = 70 and step down 10 pixels each, so the nine lines reach y = 150.
        int lineY = 70;
        final SessionInfo session = this.mc.gameOptions.sessionManager.session;
        // With no session the count shown falls back to 16.
        final int count = (session == null) ? 16 : session.count;
        final String[] lines = new String[9];
        lines[0] = StringTable.strings[325] + this.buildVersion + StringTable.strings[326];
        lines[1] = Strings2.strings[16];
        lines[2] = StringTable.strings[327] + this.buildDate;
        lines[3] = StringTable.strings[328] + this.buildAuthor;
        lines[4] = Strings2.strings[16];
        lines[5] = StringTable.strings[329] + count + StringTable.strings[330];
        lines[6] = StringTable.strings[331];
        lines[7] = Strings2.strings[16];
        lines[8] = StringTable.strings[332];
        final String[] linesToDraw = lines;
        for (final String s : Arrays.asList(linesToDraw)) {
            this.drawCenteredString(this.fontRenderer, s, this.width / 2, lineY, 16777215);
            lineY += 10;
        }
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    public AboutScreen(final String buildVersion, final String buildAuthor) {
        this.buildVersion = buildVersion;
        // The date comes from the current time when the screen is constructed, formatted with a
        // pattern from the string table.
        this.buildDate = new SimpleDateFormat(StringTable.strings[324]).format(new Date());
        this.buildAuthor = buildAuthor;
    }
    
    @Override
    public void initGui() {
        this.buttons.clear();
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 144, Translations.translate(Strings2.strings[348], new Object[0])));
    }
    
    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        // The button id is not checked, so any click shuts down; initGui adds only the one button.
        this.mc.shutdown();
    }
}
