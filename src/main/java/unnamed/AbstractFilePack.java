/*
 * Serves pack resources from a file or folder named by baseFile. It maps each ResourceLocation to
 * an entry path with toPath, then answers hasResource and getResource through two abstract hooks
 * that subclasses supply: hasEntry and openStream. Metadata and the pack icon are also read
 * through openStream, using fixed entry names from the string tables. loadMetadataFromStream
 * parses the metadata JSON, and MapResourcePack calls it as well. baseFile is set once in the
 * constructor, and its file name is the pack name.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractFilePack implements ResourcePack2 {

	private static final Logger logger = LogManager.getLogger();
	public final File baseFile;
	
	@Override
	public boolean hasResource(ResourceLocation location) {
		return this.hasEntry(toPath(location));
	}

	/**
	 * Reads the whole stream as UTF-8 JSON, requires a JSON object at the top level, and passes it
	 * to the registry to pick out the named section. Any runtime failure while parsing, including
	 * a root that is not an object, is rethrown as JsonParseException. The reader, and with it the
	 * stream, is closed in every case.
	 */
	static Section loadMetadataFromStream(MetadataSerializerRegistry registry, InputStream stream, String sectionName) {
		BufferedReader reader = null;
		JsonObject json;
		try {
			reader = new BufferedReader(new InputStreamReader(stream, Charsets.UTF_8));
			json = (new JsonParser()).parse(reader).getAsJsonObject();
		} catch (RuntimeException e) {
			throw new JsonParseException(e);
		} finally {
			IOUtils.closeQuietly(reader);
		}

		return registry.getSection(sectionName, json);
	}

	/**
	 * Gives the path of file relative to base in URI form. For an existing directory the URI ends
	 * with a slash, which DirectoryResourcePack.getDomains then strips.
	 */
	protected static String relativePathBetween(File base, File file) {
		return base.toURI().relativize(file.toURI()).getPath();
	}

	/**
	 * Logs a warning naming the entry and this pack's base file. Callers leave that name out of
	 * their result after warning.
	 */
	protected void warnOnNonLowercase(String name) {
		logger.warn(Strings.strings[0x1775 & ~0x1c8a], new Object[] { name, this.baseFile });
	}

	@Override
	public Section loadMetadata(MetadataSerializerRegistry registry, String sectionName) {
		return loadMetadataFromStream(registry, this.openStream(EffectStrings.strings[0x1429 & 0x4069]), sectionName);
	}

	protected abstract boolean hasEntry(String path);
	
	protected abstract InputStream openStream(String path);

	/**
	 * Builds the entry path by formatting a string-table pattern with a fixed prefix, the
	 * namespace and the path. Because hasResource and getResource both use this method, they
	 * always look up the same entry for a given location.
	 */
	private static String toPath(ResourceLocation location) {
		return String.format(Strings.strings[~0x188b & 0x1376], new Object[] { EffectStrings.strings[0xbbd & ~0xe52],
				location.getNamespace(), location.getPath() });
	}

	public AbstractFilePack(File baseFile) {
		this.baseFile = baseFile;
	}

	@Override
	public String getPackName() {
		return this.baseFile.getName();
	}

	@Override
	public BufferedImage getIcon() {
		BufferedImage icon = TextureUtil.readImage(this.openStream(EffectStrings.strings[~0x3a15 & 0x182b]));
		// icons larger than 64x64 are scaled down
		if (icon.getWidth() > 64 || icon.getHeight() > 64) {
			GameClient2.LOGGER.info(Strings.strings[0x5376 & ~0x7408] + icon.getWidth()
					+ Strings2.strings[0x30ab & ~0x7f64] + icon.getHeight() + Strings.strings[~0x3400 & 0x2377]);
			// Transparency is kept. Both axes are stretched to 64
			// without keeping the aspect ratio, so a 128x32 icon ends up 64x64.
			BufferedImage scaled = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
			Graphics graphics = scaled.getGraphics();
			graphics.drawImage(icon, 0, 0, 64, 64, null);
			graphics.dispose();
			return scaled;
		} else {
			return icon;
		}
	}
	
	@Override
	public InputStream getResource(ResourceLocation location) {
		return this.openStream(toPath(location));
	}
}
