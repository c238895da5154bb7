/*
 * Key-to-text translation table, loaded at construction from a bundled UTF-8 resource of key=value
 * lines. The static setTranslations can later replace the shared instance's table wholesale.
 * Lookups return the key itself when no entry exists. format passes the looked-up text to
 * String.format and falls back to the raw text with a prefix when the pattern and arguments don't
 * fit. lastUpdated records when the table was last filled.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class Language {
    private final Map<String, String> translations = Maps.newHashMap();
    private long lastUpdated;
    private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(Strings2.strings[0x56ef & 0x28f]);
    /**
     * limit(2) splits at the first '=' only, so "a=b=c" gives key a and value b=c.
     */
    private static final Splitter SPLITTER = Splitter.on('=').limit(2);
    private static final Language instance = new Language();

    public static synchronized void setTranslations(Map<String, String> map) {
        // The method itself locks the class, while the readers lock the instance. Taking the
        // instance lock here as well keeps hasKey, translate and format from seeing the map half
        // cleared.
        synchronized (instance) {
            instance.translations.clear();
            instance.translations.putAll(map);
            instance.lastUpdated = System.currentTimeMillis();
        }
    }

    public synchronized String format(String key, Object... parameters) {
        String langText = lookup(key);

        try {
            return String.format(langText, parameters);
        } catch (IllegalFormatException e) {
            return Strings2.strings[~0x7c61 & 0x6ae] + langText;
        }
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    private String lookup(String key) {
        String value = translations.get(key);
        // Missing keys come back unchanged, so the result can't tell a missing key from text equal
        // to the key; hasKey can.
        return value == null ? key : value;
    }

    public synchronized boolean hasKey(String key) {
        return translations.containsKey(key);
    }

    public Language() {
        try {
            for (String line : IOUtils.readLines(Language.class.getResourceAsStream(Strings2.strings[0x2cc & ~0x1471]), Charsets.UTF_8)) {

                // Skips blank lines and lines starting with '#' (char 35). A line with no '='
                // splits into one part and is dropped by the length check.
                if (!line.isEmpty() && line.charAt(0) != 35) {

                    String[] pair = Iterables.toArray(SPLITTER.split(line), String.class);

                    if (pair != null && pair.length == 2) {
                        String key = pair[0];
                        String value = PLACEHOLDER_PATTERN.matcher(pair[1]).replaceAll(Strings2.strings[0xa9f & 0x328d]);
                        translations.put(key, value);
                    }
                }
            }

            // readLines finishes before the loop starts, so if it throws IOException the map stays
            // empty and lastUpdated stays 0.
            lastUpdated = System.currentTimeMillis();
        } catch (IOException e) {

        }
    }

    public synchronized String translate(String key) {
        return lookup(key);
    }

    static Language getInstance() {
        return instance;
    }
}
