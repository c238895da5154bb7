/*
 * Each constant stores its code character, whether it is a style, its colour number, and its text
 * form, which the constructor builds once so toString costs nothing. A static block fills a lookup
 * by lowercase name after all constants exist, and byName reads it. The static aliases are further
 * names for the same instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Chat formatting codes: sixteen colours, five styles and the reset. Each one writes as the
 * section sign followed by its code character, which the font renderers read back.
 */
public enum ChatColor {
    BLACK('0', 0),
    DARK_BLUE('1', 1),
    DARK_GREEN('2', 2),
    DARK_AQUA('3', 3),
    DARK_RED('4', 4),
    DARK_PURPLE('5', 5),
    GOLD('6', 6),
    GRAY('7', 7),
    DARK_GRAY('8', 8),
    BLUE('9', 9),
    GREEN('a', 10),
    AQUA('b', 11),
    RED('c', 12),
    LIGHT_PURPLE('d', 13),
    YELLOW('e', 14),
    WHITE('f', 15),
    OBFUSCATED('k', true),
    BOLD('l', true),
    STRIKETHROUGH('m', true),
    UNDERLINE('n', true),
    ITALIC('o', true),
    RESET('r', -1);

    // The names the callers use for the same codes, by what they colour.
    public static final ChatColor blue = BLUE;
    /**
     * The aliases are the same objects, so == comparisons match. values(), byName and getNames
     * never list them under their alias names.
     */
    public static final ChatColor darkRed = DARK_RED;
    public static final ChatColor gray = GRAY;
    public static final ChatColor white = WHITE;
    public static final ChatColor reset = RESET;
    /** Help and scoreboard listing headers. */
    public static final ChatColor HEADER = DARK_GREEN;
    /** Error lines: broken book, failed server ping, scoreboard errors. */
    public static final ChatColor ERROR = DARK_RED;
    public static final ChatColor ERROR_COLOR = DARK_RED;
    public static final ChatColor errorColor = RED;
    public static final ChatColor warningColor = RED;
    /** A key bound twice. */
    public static final ChatColor CONFLICT_COLOR = RED;
    /** The key being bound, between the markers. */
    public static final ChatColor DEFAULT_COLOR = WHITE;
    public static final ChatColor HIGHLIGHT_COLOR = YELLOW;
    /** Book page text and its blinking cursor; the author line under the title. */
    public static final ChatColor PRIMARY = BLACK;
    public static final ChatColor FADED = GRAY;
    public static final ChatColor SECONDARY = DARK_GRAY;
    /** Server list player counts and the separator between them. */
    public static final ChatColor VALUE = GRAY;
    public static final ChatColor MUTED = DARK_GRAY;
    /** Selected resource pack markers. */
    public static final ChatColor accentColor = YELLOW;
    public static final ChatColor valueColor = WHITE;
    /** Special and ordinary achievements. */
    public static final ChatColor HIGHLIGHT = DARK_PURPLE;
    public static final ChatColor NORMAL = GREEN;
    public static final ChatColor STAT_COLOR = AQUA;
    /** Sidebar scores and the sidebar preview lines. */
    public static final ChatColor SCORE_COLOR = RED;
    public static final ChatColor HEADER_COLOR = GOLD;
    public static final ChatColor SECONDARY_COLOR = GRAY;
    public static final ChatColor PREFIX_COLOR = AQUA;
    public static final ChatColor SUFFIX_COLOR = WHITE;
    /** A stack count below one. */
    public static final ChatColor bMu = RED;
    /** A renamed item's name. */
    public static final ChatColor BROKEN = ITALIC;

    public static final char SECTION_SIGN = '\u00a7';

    private static final Map<String, ChatColor> BY_NAME = new HashMap<String, ChatColor>();

    private final char code;
    private final boolean format;
    private final int colorIndex;
    private final String text;

    ChatColor(char code, int colorIndex) {
        this(code, false, colorIndex);
    }

    ChatColor(char code, boolean format) {
        this(code, format, -1);
    }

    /**
     * Colours pass format false and an index from 0 to 15; styles pass true and -1. RESET is not a
     * style but also has -1.
     */
    ChatColor(char code, boolean format, int colorIndex) {
        this.code = code;
        this.format = format;
        this.colorIndex = colorIndex;
        this.text = String.valueOf(SECTION_SIGN) + code;
    }

    /** Colour number 0 to 15, or -1 for the styles and the reset. */
    public int getColorIndex() {
        return this.colorIndex;
    }

    public int getIndex() {
        return this.getColorIndex();
    }

    public boolean isFormat() {
        return this.format;
    }

    public boolean isColor() {
        // RESET is neither a colour nor a style, so both this and isFormat return false for it.
        return !this.format && this != RESET;
    }

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return this.text;
    }

    public static ChatColor byName(String name) {
        // Case does not matter, so "Gold" and "GOLD" both find GOLD; null gives null rather than
        // failing.
        return name == null ? null : BY_NAME.get(name.toLowerCase(Locale.ROOT));
    }

    public static ChatColor byColorIndex(int index) {
        // Any negative index returns RESET before the loop, so the -1 on styles is never matched;
        // an index of 16 or more gives null.
        if (index < 0) {
            return RESET;
        }

        for (ChatColor color : values()) {
            if (color.colorIndex == index) {
                return color;
            }
        }

        return null;
    }

    /** Names of the colours and/or the styles; the reset is always among them. */
    public static Collection<String> getNames(boolean colors, boolean formats) {
        List<String> names = new ArrayList<String>();

        for (ChatColor color : values()) {
            // getNames(true, false) gives the sixteen colour names plus reset; getNames(false,
            // false) gives only reset.
            if ((color.isColor() && colors) || (color.isFormat() && formats) || color == RESET) {
                names.add(color.getName());
            }
        }

        return names;
    }

    public static String stripColors(String text) {
        return TextUtils.stripFormatting(text);
    }

    public static String stripFormatting(String text) {
        return stripColors(text);
    }

    static {
        // Runs after every constant exists, since enum constants initialise first, and keys each
        // one by its lowercase name, such as dark_red.
        for (ChatColor color : values()) {
            BY_NAME.put(color.getName(), color);
        }
    }
}
