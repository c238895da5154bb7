/*
 * Immutable record of one saved world for listing, ordered most recently played first.
 * FileSaveFormat builds these from loaded world settings.
 */
package unnamed;

/**
 * Implements raw Comparable, so compareTo casts, and comparing against any other type throws
 * ClassCastException.
 */
public class WorldSummary implements Comparable {
    private final long sizeOnDisk;
    private final boolean requiresConversion;
    private final String folderName;
    private final boolean locked;
    private final boolean isLegacy;
    private final GameMode version;
    private final long lastPlayed;
    private final String worldName;

    @Override
    public int compareTo(Object other) {
        return this.compareWith((WorldSummary) other);
    }

    public GameMode getVersion() {
        return this.version;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getWorldName() {
        return this.worldName;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public boolean requiresConversion() {
        return this.requiresConversion;
    }

    /**
     * Stores arguments as given without checks. The order matters because neighbouring parameters
     * share types: two longs and three booleans.
     */
    public WorldSummary(String worldName, String folderName, long lastPlayed, long sizeOnDisk, GameMode version, boolean locked, boolean requiresConversion, boolean isLegacy) {
        this.worldName = worldName;
        this.folderName = folderName;
        this.lastPlayed = lastPlayed;
        this.sizeOnDisk = sizeOnDisk;
        this.version = version;
        this.locked = locked;
        this.requiresConversion = requiresConversion;
        this.isLegacy = isLegacy;
    }

    /**
     * Orders by lastPlayed descending, then worldName ascending. For example, times 200 and 100
     * put the 200 world first; equal times put "A" before "B".
     */
    public int compareWith(WorldSummary other) {
        return (this.lastPlayed < other.lastPlayed) ? 1 : ((this.lastPlayed > other.lastPlayed) ? -1 : this.worldName.compareTo(other.worldName));
    }

    public String getFolderName() {
        return this.folderName;
    }

    public boolean isLegacy() {
        return this.isLegacy;
    }

    public long getSizeOnDisk() {
        return this.sizeOnDisk;
    }
}
