/*
 * Section holding the LanguageEntry collection parsed by PackEntrySetSerializer; the getter
 * returns the stored collection itself.
 */
package unnamed;

import java.util.Collection;

public class PackEntrySet implements Section {

    private final Collection<LanguageEntry> entries;

    public Collection<LanguageEntry> getEntries() {
        return entries;
    }

    public PackEntrySet(Collection<LanguageEntry> entries) {
        this.entries = entries;
    }

}
