/*
 * Sets up an outline effect drawn by a WobbleStroke. The stroke reads step and jitter from this
 * object on every call, and both values round-trip through the property list.
 */
package unnamed;

import java.awt.Color;
import java.util.List;

public class WobbleBrush extends OutlineEffect {

	/**
	 * Distance between resampled points along the widened outline.
	 */
	float step=1.0f;

	/**
	 * Largest random shift applied to each coordinate.
	 */
	float jitter=1.0f;

	public float getJitter() {
		return jitter;
	}

	/**
	 * Installs WobbleStroke.
	 */
	public WobbleBrush() {
		setStroke(new WobbleStroke(this));
	}

	public WobbleBrush(int width,Color outlineColor) {
		super(width,outlineColor);
		setStroke(new WobbleStroke(this));
	}

	public void setStep(float step) {
		this.step=step;
	}

	public float getStep() {
		return step;
	}

	public void setJitter(float jitter) {
		this.jitter=jitter;
	}

	@Override
	public String toString() {
		return StringTable3.strings[0x6d77 & 0x6f57 & (~0x3c80 & ~0x7e80)];
	}

	@Override
	public void setProperties(List props) {
		super.setProperties(props);
		// Values are unboxed from Float, so a non-Float value throws ClassCastException. Other
		// names are ignored here.
		for (Object object : props) {
			Parameter p=(Parameter)object;

			if (p.getName().equals(StringTable3.strings[0x115f & 0x1f5e & (0x4fda & 0x1d7c)])) {
				step=(Float)p.getValue();
			} else
			if (p.getName().equals(StrokeStrings.strings[0x2766 & 0x363 & (0x27fb & 0x4ffe)])) {
				jitter=(Float)p.getValue();
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getProperties() {
		List props=super.getProperties();

		// Removes the superclass entry at index 2 before adding step and jitter. remove(2) needs
		// at least three entries, otherwise it throws IndexOutOfBoundsException.
		props.remove(2);

		props.add(ParameterFactory.create(StringTable3.strings[0x21d8 & 0xbdc & (~0x24a4 & ~0x1a84)], step, 1.0f, 1.1111112f*44.999996f,StringTable3.strings[~0x7e86 & 0x2159 & (0x335b & 0x45d9)]));

		props.add(ParameterFactory.create(StrokeStrings.strings[0x2bfa & ~0x15 & (~0x2c99 & ~0x6491)], jitter, 0.7123288f*0.7019231f,1.0f*50.0f,StringTable3.strings[0x47de & 0x69da & (0x3d5a & ~0x60a4)]));
		return props;
	}
}
