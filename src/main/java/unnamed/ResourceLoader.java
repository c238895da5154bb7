/*
 * Resolves resource paths by asking an ordered list of providers: a built-in provider first, then
 * a file-system provider rooted at a fixed directory. The first provider to return non-null wins,
 * so a built-in resource hides a file with the same path. Both lookups throw a RuntimeException
 * naming the path when no provider has it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ResourceLoader {

    /**
     * Raw list, so each entry is cast to PathResourceProvider when it is read.
     */
    private static ArrayList providers = new ArrayList<>();

    public static InputStream openStream(String path) {
        InputStream stream = null;

        for (int i = 0; i < providers.size(); i++) {
            stream = ((PathResourceProvider) providers.get(i)).openStream(path);
            if (stream != null) {
                break;
            }
        }

        if (stream == null) {
            throw new RuntimeException(Strings.strings[0x4efe & 0x47fe & (0x727d & 0x247a)] + path);
        }

        // Wrapped in a buffer whatever kind of stream the provider returned.
        return new BufferedInputStream(stream);
    }

    public static URL findUrl(String path) {
        URL url = null;

        for (int i = 0; i < providers.size(); i++) {
            url = ((PathResourceProvider) providers.get(i)).findUrl(path);
            if (url != null) {
                break;
            }
        }

        if (url == null) {
            throw new RuntimeException(Strings.strings[~0x3983 & 0x1279 & (0x4fb & 0x1a7b)] + path);
        }

        return url;
    }

    static {
        // The order of these adds sets lookup priority.
        providers.add(new BuiltinResourceProvider());
        providers.add(new FileResourceProvider(new File(Strings2.strings[~0x6e88 & 0x3071 & (~0x3e0a & ~0xb02)])));
    }
}
