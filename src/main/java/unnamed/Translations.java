/*
 * Static access point to the LanguageMap that LanguageManager installs. translate and
 * getTranslations read from that instance, so calling them before setTranslations throws
 * NullPointerException.
 */
package unnamed;

import java.util.Map;

public class Translations {
	private static LanguageMap instance;

	public static String translate(String key, Object ... args) {
		return instance.translate(key, args);
	}

	/**
	 * Formats the key with no arguments.
	 */
	public static String format(String key) {
		return translate(key);
	}

	static void setTranslations(LanguageMap languageMap) {
		instance = languageMap;
	}

	public static Map getTranslations() {
	      return instance.translations;
	   }
}
