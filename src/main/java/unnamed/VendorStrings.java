package unnamed;

/**
 * The same table as ClassNameTable, read under another name: at the indices its callers read,
 * ClassNameTable's text fits what each does (the MC_GL_RENDERER_* names SystemNames returns), so
 * its names read ClassNameTable's array and show that text.
 */
public class VendorStrings {

    public static String[] strings = ClassNameTable.strings;
}
