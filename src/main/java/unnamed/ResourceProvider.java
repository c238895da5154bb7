/*
 * Contract for a resource source: fetch one entry by location, list entries under a location,
 * report its domains.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public interface ResourceProvider {
	ResourceEntry getResource(ResourceLocation location) throws IOException;

	List<ResourceEntry> listResources(ResourceLocation location) throws FileNotFoundException;

	Set<String> getDomains();
}
