/*
 * A mutable record: weight is final, while pieceClass, maxCount and placedCount are public and
 * writable. The three-argument constructor sets allowInRow to false. isAllowedAt and canRepeat
 * apply the same count rule.
 */
package unnamed;

/**
 * One kind of piece a village or a fortress may add: its class, how likely it is picked, and how
 * many may be placed (0 for no limit). A kind that may not follow itself is passed over when it
 * was the last one placed.
 */
public class PieceWeight
{
    public Class <? extends StructurePiece > pieceClass;
    public final int weight;
    /**
     * With 0, the check short-circuits and placedCount is never read.
     */
    public int maxCount;
    public int placedCount;
    private final boolean allowInRow;

    public PieceWeight(Class <? extends StructurePiece > pieceClass, int weight, int maxCount)
    {
        this(pieceClass, weight, maxCount, false);
    }

    public PieceWeight(Class <? extends StructurePiece > pieceClass, int weight, int maxCount, boolean allowInRow)
    {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
        this.allowInRow = allowInRow;
    }

    /**
     * Whether one more may be placed at this depth.
     */
    public boolean isAllowedAt(int depth)
    {
        // maxCount 0 always passes; with maxCount 3, placedCount 2 passes and 3 fails.
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }

    /**
     * Whether this kind may still be picked again once placed.
     */
    public boolean canRepeat()
    {
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }

    public boolean isAllowedInRow()
    {
        return this.allowInRow;
    }
}
