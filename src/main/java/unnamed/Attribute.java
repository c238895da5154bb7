/*
 * Contract for a named, clampable attribute with a default value, a constant flag and an optional
 * parent.
 */
package unnamed;

public interface Attribute {
    double clampValue(double value);

    double getDefaultValue();

    boolean isConstant();

    String getName();

    Attribute getParent();
}
