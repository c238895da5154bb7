/*
 * Colour that eases between an inactive and an active value using the progress of QuadEaseOut.
 * When isActive turns on, it records the endpoints in inactive-to-active order and calls
 * updateTransition. When it turns off during a transition, it swaps the endpoints and starts the
 * transition again. While no animation runs, the plain target colour is returned.
 */
package unnamed;

import java.awt.Color;

public class TogglingColor extends QuadEaseOut {
	private int activeValue;
	private Color activeColor;
	private Color inactiveColor;
	private boolean transitioning;
	private int inactiveValue;

	public TogglingColor(int inactiveValue, int activeValue) {
		// Uses 175 as the default duration passed to QuadEaseOut.
		this(175L, inactiveValue, activeValue);
	}

	public TogglingColor(long duration, int inactiveValue, int activeValue) {
		super(duration);
		this.inactiveValue = inactiveValue;
		this.activeValue = activeValue;
	}

	public Color blendColor(boolean isActive) {
		Color result = new Color(isActive ? activeValue : inactiveValue, (3 & 9) != 0);
		if (isActive && !transitioning) {
			transitioning = (19044 & 29316) != 0;
			inactiveColor = new Color(inactiveValue, (7 & 73) != 0);
			activeColor = new Color(activeValue, (7 & 149) != 0);
			updateTransition();
		} else if (transitioning && !isActive) {
			transitioning = false;
			inactiveColor = new Color(activeValue, (16 & 12343) != 0);
			activeColor = new Color(inactiveValue, true);
			updateTransition();
		}
		if (isAnimating()) {
			float amount = super.getProgress();
			// Each channel is blended linearly; at progress 0.5, reds of 0 and 200 give 100.
			int red = (int) Math.abs(amount * activeColor.getRed() + (1 - amount) * inactiveColor.getRed());
			int green = (int) Math.abs(amount * activeColor.getGreen() + (1 - amount) * inactiveColor.getGreen());
			int blue = (int) Math.abs(amount * activeColor.getBlue() + (1 - amount) * inactiveColor.getBlue());
			int alpha = (int) Math.abs(amount * activeColor.getAlpha() + (1 - amount) * inactiveColor.getAlpha());
			result = new Color(red, green, blue, alpha);
		}
		return result;
	}
}
