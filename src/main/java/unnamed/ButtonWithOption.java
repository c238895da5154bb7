/*
 * Every constructor fixes 150 by 20 unless the caller passes a width and height. Buttons built
 * without a setting return null from getOption, which marks them as plain buttons.
 */
package unnamed;

/**
 * A 150 by 20 button of the options pages. One made for a setting keeps it, so the page can
 * change that setting when it is pressed.
 */
public class ButtonWithOption extends GuiButton {

    private final GameSetting option;

    public ButtonWithOption(int id, int x, int y, String text) {
        this(id, x, y, null, text);
    }

    public ButtonWithOption(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
        this.option = null;
    }

    public ButtonWithOption(int id, int x, int y, GameSetting option, String text) {
        super(id, x, y, 150, 20, text);
        this.option = option;
    }

    public GameSetting getOption() {
        return this.option;
    }
}
