/*
 * Parsed form of one named sound definition: a replace flag (false until set), a category (null
 * until set) and an ordered, mutable list of entries. PackDefinitionDeserializer appends to that
 * list, and JsonResourceManager.loadEntry reads it in order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class PackDefinition {
    private final List<EntryDefinition> entries;
    private boolean replace;
    private SoundCategory category;

    public PackDefinition() {
        this.entries = Lists.newArrayList();
    }

    public boolean isReplace() {
        return this.replace;
    }

    public void setCategory(SoundCategory category) {
        this.category = category;
    }

    public List<EntryDefinition> getEntries() {
        return this.entries;
    }

    public SoundCategory getCategory() {
        return this.category;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }
}
