/*
 * A setting row for a colour. Collapsed, it shows the colour as a rounded swatch with its RGB
 * values as text. A click toggles expanded mode, which draws a preview, a value slider, a
 * saturation/value field, a brightness slider and a hue slider to the left of the row, and the
 * listener is told each toggle. The three custom sliders hold the live state: hueValue,
 * pickX/pickY and sliderPos. Each render rebuilds colorValue from them, and while expanded calls
 * onChange every frame.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

public class ColorPickerPanel extends SettingWidget {
	public final ColorPreview previewBox;
	public final SaturationPicker pickerField;
	public final HueSlider hueSlider;
	public final BrightnessSlider brightnessSlider;
	public final ValueSlider valueSlider;

	/**
	 * Rebuilt from hue, saturation and value on every render, so any outside write to it lasts
	 * only until the next frame.
	 */
	public int colorValue;
	public int brightness;
	public boolean expanded = false;

	private final ColorChangeListener listener;

	public ColorPickerPanel(int baseX, int baseY, int width, int height, int minValue, int maxValue, SettingBuilder setting, ColorChangeListener listener, BiConsumer<SettingBuilder, SettingWidget> onChange, AbstractPanelScreen screen) {
		super(baseX, baseY, width, height, minValue, maxValue, setting, onChange, screen);
		this.centered = true;
		// Layout, from the right: the hue slider at x-14..x-4, the brightness slider at
		// x-28..x-18, and the 100-wide field ending at x-32, each with a 4-pixel gap. The preview
		// and value slider sit further left.
		this.previewBox = new ColorPreview(this.getX() - 132 - 50, this.getY(), 10, 10, StringTable3.strings[941], setting.getIntPair().isEnabled(), null);
		this.valueSlider = new ValueSlider(this.getX() - 132 - 70, this.getY() + 12, 50, 5, 1.0F, 3.7916667F * 21.0989F, 1.0F, setting.getIntPair().getSecondary(), StringTable3.strings[942], null, screen);
		this.pickerField = new SaturationPicker(this.getX() - 28 - 4 - 100, this.getY(), 100, 48);
		this.brightnessSlider = new BrightnessSlider(this.getX() - 28, this.getY(), 10, 48);
		this.hueSlider = new HueSlider(this.getX() - 14, this.getY(), 10, 48);
		this.listener = listener;
		// The true flag keeps the setting's alpha. The 0xFFFFFF mask then drops it before the HSV
		// split.
		this.colorValue = new Color(setting.getIntValue(), true).getRGB();
		int[] hsv = ColorUtils.rgbToHsv(this.colorValue & 0xFFFFFF);
		// A hue of -1 from rgbToHsv is stored as 0, which keeps the slider inside 0..360.
		this.hueSlider.hueValue = hsv[0] == -1 ? 0 : hsv[0];
		this.pickerField.pickX = hsv[1];
		this.pickerField.pickY = hsv[2];
		// The brightness slider is seeded from the alpha channel, not from any HSV component.
		this.brightnessSlider.sliderPos = ColorUtils.getAlpha(this.colorValue);
	}

	@Override
	public void renderBackground(float alpha) {
		ColorUtils.drawRoundedRect(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 2f, this.setting.getIntValue());
		ColorUtils.drawRoundedOutline(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, 2f, 2f, new Color(255, 255, 255, 100).getRGB());
	}

	@Override
	public void render(float alpha) {
		// Children keep only their baseX. Their baseY is copied from this row every frame so they
		// follow scrolling or other vertical moves.
		this.previewBox.baseY = this.getY();
		this.valueSlider.baseY = this.getY() + 12;
		this.pickerField.baseY = this.getY();
		this.brightnessSlider.baseY = this.getY();
		this.hueSlider.baseY = this.getY();

		this.colorValue = ColorUtils.hsvToRgb(this.hueSlider.hueValue, this.pickerField.pickX, this.pickerField.pickY);
		ColorUtils.drawString(String.format(StringTable3.strings[943], ColorUtils.colorFromInt(this.colorValue).getRed(), ColorUtils.colorFromInt(this.colorValue).getGreen(), ColorUtils.colorFromInt(this.colorValue).getBlue()), this.getX() + 13, this.getY() + 0.6388889F * 2.347826F, 0xFFFFFF);
		this.brightness = this.brightnessSlider.sliderPos;
		if (this.expanded) {
			this.previewBox.render(this.mouseX, this.mouseY, alpha);
			this.valueSlider.render(this.mouseX, this.mouseY, alpha);
			this.pickerField.render(this.hueSlider.hueValue, this.mouseX, this.mouseY);
			this.brightnessSlider.render(this.colorValue, this.mouseX, this.mouseY);
			// HueSlider draws itself inside updateHover, so this call both renders it and applies
			// a drag in progress.
			this.hueSlider.updateHover(this.mouseX, this.mouseY);
			this.onChange.accept(this.setting, this);
		}
	}

	@Override
	public void mouseReleased(int mouseX, int mouseY, int state) {
		super.mouseReleased(mouseX, mouseY, state);
		this.previewBox.mouseReleased(mouseX, mouseY, state);
		this.valueSlider.mouseReleased(mouseX, mouseY, state);
		// The three custom sliders only end a drag through clearDrag, so each must get it here.
		this.pickerField.clearDrag();
		this.brightnessSlider.clearDrag();
		this.hueSlider.clearDrag();
	}

	@Override
	public boolean mouseClicked(int mouseX, int mouseY, int buttonId) {
		this.previewBox.mouseClicked(mouseX, mouseY, buttonId);
		this.valueSlider.mouseClicked(mouseX, mouseY, buttonId);
		// Every child sees the click first. handleClick starts a drag only when that child was
		// hovered at its last updateHover.
		this.pickerField.handleClick(mouseX, mouseY, buttonId);
		this.brightnessSlider.handleClick(mouseX, mouseY, buttonId);
		this.hueSlider.handleClick(mouseX, mouseY, buttonId);
		// The toggle depends on this row's own hover, not the children's, so clicks inside the
		// sliders leave the expanded state alone.
		if (this.enabled && this.hovered) {
			this.expanded = !this.expanded;
			this.listener.apply(this, this.expanded);
		}
		return super.mouseClicked(mouseX, mouseY, buttonId);
	}
}
