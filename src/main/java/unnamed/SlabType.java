/*
 * Names the two halves a slab can fill. Both name methods give the constant's lower-case name,
 * such as "top".
 */
package unnamed;

import java.util.Locale;

/**
 * Which half of its block a half slab fills. Meta bit 8 marks TOP.
 */
public enum SlabType implements Named {
    TOP,
    BOTTOM;

    public String getName() {
        // Locale.ROOT keeps the lower-casing the same under every default locale.
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String getSerializedName() {
        return this.getName();
    }
}
