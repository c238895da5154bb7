/*
 * Holds one name, fixed when the object is built and read back through getName.
 */
package unnamed;

/**
 * A user of the desktop chat program, as a join request names them.
 */
public class PresenceUser {
    private final String name;

    public PresenceUser(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
