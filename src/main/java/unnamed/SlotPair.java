/*
 * List row holding up to two widgets, primary and secondary, either of which may be null.
 * renderEntry moves each widget to the row's y and draws it, while releaseEntry only moves them.
 * clickEntry hit-tests both and records in hovered a button that was pressed or a text box that
 * gained focus. dragEntry forwards to mouseClicked on buttons only. Only GuiButton, EditBox and
 * TextPanel widgets are positioned; other GuiDrawer types are skipped.
 */
package unnamed;

public class SlotPair implements EntryRenderer {
	
	private final GameClient2 game = GameClient2.getInstance();
	final GuiDrawer secondary;
	final GuiDrawer primary;
	GuiDrawer hovered;
	
	private void setOffset(TextPanel panel, int offset, int mouseX, int mouseY, boolean a) {
		panel.y = offset;
		if (!a)
			panel.render(game, mouseX, mouseY);
	}

	private void setButtonState(GuiButton button, int yPosition, int mouseX, int mouseY, boolean flag) {
		button.yPosition = yPosition;
		if (!flag)
			button.drawButton(game, mouseX, mouseY);
	}

	/**
	 * When the flag is true nothing is drawn, so this one path serves both rendering and
	 * repositioning.
	 */
	private void applyState(GuiDrawer drawer, int position, int mouseX, int mouseY, boolean a) {
		if (drawer == null)
			return;
		if (drawer instanceof GuiButton)
			setButtonState((GuiButton) drawer, position, mouseX, mouseY, a);
		else if (drawer instanceof EditBox)
			setHeight((EditBox) drawer, position, a);
		else if (drawer instanceof TextPanel)
			setOffset((TextPanel) drawer, position, mouseX, mouseY, a);
	}

	private void setHeight(EditBox box, int y, boolean a) {
		box.y = y;
		if (!a)
			box.drawTextBox();
	}

	/**
	 * mouseButton is not used; a successful press makes this button the hovered widget.
	 */
	private boolean hitTestButton(GuiButton button, int mouseX, int mouseY, int mouseButton) {
		boolean variant2 = button.mousePressed(game, mouseX, mouseY);
		if (variant2) hovered = button;
		return variant2;
	}

	private void updateHover(EditBox box, int mouseX, int mouseY, int mouseButton) {
		box.handleMouseClick(mouseX, mouseY, mouseButton);
		if (box.isFocused()) hovered = box;
	}

	private boolean hitTest(GuiDrawer drawer, int mouseX, int mouseY, int mouseButton) {
		if (drawer == null)
			return false;
		if (drawer instanceof GuiButton)
			return hitTestButton((GuiButton) drawer, mouseX, mouseY, mouseButton);
		// A text box becomes hovered only if it is focused after the click, and it never counts as
		// a hit in the returned value.
		if (drawer instanceof EditBox)
			updateHover((EditBox) drawer, mouseX, mouseY, mouseButton);
		return false;
	}

	private void drawButton(GuiButton button, int mouseX, int mouseY, int mouseButton) {
		button.mouseClicked(mouseX, mouseY);
	}

	private void drawIfButton(GuiDrawer drawer, int mouseX, int mouseY, int mouseButton) {
		if (drawer == null)
			return;
		if (drawer instanceof GuiButton)
			drawButton((GuiButton) drawer, mouseX, mouseY, mouseButton);
	}

	@Override
	public void renderEntry(int index, int x, int y, int a, int b, int mouseX, int mouseY, boolean isMouseIn) {
		applyState(primary, y, mouseX, mouseY, false);
		applyState(secondary, y, mouseX, mouseY, false);
	}

	@Override
	public boolean clickEntry(int index, int mouseX, int mouseY, int mouseButton, int a, int b) {
		// Both widgets are always tested before the results are combined, so the secondary still
		// receives the click when the primary takes it.
		boolean c = hitTest(primary, mouseX, mouseY, mouseButton);
		boolean d = hitTest(secondary, mouseX, mouseY, mouseButton);
		return c || d;
	}

	@Override
	public void releaseEntry(int index, int mouseX, int mouseY) {
		// Moves both widgets to the cursor's y without drawing them.
		applyState(primary, mouseY, 0, 0, true);
		applyState(secondary, mouseY, 0, 0, true);
	}

	@Override
	public void dragEntry(int index, int mouseX, int mouseY, int mouseButton, int a, int b) {
		// Only button widgets receive mouseClicked here; text boxes and panels get nothing.
		drawIfButton(primary, mouseX, mouseY, mouseButton);
		drawIfButton(secondary, mouseX, mouseY, mouseButton);
	}

	public SlotPair(GuiDrawer primary, GuiDrawer secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	public GuiDrawer getPrimary() {
		return primary;
	}

	public GuiDrawer getSecondary() {
		return secondary;
	}
}
