/*
 * Resolves resources across an ordered list of packs and wraps each hit, with its optional
 * metadata stream, in a PackResource. listResources collects matches from every pack in list
 * order. getResource searches from the last pack backwards, so later packs take priority. A
 * location's metadata lives at a sibling path built by toMetaLocation, and every stream is opened
 * through openStream, which adds leak tracking when debug logging is on.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourcePackManager implements ResourceProvider {
	/**
	 * Order matters: addPack appends, and getResource searches the most recently added pack first.
	 */
	protected final List<ResourcePack2> packs = Lists.newArrayList();
	private final MetadataSerializerRegistry metadataSerializer;
	static final Logger logger = LogManager.getLogger();

	public ResourcePackManager(MetadataSerializerRegistry metadataSerializer) {
		this.metadataSerializer = metadataSerializer;
	}

	@Override
	public Set<String> getDomains() {
		return null;
	}

	public void addPack(ResourcePack2 pack) {
		this.packs.add(pack);
	}

	@Override
	public List<ResourceEntry> listResources(ResourceLocation location) {
		try {
			List<ResourceEntry> entries = Lists.newArrayList();
			ResourceLocation metaLocation = toMetaLocation(location);

			for (ResourcePack2 pack : this.packs) {
				if (pack.hasResource(location)) {
					// Here metadata is taken only from the same pack as the resource.
					InputStream metaStream = pack.hasResource(metaLocation) ? this.openStream(metaLocation, pack)
							: null;
					entries.add(new PackResource(pack.getPackName(), location, this.openStream(location, pack), metaStream,
							this.metadataSerializer));
				}
			}

			// If no pack had the resource, throws FileNotFoundException undeclared through
			// sneakyThrow; LanguageMap.load ignores this case.
			if (entries.isEmpty()) {
				throw new FileNotFoundException(location.toString());
			}

			return entries;
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	@Override
	public ResourceEntry getResource(ResourceLocation location) throws IOException {
		try {
			ResourcePack2 metaPack = null;
			ResourceLocation metaLocation = toMetaLocation(location);

			// metaPack keeps the first pack seen from the top that has the metadata file, and that
			// pack may sit above the one holding the resource. With packs [A, B], where B has only
			// the metadata and A has the resource, A's resource is returned with B's metadata.
			// Metadata in a pack below the resource's pack is never used.
			for (int index = this.packs.size() - 1; index >= 0; --index) {
				ResourcePack2 pack = this.packs.get(index);
				if (metaPack == null && pack.hasResource(metaLocation)) {
					metaPack = pack;
				}

				if (pack.hasResource(location)) {
					InputStream metaStream = null;
					if (metaPack != null) {
						metaStream = this.openStream(metaLocation, metaPack);
					}

					return new PackResource(pack.getPackName(), location, this.openStream(location, pack), metaStream,
							this.metadataSerializer);
				}
			}

			throw new FileNotFoundException(location.toString());
		} catch (Throwable error) {
			throw sneakyThrow(error);
		}
	}

	/**
	 * The metadata path is the resource path with a string-table suffix appended, in the same
	 * namespace.
	 */
	static ResourceLocation toMetaLocation(ResourceLocation location) {
		return new ResourceLocation(location.getNamespace(),
				location.getPath() + Strings2.strings[0x19f2 & 0x5f0]);
	}

	protected InputStream openStream(ResourceLocation location, ResourcePack2 pack) {
		InputStream stream = pack.getResource(location);
		// The debug wrapper is chosen when each stream is opened, so changing the log level
		// affects only streams opened afterwards.
		return logger.isDebugEnabled()
				? new DebugInputStream(stream, location, pack.getPackName())
				: stream;
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
		throw (T) error;
	}
}
