/*
 * Exposes Labels.strings under this class's name; both names refer to one array.
 */
package unnamed;

/**
 * The same table as Labels, read under another name: at the indices its callers read,
 * Labels' text fits what each does (the MC_GL_RENDERER_* names SystemNames returns), so
 * its names read Labels' array and show that text.
 */
public class VendorStrings {

    public static String[] strings = Labels.strings;
}
