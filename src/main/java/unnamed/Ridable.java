/*
 * Extends Creature without adding any members, so it serves purely as a subtype.
 */
package unnamed;

public interface Ridable extends Creature {
}
