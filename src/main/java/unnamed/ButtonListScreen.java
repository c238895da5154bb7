package unnamed;

import java.util.List;

/**
 * Adds right-click handling. Subclasses react by overriding onButtonClicked.
 */
public class ButtonListScreen extends GameScreen {
    protected void onButtonClicked(final GuiButton guiButton) {
    }

    /**
     * Returns the first visible button containing (n, n2), or null. Left and top edges are inside
     * the button, right and bottom edges are not.
     */
    protected static GuiButton findButtonAt(final List<GuiButton> list, final int n, final int n2) {
        for (final GuiButton guiButton : list) {
            if (guiButton.visible) {
                final int buttonX = OptionsScreen4.getButtonX(guiButton);
                final int buttonY = OptionsScreen4.getButtonY(guiButton);
                if (n >= guiButton.xPosition && n2 >= guiButton.yPosition && n < guiButton.xPosition + buttonX && n2 < guiButton.yPosition + buttonY) {
                    return guiButton;
                }
            }
        }

        return null;
    }

    @Override
    protected void mouseClicked(final int n, final int n2, final int n3) {
        super.mouseClicked(n, n2, n3);
        // Right click on an enabled button
        if (n3 == 1) {
            final GuiButton buttonAt = findButtonAt(buttons, n, n2);
            // Disabled buttons ignore right clicks, and so do clicks on empty space.
            if (buttonAt != null && buttonAt.enabled) {
                buttonAt.playPressSound(mc.getSoundHandler());
                onButtonClicked(buttonAt);
            }
        }
    }
}
