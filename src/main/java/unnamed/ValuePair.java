/*
 * Holds a fixed Anchor reference and two float values wrapped in MutableFloat, so the floats can
 * be changed through setters while the anchor stays the same. getAnchor is an alias of getEntity.
 */
package unnamed;

import org.apache.commons.lang3.mutable.MutableFloat;

public class ValuePair {

	private final Anchor entity;
	private final MutableFloat secondary;
	private final MutableFloat primary;

	public Anchor getEntity() {
		return entity;
	}

	public Anchor getAnchor() { return getEntity(); }

	public float getSecondary() {
		return secondary.getValue();
	}

	/**
	 * The constructor takes primary before secondary, although the fields are declared in the
	 * opposite order.
	 */
	public ValuePair(Anchor anchor, float primaryValue, float secondaryValue) {
		entity = anchor;
		primary = new MutableFloat(primaryValue);
		secondary = new MutableFloat(secondaryValue);
	}

	public float getPrimary() {
		return primary.getValue();
	}

	public void setSecondary(float value) {
		secondary.setValue(value);
	}

	public void setPrimary(float value) {
		primary.setValue(value);
	}
}
