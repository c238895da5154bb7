/*
 * Three constants with no fields or methods, so callers can only compare them by identity or
 * order.
 */
package unnamed;

/**
 * What a click on the hovered row of the selected packs list does: move the pack up or down, or,
 * off the arrows, take it out of the list.
 */
public enum ReorderMode {
    NONE,
    UP,
    DOWN;
}
