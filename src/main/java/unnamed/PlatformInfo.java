/*
 * Reads the system property named by StringTable.strings[498] and tests it for the text in
 * StringTable.strings[500]. It also needs more than one available processor. A missing property
 * gives false.
 */
package unnamed;

/**
 * What the machine is known to handle before any display exists: a 64-bit runtime with more than
 * one processor is taken as able to use vertex buffers, the default of that video setting.
 */
public class PlatformInfo {

    public static boolean isCapable() {
        String dataModel = System.getProperty(StringTable.strings[498]);
        return dataModel != null && dataModel.contains(StringTable.strings[500]) && Runtime.getRuntime().availableProcessors() > 1;
    }
}
