/*
 * Two static pass-throughs to LanguageLoader with the same arguments and results; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

/**
 * The presence thread's name for LanguageLoader's lookups: a key in the selected language, or
 * the given fallback where the language has no entry for it.
 */
public final class LocalizedText {
    private LocalizedText() {
    }

    public static String translateKey(String key) {
        return LanguageLoader.translateKey(key);
    }

    public static String translateOrDefault(String key, String fallback, Object... args) {
        return LanguageLoader.translateOrDefault(key, fallback, args);
    }
}
