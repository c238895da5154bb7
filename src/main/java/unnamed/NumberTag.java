/*
 * Base for numeric tags, giving the value as each Java primitive number type.
 */
package unnamed;

public abstract class NumberTag extends Tag {
    public abstract double asDouble();

    public abstract short asShort();

    public abstract float asFloat();

    public abstract byte asByte();

    public abstract int asInt();

    public abstract long asLong();
}
