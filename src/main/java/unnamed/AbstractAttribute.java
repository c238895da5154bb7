/*
 * Base for attributes that carry a name, an optional parent, a default value and a constant flag,
 * with clampValue left to subclasses. Identity rests on the name alone: equals accepts any
 * Attribute whose name is equal, and hashCode is the name's hash, so AttributeMap's hash map can
 * find an instance by any attribute object with that name.
 */
package unnamed;

public abstract class AbstractAttribute implements Attribute {
    private final Attribute parent;
    private final String name;
    private final double defaultValue;
    private boolean constant;

    protected AbstractAttribute(Attribute parent, String name, double defaultValue) {
        this.parent = parent;
        this.name = name;
        this.defaultValue = defaultValue;
        // The check runs after the fields are set, but it still throws before the object can be
        // used; without it, hashCode and equals would fail on a null name.
        if (name == null) {
            throw new IllegalArgumentException(Strings.strings[0x837 & 0x447]);
        }
    }

    @Override
    public boolean isConstant() {
        return this.constant;
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public String getName() {
        return this.name;
    }

    public AbstractAttribute setConstant(boolean constant) {
        this.constant = constant;
        return this;
    }

    @Override
    public Attribute getParent() {
        return this.parent;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Attribute && this.name.equals(((Attribute)obj).getName());
    }

    @Override
    public double getDefaultValue() {
        return this.defaultValue;
    }
}
