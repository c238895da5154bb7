/*
 * Four public names, all bound to the one array StringTable.strings holds when this class
 * initialises. An element written through any name is seen through all of them, but reassigning
 * one field leaves the others unchanged.
 */
package unnamed;

/**
 * The same table as StringTable, read under another name: at the indices its callers read,
 * StringTable's text fits what each does (FurnaceBlockEntity's BurnTime/CookTime/CookTimeTotal
 * keys, DroppedItem's PickupDelay/Thrower/Owner, the doDaylightCycle game rule, the colour names
 * WorldColors matches), so its names read StringTable's array and show that text.
 */
public class ColorStrings {

    public static String[] strings = StringTable.strings;
    public static String[] TABLE = strings;
    public static String[] table = strings;
    public static String[] values = strings;
}
