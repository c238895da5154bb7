/*
 * Backs a scrolling list whose slots are, in order, the saved-server rows, one fixed LoadingEntry,
 * and the rows built from PageSource objects. Selection is a single index, with -1 meaning none.
 * Each load or set call clears its group and builds fresh entry objects, so per-row state such as
 * the click timer starts over.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ServerList extends EntryList3 {
    private final GuiLibraryEditor serverScreen;
    private final List<ServerEntry2> servers = Lists.newArrayList();
    private final List<ServerEntry> lanServers = Lists.newArrayList();
    private final EntryRenderer addServerEntry = new LoadingEntry();
    private int selectedIndex;

    public void setServers(List<PageSource> sources) {
        this.lanServers.clear();

        for (PageSource source : sources) {
            this.lanServers.add(new ServerEntry(this.serverScreen, source));
        }

    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getSlotWidth() {
        // Widens each slot by 85 pixels. The scrollbar is moved 30 pixels right to match.
        return super.getSlotWidth() + 85;
    }

    public void loadServers(ServerList2 serverList) {
        this.servers.clear();

        for(int index = 0; index < serverList.getServerCount(); ++index) {
            this.servers.add(new ServerEntry2(this.serverScreen, serverList.get(index)));
        }

    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    protected boolean isSlotSelected(int index) {
        return index == this.selectedIndex;
    }

    @Override
    protected int getScrollbarX() {
        return super.getScrollbarX() + 30;
    }

    public ServerList(GuiLibraryEditor screen, GameClient2 minecraft, int width, int height, int top, int bottom, int slotHeight) {
        super(minecraft, width, height, top, bottom, slotHeight);
        this.selectedIndex = -1;
        this.serverScreen = screen;
    }

    @Override
    protected int getSlotCount() {
        // The +1 is the fixed entry between the two groups.
        return this.servers.size() + 1 + this.lanServers.size();
    }

    @Override
    public EntryRenderer getEntry(int index) {
        // With 3 servers, indexes 0 to 2 are servers and index 3 is the fixed entry. Index 4
        // becomes 4-1-3=0, the first entry of the second group.
        if (index < this.servers.size()) {
            return (EntryRenderer)this.servers.get(index);
        } else {
            --index;
            if (index < this.servers.size()) {
                return this.addServerEntry;
            } else {
                index -= this.servers.size();
                return (EntryRenderer)this.lanServers.get(index);
            }
        }
    }
}
