/*
 * Holds key-to-text translations read from line-based files of key=value pairs and formats lookups
 * with String.format. load clears the map, then reads each requested code's file from every domain
 * of the provider, in order, so later files overwrite earlier keys. It then recomputes whether
 * most of the text uses characters at or above code 256. translate falls back to the key itself
 * when no entry exists.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageMap {
	/**
	 * Splits at the first '=' only, so a value may itself contain '='.
	 */
	private static final Splitter SPLITTER = Splitter.on('=').limit(2);
	private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(Strings2.strings[0x62af & ~0x7530]);
	Map<String, String> translations = Maps.newHashMap();
	private boolean unicodeHeavy;

	private void parseStream(InputStream stream) throws IOException {
		Iterator lineIterator = IOUtils.readLines(stream, Charsets.UTF_8).iterator();

		while (true) {
			String line;
			String[] parts;
			// Skips empty lines and lines that start with '#'.
			do {
				do {
					if (!lineIterator.hasNext()) {
						return;
					}

					line = (String) lineIterator.next();
				} while (line.isEmpty());
			} while (line.charAt(0) == '#');

			parts = Iterables.toArray(SPLITTER.split(line), String.class);
			// A line without '=' gives a single part and is ignored.
			if (parts != null && parts.length == 2) {
				String key = parts[0];
				// In each value, matches of a string-table pattern are replaced by a string-table
				// replacement before the value is stored.
				String value = PLACEHOLDER_PATTERN.matcher(parts[1])
						.replaceAll(Strings2.strings[~0x2d72 & 0x26fd]);
				this.translations.put(key, value);
			}
		}
	}

	private void computeUnicodeHeavy() {
		this.unicodeHeavy = false;
		int wideChars = 0;
		int totalChars = 0;
		Iterator valueIterator = this.translations.values().iterator();

		while (valueIterator.hasNext()) {
			String value = (String) valueIterator.next();
			int length = value.length();
			totalChars += length;

			for (int index = 0; index < length; ++index) {
				if (value.charAt(index) >= 256) {
					++wideChars;
				}
			}
		}

		// With 10 wide chars out of 50 in total, the ratio is 0.2 and the map counts as unicode
		// heavy. With no text at all, 0/0 gives NaN, the comparison is false, and the flag stays
		// false.
		float ratio = (float) wideChars / (float) totalChars;
		this.unicodeHeavy = ratio > 0.1D;
	}

	/**
	 * Synchronized so that two loads cannot fill the shared map at the same time.
	 */
	public synchronized void load(ResourceProvider provider, List<String> languageCodes) {
		this.translations.clear();
		Iterator codeIterator = languageCodes.iterator();

		while (codeIterator.hasNext()) {
			String code = (String) codeIterator.next();
			// Each code's path is formatted from a string-table pattern and looked up in every
			// domain. A domain without that file throws an IOException, which is ignored so the
			// rest still load.
			String path = String.format(EffectStrings.strings[0x53bd & ~0x7241], new Object[] { code });
			Iterator domainIterator = provider.getDomains().iterator();

			while (domainIterator.hasNext()) {
				String domain = (String) domainIterator.next();

				try {
					this.loadResources(provider.listResources(new ResourceLocation(domain, path)));
				} catch (IOException e) {
				}
			}
		}

		this.computeUnicodeHeavy();
	}

	private void loadResources(List<ResourceEntry> entries) throws IOException {
		Iterator entryIterator = entries.iterator();

		while (entryIterator.hasNext()) {
			ResourceEntry entry = (ResourceEntry) entryIterator.next();
			InputStream stream = entry.getInputStream();

			try {
				this.parseStream(stream);
			} finally {
				// Each stream is closed even when parsing fails. A failure stops the remaining
				// entries for that lookup, and its IOException reaches load.
				IOUtils.closeQuietly(stream);
			}
		}

	}

	public boolean isUnicodeHeavy() {
		return this.unicodeHeavy;
	}

	private String lookup(String key) {
		String value = this.translations.get(key);
		return value == null ? key : value;
	}

	/**
	 * If the format does not fit the arguments, for example "%d" given a string, returns a
	 * string-table prefix followed by the raw format instead of throwing.
	 */
	public String translate(String key, Object[] args) {
		String format = this.lookup(key);

		try {
			return String.format(format, args);
		} catch (IllegalFormatException e) {
			return Strings2.strings[~0x7d41 & 0x428e] + format;
		}
	}
}
