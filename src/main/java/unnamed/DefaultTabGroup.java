/*
 * Holds a player list tab followed by a team list tab, returns that same list from each getTabs
 * call, and titles the group with a fixed label.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class DefaultTabGroup implements TabGroup {

    private final List<Tab> tabs = Lists.newArrayList();

    public DefaultTabGroup() {
        tabs.add(new PlayerListTab());
        tabs.add(new TeamListTab());
    }

    @Override
    public List<Tab> getTabs() {
        return tabs;
    }

    @Override
    public TextComponent getTitle() {
        return new LeafNode(Labels.strings[0xbb9 & 0x17e8]);
    }
}
