/*
 * Immutable holder for two ints, usable wherever an ItemDrop is expected.
 */
package unnamed;

/**
 * Group spawn data of a GeneticCreature: the first member's variant and genes, handed to the
 * members spawned after it so the group shares them.
 */
public class IntPair implements ItemDrop {
    public final int firstInt;
    public final int secondInt;

    public IntPair(int firstInt, int secondInt) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }
}
