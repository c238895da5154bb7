/*
 * A game object whose activation follows gameOptions.isSupportedPlatform. It starts active only on
 * a supported platform. A request to activate on any other platform opens a HintPanel over the
 * current screen instead of changing the active flag.
 */
package unnamed;

public class PromptScreen extends GameObject
{
    public static PromptScreen instance;

    @Override
    public void setActive(boolean active)
    {
        // In this branch the active flag is left unchanged. The panel is built from the current
        // screen and a line array with one entry taken from StringTable3.
        if (active && !this.game.gameOptions.isSupportedPlatform)
        {
            GameClient2 gameclient = this.game;
            GameScreen gamescreen = this.game.currentScreen;
            String[] hintLines = new String[0x4121 & ~0x7ffe];
            hintLines[0x202 & ~0x36d2] = StringTable3.strings[0x1b7 & 0x49e7 & (0x7faf & 0x7daf)];
            gameclient.setScreen(new HintPanel(gamescreen, hintLines));
        }
        else
        {
            super.setActive(active);
        }
    }

    public PromptScreen()
    {
        super(StringTable3.strings[0x29e6 & 0x2fef & (0x1ae & ~0x6e51)], ~0x1f31 & 0xf);
        instance = this;
        // The constructor calls super.setActive directly, so building the object never opens the
        // hint panel.
        super.setActive(game.gameOptions.isSupportedPlatform);
    }
}
