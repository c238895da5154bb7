/*
 * Holds one rule's text along with boolean, int and double readings, which are parsed again
 * whenever the text changes. The stored type plays no part in parsing.
 */
package unnamed;

import java.util.Objects;

class GameRule {
    private final RuleType type;
    public String getValue() {
        return value;
    }

    public boolean asBoolean() {
        return booleanValue;
    }

    private String value;
    private boolean booleanValue;
    private double doubleValue;
    private int intValue;

    public GameRule(String value, RuleType type) {
        this.type = type;
        this.setValue(value);
    }

    public RuleType getType() {
        return this.type;
    }

    public int getInt() {
        return intValue;
    }

    public void setValue(String value) {
        // The same text returns early, so nothing is parsed again.
        if (Objects.equals(this.value, value)) return;

        this.value = value;

        if (value != null) {
            // The two special strings set only the boolean and return, so the int and double
            // readings stay as they were.
            if (value.equals(ColorStrings.strings[0x48ec & 0x22f4])) {
                this.booleanValue = false;
                return;
            } else if (value.equals(ColorStrings.strings[0x3f8 & 0xe8])) {
                this.booleanValue = true;
                return;
            }
        }

        this.booleanValue = Boolean.parseBoolean(value);
        // The int starts at 1 or 0 from the boolean and is replaced only if the text parses as an
        // integer. So "5" gives int 5 and double 5.0, while "2.5" gives int 0 and double 2.5.
        this.intValue = booleanValue ? 1 : 0;

        // Non-numeric values keep the previous numeric representation
        try {
            this.intValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }

        try {
            this.doubleValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
        }
    }
}
