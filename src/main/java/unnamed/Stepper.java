/*
 * Steps through setting.getValues() with two ArrowButtons that it adds to the screen's elements,
 * so screen must not be null. The arrows' callbacks change pageIndex and re-run updateArrows,
 * which enables or disables each arrow at the ends of the list. Render draws the chosen entry
 * centred, and the empty tick and background overrides leave nothing else drawn.
 */
package unnamed;

import java.util.function.BiConsumer;

public class Stepper extends SettingWidget {
	public int pageIndex;
	private final ArrowButton prevButton;
	private final ArrowButton nextButton;

	public Stepper(int baseX, int baseY, int offsetY, int width, int height, int defaultIndex, SettingBuilder setting, BiConsumer onChange, AbstractPanelScreen screen) {
		super(baseX, baseY, width, height, setting, onChange, screen);
		this.pageIndex = defaultIndex;
		// The one caller passes a sideways shift (the panel width less 145), as the colour panel's offsetX.
		this.setOffsetX(offsetY);
		this.centered = true;
		screen.elements.add(this.prevButton = new ArrowButton(this.getX(), this.getY(), 10, height, false, setting, (first, second) -> {
			--this.pageIndex;
			this.updateArrows();
		}));
		screen.elements.add(this.nextButton = new ArrowButton(this.getX() + width - 10, this.getY(), 10, height, true, setting, (first, second) -> {
			++this.pageIndex;
			this.updateArrows();
		}));
		// This runs after both buttons are assigned, because updateArrows reads both of them.
		this.updateArrows();
	}

	private void updateArrows() {
		this.prevButton.enabled = pageIndex != 0;
		// 2230 / 1115 is integer 2, so next disables at pageIndex = size - 2. The shown entry is
		// pageIndex + 1, so it stops at the last value, and prev stops at index 0, so values[0] is
		// never shown.
		this.nextButton.enabled = pageIndex != this.setting.getValues().size() - 2230 / 1115;
	}

	@Override
	public void tick() {
	}

	@Override
	public void renderBackground(float alpha) {
	}

	@Override
	public void render(float alpha) {
		// the shown entry is the one after pageIndex, centered in the widget
		WorldRenderer.largeFont.drawString((String) this.setting.getValues().get(this.pageIndex + 1), this.getX() + (int) (this.width - WorldRenderer.largeFont.getStringWidth((String) this.setting.getValues().get(this.pageIndex + 1))) / 2, this.getY() + (this.height - 10) / 2, 0xFFFFFF);
	}
}
