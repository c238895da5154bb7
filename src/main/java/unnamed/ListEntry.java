/*
 * Parsed list node whose toTag converts each item recursively and appends it to a new ListTag in
 * order; the items' keys are not used.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class ListEntry extends ParsedEntry {
    protected List<ParsedEntry> items = Lists.newArrayList();

    @Override
    public Tag toTag() {
        ListTag list = new ListTag();

        for (ParsedEntry child : items) {
            list.add(child.toTag());
        }

        return list;
    }

    public ListEntry(String key) {
        this.key = key;
    }
}
