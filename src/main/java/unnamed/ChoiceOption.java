/*
 * Holds a named setting whose value must be one of a fixed list of options, along with a default,
 * a label, enabled and visible flags, and an optional list of extra values. setValue accepts only
 * listed options, and cycleNext and cyclePrevious step through the list and wrap at either end.
 * isModified compares the current value with the default, and resetValue restores it. Display,
 * tooltip and description text come from localized keys built by appending the setting's name to
 * table strings.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ChoiceOption {
    private final String name;
    private final String[] options;
    private final String defaultValue;
    private String label;
    private String currentValue;
    private boolean enabled = true;
    private boolean visible = true;
    private String[] extraValues = null;

    public String getName() {
        return this.name;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public void setVisible(boolean flag) {
        this.visible = flag;
    }

    public String getDisplayKey() {
        // The key is a table prefix followed by the name, and the bare name is the fallback text.
        return AttribLocations.localize(ClassNameTable.strings[0x43e3 & ~0x689c] + this.name, this.name);
    }

    public String getDisplayText(String text) {
        return CommonStrings.strings[~0x7bef & 0x36];
    }

    public String getTooltipText(String valueLabel) {
        return AttribLocations.localize(ClassNameTable.strings[0x4f6c & 0x13e7] + this.name +
                CommonStrings.strings[0x6f5 & 0x79] + valueLabel, valueLabel);
    }

    public String getOverlayText() {
        return null;
    }

    public String getValue() {
        return this.currentValue;
    }

    /**
     * Membership uses exact String.equals against each option. A value outside the list, including
     * null, leaves the current value unchanged and returns false.
     */
    public boolean setValue(String value) {
        if (ChoiceOption.indexOf(value, this.options) < 0) {
            return false;
        } else {
            this.currentValue = value;
            return true;
        }
    }

    public void resetValue() {
        this.currentValue = this.defaultValue;
    }

    public String getFormattedDescription() {
        String desc = DisplayManager.normalize(this.label);
        // The label is normalized and a table prefix is stripped. The result then serves only as
        // the fallback for a localized key built from the name.
        desc = TextUtils2.removePrefix(desc, FormatStrings.strings[((0x628 & 0x22d))]);
        desc = AttribLocations.localize(ClassNameTable.strings[(0x363 & 0x1feb)] + this.getName() +
                CommonStrings.strings[((~0x7b78 & 0x8c7))], desc);
        return desc;
    }

    public void cycleNext() {
        // When the current value is not in the list, for example one passed unchecked to the
        // constructor, this method does nothing. With options {a,b,c} and current c, index 2 gives
        // (2+1)%3 = 0, which is a.
        int index = indexOf(this.currentValue, this.options);
        if (index >= 0) {
            int indexNext = (index + 1) % this.options.length;
            this.currentValue = this.options[indexNext];
        }
    }

    public void cyclePrevious() {
        int index = indexOf(this.currentValue, this.options);
        if (index >= 0) {
            // Adding the length keeps the left operand non-negative. With 3 options and index 0,
            // (0-1+3)%3 = 2 selects the last option instead of producing -1.
            int indexNext = (index - 1 + this.options.length) % this.options.length;
            this.currentValue = this.options[indexNext];
        }
    }

    /**
     * No argument is checked, so currentValue and defaultValue may lie outside options. The
     * options array is stored as passed, while getOptions hands out clones.
     */
    public ChoiceOption(String name, String label, String currentValue, String[] options, String defaultValue, String extraValue) {
        this.name = name;
        this.label = label;
        this.currentValue = currentValue;
        this.options = options;
        this.defaultValue = defaultValue;
        if (extraValue != null) {
            this.extraValues = new String[]{extraValue};
        }
    }

    public void addExtraValues(String[] values) {
        if (this.extraValues == null) {
            this.extraValues = new String[0];
        }
        // listExtra wraps the array as it was before the loop, and reassignments inside the loop
        // do not change it. A value is therefore checked only against extras present before this
        // call.
        List<String> listExtra = Arrays.asList(this.extraValues);

        for (String value : values) {
            if (!listExtra.contains(value)) {
                this.extraValues = (String[]) DisplayManager.appendElement(this.extraValues, value);
            }
        }
    }

    public String[] getExtraValues() {
        // Returns the internal array itself, which stays null until an extra value is given.
        return this.extraValues;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean acceptsValue(String value) {
        return false;
    }

    public boolean hasOption(String option) {
        return indexOf(option, this.options) >= 0;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public String[] getOptions() {
        return this.options.clone();
    }

    public boolean allowsNull(String value) {
        return false;
    }

    public boolean isSpecial() {
        return false;
    }

    public boolean isModified() {
        // true once setValue or cycling moves the value away from the default, and false again
        // after resetValue.
        return !DisplayManager.equalsSafe(this.currentValue, this.defaultValue);
    }

    @Override
    public String toString() {
        return CommonStrings.strings[0x3b50 & 0x4010] + this.name + FormatStrings.strings[0x55f & 0x1abb] + this.currentValue +
                ClassNameTable.strings[0x7f5 & ~0x3492] + this.defaultValue + ClassNameTable.strings[0x3b66 & 0x36f] + DisplayManager.joinObjects(this.extraValues);
    }

    /**
     * Linear scan that returns the first matching index, or -1. Each element has equals called on
     * it, so a null value never matches.
     */
    private static int indexOf(String value, String[] valueArray) {
        for (int i = 0; i < valueArray.length; ++i) {
            if (valueArray[i].equals(value)) {
                return i;
            }
        }

        return -1;
    }
}
