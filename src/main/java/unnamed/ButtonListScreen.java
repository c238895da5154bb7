package unnamed;

import java.util.List;

/**
 * Adds right-click handling. Subclasses react by overriding onButtonClicked.
 */
public class ButtonListScreen extends GameScreen {
    protected void onButtonClicked(final GuiButton guiButton) {
    }

    /**
     * Returns the first visible button containing (mouseX, mouseY), or null. Left and top edges are inside
     * the button, right and bottom edges are not.
     */
    protected static GuiButton findButtonAt(final List<GuiButton> list, final int mouseX, final int mouseY) {
        for (final GuiButton guiButton : list) {
            if (guiButton.visible) {
                final int buttonX = OptionsScreen4.getButtonX(guiButton);
                final int buttonY = OptionsScreen4.getButtonY(guiButton);
                if (mouseX >= guiButton.xPosition && mouseY >= guiButton.yPosition && mouseX < guiButton.xPosition + buttonX && mouseY < guiButton.yPosition + buttonY) {
                    return guiButton;
                }
            }
        }

        return null;
    }

    @Override
    protected void mouseClicked(final int mouseX, final int mouseY, final int button) {
        super.mouseClicked(mouseX, mouseY, button);
        // Right click on an enabled button
        if (button == 1) {
            final GuiButton buttonAt = findButtonAt(buttons, mouseX, mouseY);
            // Disabled buttons ignore right clicks, and so do clicks on empty space.
            if (buttonAt != null && buttonAt.enabled) {
                buttonAt.playPressSound(mc.getSoundHandler());
                onButtonClicked(buttonAt);
            }
        }
    }
}
