/*
 * Two public names bound to the array Labels.strings holds at this class's initialisation. The
 * elements are shared with Labels, but the fields are not.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read, Labels's
 * text fits what each does (the effect clear, clone replace and difficulty p arguments and the
 * profile command's comment lines), so its names read Labels's array and show that text.
 */
public class CommonText {

    public static String[] strings = Labels.strings;
    public static String[] values = strings;
}
