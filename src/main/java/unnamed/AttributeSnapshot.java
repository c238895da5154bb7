/*
 * Holds one attribute's name, base value and modifier collection. The collection is kept by the
 * reference passed in, not copied. AttributeList builds these when it is constructed from live
 * instances or reads a packet.
 */
package unnamed;

import java.util.Collection;

public class AttributeSnapshot {
	private final String key;
	private final double base;
	private final Collection<AttributeModifier> modifiers;

	public AttributeSnapshot(String key, double base, Collection<AttributeModifier> modifiers) {
		this.key = key;
		this.base = base;
		this.modifiers = modifiers;
	}

	public String getKey() {
		return key;
	}

	public double getBase() {
		return base;
	}

	public Collection<AttributeModifier> getModifiers() {
		return modifiers;
	}
}
