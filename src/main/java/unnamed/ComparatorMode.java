/*
 * Two comparator modes. The serialized name, getName and toString all give the lower-case constant
 * name, compare or subtract.
 */
package unnamed;

import java.util.Locale;

/**
 * What a comparator does with its side input: pass the rear signal if at least as strong, or subtract.
 */
public enum ComparatorMode implements Named {
    COMPARE,
    SUBTRACT;

    public String getName() {
        // Locale.ROOT keeps the lower-casing the same whatever the default locale is.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }

    @Override
    public String toString() {
        return this.getName();
    }
}
