/*
 * Records which kind of SettingBuilder setter last set a type; getIntValue checks for INT_PAIR to
 * decide whether slot 0 holds a RainbowCycle.
 */
package unnamed;

/**
 * What a module setting holds, set by the SettingBuilder setter that fills it: BOOLEAN a switch,
 * COLOR a number with its range (min, max, step), RGB a whole number with its range, STRINGS one
 * of a list of choices, TOGGLE a key, INT_PAIR a colour with its rainbow speed.
 */
public enum SettingType {
    BOOLEAN,
    COLOR,
    RGB,
    STRINGS,
    TOGGLE,
    INT_PAIR;
}
