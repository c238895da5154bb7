/*
 * Empty interface with no members; implementing it gives a type only this shared type.
 */
package unnamed;

public interface Section {
}
