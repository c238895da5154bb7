/*
 * Effect button whose icon is picked from the effect's icon index in a grid 8 cells wide, each
 * cell 18 pixels.
 */
package unnamed;

class ItemSelectButton extends ToggleSlotButton {
	private final int tier;
	final SelectionGui screen;
	private final int itemIndex;

	public ItemSelectButton(SelectionGui screen, int buttonId, int x, int y, int effectId, int tier) {
		// For example, icon index 10 gives u = 2 * 18 = 36 and v = 198 + 1 * 18 = 216.
		super(buttonId, x, y, AbstractContainerScreen.BACKGROUND_TEXTURE, StatusEffect2.byId[effectId].getIconIndex() % 8 * 18, 198 + StatusEffect2.byId[effectId].getIconIndex() / 8 * 18);
		this.screen = screen;
		itemIndex = effectId;
		this.tier = tier;
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY) {
		String tooltip = Translator.translate(StatusEffect2.byId[itemIndex].getName());
		// Tier-3 buttons get a suffix on the tooltip unless the effect is regeneration.
		if (tier >= 3 && itemIndex != StatusEffect2.regeneration.id) {
			tooltip = tooltip + Captions.strings[25527 & 950];
		}
		screen.drawHoveringText(tooltip, mouseX, mouseY);
	}
}
