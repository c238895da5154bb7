package unnamed;

import java.util.Locale;

/**
 * What chat a player sees: everything, only system messages (command results, game info), or
 * nothing. The client sends its choice to the server, which then holds back what it hides.
 */
public enum ChatVisibility {
    FULL,
    SYSTEM,
    HIDDEN;

    public int getId() {
        return this.ordinal();
    }

    public int getIndex() { return this.getId(); }

    /** options.chat.visibility.full and so on. */
    public String getTranslationKey() {
        return "options.chat.visibility." + this.name().toLowerCase(Locale.ROOT);
    }

    public static ChatVisibility getById(int id) {
        ChatVisibility[] values = values();
        return values[(id % values.length + values.length) % values.length];
    }

    public static ChatVisibility fromIndex(int id) {
        return getById(id);
    }
}
