/*
 * Holds one volatile count, so writes on one thread show on others.
 */
package unnamed;

/**
 * A running shutdown countdown: the seconds left before the client closes.
 */
public class SessionInfo {
    public volatile int count;

    public SessionInfo(int count) {
        this.count = count;
    }
}
