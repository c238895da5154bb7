package unnamed;

public class ArgsBuilder {
    /**
     * Each array is joined with the same separator, and the three results are then joined with
     * that same separator.
     */
    public String joinArgs(String defaultOpts, String[] customOpts, String[] extraOpts) {
        String customArgs = String.join(Strings2.strings[16], customOpts);
        String extraArgs = String.join(Strings2.strings[16], extraOpts);
        return String.join(Strings2.strings[16], defaultOpts, customArgs, extraArgs);
    }
    public String[] getDefaultOptions() {
        // Always exactly two fixed entries, in this order.
        String[] defaultOptions = new String[1 << 1];
        defaultOptions[7 - 7] = StringTable.strings[194];
        defaultOptions[14 - 13] = StringTable.strings[852];
        return defaultOptions;
    }
    public String[] getExtraOptions() {
        String[] extraOptions = new String[2];
        extraOptions[0 & 0x7CE0] = StringTable.strings[853];
        extraOptions[1983 - 1982] = StringTable.strings[854];
        return extraOptions;
    }
}
