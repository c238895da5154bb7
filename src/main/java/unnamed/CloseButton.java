/*
 * Button on SelectionGui with id -2, which closes that screen; its icon is the 18-pixel cell at
 * (112, 220) of the shared sheet.
 */
package unnamed;

class CloseButton extends ToggleSlotButton {
	final SelectionGui screen;

	public CloseButton(SelectionGui screen, int buttonId, int x, int y) {
		super(buttonId, x, y, SelectionGui.BACKGROUND_TEXTURE2, 112, 220);
		this.screen = screen;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		// SelectionGui.drawForeground calls this on the hovered button, so it draws the tooltip
		// rather than handling a release.
		screen.drawHoveringText(Translator.translate(Lang.strings[85]), mouseX, mouseY);
	}
}
