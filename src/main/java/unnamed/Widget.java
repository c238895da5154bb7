package unnamed;

/**
 * Position is the base plus an offset; needsUpdate marks an active drag.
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
}
