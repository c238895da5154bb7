/*
 * Serves both lookups from the class path through this class, so paths without a leading slash are
 * relative to its package, and a path that is not found gives null rather than an exception.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Finds a path among the program's own files on the class path.
 */
public class BuiltinResourceProvider implements PathResourceProvider {

    @Override
    public InputStream openStream(String path) {
        return BuiltinResourceProvider.class.getResourceAsStream(path);
    }

    @Override
    public URL findUrl(String path) {
        return BuiltinResourceProvider.class.getResource(path);
    }
}
