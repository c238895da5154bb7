/*
 * Exposes an entity paired with a name string through two accessors.
 */
package unnamed;

public interface NamedEntityHolder {

    Entity getEntity();

    String getName();
}
