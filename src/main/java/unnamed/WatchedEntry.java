package unnamed;

/**
 * Id and type are fixed at construction; setValue does not check the value against the type.
 */
public class WatchedEntry {
    private final int id;
    private final int type;
    private Object value;
    /**
     * Package-visible so DataWatcher.setObjectWatched can set it directly.
     */
    boolean dirty;

    public Object getValue() {
        return this.value;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public WatchedEntry(int type, int id, Object value) {
        this.id = id;
        this.value = value;
        this.type = type;
        // New entries start dirty, so the first getChanged after the watcher is flagged includes
        // them.
        this.dirty = true;
    }

    /**
     * Get enumerated type used to convert to and from the object..
     */
    public int getType() {
        return this.type;
    }

    /**
     * Gets the id of the watched object.
     */
    public int getId() {
        return this.id;
    }
}
