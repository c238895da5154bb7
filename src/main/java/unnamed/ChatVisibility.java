package unnamed;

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

    /** No table holds the keys: a token of this class and the id. */
    public String getTranslationKey() {
        return Tokens.of(ChatVisibility.class, this.ordinal());
    }

    public static ChatVisibility getById(int id) {
        ChatVisibility[] values = values();
        return values[(id % values.length + values.length) % values.length];
    }

    public static ChatVisibility fromIndex(int id) {
        return getById(id);
    }
}
