/*
 * Builds a message screen from a translated reason key and the message's unformatted text.
 * keyTyped has an empty body, so key presses that reach it are ignored.
 */
package unnamed;

/**
 * Shown when a connection ends or cannot be made: the translated reason as its heading, the
 * message the server or the client gave below it, and a button back to the screen before.
 */
public class DisconnectedScreen extends MessageScreen {

    public DisconnectedScreen(GameScreen parentScreen, String reasonKey, TextComponent message) {
        super(parentScreen, Translations.translate(reasonKey), message.getUnformattedComponentText());
    }

    @Override
    protected void keyTyped(char typedChar, int keyCode) {
    }
}
