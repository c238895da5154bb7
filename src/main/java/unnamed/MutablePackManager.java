/*
 * Extends ResourceProvider with registering reload listeners and reloading from a new list of
 * packs.
 */
package unnamed;

import java.util.List;

public interface MutablePackManager extends ResourceProvider {
	void registerReloadListener(ResourceListener listener);

	void reloadResources(List<ResourcePack2> packs);
}
