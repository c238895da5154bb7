/*
 * Shows fixed text lines centred from y 110 downward, 10 apart, and can add an animated hint line
 * below them. When titled is set, the screen has one button that returns to the parent and passes
 * keys to the superclass. When it is not set, there is no button and keys are ignored.
 */
package unnamed;

public class HintPanel extends GameScreen {
    private final String[] lines;
    /**
     * Label for the return button, translated once in each constructor.
     */
    private final String title;
    private final boolean titled;
    private final boolean showHint;
    private final GameScreen parent;

    @Override
    protected void buttonClicked(GuiButton button) {
        // Returns to the parent whatever the button id.
        mc.setScreen(this.parent);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (this.titled) {
            super.keyTyped(typedChar, keyCode);
        }
    }

    public HintPanel(GameScreen parent, boolean titled, boolean showHint, String... lines) {
        this.parent = parent;
        this.titled = titled;
        this.showHint = showHint;
        this.lines = lines;
        this.title = Translations.translate(Strings2.strings[121], new Object[0]);
    }

    @Override
    public void initGui() {
        if (this.titled) {
            // Cleared first so re-running initGui does not stack a second button.
            this.buttons.clear();
            this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 6 + 168, title));
        }
    }

    /**
     * Same as the longer constructor with titled on and the hint off.
     */
    public HintPanel(GameScreen parent, String... lines) {
        this.parent = parent;
        this.titled = true;
        this.showHint = false;
        this.lines = lines;
        this.title = Translations.translate(Strings2.strings[121], new Object[0]);
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {

        this.drawScreenBackground();
        int y = 110;

        for (String line : this.lines) {
            this.drawCenteredString(this.fontRenderer, line, this.width / 2, y, 0xFFFFFF);
            y += 10;
        }

        if (this.showHint) {
            String hint;
            // cycles through the hint texts every 300 ms
            switch ((int) ((GameClient2.getTimeMillis() / 300L) % 4L)) {
                case 1:
                case 3:
                    hint = Strings2.strings[146];
                    break;
                case 2:
                    hint = Strings2.strings[147];
                    break;
                case 0:
                default:
                    hint = Strings2.strings[145];
                    break;
            }

            // y is already one step below the last line, so the hint sits right under the text.
            this.drawCenteredString(this.fontRenderer, hint, this.width / 2, y, 0xFFFFFF);
        }

        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
