/*
 * Counts placements like PieceWeight but has no in-a-row flag. isStillAvailable does not go
 * through isAboveThreshold, so a subclass override there leaves it on the plain count check.
 */
package unnamed;

/**
 * One kind of stronghold room: its class, how likely it is picked, and how many may be placed (0
 * for no limit). Subclasses narrow the depths it may appear at.
 */
public class PieceWeight2
{
    public Class <? extends BasePiece > pieceClass;
    public final int weight;
    public int maxCount;
    public int placedCount;

    public PieceWeight2(Class <? extends BasePiece > pieceClass, int weight, int maxCount)
    {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
    }

    public boolean isAllowedAt(int depth)
    {
        return this.isAboveThreshold(depth);
    }

    /**
     * The rule isAllowedAt applies: room left under the count. Subclasses add a depth floor.
     */
    public boolean isAboveThreshold(int depth)
    {
        // With maxCount 1, the first room is allowed and any further one is refused once
        // placedCount reaches 1.
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }

    public boolean isStillAvailable()
    {
        return this.maxCount == 0 || this.placedCount < this.maxCount;
    }
}
