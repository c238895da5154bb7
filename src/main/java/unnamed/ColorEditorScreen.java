/*
 * A full-screen editor that wraps every living, active actor from the world session's input
 * handler in a ResizableWidget. The user can move these widgets by mouse drag or nudge the
 * selected one with the arrow keys. Pressing on a widget records the drag target and a pointer
 * offset. Each frame while the left button is held, drawScreen recomputes the target's placement,
 * and mouseReleased snaps it and ends the drag. Pressing on empty space instead draws a selection
 * rectangle from the press point. The static selectedWidget is cleared on close.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class ColorEditorScreen extends AbstractPanelScreen {
	/**
	 * Static, so it is shared across every instance of this screen. keyTyped moves it and
	 * onGuiClosed resets it to null.
	 */
	public static GameObject selectedWidget;

	private final GameScreen parentScreen;

	/**
	 * Together with mouseStartY, holds the selection rectangle's anchor. A value of 0 means no
	 * rectangle, so a press exactly on column 0 or row 0 never starts one.
	 */
	private int mouseStartX;
	private int mouseStartY;
	/**
	 * Non-null only between a press on a widget and the next mouse release.
	 */
	private GameObject draggedWidget;
	private int dragOffsetX;
	private int dragOffsetY;

	public ColorEditorScreen(GameScreen screen) {
		this.parentScreen = screen;
	}

	/**
	 * Rebuilt on every initGui call. The drag callbacks and dragWidgetTo read it, so neither may
	 * run before initGui.
	 */
	private ScaledResolution layoutHelper;

	@Override
	protected void mouseClicked(int mouseX, int mouseY, int state) {
		super.mouseClicked(mouseX, mouseY, state);

		// The anchor is recorded only when the press lands outside every ResizableWidget, so a
		// widget drag never also draws a selection box.
		if (this.elements.stream().filter(element -> element instanceof ResizableWidget).noneMatch(element -> element.hovered)) {
			this.mouseStartX = mouseX;
			this.mouseStartY = mouseY;
		}
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks) {
		// Centre guide lines are drawn first, then the dim overlay, and the elements last through
		// super so they appear on top.
		drawVerticalLine(this.width / 2, 0, this.height, 0x40FFFFFF);
		drawHorizontalLine(0, this.width, this.height / 2, 0x40FFFFFF);
		ColorUtils.drawRect(0, 0, this.width, this.height, new Color(0, 0, 0, 100).getRGB());
		if (this.draggedWidget != null && Mouse.isButtonDown(0)) {
			this.dragWidgetTo(mouseX, mouseY);
		}
		// selection rectangle while the left button is held
		if (Mouse.isButtonDown(0) && this.mouseStartX != 0 && mouseStartY != 0 && this.mouseStartX != mouseX && this.mouseStartY != mouseY) {
			ColorUtils.drawRect(this.mouseStartX, this.mouseStartY, mouseX, mouseY, new Color(150, 150, 150, 100).getRGB());
			ColorUtils.drawRectBorder((float) Math.min(this.mouseStartX, mouseX), (float) Math.min(this.mouseStartY, mouseY), (float) Math.max(this.mouseStartX, mouseX), (float) Math.max(this.mouseStartY, mouseY), new Color(150, 150, 150, 150).getRGB());
		}
		super.drawScreen(mouseX, mouseY, partialTicks);
	}

	@Override
	public void onGuiClosed() {
		super.onGuiClosed();
		Keyboard.enableRepeatEvents(false);
		selectedWidget = null;
		// Keyboard repeat is switched off here because initGui switched it on.
		this.mc.gameOptions.worldSession.netHandler.flush();
	}

	private void dragWidgetTo(int mouseX, int mouseY) {
		// The alignment term cancels the offset that the widget's alignment adds. The offset
		// captured on press keeps the grabbed point under the pointer, so the widget does not jump
		// so that its anchor sits at the cursor.
		float finalX = (float)mouseX - AlignmentUtils.subtractForAlignment(this.draggedWidget, this.draggedWidget.getPlacement().getEntity().scaleWidth(this.layoutHelper.getScaledWidth()), ((AbstractSizedElement)this.draggedWidget).getWidth()) + (float)this.dragOffsetX;
		float finalY = (float)mouseY - AlignmentUtils.offsetForAlignment(this.draggedWidget, this.draggedWidget.getPlacement().getEntity().scaleHeight(this.layoutHelper.getScaledHeight()), ((AbstractSizedElement)this.draggedWidget).getHeight()) + (float)this.dragOffsetY;
		this.draggedWidget.setPlacement(new ValuePair(this.draggedWidget.getPlacement().getEntity(), finalX, finalY));
	}

	@Override
	protected void mouseReleased(int mouseX, int mouseY, int state) {
		super.mouseReleased(mouseX, mouseY, state);
		// Resetting the anchor to 0 hides the selection rectangle until the next press on empty
		// space.
		this.mouseStartX = 0;
		this.mouseStartY = 0;
		if (this.draggedWidget != null) {
			this.draggedWidget.snapToNearest();
			this.dragWidgetTo(mouseX, mouseY);
			this.draggedWidget = null;
		}
	}

	@Override
	protected void keyTyped(char typedChar, int keyCode) {
		super.keyTyped(typedChar, keyCode);
		if (selectedWidget != null) {
			float dx = 0;
			float dy = 0;
			// arrow keys nudge the selected widget by one unit
			switch (keyCode) {
				case Keyboard.KEY_UP:
					dy -= 1;
					break;
				case Keyboard.KEY_LEFT:
					dx -= 1;
					break;
				case Keyboard.KEY_RIGHT:
					dx += 1;
					break;
				case Keyboard.KEY_DOWN:
					dy += 1;
					break;
			}
			if (dx != 0 || dy != 0) {
				// For example, a placement of (10, 20) with KEY_LEFT becomes (9, 20). The entity
				// is kept, and only the two coordinates change.
				final float finalX = selectedWidget.getPlacement().getPrimary() + dx;
				final float finalY = selectedWidget.getPlacement().getSecondary() + dy;
				selectedWidget.setPlacement(new ValuePair(selectedWidget.getPlacement().getEntity(), finalX, finalY));
			}
		}
	}

	@Override
	public void initGui() {
		super.initGui();
		this.layoutHelper = new ScaledResolution(this.mc);
		// Clearing first stops a repeat initGui, for example after a resize, from adding duplicate
		// widgets.
		this.elements.clear();
		for (GameObject next : this.mc.gameOptions.worldSession.inputHandler.getActors()) {
			if (next.getLiving() && next.getActive()) {
				this.elements.add(new ResizableWidget(next, widget -> {
					// The callback captures the actor next, not the widget argument, so the drag
					// moves the actor's placement.
					this.draggedWidget = next;
					float mouseXAspectRatio = (float)Mouse.getX() / this.layoutHelper.getScale();
					// LWJGL counts the mouse Y from the bottom of the display. It is flipped
					// against displayHeight and divided by the GUI scale to match the screen's
					// coordinates.
					float mouseYAspectRatio = (float)(this.mc.displayHeight - Mouse.getY()) / this.layoutHelper.getScale();
					this.dragOffsetX = (int)(-(mouseXAspectRatio - next.getX()) - AlignmentUtils.halfSizeForAlignment(next, ((AbstractSizedElement)next).getWidth()));
					this.dragOffsetY = (int)(-(mouseYAspectRatio - next.getY()) - AlignmentUtils.sizeOffsetForAlignment(next, ((AbstractSizedElement)next).getHeight()));
				}));
			}
		}
		this.sections.clear();
		// A bar 72 wide, centred at the bottom, from height - 25 to height - 7. It holds three
		// 14-by-14 buttons: return to the parent screen, one with an empty action, and open the
		// filter screen.
		this.sections.add((new SidebarPanel(this.width / 2 - 36, this.height - 25, this.width / 2 + 36, this.height - 7, 13, 14, Alignment.HORIZONTAL)).setOffset(2, 2)
			.addButton(new ButtonWidget(14, 14, UiStringTable.strings[563], (button) -> this.mc.setScreen(this.parentScreen)), Anchor.LEFT)
			.addButton(new ButtonWidget(14, 14, UiStringTable.strings[564], (button) -> {
		}), Anchor.LEFT, false)
			.addButton(new ButtonWidget(14, 14, UiStringTable.strings[565], (button) -> this.mc.setScreen(new FilterScreen(this))), Anchor.LEFT));
		Keyboard.enableRepeatEvents(true);
	}
}
