/*
 * The field holds the same array reference as Labels.strings, not a copy, so a write to an element
 * through either name shows through both.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the crash report's java.version/os.version properties and memory line,
 * the worldborder damage and weather clear arguments), so its names read Labels's array and show
 * that text.
 */
public class PropertyStrings {

    public static String[] strings = Labels.strings;
}
