/*
 * A settings file with load and save. By default start only loads and stop only saves, so
 * implementers need supply just those two methods.
 */
package unnamed;

/**
 * One of the client's settings files. The session's service group starts them all when the client
 * starts (reading each file) and stops them when it shuts down (writing each back).
 */
public interface ConfigFile {
    void save();

    void load();

    default void start() {
        this.load();
    }

    default void stop() {
        this.save();
    }
}
