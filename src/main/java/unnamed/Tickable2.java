/*
 * Interface for objects that are updated by calling tick with no arguments.
 */
package unnamed;

public interface Tickable2 {
    void tick();
}
