/*
 * Parses the lower-case kind word of a sound definition entry into one of two constants.
 */
package unnamed;

import java.util.Locale;

/**
 * What a sound definition entry names: a sound file of its own, or another sound whose entries it
 * borrows. Definitions spell the kind in lower case.
 */
public enum EntryType {
    FILE,
    REFERENCE;

    /**
     * Null for a name that is no kind.
     */
    public static EntryType fromName(String name) {
        for (EntryType type : values()) {
            // The match is exact and case-sensitive against the lower-cased constant name, so
            // "file" matches while "FILE" or a null name falls through to null.
            if (type.name().toLowerCase(Locale.ROOT).equals(name)) {
                return type;
            }
        }

        return null;
    }
}
