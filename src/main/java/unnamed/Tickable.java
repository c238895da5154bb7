/*
 * Contract for objects that advance one step each time tick() is called.
 */
package unnamed;

public interface Tickable {

    void tick();
}
