/*
 * A titled list of tabs that TabController shows six entries per page.
 */
package unnamed;

import java.util.List;

public interface TabGroup {

    TextComponent getTitle();

    List<Tab> getTabs();
}
