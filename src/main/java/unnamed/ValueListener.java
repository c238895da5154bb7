/*
 * Callback that settings widgets use to report a float, a flag or a text value for the entry at a
 * given index.
 */
package unnamed;

public interface ValueListener {
	void setValue(int index, float value);

	/** The sliders' name for setValue. */
	default void setAmount(int index, float value) {
		setValue(index, value);
	}

	void setFlag(int index, boolean value);

	void setText(int index, String value);
}
