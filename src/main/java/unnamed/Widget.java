package unnamed;

import java.util.function.Consumer;

import org.lwjgl.input.Mouse;

/**
 * Position is the base plus an offset; needsUpdate marks an active drag.
 * As an element of a panel screen it is drawn through render(mouseX, mouseY, partialTicks), which
 * tracks the pointer and hover, draws the background then the body, and while the left button is
 * held (pressed) hands the pointer to mouseDragged. A click inside runs onClick.
 */
public abstract class Widget {
	protected boolean needsUpdate;

	protected final int maxValue;
	public int baseY;
	private int offsetY;

	public int height;
	public boolean hovered;

	public int baseX;
	protected final int minValue;
	private int offsetX;
	public int width;

	public boolean handleClick(int mouseX, int mouseY, int buttonId) {
		if (this.hovered) {
			this.needsUpdate = true;
		}
		return this.hovered;
	}

	public void clearDrag() {
		this.needsUpdate = false;
	}

	public Widget setOffsetY(int offsetY) {
		this.offsetY = offsetY;
		return this;
	}

	protected int getX() {
		return this.baseX + this.offsetX;
	}

	protected int getY() {
		return this.baseY + this.offsetY;
	}

	public Widget(int baseX, int baseY, int width, int height, int minValue, int maxValue) {
		this.baseX = baseX;
		this.baseY = baseY;
		this.width = width;
		this.height = height;
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	public Widget setOffsetX(int offsetX) {
		this.offsetX = offsetX;
		return this;
	}

	public void updateHover(int mouseX, int mouseY) {
		this.pressed = Mouse.isButtonDown(0);
		// Inclusive on both edges, so the hit area is width + 1 by height + 1 pixels.
		this.hovered = mouseX >= this.getX() && mouseX <= this.getX() + this.width && mouseY >= this.getY() && mouseY <= this.getY() + this.height;
		if (this.needsUpdate) {
			// A drag continues while armed, even when the pointer leaves the bounds; only
			// clearDrag stops it.
			this.onDrag(mouseX, mouseY);
		}
	}

	public void onDrag(int mouseX, int mouseY) {
	}

	public boolean visible = true;
	public boolean enabled = true;
	/** Whether the left mouse button is held; set on each hover update (every draw) and by clicks. */
	protected boolean pressed;
	protected int mouseX;
	protected int mouseY;
	/** Where the widget's label starts; the widget moves right of it with setLabelWidth. */
	protected int labelX;
	protected Consumer onClick;
	protected AbstractPanelScreen panel;

	public Widget(int baseX, int baseY, int width, int height, boolean enabled, Consumer onClick, AbstractPanelScreen panel) {
		this(baseX, baseY, width, height, 0, 0);
		this.enabled = enabled;
		this.onClick = onClick;
		this.panel = panel;
		this.labelX = baseX;
	}

	public Widget(int baseX, int baseY, int width, int height, boolean enabled, Consumer onClick) {
		this(baseX, baseY, width, height, enabled, onClick, null);
	}

	public Widget(int baseX, int baseY, int width, int height, Consumer onClick) {
		this(baseX, baseY, width, height, true, onClick, null);
	}

	/** Puts a label of the given width before the widget, which moves right by as much. */
	public Widget setLabelWidth(int labelWidth) {
		this.labelX = this.baseX;
		this.baseX += labelWidth;
		return this;
	}

	/** Moves the widget down (or up) with the panel's scrolling. */
	public void translate(int dy) {
		this.baseY += dy;
	}

	public void shiftY(int dy) {
		this.baseY += dy;
	}

	public void onHover(int mouseX, int mouseY) {
		this.updateHover(mouseX, mouseY);
	}

	public void init() {
	}

	public void tick() {
	}

	public void render(int mouseX, int mouseY, float partialTicks) {
		if (this.visible) {
			this.draw(mouseX, mouseY, partialTicks);
		}
	}

	public void draw(int mouseX, int mouseY, float partialTicks) {
		this.mouseX = mouseX;
		this.mouseY = mouseY;
		this.updateHover(mouseX, mouseY);
		this.renderBackground(partialTicks);
		this.render(partialTicks);

		if (this.pressed) {
			this.mouseDragged(mouseX, mouseY);
		}
	}

	public void renderBackground(float partialTicks) {
	}

	public void render(float partialTicks) {
	}

	public void mouseDragged(int mouseX, int mouseY) {
	}

	public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
		this.pressed = mouseButton == 0;

		if (this.visible && this.hovered && this.pressed && this.onClick != null) {
			this.onClick.accept(this);
			return true;
		}

		return false;
	}

	public void mouseReleased(int mouseX, int mouseY, int state) {
		this.pressed = false;
	}

	public void keyTyped(char typedChar, int keyCode) {
	}
}
