/*
 * Screen with two text fields and three buttons that start a background Worker or return to the
 * parent screen. initGui must run first, because it creates both text fields and the buttons that
 * the other methods use. Button 0 passes the text of both fields to a new Worker, button 1 starts
 * one with no text, and the last worker's status is drawn under the title each frame. Tab moves
 * focus between the fields and Enter acts as button 0. Key repeat is switched on in initGui and
 * off again in onGuiClosed.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public class ButtonScreen extends GameScreen
{
    /**
     * Text fields created in initGui and null until then; the first takes focus when the screen
     * opens.
     */
    private EditBox primaryButton;
    private EditBox secondaryButton;
    private final GameScreen parentScreen;
    /**
     * Holds the most recently started worker; a new click replaces it, and drawScreen reads its
     * status every frame.
     */
    private Worker worker;
    
    @Override
    protected void buttonClicked(final GuiButton guiButton) {
        switch (guiButton.id) {
            case 0: {
                (this.worker = new Worker(this.mc, this.primaryButton.getText(), this.secondaryButton.getText())).start();
                break;
            }
            case 1: {
                (this.worker = new Worker(this.mc)).start();
                break;
            }
            case 2: {
                this.mc.setScreen(this.parentScreen);
                break;
            }
        }
    }
    
    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.primaryButton.handleMouseClick(mouseX, mouseY, mouseButton);
        this.secondaryButton.handleMouseClick(mouseX, mouseY, mouseButton);
    }
    
    @Override
    public void updateScreen() {
        this.primaryButton.tickCursorCounter();
        this.secondaryButton.tickCursorCounter();
    }
    
    public ButtonScreen(final GameScreen parentScreen) {
        this.parentScreen = parentScreen;
    }
    
    @Override
    public void onGuiClosed() {
        Keyboard.enableRepeatEvents(false);
    }
    
    @Override
    public void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        this.drawBackground();
        this.primaryButton.drawTextBox();
        this.secondaryButton.drawTextBox();
        this.drawCenteredString(this.mc.fontRenderer, MenuStrings.strings[231], this.width / 2, 20, -1);
        if (this.worker != null) {
            // Drawn only after a button has started a worker; before that there is no status line.
            this.drawCenteredString(this.mc.fontRenderer, this.worker.status, this.width / 2, 29, -1);
        }
        this.drawString(this.fontRenderer, MenuStrings.strings[232], this.width / 2 - 100, 46, 10526880);
        this.drawString(this.fontRenderer, MenuStrings.strings[233], this.width / 2 - 100, 87, 10526880);
        super.drawScreen(mouseX, mouseY, partialTicks);
    }
    
    @Override
    protected void keyTyped(final char typedChar, final int keyCode) {
        super.keyTyped(typedChar, keyCode);
        if (typedChar == '\t') {
            if (this.primaryButton.isFocused() || this.secondaryButton.isFocused()) {
                // Swaps focus: if the first field had it, the first gets false and the second gets
                // !false = true; if the second had it, the first gets true and the second false.
                this.primaryButton.setFocused(this.secondaryButton.isFocused());
                this.secondaryButton.setFocused(!this.primaryButton.isFocused());
            }
            else {
                // When neither field has focus, Tab gives it to the first.
                this.primaryButton.setFocused(true);
            }
        }
        else if (typedChar == '\r') {
            // buttons.get(0) is the id-0 button because initGui adds it first, so Enter starts a
            // worker with both fields' text.
            this.buttonClicked(this.buttons.get(0));
        }
        // Both fields get every key, after the focus changes above have taken effect.
        this.primaryButton.keyTyped(typedChar, keyCode);
        this.secondaryButton.keyTyped(typedChar, keyCode);
    }
    
    @Override
    public void initGui() {
        this.buttons.clear();
        // The buttons sit at buttonTop + 48, + 72 and + 108, under the two fields at y = 60 and y
        // = 100.
        final int buttonTop = this.height / 4 + 24;
        this.buttons.add(new GuiButton(0, this.width / 2 - 100, buttonTop + 48, MenuStrings.strings[229]));
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, buttonTop + 72, MenuStrings.strings[230]));
        this.buttons.add(new GuiButton(2, this.width / 2 - 100, buttonTop + 72 + 12 + 24, Translations.translate(Strings2.strings[121], new Object[0])));
        this.primaryButton = new EditBox(0, this.mc.fontRenderer, this.width / 2 - 100, 60, 200, 20);
        this.secondaryButton = new EditBox(1, this.mc.fontRenderer, this.width / 2 - 100, 100, 200, 20);
        this.primaryButton.setFocused(true);
        // Paired with onGuiClosed, which switches key repeat off again.
        Keyboard.enableRepeatEvents(true);
    }
}
