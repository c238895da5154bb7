/*
 * Four constants and one alias; OPENING is the same object as PLAIN, so either name gives ordinal
 * 0.
 */
package unnamed;

/**
 * What fills a stronghold doorway: a plain opening, a wooden door, a grate of iron bars, or an
 * iron door with buttons. Pieces keep it by name.
 */
public enum PieceState
{
    PLAIN,
    VARIANT_A,
    VARIANT_B,
    VARIANT_C;

    public static final PieceState OPENING = PLAIN;
}
