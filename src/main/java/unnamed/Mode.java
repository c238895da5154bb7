/*
 * Two values only, declared so that UPDATE has ordinal 0 and REMOVE has ordinal 1.
 */
package unnamed;

/**
 * What a score packet (ScoreEntry) does with a player's score: set it, or remove it.
 */
public enum Mode
{
    UPDATE,
    REMOVE;
}
