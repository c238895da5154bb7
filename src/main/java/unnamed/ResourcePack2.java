/*
 * Contract for one resource pack. A pack looks up and opens resources by location, lists its
 * domains, reads a named metadata section through a serializer registry, and supplies its icon and
 * display name.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Set;

public interface ResourcePack2  {

	BufferedImage getIcon();

	boolean hasResource(ResourceLocation location);

	Set<String> getDomains();

	<T extends Section> T loadMetadata(MetadataSerializerRegistry registry, String sectionName);

	InputStream getResource(ResourceLocation location);

	String getPackName();
}
