/*
 * Turns platform and GL information into short strings taken from string tables. getPlatformName
 * switches on the operating-system enum. getOsFamily and getOsVersionName test the lowercased GL
 * renderer and the lowercased GL vendor against a chain of table prefixes. getPrefixedNames puts a
 * table string in front of each GL extension name and caches the resulting array.
 */
package unnamed;

public class SystemNames {

    /**
     * Filled on the first getPrefixedNames call and returned as the same array on every later
     * call.
     */
    private static String[] cachedPrefixedNames = null;

    private static final String PREFIX = "MC_";

    public static String getPlatformName() {
        OperatingSystem platform = Platform2.getPlatform();

        // Any other enum constant takes the default branch, and a null platform throws
        // NullPointerException at the switch.
        switch (platform) {
            case LINUX:
                return NameStrings.strings[(0x137b & ~0x52ac)];

            case MACOS:
                return NameStrings.strings[(0x637b & ~0x72ad)];

            case WINDOWS:
                return NameStrings.strings[(0x29d1 & ~0x7aae)];

            default:
                return NameStrings.strings[0xb7c & 0x41d4];
        }
    }


    public static String getRootName() {
        return NameStrings.strings[((0x9dc & 0x75d))];
    }

    public static String getOsFamily() {
        String glRenderer = DisplayManager.glRenderer;

        if (glRenderer == null) {
            // A null renderer returns a fixed table string without testing any prefix.
            return NameStrings.strings[((0x4b55 & ~0x6eaa))];
        }

        String s = glRenderer.toLowerCase();
        // Prefixes are tested in order on the lowercased renderer and the first match wins. Text
        // matching none of them gets the last table string.
        return s.startsWith(ExtraStrings.strings[((0x12a5 & 0x47a4))]) ? NameStrings.strings[((0x556 & ~0x3628))] :
                (s.startsWith(PrefixStrings.strings[(0xbaf & ~0x7d50)]) ? NameStrings.strings[((0x15f & 0x6d57))] :
                        (s.startsWith(PrefixStrings.strings[(0x2f5 & ~0x5d4e)]) ? NameStrings.strings[~0x3ea3 & 0x1dd8] :
                                (s.startsWith(NameStrings.strings[(~0x7ca6 & 0x179)]) ? NameStrings.strings[(0x415e & 0x1b7a)] : NameStrings.strings[~0x3eaa & 0x2957])));
    }


    public static String getOsVersionName() {

        String glVendor = DisplayManager.glVendor;

        // A null vendor returns a fixed table string without testing any prefix.
        if (glVendor == null) {
            return VendorStrings.strings[(0x4d9 & 0x117a)];
        }

        String version = glVendor.toLowerCase();
        // Ten prefixes are tested in order on the lowercased vendor and the first match wins. Two
        // of the results come from NameStrings, and anything unmatched gets the final
        // VendorStrings entry.
        return version.startsWith(PrefixStrings.strings[(0x2aed & 0x47bc)]) ? VendorStrings.strings[0x8d3 & 0x53] :
                (version.startsWith(ExtraStrings.strings[(0x42ac & 0x26e7)]) ? VendorStrings.strings[((0x673 & 0xd7))] :
                        (version.startsWith(PrefixStrings.strings[(0x47ef & 0x12bd)]) ? VendorStrings.strings[((0x853 & 0x4d3))] :
                                (version.startsWith(PrefixStrings.strings[(0x2eae & ~0x2d11)]) ? VendorStrings.strings[((~0x1c2b & 0x855))] :
                                        (version.startsWith(PrefixStrings.strings[(0x6ef & ~0x7d50)]) ? VendorStrings.strings[(0x55 & ~0x1f02)] :
                                                (version.startsWith(PrefixStrings.strings[(0x42f6 & 0x32b1)]) ? VendorStrings.strings[0x177 & 0x245e] :
                                                        (version.startsWith(PrefixStrings.strings[(0x3b1 & 0x4eb3)]) ? VendorStrings.strings[~0x3fa9 & 0x3357] :
                                                                (version.startsWith(PrefixStrings.strings[(0x26b2 & ~0x2d4c)]) ? NameStrings.strings[~0x74a0 & 0x117b] :
                                                                        (version.startsWith(PrefixStrings.strings[(0x3ff & 0x46b3)]) ? NameStrings.strings[(0x55b & 0x73db)] :
                                                                                (version.startsWith(PrefixStrings.strings[(0x2b4 & ~0x5d0a)]) ? VendorStrings.strings[(0x15f & ~0x1b08)] : VendorStrings.strings[0x158 & ~0x3703])))))))));
    }

    public static String[] getPrefixedNames() {
        // Extensions are read only once, so later changes to DisplayManager's list are not
        // reflected. An empty list caches an empty array.
        if (cachedPrefixedNames == null) {
            String[] extensions = DisplayManager.getExtensions();
            String[] prefixedNames = new String[extensions.length];

            for (int i = 0; i < extensions.length; ++i)
                prefixedNames[i] = NameStrings.strings[(0x5bfe & 0x15c)] + extensions[i];
            cachedPrefixedNames = prefixedNames;
        }

        return cachedPrefixedNames;
    }

}
