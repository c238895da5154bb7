/*
 * Each constant carries no data and only tags one result. Callers branch on which one comes back,
 * and OK is the only success.
 */
package unnamed;

/**
 * What came of a player trying to lie down in a bed: asleep, or why not.
 */
public enum SleepResult {
    OK,
    /** Not in a world where beds work (the bed explodes elsewhere). */
    NOT_POSSIBLE_HERE,
    /** Already asleep, or dead. */
    NOT_POSSIBLE_NOW,
    /** Only at night or in a storm. */
    NOT_POSSIBLE_DAY,
    TOO_FAR_AWAY,
    /** Hostile mobs are near. */
    NOT_SAFE
}
