/*
 * Serves pack entries as plain files under a folder. Entry paths are resolved against baseFile,
 * and a path counts as present only if it is a regular file. The domains are the lowercase
 * subfolder names of an assets folder whose name comes from a string table.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Set;

import org.apache.commons.io.filefilter.DirectoryFileFilter;

public class DirectoryResourcePack extends AbstractFilePack {
	@Override
	public Set<String> getDomains() {
		Set<String> domains = Sets.newHashSet();
		File assetsDir = new File(this.baseFile, ArgStrings.strings[0x5777 & 0x2377]);
		// If that folder is missing, the domain set is empty.
		if (assetsDir.isDirectory()) {
			File[] dirs = assetsDir.listFiles((FileFilter) DirectoryFileFilter.DIRECTORY);
			File[] dirList = dirs;
			int count = dirs.length;

			for (int index = 0; index < count; ++index) {
				File dir = dirList[index];
				String relativePath = relativePathBetween(assetsDir, dir);
				if (!relativePath.equals(relativePath.toLowerCase())) {
					this.warnOnNonLowercase(relativePath);
				} else {
					// relativePathBetween returns a directory path ending in a slash, so the last
					// character is dropped: "foo/" becomes the domain "foo". Names containing
					// uppercase letters are warned about and left out.
					domains.add(relativePath.substring(0, relativePath.length() - 1));
				}
			}
		}

		return domains;
	}

	@Override
	protected InputStream openStream(String path) {
		try {
			// Any failure, such as a missing file, is rethrown unchanged as an undeclared checked
			// exception through sneakyThrow.
			return new BufferedInputStream(new FileInputStream(new File(this.baseFile, path)));
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	public DirectoryResourcePack(File file) {
		super(file);
	}

	@Override
	protected boolean hasEntry(String path) {
		return (new File(this.baseFile, path)).isFile();
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
		throw (T)error;
	}
}
