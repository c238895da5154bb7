/*
 * Resolves relative paths against one directory and returns either a stream or a URL. Both go
 * through resolve, which accepts only existing regular files. Every failure (a missing path, a
 * directory, an open error or a URL error) returns null rather than throwing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Finds a path below a folder on disk. A path that names no file there gives null.
 */
public class FileResourceProvider implements PathResourceProvider {
    private final File directory;

    public FileResourceProvider(File directory) {
        this.directory = directory;
    }

    private File resolve(String path) {
        File file = new File(this.directory, path);
        // A directory and a missing path both become null, so callers cannot tell them apart.
        return file.isFile() ? file : null;
    }

    @Override
    public InputStream openStream(String path) {
        File file = this.resolve(path);
        if (file == null) {
            return null;
        }

        try {
            // The caller owns the returned stream and must close it.
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            // The file can vanish between the isFile check and opening; that case also gives null.
            return null;
        }
    }

    @Override
    public URL findUrl(String path) {
        File file = this.resolve(path);
        if (file == null) {
            return null;
        }

        try {
            return file.toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
