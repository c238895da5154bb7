/*
 * Config entry that adds a label formatter and three float settings to the base index, label and
 * flag; each getter returns its value as given to the constructor.
 */
package unnamed;

public class RangedConfigEntry extends ConfigEntry2 {
	private final SliderLabelFormatter kind;
	private final float height;
	private final float width;
	private final float scale;

	public RangedConfigEntry(int index, String label, boolean enabled, SliderLabelFormatter kind, float scale, float height, float width) {
		super(index, label, enabled);
		this.kind = kind;
		this.scale = scale;
		this.height = height;
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public float getWidth() {
		return width;
	}

	public SliderLabelFormatter getKind() {
		return kind;
	}

	public float getScale() {
		return scale;
	}
}
