/*
 * Static facade over the shared Language instance, whose table setTranslations can replace. A
 * second Language is built separately from the bundled resource, so translateFallback keeps
 * returning the resource text after any replacement.
 */
package unnamed;

public class I18n {
    private static final Language language = Language.getInstance();
    private static final Language fallbackLanguage = new Language();

    public static boolean hasKey(String key) {
        return language.hasKey(key);
    }

    public static long getLastUpdated() {return language.getLastUpdated();}

    public static String translate(String key) {
        return language.translate(key);
    }

    public static String translateFallback(String key) {
        return fallbackLanguage.translate(key);
    }

    public static String format(String key, Object... parameters) {
        return language.format(key, parameters);
    }
}
