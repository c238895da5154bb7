package unnamed;

/**
 * A shader setting that is either left at its default (index 0) or set to one of its own values.
 * The values are kept by name, so they can be saved and read back as text.
 */
public class PackSetting {

	/** The text of index 0, the default. */
	public static final String DEFAULT = Tokens.of(PackSetting.class, 0);

	private final String key;
	private final String[] values;
	private final String[] labels;
	private int index;

	/**
	 * values[0] must be the default; labels are shown for the values in the same order.
	 */
	public PackSetting(final String key, final String[] values, final String[] labels) {

		this.key = key;
		this.values = values;
		this.labels = labels;
	}

	public String getKey() {

		return key;
	}

	/** Moves to the next value, from the last back to the default. */
	public void play() {

		index = (index + 1) % values.length;
	}

	public String getValueText() {

		return labels[index];
	}

	public String getValue() {

		return values[index];
	}

	/** Takes the named value; an unknown name leaves the default. */
	public void setValue(final String value) {

		index = 0;

		for (int i = 0; i < values.length; ++i) {

			if (values[i].equalsIgnoreCase(value)) {

				index = i;
			}
		}
	}

	public int getIndex() {

		return index;
	}

	/** True while the setting is left at its default. */
	public boolean isSet() {

		return index == 0;
	}

	/** True for the second named value (on, or fancy for a fast/fancy/off setting). */
	public boolean isEnabled() {

		return values.length > 3 ? index == 2 : index == 1;
	}

	/** True for the last value (off). */
	public boolean isExclusive() {

		return index == values.length - 1 && index != 0;
	}
}
