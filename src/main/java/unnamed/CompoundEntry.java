/*
 * Parsed object node whose toTag converts each child recursively and stores it in a new
 * CompoundTag under the child's own key, in list order.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class CompoundEntry extends ParsedEntry {
    protected List<ParsedEntry> children = Lists.newArrayList();

    @Override
    public Tag toTag() {
        CompoundTag tag = new CompoundTag();

        for (ParsedEntry child : children) {
            tag.put(child.key, child.toTag());
        }

        return tag;
    }

    public CompoundEntry(String key) {
        this.key = key;
    }
}
