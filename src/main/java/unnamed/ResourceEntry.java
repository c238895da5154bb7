/*
 * One resource found in a pack: its location, a name, a content stream, a presence flag, and
 * metadata sections looked up by name.
 */
package unnamed;

import java.io.InputStream;

public interface ResourceEntry {
	ResourceLocation getLocation();

	boolean isPresent();

	<T extends Section> T getMeta(String sectionName);

	InputStream getInputStream();

	String getName();
}
