/*
 * Button on SelectionGui with id -1; a click sends both chosen effects and closes the screen, and
 * hovering shows its tooltip.
 */
package unnamed;

class ConfirmButton extends ToggleSlotButton {
	final SelectionGui screen;

	public ConfirmButton(SelectionGui screen, int buttonId, int x, int y) {
		super(buttonId, x, y, SelectionGui.BACKGROUND_TEXTURE2, 90, 220);
		this.screen = screen;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		screen.drawHoveringText(Translator.translate(Lang.strings[633 & ~32390]), mouseX, mouseY);
	}
}
