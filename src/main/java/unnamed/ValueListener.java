package unnamed;

/**
 * receives value changes keyed by entry index, one method per value type
 */
public interface ValueListener {
	void setAmount(int index, float value);

	void setFlag(int index, boolean value);

	void setText(int index, String value);
}
