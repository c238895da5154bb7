/*
 * Sub-screen for editing a ServerData's name, ip and resource status, drawn over its parent
 * screen. initGui builds done (0), cancel (1) and status (2) buttons plus two edit boxes filled
 * from the settings. Done copies the boxes back into the settings and reports
 * parentScreen.onResult(true, 0); cancel reports false with the settings untouched. Every
 * keystroke re-checks whether done may be pressed.
 */
package unnamed;

import com.google.common.base.Predicate;

import org.lwjgl.input.Keyboard;

public class WorldCreateScreen extends GameScreen
{
    private EditBox seedField;
    private GuiButton gameModeButton;
    private EditBox nameField;
    /**
     * Built while the fields are set up, before the constructor body runs; it receives this screen
     * before parentScreen and worldSettings have been assigned.
     */
    private final Predicate<String> inputFilter = new TextInputFilter(this);
    private final GameScreen parentScreen;
    private final ServerData worldSettings;

    @Override
    public void initGui()
    {
        // Key repeat stays on while the screen is open so held keys repeat in the edit boxes;
        // onGuiClosed turns it back off.
        Keyboard.enableRepeatEvents(true);
        this.buttons.clear();
        // Buttons are placed relative to a quarter of the height: status at +72, done at +114,
        // cancel at +138, each 200 wide and centred via width / 2 - 100.
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, this.height / 4 + 96 + 18, Translations.translate(Strings2.strings[~0x7c23&0x11da])));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height / 4 + 120 + 18, Translations.translate(Strings2.strings[0x55&~0x6788])));
        this.buttons.add(this.gameModeButton = new GuiButton(2, this.width / 2 - 100, this.height / 4 + 72, Translations.translate(Strings2.strings[~0x7c22&0x45db]) + Strings2.strings[~0x18a8&0x957] + this.worldSettings.getResourceStatus().getDisplayName().getUnformattedComponentText()));
        this.nameField = new EditBox(0, this.fontRenderer, this.width / 2 - 100, 66, 200, 20);
        this.nameField.setFocused(true);
        this.nameField.setText(this.worldSettings.name);
        this.seedField = new EditBox(1, this.fontRenderer, this.width / 2 - 100, 106, 200, 20);
        this.seedField.setMaxLength(128);
        this.seedField.setText(this.worldSettings.ip);
        // The validator is set after setText, so the text taken from the settings is not passed
        // through it.
        this.seedField.setValidator(this.inputFilter);
        // Done is enabled only when both boxes have text and splitting the seed text leaves at
        // least one piece. String.split drops trailing empty pieces, so text made only of
        // separator matches gives length 0 and keeps done disabled.
        this.buttons.get(0).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split(Strings2.strings[0x9da&~0x7e24]).length > 0 && this.nameField.getText().length() > 0;
    }

    @Override
    protected void buttonClicked(GuiButton button)
    {
        // A disabled button does nothing, which also covers Enter pressed while done is disabled.
        if (button.enabled)
        {
            if (button.id == 2)
            {
                // Cycles to the next enum value, wrapping to the first: with three values, ordinal
                // 2 gives (2 + 1) % 3 = 0.
                this.worldSettings.setResourceStatus(ResourceStatus.values()[(this.worldSettings.getResourceStatus().ordinal() + 1) % ResourceStatus.values().length]);
                this.gameModeButton.displayString = Translations.translate(Strings2.strings[0x31d9&~0x3026]) + Strings2.strings[0x177&0xbdf] + this.worldSettings.getResourceStatus().getDisplayName().getUnformattedComponentText();
            }
            else if (button.id == 1)
            {
                this.parentScreen.onResult(false, 0);
            }
            else if (button.id == 0)
            {
                // The settings are only written on done, so cancelling leaves the ServerData
                // unchanged.
                this.worldSettings.name = this.nameField.getText();
                this.worldSettings.ip = this.seedField.getText();
                this.parentScreen.onResult(true, 0);
            }
        }
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks)
    {
        // Background, title, labels and boxes are drawn first; super.drawScreen adds the buttons
        // and overlays on top.
        this.drawScreenBackground();
        this.drawCenteredString(this.fontRenderer, Translations.translate(Strings2.strings[0x9fb&0x35db]), this.width / 2, 17, 16777215);
        this.drawString(this.fontRenderer, Translations.translate(Strings2.strings[0x1dc&0x23dd]), this.width / 2 - 100, 53, 10526880);
        this.drawString(this.fontRenderer, Translations.translate(Strings2.strings[0x7df&0x39fd]), this.width / 2 - 100, 94, 10526880);
        this.nameField.drawTextBox();
        this.seedField.drawTextBox();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode)
    {
        // Both boxes receive every key. The base keyTyped is not called here, so Escape does not
        // close this screen through it.
        this.nameField.keyTyped(typedChar, keyCode);
        this.seedField.keyTyped(typedChar, keyCode);

        if (keyCode == Keyboard.KEY_TAB)
        {
            // Toggling both flags swaps focus between the boxes as long as exactly one of them is
            // focused.
            this.nameField.setFocused(!this.nameField.isFocused());
            this.seedField.setFocused(!this.seedField.isFocused());
        }

        if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER)
        {
            // Enter acts like clicking done, using the enabled flag from the previous update;
            // Enter does not change the text, so that flag is still correct.
            this.buttonClicked(this.buttons.get(0));
        }

        // Recomputed after every key so done follows the current text, using the same rule as
        // initGui.
        this.buttons.get(0).enabled = this.seedField.getText().length() > 0 && this.seedField.getText().split(Strings2.strings[~0x3e21&0x5da]).length > 0 && this.nameField.getText().length() > 0;
    }

    @Override
    public void onGuiClosed()
    {
        Keyboard.enableRepeatEvents(false);
    }

    public WorldCreateScreen(GameScreen parent, ServerData world)
    {
        // Both fields must be set before the screen is shown, because initGui reads worldSettings
        // and the buttons report to parentScreen.
        this.parentScreen = parent;
        this.worldSettings = world;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton)
    {
        // Buttons get the click first, then both boxes, so a click can also move focus to a box.
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.seedField.mouseClicked(mouseX, mouseY, mouseButton);
        this.nameField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    /**
     * Ticks the cursor counters of both text fields.
     */
    @Override
    public void updateScreen()
    {
        this.nameField.tickCursorCounter();
        this.seedField.tickCursorCounter();
    }
}
