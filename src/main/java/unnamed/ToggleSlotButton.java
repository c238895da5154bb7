/*
 * Square 22-pixel button that draws a state frame from SelectionGui's background sheet and an
 * 18-pixel icon on top of it; callers set the selected flag.
 */
package unnamed;

class ToggleSlotButton extends GuiButton {
	private final int textureV;
	private final int textureU;
	private boolean selected;
	private final ResourceLocation icon;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	protected ToggleSlotButton(int buttonId, int x, int y, ResourceLocation icon, int textureU, int textureV) {
		super(buttonId, x, y, 22, 22, Lang.strings[16]);
		this.icon = icon;
		this.textureU = textureU;
		this.textureV = textureV;
	}

	@Override
	public void drawButton(GameClient2 mc, int mouseX, int mouseY) {
		if (visible) {
			mc.getTextureManager().bindTexture(SelectionGui.BACKGROUND_TEXTURE2);
			GlStateManager.setColor(1f, 1f, 1f, 1f);
			// Hover is worked out again on every draw from the button's bounds.
			hovered = mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width && mouseY < yPosition + height;
			int texY = 219;
			int texX = 0;
			// Frame column at v 219 is 0 for normal, 22 for selected, 44 for disabled and 66 for
			// hovered; disabled takes precedence over selected, and selected over hovered.
			if (!enabled) {
				texX += width * 2;
			} else if (selected) {
				texX += width;
			} else if (hovered) {
				texX += width * 3;
			}
			drawTexturedModalRect(xPosition, yPosition, texX, texY, width, height);
			// The texture is rebound only when the icon comes from a different sheet.
			if (!SelectionGui.BACKGROUND_TEXTURE2.equals(icon)) {
				mc.getTextureManager().bindTexture(icon);
			}
			drawTexturedModalRect(xPosition + 2, yPosition + 2, textureU, textureV, 18, 18);
		}
	}
}
