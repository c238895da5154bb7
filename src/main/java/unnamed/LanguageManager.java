/*
 * Keeps the languages declared in pack metadata and the selected language code, and fills the
 * shared LanguageMap with translations on reload. getSelected and isRightToLeft can only find
 * entries after loadLanguages has run. The constructor installs the static translations map in
 * Translations, so translate calls read whatever applyTo loaded last.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanguageManager implements ResourceListener {
	private Map<String, LanguageEntry> languages = Maps.newHashMap();
	private final MetadataSerializerRegistry packSource;
	protected static final LanguageMap translations = new LanguageMap();
	private static final Logger logger = LogManager.getLogger();
	private String selectedCode;

	public LanguageManager(MetadataSerializerRegistry packSource, String selectedCode) {
		this.packSource = packSource;
		this.selectedCode = selectedCode;
		Translations.setTranslations(translations);
	}

	public void setLanguage(LanguageEntry language) {
		this.selectedCode = language.getCode();
	}

	public boolean isRightToLeft() {
		return this.getSelected() != null && this.getSelected().isRightToLeft();
	}

	public void loadLanguages(List<ResourcePack2> packs) {
		// The map is rebuilt from scratch on each call. When two packs declare the same code, the
		// one earlier in the list wins, because later duplicates are skipped.
		this.languages.clear();
		Iterator packIterator = packs.iterator();

		while (packIterator.hasNext()) {
			ResourcePack2 pack = (ResourcePack2) packIterator.next();

			try {
				// loadMetadata may throw IOException without declaring it
				if (false) {
					throw (IOException) null;
				}
				// A null result means the pack has no such section, and it adds nothing.
				PackEntrySet entrySet = (PackEntrySet) pack.loadMetadata(this.packSource, StringTable2.strings[0x13a5 & 0x4be3]);
				if (entrySet != null) {
					Iterator entryIterator = entrySet.getEntries().iterator();

					while (entryIterator.hasNext()) {
						LanguageEntry entry = (LanguageEntry) entryIterator.next();
						if (!this.languages.containsKey(entry.getCode())) {
							this.languages.put(entry.getCode(), entry);
						}
					}
				}
			} catch (RuntimeException e) {
				// A pack whose metadata fails to load is logged and skipped, and the remaining
				// packs are still read.
				logger.warn(StringTable2.strings[~0x741d & 0x17a3] + pack.getPackName(), e);
			} catch (IOException e) {
				logger.warn(StringTable2.strings[0x3aa & 0x3a6] + pack.getPackName(), e);
			}
		}

	}

	public boolean isUnicodeHeavy() {
		return translations.isUnicodeHeavy();
	}

	/**
	 * If the selected code is unknown, falls back to the entry for a code taken from the string
	 * table. Returns null if neither entry is present.
	 */
	public LanguageEntry getSelected() {
		return this.languages.containsKey(this.selectedCode)
				? this.languages.get(this.selectedCode)
				: this.languages.get(ArgStrings.strings[0x212a & ~0x32c4]);
	}

	@Override
	public void applyTo(ResourceProvider provider) {
		// The code list starts with a string-table code, and the selected code is added unless it
		// equals another string-table code. LanguageMap.load reads the codes in order into one
		// map, so keys from the later code overwrite keys from the earlier one.
		List<String> codes = Lists.newArrayList(new String[] { ArgStrings.strings[0x76b & ~0x6ed5] });
		if (!ArgStrings.strings[0x37a & 0x292a].equals(this.selectedCode)) {
			codes.add(this.selectedCode);
		}

		translations.load(provider, codes);
		Language.setTranslations(translations.translations);
	}

	public SortedSet<LanguageEntry> getLanguages() {
		// Returns a new copy sorted by code on each call.
		return Sets.newTreeSet(this.languages.values());
	}
}
