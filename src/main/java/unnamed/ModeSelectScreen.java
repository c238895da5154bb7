/*
 * Keeps the chosen game mode as an index into MODES and the command switch as plain fields, so
 * rebuilding the buttons in initGui does not lose either. After every change, updateLabels copies
 * both fields into the two toggle buttons. Clicks are dispatched by button id. On start the screen
 * closes first, then the local server is asked to publish, and its answer picks either a message
 * that carries the port or a failure message.
 */
package unnamed;

/**
 * Opening the single player world to the local network: the game mode players joining get (104)
 * and whether they may use commands (103). Start (101) publishes the world and reports the port in
 * the chat, as the publish command does; cancel (102) goes back.
 */
public class ModeSelectScreen extends GameScreen {

    /**
     * The order the mode button cycles through; mode starts at 0, so survival is the first choice.
     */
    private static final GameMode[] MODES = {GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR};

    private final GameScreen parentScreen;
    private GuiButton modeButton;
    private GuiButton commandsButton;
    /**
     * Index into MODES, kept between 0 and MODES.length - 1 by the modulo in buttonClicked.
     */
    private int mode;
    /**
     * Starts false, so commands stay off until the player toggles them.
     */
    private boolean allowCommands;

    public ModeSelectScreen(GameScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    @Override
    public void initGui() {
        // Clearing first means a repeated initGui cannot stack duplicate buttons.
        this.buttons.clear();
        this.buttons.add(new GuiButton(101, this.width / 2 - 155, this.height - 28, 150, 20, Translator.translate(StringTable2.strings[663])));
        this.buttons.add(new GuiButton(102, this.width / 2 + 5, this.height - 28, 150, 20, Translations.translate(Strings2.strings[0x55 & ~0x6788])));
        this.modeButton = new GuiButton(104, this.width / 2 - 155, 100, 150, 20, "");
        this.commandsButton = new GuiButton(103, this.width / 2 + 5, 100, 150, 20, "");
        this.buttons.add(this.modeButton);
        this.buttons.add(this.commandsButton);
        // The two toggle buttons are created with empty labels; this fills them from the current
        // fields.
        this.updateLabels();
    }

    private void updateLabels() {
        this.modeButton.displayString = Translator.translate(MODES[this.mode].getName());
        this.commandsButton.displayString = Translator.translate(StringTable2.strings[114]) + ": " + Translator.translate(this.allowCommands ? StringTable2.strings[54] : StringTable2.strings[55]);
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 102) {
            this.mc.setScreen(this.parentScreen);
        } else if (button.id == 104) {
            // Wraps around: from SPECTATOR at index 3, the next click gives (3 + 1) % 4 = 0, which
            // is SURVIVAL.
            this.mode = (this.mode + 1) % MODES.length;
            this.updateLabels();
        } else if (button.id == 103) {
            this.allowCommands = !this.allowCommands;
            this.updateLabels();
        } else if (button.id == 101) {
            // The screen is dismissed before the world is published and the result is reported.
            this.mc.setScreen(null);
            String port = this.mc.getLocalServer().publish(MODES[this.mode], this.allowCommands);
            // A null port from publish selects the plain failure message; otherwise the port
            // becomes the argument of the translated success message.
            TextComponent message = port != null ? new TranslatableComponent(Strings2.strings[0x1b9 & 0x11fe], port) : new LeafNode(Translator.translate(Strings2.strings[0x6db9 & ~0x7e42]));
            this.mc.inGameGui.getChatGUI().printChatMessage(message);
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Background first, then the title, and the buttons last through the superclass, so the
        // buttons are drawn over the rest.
        this.drawScreenBackground();
        this.drawCenteredString(this.fontRenderer, Translator.translate(StringTable2.strings[664]), this.width / 2, 82, 16777215);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
}
