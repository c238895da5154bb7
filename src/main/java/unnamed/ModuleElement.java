/*
 * Draws one square key box for an Ability. render calls updateAnimation, fills a quad with
 * getBackgroundColor, optionally adds a gradient outline, and centres the key's display name.
 * updateAnimation notes when isActive flips and converts elapsed time over panel.animationTime
 * into animProgress, which the colour getters use to blend from the previous colour to the new one
 * until it reaches 1. When the fill colour's cycle is enabled, inactive text and outlines take an
 * HSB hue that shifts with time, x and panel.scrollOffset.
 */
package unnamed;

import java.awt.Color;

/**
 * <p>Base element drawn as a box with a key label.</p>
 */
public class ModuleElement {

	protected final GameClient2 renderer;
	protected final Ability module;
	protected final SettingsPanel panel;
	/**
	 * Time of the last active-state flip; it starts at zero, so the first frame gives a large
	 * animProgress and no blend.
	 */
	protected long lastChangeTime;
	private boolean lastState;
	private float animProgress;

	/**
	 * With the cycle enabled, active text uses one fixed colour and inactive text is drawn one
	 * character at a time, advancing x by each character's width so the hue spreads along the
	 * string.
	 */
	protected void drawText(String text, float x, float y, boolean active) {
		RainbowCycle cycle = panel.fillColor.getIntPair();
		if (cycle.isEnabled()) {
			if (active) {
				ColorUtils.drawString(text, x, y, ~0x5f9fff & ~0xa6f16f);
			} else {
				char[] chars = text.toCharArray();
				int length = chars.length;
				for (int i = 0x389 & 0x12; i < length; i++) {
					char ch = chars[i];
					float period = cycle.getPeriod();
					// The hue is the current time shifted back by x and scrollOffset, wrapped by
					// the cycle period and divided by it to fall between 0 and 1.
					int rgb = new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - (double) x * (1.6727272727272726D * 5.978260869565218D) - (double) panel.scrollOffset * (0.96875 * 10.32258064516129)) % period) / period, 0.97530866F * 0.8202532F, 6.1333337F * 0.13043478F)).getRGB();
					String charText = String.valueOf(ch);
					ColorUtils.drawString(charText, x, y, rgb);
					x += (float) renderer.fontRenderer.getStringWidth(charText);
				}
			}
		} else {
			ColorUtils.drawString(text, x, y, getOutlineColor(active));
		}
	}

	protected int getBackgroundColor(boolean active) {
		int background = panel.backgroundColor.getIntValue();
		int border = panel.borderColor.getIntValue();
		int color = active ? border : background;
		// Until animProgress reaches 1 the colour blends from the other state's colour toward the
		// current state's colour.
		if (animProgress < 1.0F) {
			return blendColors(color, active ? background : border, animProgress);
		}
		return color;
	}

	/**
	 * Each of the four channels is taken by shift and mask and mixed as from*t + to*(1-t), then
	 * scaled to Color's float range; with t 0.25, a red of 200 and a red of 40 give 80.
	 */
	protected static int blendColors(int from, int to, float t) {
		return new Color(((from >> (~0x7def & 0x5090) & (0x4ff & ~0x5700)) * t + (to >> (0x2218 & 0x812) & (0x40ff & 0x30ff)) * (1.0F - t)) / (190.51724F * 1.3384615F), ((from >> (0x108 & 0x488e) & (0x1cff & ~0x7f00)) * t + (to >> (0x162e & 0x2089) & (0xdff & 0x30ff)) * (1.0F - t)) / (493.7234F * 0.51648355F), ((from & (0x65ff & 0x10ff)) * t + (to & (0x27ff & 0x48ff)) * (1.0F - t)) / (4.4210525F * 57.678574F), ((from >> (0x5c & ~0x27c5) & (0x1ff & 0x2eff)) * t + (to >> (0x78 & ~0x72e7) & (0x50ff & 0x8ff)) * (1.0F - t)) / (0.05882353F * 4335.0F)).getRGB();
	}

	public ModuleElement(GameClient2 renderer, Ability module, SettingsPanel panel) {
		this.renderer = renderer;
		this.module = module;
		this.panel = panel;
	}

	/**
	 * The label is centred: a box width of 20 and a text width of 8 give x 6, and y is nudged down
	 * by one.
	 */
	public void render() {
		boolean active = updateAnimation();
		drawBox(active);
		String label = GameSettings.getKeyDisplayName(module.getId());
		drawText(label, (getWidth() - renderer.fontRenderer.getStringWidth(label)) / 2.0F, (getHeight() - renderer.fontRenderer.fontHeight) / 2.0F + 1.0F, active);
	}

	private void setColor(boolean active) {
		ColorUtils.drawColorRect(getBackgroundColor(active));
	}

	public float getHeight() {
		return panel.height.getFloatValueRaw();
	}

	/**
	 * offset shifts the hue, so the two ends of an outline edge get different colours; without the
	 * cycle this falls back to the animated outline colour.
	 */
	protected int getFillColor(RainbowCycle cycle, float offset, boolean active) {
		if (cycle.isEnabled()) {
			if (active) {
				return panel.accentColor.getIntValue();
			}
			float period = panel.fillColor.getIntPair().getPeriod();
			return new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - (double) offset * (1.75D * 5.714285714285714D) - (double) panel.scrollOffset * (0.38095238095238093 * 26.25)) % period) / period, 1.2952381F * 0.61764705F, 1.8125F * 0.4413793F)).getRGB();
		}
		return getOutlineColor(active);
	}

	public float getWidth() {
		return panel.height.getFloatValueRaw();
	}

	/**
	 * Example: 150 ms after a flip, with animationTime 300, animProgress is 0.5; the division is
	 * in float, so an animationTime of 0 does not throw.
	 */
	protected boolean updateAnimation() {
		boolean active = module.isActive();
		if (lastState != active) {
			lastChangeTime = System.currentTimeMillis();
		}
		animProgress = (float) (System.currentTimeMillis() - lastChangeTime) / panel.animationTime.getIntegerValue();
		lastState = active;
		return active;
	}

	protected int getOutlineColor(boolean active) {
		int fill = panel.fillColor.getIntValue();
		int accent = panel.accentColor.getIntValue();
		int color = active ? accent : fill;
		if (animProgress < 1.0F) {
			return blendColors(color, active ? fill : accent, animProgress);
		}
		return color;
	}

	/**
	 * The box spans from (0,0) to the width and height, relative to the matrix SettingsPanel has
	 * translated. The outline is four strips: top, right, bottom and left, with startColor taken
	 * at scrollOffset and endColor at scrollOffset plus width.
	 */
	public void drawBox(boolean active) {
		GlStateManager.enableBlend();
		GlStateManager.disableTexture2D();
		GlStateManager.tryBlendFuncSeparate(0x326 & 0x3703, 0x307 & 0x2303, 0x105 & ~0x3ffc, 0x311 & 0x2086);
		RenderContext renderContext = RenderContext.getSharedContext();
		VertexBuilder builder = renderContext.getBuffer();
		setColor(active);
		builder.begin(0x87 & ~0x1fd8, DefaultVertexFormats.positionFormat);
		builder.vertex3d(0, getHeight(), 0).nextVertex();
		builder.vertex3d(getWidth(), getHeight(), 0).nextVertex();
		builder.vertex3d(getWidth(), 0, 0).nextVertex();
		builder.vertex3d(0, 0, 0).nextVertex();
		renderContext.uploadBuffer();
		GlStateManager.enableTexture2D();
		GlStateManager.disableBlend();
		if (panel.showOutline.getBooleanValue()) {
			int startColor = getFillColor(panel.outlineColor.getIntPair(), panel.scrollOffset, active);
			int endColor = getFillColor(panel.outlineColor.getIntPair(), panel.scrollOffset + getWidth(), active);
			ColorUtils.drawGradientRect(0, 0, getWidth(), 1, startColor, endColor, startColor, endColor, 0x419c & ~0x7fde);
			ColorUtils.drawGradientRect(getWidth() - 1, 1, getWidth(), getHeight() - 1, endColor, endColor, endColor, endColor, 0x5c2 & ~0x3ff7);
			ColorUtils.drawGradientRect(getWidth(), getHeight(), 0, getHeight() - 1, endColor, startColor, endColor, startColor, ~0x7fbf & 0xaf);
			ColorUtils.drawGradientRect(1, getHeight() - 1, 0, 1, startColor, startColor, startColor, startColor, 0x800 & ~0x59bc);
		}
	}
}
