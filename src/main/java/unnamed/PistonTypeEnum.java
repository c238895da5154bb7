/*
 * The two piston kinds. getName, getSerializedName and toString all give the lower-case constant
 * name, built with Locale.ROOT so the result does not change with the machine's locale.
 */
package unnamed;

import java.util.Locale;

/**
 * Plain or sticky piston, for the head and the moving piston.
 */
public enum PistonTypeEnum implements Named {
    DEFAULT,
    STICKY;

    public String getName() {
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
