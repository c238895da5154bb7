/*
 * Defines a fixed set of climate constants, each of which registers itself by id in the 16-slot
 * VALUES table as it is built. The special, alternate and enabled flags are set once, through
 * chained private setters in the static block. Lookup by name goes through fromName.
 */
package unnamed;

public class Climate {
    private final String name;
    private final int id;
    private final int variant;
    private boolean special;
    private boolean enabled;
    private boolean alternate;
    public static final Climate[] VALUES;
    public static final Climate FIRST;
    public static final Climate SECOND;
    public static final Climate THIRD;
    public static final Climate FOURTH;
    public static final Climate FIFTH;
    public static final Climate SIXTH;
    public static final Climate NONE;

    static {
        // VALUES must be assigned before the first constructor runs, since each constructor writes
        // into it; ids 6, 7 and 9 to 15 stay null.
        VALUES = new Climate[16];
        FIRST = new Climate(0, Strings2.strings[247], 1).markSpecial();
        SECOND = new Climate(1, StringTable3.strings[620]);
        THIRD = new Climate(2, StringTable3.strings[621]);
        FOURTH = new Climate(3, StringTable3.strings[622]).markAlternate();
        FIFTH = new Climate(4, StringTable3.strings[623]);
        SIXTH = new Climate(5, StringTable3.strings[624]);
        // NONE has id 8 and variant 0, and it is the only constant with enabled set to false.
        NONE = new Climate(8, StringTable3.strings[625], 0).setEnabled(false);
    }

    /**
     * Builds the prefixed name and appends a fixed suffix string.
     */
    public String getDescription() {
        return String.valueOf(new StringBuilder(this.getPrefixedName()).append(StringTable3.strings[619]));
    }

    /**
     * Case-insensitive linear scan that skips empty slots; returns the lowest-id match, or null
     * when nothing matches.
     */
    public static Climate fromName(final String s) {
        int i = 0;
        while (i < Climate.VALUES.length) {
            if (Climate.VALUES[i] != null && Climate.VALUES[i].name.equalsIgnoreCase(s)) {
                return Climate.VALUES[i];
            }
            ++i;
        }
        return null;
    }

    public String getName() {
        return this.name;
    }

    public int getVariant() {
        return this.variant;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isSpecial() {
        return this.special;
    }

    private Climate(final int id, final String name) {
        this(id, name, 0);
    }

    /**
     * Only FIRST with n == 0 maps to NONE; every other combination returns this.
     */
    public Climate resolve(final int n) {
        if (this == Climate.FIRST && n == 0) {
            return Climate.NONE;
        }
        return this;
    }

    private Climate markAlternate() {
        this.alternate = true;
        return this;
    }

    public String getPrefixedName() {
        return String.valueOf(new StringBuilder(StringTable3.strings[618]).append(this.name));
    }

    private Climate setEnabled(final boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * id must be in 0..15 or the array store throws; a repeated id would replace the earlier entry
     * in VALUES.
     */
    private Climate(final int id, final String name, final int variant) {
        this.name = name;
        this.variant = variant;
        this.enabled = true;
        this.id = id;
        Climate.VALUES[id] = this;
    }

    public int getId() {
        return this.id;
    }

    public boolean isAlternate() {
        return this.alternate;
    }

    private Climate markSpecial() {
        this.special = true;
        return this;
    }
}
