/*
 * Two lookups by the same path string: one opens the content as a stream, the other gives its URL.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * A source of raw files by path for ResourceLoader. Return null for a path you lack, so
 * ResourceLoader asks the next provider.
 */
public interface PathResourceProvider {

    InputStream openStream(String path);

    URL findUrl(String path);
}
