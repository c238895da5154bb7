/*
 * Maps nine fixed slots, 0 to 8, onto a tab group that is paged six entries at a time by
 * scrollOffset. Slot 7 is always a next-page arrow and slot 8 a page button, and slot 0 becomes a
 * back arrow once scrolled. Switching groups pushes a snapshot of the old state onto history and
 * resets selection and scrolling. notifyListener hands the controller to its listener.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

public class TabController {

    private final List<TabSnapshot> history = Lists.newArrayList();
    private static final Tab pageButton = new PageButtonTab();
    private static final Tab backButton = new PageArrowTab(-1, true);
    private static final Tab enabledPageArrow = new PageArrowTab(1, true);
    private static final Tab disabledPageArrow = new PageArrowTab(1, false);
    public static final Tab emptyTab = new EmptyTab();
    private final TabListener listener;
    private TabGroup tabGroup;
    private int selectedIndex;
    int scrollOffset;

    public Tab getSelectedTab() {
        return getTab(selectedIndex);
    }

    public TabGroup getTabGroup() {
        return tabGroup;
    }

    public void selectTab(int index) {
        Tab tab = getTab(index);
        if (tab != emptyTab) {
            // Picking the slot already selected activates its tab if it is interactable; any other
            // slot just becomes selected, and an empty slot is ignored.
            if (selectedIndex == index && tab.isInteractable()) {
                tab.onClick(this);
            } else {
                selectedIndex = index;
            }
        }
    }

    public Tab getTab(int tab) {
        // scrollOffset 1 and slot 3 give entry 9, and slot 0 unscrolled gives entry 0.
        int index = tab + scrollOffset * 6;
        // Checks run in order: the back arrow for slot 0 when scrolled, then slot 7's arrow
        // (enabled while its index is inside the group), then slot 8, then the group entry, where
        // nulls and out-of-range indexes give emptyTab.
        return scrollOffset > 0 && tab == 0 ? backButton : tab == 7 ? index < tabGroup.getTabs().size() ? enabledPageArrow : disabledPageArrow : tab == 8 ? pageButton : index >= 0 && index < tabGroup.getTabs().size() ? Objects.firstNonNull(tabGroup.getTabs().get(index), emptyTab) : emptyTab;
    }

    public TabSnapshot saveState() {
        return new TabSnapshot(tabGroup, getTabs(), selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public TabController(TabListener listener) {
        tabGroup = new DefaultTabGroup();
        // -1 means no slot is selected; when unscrolled, getTab(-1) gives emptyTab.
        selectedIndex = -1;
        this.listener = listener;
    }

    public List<Tab> getTabs() {
        List<Tab> tabs = Lists.newArrayList();

        for (int i = 0; i <= 8; i++) {
            tabs.add(getTab(i));
        }

        return tabs;
    }

    public void setTabGroup(TabGroup group) {
        // The snapshot is taken before the switch, so it keeps the old group, its nine visible
        // tabs and its selection.
        history.add(saveState());
        tabGroup = group;
        selectedIndex = -1;
        scrollOffset = 0;
    }

    public void notifyListener() {
        listener.onChanged(this);
    }
}
