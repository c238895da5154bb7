/*
 * Builds one module setting by storing its value, or several values, in a single list whose layout
 * the chosen setter decides, and records the matching SettingType. Every setter returns this for
 * chaining. setToggle, setNumber, setText and setBoolean also add the builder to owner.components,
 * as does the two-argument constructor; the three-argument constructor and the other setters do
 * not. Getters read slot 0 or later slots and cast them, so they throw unless a setter of the
 * matching kind ran first. Only setObject calls the change listener.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.security.InvalidParameterException;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * The layout of values depends on the type. Most types keep one entry at slot 0. Color and RGB
 * append three entries, and STRINGS appends every option.
 */
public class SettingBuilder {
    private Consumer<Object> changeListener;
    private final String displayName;
    private SettingType type;
    private final GameObject owner;
    private final List<Object> values = Lists.newArrayList();
    private final String key;

    public String getKey() {
        return this.key;
    }

    /**
     * Throws IndexOutOfBoundsException before any setter has stored a value; hasValues tells the
     * two cases apart.
     */
    public Object getFirstValue() {
        return this.values.get(0);
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public SettingBuilder setToggle(Toggle2 toggle) {
        this.type = SettingType.TOGGLE;
        this.setValue(0, toggle);
        owner.components.add(this);
        return this;
    }

    public List<Object> getValues() {
        // Returns the list itself, so changes made through it change this builder's values.
        return this.values;
    }

    public SettingBuilder setNumber(Number value) {
        // Unlike setBoolean, this leaves type unchanged, as setText does, so a builder filled only
        // this way keeps a null type.
        this.setValue(0, value);
        owner.components.add(this);
        return this;
    }

    public int getIntValue() {
        // The client reads its frame-rate limits (number settings) by this name too; only a
        // colour setting holds a RainbowCycle.
        if (this.type != SettingType.INT_PAIR) {
            return this.getIntegerValue();
        }
        RainbowCycle textStyle = this.getIntPair();
        // Returns the rainbow color only when it is enabled with a nonzero speed. Otherwise it
        // returns the alpha field.
        return (textStyle.isEnabled() && textStyle.getSpeed() != 0) ? textStyle.getRainbowColor()
                : textStyle.getAlpha();
    }

    public SettingBuilder setObject(Object object) {
        this.setValue(0, object);
        // Only setObject notifies the listener. The other setters change values silently.
        if (this.changeListener != null) {
            this.changeListener.accept(this);
        }
        return this;
    }

    public SettingBuilder setColor(float r, float g, float b) {
        this.type = SettingType.COLOR;
        // Appends rather than replaces, so r, g and b follow whatever is already stored.
        this.values.add(r);
        this.values.add(g);
        this.values.add(b);
        return this;
    }

    public boolean hasValues() {
        return this.values.size() > 0;
    }

    /**
     * Example: setBoolean(true) then setColor(0.2f, 0.5f, 1f) leaves [true, 0.2, 0.5, 1.0], so
     * getFloatValue(1) returns 0.5.
     */
    public float getFloatValue(int index) {
        // Reads slot index + 1, skipping slot 0. String.valueOf lets Float, Integer or numeric
        // String entries parse alike, and anything else throws NumberFormatException.
        return Float.parseFloat(String.valueOf(this.values.get(index + 1)));
    }

    public SettingBuilder setStrings(String... strings) {
        // At least one option is required.
        if (strings.length == 0) {
            throw new InvalidParameterException(Strings.strings[873]);
        }
        this.type = SettingType.STRINGS;
        // Strings are appended, so on a new builder the first option lands in slot 0:
        // setStrings("a", "b") gives ["a", "b"], getFirstValue returns "a", and getIntegerValue
        // throws ClassCastException on that String.
        Collections.addAll(this.values, strings);
        return this;
    }

    public RainbowCycle getIntPair() {
        return (RainbowCycle) this.values.get(0);
    }

    public SettingBuilder(GameObject owner, String key, String displayName) {
        this.owner = owner;
        this.key = key;
        this.displayName = displayName;
    }

    public SettingType getType() {
        return this.type;
    }

    public SettingBuilder setBoolean(boolean value) {
        this.type = SettingType.BOOLEAN;
        this.setValue(0, value);
        owner.components.add(this);
        return this;
    }

    public SettingBuilder(GameObject owner, String key) {
        // The display name is the key with one substring replaced by another, then upper-cased.
        this(owner, key, key.replace(Lang.strings[73], Lang.strings[16]).toUpperCase());
        // The three-argument constructor does not register, so only this path adds the builder to
        // the owner when it is built.
        owner.components.add(this);
    }

    public SettingBuilder setRgb(int r, int g, int b) {
        this.type = SettingType.RGB;
        // Stored boxed as Integer; with one value already in slot 0, setRgb(255, 0, 0) gives [x,
        // 255, 0, 0] and getFloatValue(0) parses the 255 as 255.0.
        this.values.add(r);
        this.values.add(g);
        this.values.add(b);
        return this;
    }

    private void setValue(int index, Object value) {
        // On an empty list this inserts. Otherwise it swaps the entry at index, so the size stays
        // the same.
        if (this.values.size() > 0) {
            // Every caller passes 0, so a non-empty list always has that slot and the size check
            // is enough to keep remove from throwing.
            this.values.remove(index);
        }
        this.values.add(index, value);
    }

    public int getIntegerValue() {
        // Throws ClassCastException unless slot 0 holds an Integer.
        return (Integer) this.values.get(0);
    }

    public float getFloatValueRaw() {
        // Slot 0 must hold a Float exactly. An Integer there throws.
        return (Float) this.values.get(0);
    }

    public SettingBuilder setText(String value) {
        this.setValue(0, value);
        owner.components.add(this);
        return this;
    }

    public SettingBuilder setIntPair(int alpha, int rainbow) {
        this.type = SettingType.INT_PAIR;
        // A rainbow of 0 passes false as the flag and any other value passes true, with the value
        // itself as the third argument.
        this.setValue(0, new RainbowCycle(alpha, rainbow != 0, rainbow));
        return this;
    }

    public boolean getBooleanValue() {
        // A visible but inactive owner reads as false, whatever is stored.
        if (owner.visible && !owner.getActive()) {
            return false;
        }
        // A stored value that is not a Boolean throws ClassCastException here.
        return (boolean) (this.values.get(0));
    }

    public SettingBuilder setChangeListener(Consumer<Object> changeListener) {
        // Replaces any earlier listener; null turns notification off, since setObject checks for
        // it.
        this.changeListener = changeListener;
        return this;
    }

    // The names other callers read the same values by.

    /** A switch's state: the same as getBooleanValue. */
    public boolean isEnabled() {
        return this.getBooleanValue();
    }

    public boolean isChecked() {
        return this.getBooleanValue();
    }

    public boolean isPressed() {
        return this.getBooleanValue();
    }

    public boolean isActive() {
        return this.getBooleanValue();
    }

    /** A number with a range: its value (slot 0). */
    public float getFloatValue() {
        // Unlike getFloatValue(int), this reads slot 0 and needs a Float there instead of parsing.
        return this.getFloatValueRaw();
    }

    public float getOpacityValue() {
        return this.getFloatValueRaw();
    }

    /** The range of a number setting: 0 the minimum, 1 the maximum, 2 the step. */
    public float getRangeValue(int index) {
        // Passes index to getFloatValue(int), which adds 1, so range index 0 reads slot 1.
        return this.getFloatValue(index);
    }

    /** A whole number, or the index of the chosen string: the same as getIntegerValue. */
    public int getValue() {
        return this.getIntegerValue();
    }

    public int getSelectedIndex() {
        return this.getIntegerValue();
    }

    public int getMode() {
        return this.getIntegerValue();
    }
}
