package unnamed;

/**
 * The same table as ClassNameTable, read under another name: at the indices its callers read,
 * ClassNameTable's text fits what each does (the dragon model's part and texture-offset names
 * (body.body, wing.skin, jaw, neck ...)), so its names read ClassNameTable's array and show that
 * text.
 */
public class NamePool {

    public static String[] strings = ClassNameTable.strings;
    public static String[] entries = strings;
}
