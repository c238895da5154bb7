/*
 * Immutable holder that ParameterFactory builds through the package-private constructor. getName
 * and getKey return the same field, so a name doubles as the lookup key. The value is kept as a
 * boxed Object whose class follows the factory overload used.
 */
package unnamed;

/**
 * One setting of a glyph effect as getProperties hands it out: its name (also its key), its value,
 * and what an editor needs to offer it (a description, a range or a list of choices).
 * setProperties reads the name and the value back.
 */
public class Parameter {
    private final String name;
    private final Object value;
    private final String description;
    /** The bounds a float value may take; both 0 when there are none. */
    private final float min;
    private final float max;
    /** For a choice: each entry is {label, value}; null for other kinds. */
    private final String[][] options;

    Parameter(String name, Object value, String description, float min, float max, String[][] options) {
        this.name = name;
        this.value = value;
        this.description = description;
        this.min = min;
        this.max = max;
        this.options = options;
    }

    public String getName() {
        return this.name;
    }

    public String getKey() {
        return this.name;
    }

    /**
     * An Integer, Float, Boolean, Color or String, depending on which ParameterFactory.create
     * overload built this Parameter.
     */
    public Object getValue() {
        return this.value;
    }
}
