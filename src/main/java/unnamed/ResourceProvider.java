package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Return null for a path you lack, so ResourceLoader asks the next provider.
 */
public interface ResourceProvider {

    InputStream openStream(String path);

    URL findUrl(String path);
}
