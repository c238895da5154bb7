package unnamed;

/**
 * The mode part of a server's status reply (TrackedEntry), read from the reply's JSON like the
 * other parts (Segment2, Profile); nothing reads into it yet.
 */
public class NamedEntry {
    final TrackedEntry owner;

    public NamedEntry(TrackedEntry owner) {
        this.owner = owner;
    }
}
