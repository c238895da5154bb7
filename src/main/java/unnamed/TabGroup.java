package unnamed;

import java.util.List;

public interface TabGroup {

    Packet3 getTitle();

    /**
     * Entries may be null; TabController shows emptyTab for them.
     */
    List<Tab> getTabs();
}
