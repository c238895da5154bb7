/*
 * The constructor checks the range once, throwing IllegalArgumentException with the attribute's
 * name as the message. clampValue then pins any value into that range. The description is an
 * optional string, set by chaining.
 */
package unnamed;

/**
 * An attribute whose values are held between a minimum and a maximum.
 */
public class RangedAttribute extends AbstractAttribute {
    private final double minimumValue;
    private final double maximumValue;
    private String description;

    /**
     * The minimum may not exceed the maximum, and the default must lie between them.
     */
    public RangedAttribute(Attribute parent, String name, double defaultValue, double minimumValue, double maximumValue) {
        super(parent, name, defaultValue);
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
        // Equal bounds pass; min 0 and max 1024 with default 2000 throws.
        if (minimumValue > maximumValue) {
            throw new IllegalArgumentException(name);
        } else if (defaultValue < minimumValue || defaultValue > maximumValue) {
            throw new IllegalArgumentException(name);
        }
    }

    public RangedAttribute setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    @Override
    public double clampValue(double value) {
        // With bounds 0 and 1024, -5 gives 0 and 3000 gives 1024.
        return MathHelper.clamp(value, this.minimumValue, this.maximumValue);
    }
}
