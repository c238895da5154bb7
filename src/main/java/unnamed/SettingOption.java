/*
 * Holds one named setting as an index into a fixed array of value names with parallel
 * descriptions. It falls back to a default index whenever input is null, unknown or out of range.
 * load resets first and then applies the property stored under the key, so an absent property
 * leaves the default in place.
 */
package unnamed;

import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

public class SettingOption {
    private final String key;
    private final String[] descriptions;
    private final int defaultIndex;
    private final String[] values;
    private int index;

    @Override
    public String toString() {
        return ((((Strings2.strings[0x12d3 & 0x134] + this.key) + Strings2.strings[~0x7798 & 0x10a7]) + this.getValue()) + Strings2.strings[0x47d6 & 0xbd6]) + TextUtils.join(this.values) + StringConstants.strings[0x3e2 & ~0x7c0c] + this.index;
    }

    /**
     * The arrays are kept by reference, not copied. values and descriptions must have equal
     * lengths and i must lie in 0..length-1, or IllegalArgumentException is thrown.
     */
    public SettingOption(String str, String[] values, String[] descriptions, int i) {
        this.key = str;
        this.values = values;
        this.descriptions = descriptions;
        this.defaultIndex = i;
        if (values.length != descriptions.length) {
            throw new IllegalArgumentException(StringConstants.strings[0x3df & 0x3ff] + values.length + StringConstants.strings[0x13e0 & 0x3f8] + descriptions.length);
        } else if (i < 0 || i >= values.length) {
            throw new IllegalArgumentException(StringConstants.strings[0x7e9 & ~0x2c18] + i);
        } else {
            this.index = i;
        }
    }

    public void load(Properties properties) {
        this.reset();
        if (properties != null) {
            String property = properties.getProperty(this.key);
            if (property != null) {
                this.setValue(property);
            }
        }
    }

    public void setIndex(int i) {
        this.index = i;
        if (this.index < 0 || this.index >= this.values.length) {
            this.index = this.defaultIndex;
        }
    }

    public String getValue() {
        return this.values[this.index];
    }

    public int getIndex() {
        return this.index;
    }

    public void reset() {
        this.index = this.defaultIndex;
    }

    /**
     * Wraps to index 0, not to the default: with three values, index 2 advances to 3 and becomes
     * 0.
     */
    public void next() {
        this.index++;
        if (this.index < 0 || this.index >= this.values.length) {
            this.index = 0;
        }
    }

    public boolean setValue(String str) {
        if (str == null) {
            this.index = this.defaultIndex;
            return false;
        } else {
            // ArrayUtils.indexOf returns the first equal entry or -1 when there is none.
            // Duplicates therefore resolve to the first match, and an unknown name falls back to
            // the default with a false result.
            this.index = ArrayUtils.indexOf(this.values, str);
            if (this.index >= 0) {
                if (this.index < this.values.length) {
                    return true;
                }
            }
            this.index = this.defaultIndex;
            return false;
        }
    }

    public String getDescription() {
        return this.descriptions[this.index];
    }
}
