/*
 * Holds a tab group, its tabs and the selected index as given. Out-of-range indices and null slots
 * are answered with TabController.emptyTab instead of null or an exception.
 */
package unnamed;

import java.util.List;

/**
 * The spectator menu as it stood: its group, the nine slots and the selection. The hotbar
 * overlay draws from it; the controller keeps the earlier ones as its history.
 */
public class TabSnapshot {

    private final TabGroup group;
    private final List<Tab> tabs;
    private final int selectedIndex;

    public TabSnapshot(TabGroup group, List<Tab> tabs, int selectedIndex) {
        this.group = group;
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
    }

    public Tab getTab(int index) {
        // With nine tabs, index -1 or 9 and a null entry all give emptyTab. The list is kept as
        // passed, so later changes to it show here.
        return index >= 0 && index < this.tabs.size() ? com.google.common.base.Objects.firstNonNull(this.tabs.get(index), TabController.emptyTab) : TabController.emptyTab;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }
}
