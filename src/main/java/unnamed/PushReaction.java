/*
 * Two constants: NORMAL has ordinal 0 and DESTROY ordinal 1.
 */
package unnamed;

/**
 * What a block does when a piston pushes it: move along, or break and drop.
 */
public enum PushReaction {
    NORMAL,
    DESTROY
}
