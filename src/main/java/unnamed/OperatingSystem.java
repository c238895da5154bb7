/*
 * Lists the operating system families the program can tell apart, ending with UNKNOWN.
 */
package unnamed;

/**
 * The family of system the program runs on, as Platform2.getPlatform reads it from the OS name.
 */
public enum OperatingSystem {
    LINUX,
    SOLARIS,
    WINDOWS,
    MACOS,
    UNKNOWN;
}
