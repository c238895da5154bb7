/*
 * Contract for one attribute's live state: a base value plus modifiers listed by operation or
 * looked up by UUID, with getValue giving the resulting value.
 */
package unnamed;

import java.util.Collection;
import java.util.UUID;

public interface AttributeInstance {
    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    Collection<AttributeModifier> getModifiersByOperation(int operation);

    Collection<AttributeModifier> getModifiers();

    AttributeModifier getModifier(UUID uuid);

    void addModifier(AttributeModifier attributeModifer);

    boolean removeModifier(AttributeModifier modifier);

    void applyModifier(AttributeModifier modifier);

    void markDirty();

    double getValue();
}
