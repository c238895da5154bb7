/*
 * A yes, copy or no dialog for a link, whose texts depend on the trusted flag passed in. initGui
 * replaces the parent's buttons with three of its own, and buttonClicked turns any of them into
 * one listener call. drawScreen adds a warning line when the flag is false.
 */
package unnamed;

/**
 * Asks before opening a link clicked in chat: open, copy it to the clipboard, or cancel. A link
 * not known to be safe gets a warning line. The answer goes to the listener under the id.
 */
public class ConfirmScreen extends ConfirmScreen2 {

    private final String linkText;
    private final boolean trusted;
    private final String openLinkWarning;
    private final String copyLinkButtonText;

    public ConfirmScreen(ConfirmListener listener, String linkText, int id, boolean trusted) {
        super(listener, Translations.translate(trusted ? Tokens.of(ConfirmScreen.class, 0) : Tokens.of(ConfirmScreen.class, 1)), linkText, id);
        this.yesText = Translations.translate(trusted ? Tokens.of(ConfirmScreen.class, 2) : StringTable2.strings[54]);
        this.noText = Translations.translate(trusted ? Strings2.strings[0x55 & ~0x6788] : StringTable2.strings[55]);
        this.copyLinkButtonText = Translations.translate(Tokens.of(ConfirmScreen.class, 3));
        this.openLinkWarning = Translations.translate(Tokens.of(ConfirmScreen.class, 4));
        this.linkText = linkText;
        this.trusted = trusted;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.buttons.clear();
        // Buttons are 100 wide with 5-pixel gaps: open at the centre minus 155, copy at the centre
        // minus 50 and cancel at the centre plus 55, all at a sixth of the height plus 96. Their
        // ids 0, 2 and 1 decide the outcome.
        this.buttons.add(new GuiButton(0, this.width / 2 - 50 - 105, this.height / 6 + 96, 100, 20, this.yesText));
        this.buttons.add(new GuiButton(2, this.width / 2 - 50, this.height / 6 + 96, 100, 20, this.copyLinkButtonText));
        this.buttons.add(new GuiButton(1, this.width / 2 - 50 + 105, this.height / 6 + 96, 100, 20, this.noText));
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 2) {
            setClipboardString(this.linkText);
        }

        // Only id 0 reports true. The copy button still reports false after copying, so the
        // listener gets the same answer as it does from cancel.
        this.listener.onResult(button.id == 0, this.buttonId);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);

        if (!this.trusted) {
            // Drawn after the parent so it lies on top, at a fixed y of 110 whatever the screen
            // height.
            this.drawCenteredString(this.fontRenderer, this.openLinkWarning, this.width / 2, 110, 16764108);
        }
    }
}
