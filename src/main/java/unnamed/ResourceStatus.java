/*
 * Each constant holds a translation key read from the string tables when the enum loads.
 * getDisplayName wraps that key in a new translatable component on every call.
 */
package unnamed;

/**
 * Whether a server's resource pack is used: ENABLED and DISABLED are the player's saved answer,
 * UNKNOWN (nothing saved) asks each time the server sends one. The server edit screen cycles
 * through them in this order.
 */
public enum ResourceStatus {
    ENABLED(StringTable2.strings[54]),
    DISABLED(StringTable2.strings[55]),
    UNKNOWN(StringTable.strings[487]);

    private final String key;

    ResourceStatus(String key) {
        this.key = key;
    }

    /** The label the server edit screen shows for this choice. */
    public TextComponent getDisplayName() {
        return new TranslatableComponent(this.key);
    }
}
