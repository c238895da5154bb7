/*
 * Passes key lookups to Translations. translate and format are identical, with the arguments
 * forwarded unchanged.
 */
package unnamed;

/**
 * The screens' name for Translations, the client's front to the selected language's table: a key
 * is looked up there and its text formatted with the arguments.
 */
public class Translator {
    public static String translate(String key, Object... args) {
        return Translations.translate(key, args);
    }

    public static String format(String key, Object... args) {
        return Translations.translate(key, args);
    }
}
