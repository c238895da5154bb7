package unnamed;

import java.util.Locale;

/**
 * What clicking a piece of chat text does with the event's value. Opening a file is only made on
 * this side (screenshot links), so it is never read back from chat sent over the network.
 */
public enum ClickAction {
    OPEN_URL(true),
    OPEN_FILE(false),
    RUN_COMMAND(true),
    SUGGEST_COMMAND(true),
    CHANGE_PAGE(true);

    private final boolean allowedInChat;

    ClickAction(boolean allowedInChat) {
        this.allowedInChat = allowedInChat;
    }

    public boolean isAllowedInChat() {
        return this.allowedInChat;
    }

    public String getName() {
        return this.name().toLowerCase(Locale.ROOT);
    }

    public static ClickAction byName(String name) {
        for (ClickAction action : values()) {
            if (action.getName().equals(name)) {
                return action;
            }
        }

        return null;
    }
}
