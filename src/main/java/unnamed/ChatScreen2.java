package unnamed;

import org.lwjgl.input.Keyboard;

/**
 * The chat shown while the player lies in a bed: the chat input line and a button to get up.
 * Escape gets up as well; the client closes it once the player is awake.
 */
public class ChatScreen2 extends ChatScreen {

    @Override
    public void initGui() {
        super.initGui();
        this.buttons.add(new GuiButton(1, this.width / 2 - 100, this.height - 40, Translations.translate(StringTable.strings[921])));
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            this.wakeFromSleep();
        } else if (keyCode != Keyboard.KEY_RETURN && keyCode != Keyboard.KEY_NUMPADENTER) {
            super.keyTyped(typedChar, keyCode);
        } else {
            String text = this.inputField.getText().trim();

            if (!text.isEmpty()) {
                this.sendChatMessage(text);
            }

            this.inputField.setText("");
            this.mc.inGameGui.getChatGUI().resetScroll();
        }
    }

    @Override
    protected void buttonClicked(GuiButton button) {
        if (button.id == 1) {
            this.wakeFromSleep();
        } else {
            super.buttonClicked(button);
        }
    }

    private void wakeFromSleep() {
        this.mc.player.connection.sendPacket(new EntityActionPacket(this.mc.player, EntityActionType.STOP_SLEEPING));
    }
}
