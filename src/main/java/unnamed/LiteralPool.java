/*
 * Exposes Labels's string table under a second name, and both names point at the same array.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the banner keys BlockEntityTag, Patterns, Pattern and Color), so its
 * names read Labels's array and show that text.
 */
public class LiteralPool {

    public static String[] strings = Labels.strings;
}
