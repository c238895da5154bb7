/*
 * Serves pack entries from a zip archive that is opened on first use and kept open until close,
 * which the finalizer also calls. Entry lookups, streams and domain listing all share that one
 * ZipFile through openZip, and after close the next call reopens it. The domains are the lowercase
 * second path segments of entries under a string-table prefix.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipResourcePack extends AbstractFilePack implements Closeable {
	/**
	 * Splits on '/', drops empty segments, and keeps at most three parts, so the rest of a deep
	 * path stays together in the third part.
	 */
	public static final Splitter SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
	private ZipFile zipFile;

	@Override
	public void close() throws IOException {
		// Setting the field to null makes a second close do nothing and lets openZip open the
		// archive again later.
		if (this.zipFile != null) {
			this.zipFile.close();
			this.zipFile = null;
		}

	}

	public ZipResourcePack(File file) {
		super(file);
	}

	@Override
	protected InputStream openStream(String path) {
		try {
			ZipFile zip = this.openZip();
			ZipEntry entry = zip.getEntry(path);
			// A missing entry is reported as MissingFileException carrying the archive and path.
			// It is thrown undeclared through sneakyThrow, along with any IOException from opening
			// the archive.
			if(entry == null) {
				throw new MissingFileException(this.baseFile, path);
			} else {
				return zip.getInputStream(entry);
			}
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	@Override
	protected void finalize() throws Throwable {
		this.close();

		super.finalize();
	}

	@Override
	public Set<String> getDomains() {
		ZipFile zip;
		try {
			zip = this.openZip();
		} catch (IOException e) {
			// An archive that cannot be opened has no domains, rather than causing a failure.
			return Collections.emptySet();
		}

		Enumeration entries = zip.entries();
		Set<String> domains = Sets.newHashSet();

		while (entries.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) entries.nextElement();
			String name = entry.getName();
			if (name.startsWith(ArgStrings.strings[0x377 & 0x4377])) {
				List<String> parts = Lists.newArrayList(SPLITTER.split(name));
				// An entry named "x/dom/file" splits into ["x", "dom", "file"], and "dom" becomes
				// the domain. Entries with one segment are skipped, and uppercase names are warned
				// about and left out. Every entry in the same domain adds the same name again, and
				// the set keeps one copy.
				if (parts.size() > 1) {
					String domain = parts.get(1);
					if (!domain.equals(domain.toLowerCase())) {
						this.warnOnNonLowercase(domain);
					} else {
						domains.add(domain);
					}
				}
			}
		}

		return domains;
	}

	@Override
	public boolean hasEntry(String path) {
		try {
			ZipFile zip = this.openZip();
			return zip.getEntry(path) != null;
		} catch (IOException e) {
			// An archive that cannot be opened counts as having no entries.
			return false;
		}
	}

	private ZipFile openZip() throws IOException {
		if (this.zipFile == null) {
			this.zipFile = new ZipFile(this.baseFile);
		}

		return this.zipFile;
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
		throw (T) error;
	}
}
