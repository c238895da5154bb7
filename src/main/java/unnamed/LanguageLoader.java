/*
 * Fills the map from Translations.getTranslations with key=value entries and wraps
 * Translations.translate with fallback helpers. loadLanguages builds a path for the default
 * language and, when different, the configured one, then reads them from the root surface pack and
 * each renderer pack in that order. Because all entries go into one map, later files replace
 * earlier values for the same key.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageLoader
{
	private static final Splitter splitter;
	private static final Pattern escapePattern;

	public static void loadLanguages() {
		final Map translations = Translations.getTranslations();
		final ArrayList<String> files = new ArrayList<String>();
		final String prefix = LabelStrings.strings[310];
		final String defaultLanguage = ResourceStrings.strings[298];
		final String suffix = ResourceStrings.strings[299];
		files.add(prefix + defaultLanguage + suffix);
		final String language = DisplayManager.getSettings().languageCode;
		// Listing the configured language after the default lets its entries override the default
		// ones, and skipping it when the two are equal avoids reading one file twice.
		if (!language.equals(defaultLanguage)) {
			files.add(prefix + DisplayManager.getSettings().languageCode + suffix);
		}
		final String[] paths = files.toArray(new String[0]);
		// The root surface is read first, so the renderer packs read afterwards override its
		// entries.
		loadFromPacks(DisplayManager.getRootSurface(), paths, translations);
		final ResourcePack2[] packs = DisplayManager.getRenderers();
		for (final ResourcePack2 pack : packs) {
			loadFromPacks(pack, paths, translations);
		}
	}

	public static String translate(final String key, final Object... args) {
		return Translations.translate(key, args);
	}

	public static String translateKey(final String key) {
		return Translations.translate(key);
	}

	public static String translateOrDefault(final String key, final String fallback, final Object... args) {
		final String translated = Translations.translate(key, args);
		// A result equal to the key counts as untranslated, so the fallback is returned.
		return (translated != null && !translated.equals(key)) ? translated : fallback;
	}

	public static String translateTitle() {
		return Translations.translate(LabelStrings.strings[313]);
	}

	public static String translateTooltip() {
		return Translations.translate(LabelStrings.strings[312]);
	}

	public static String translateHint() {
		return Translations.translate(ResourceStrings.strings[956]);
	}

	public static String translateOr(final String key, final String fallback) {
		final String translated = Translations.translate(key);
		return (translated != null && !translated.equals(key)) ? translated : fallback;
	}

	public static String translateSubtitle() {
		return Translations.translate(ResourceStrings.strings[955]);
	}

	public static String translateFooter() {
		return Translations.translate(LabelStrings.strings[311]);
	}

	// reads key=value lines, skipping empty lines and comments starting with '#'
	public static void parseLanguageStream(final InputStream stream, final Map translations) throws IOException {
		final List<String> lines = IOUtils.readLines(stream, Charsets.UTF_8);
		for (final String line : lines) {
			if (!line.isEmpty() && line.charAt(0) != '#') {
				// The splitter cuts at the first '=' only, so 'a=b=c' gives key 'a' and value
				// 'b=c'; a line without '=' gives one part and is skipped.
				final String[] parts = Iterables.toArray(LanguageLoader.splitter.split(line), String.class);
				if (parts == null || parts.length != 2) {
					continue;
				}
				final String key = parts[0];
				// Every escapePattern match in the value is replaced before the value is stored.
				final String value = LanguageLoader.escapePattern.matcher(parts[1]).replaceAll(CommonStrings.strings[653]);
				translations.put(key, value);
			}
		}
	}

	private static void loadFromPacks(final ResourcePack2 pack, final String[] paths, final Map translations) {
		// An IOException ends the remaining paths of this pack only; it is printed, and
		// loadLanguages moves on to the next pack.
		try {
			for (final String path : paths) {
				final ResourceLocation location = new ResourceLocation(path);
				if (pack.hasResource(location)) {
					final InputStream stream = pack.getResource(location);
					// A null stream is skipped rather than parsed, even though hasResource
					// reported the resource.
					if (stream == null) {
						continue;
					}
					parseLanguageStream(stream, translations);
				}
			}
		}
		catch (final IOException ex) {
			ex.printStackTrace();
		}
	}

	static {
		splitter = Splitter.on('=').limit(2);
		escapePattern = Pattern.compile(CommonStrings.strings[655]);
	}
}
