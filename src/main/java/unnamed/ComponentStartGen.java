/*
 * The starting piece of a village layout. It holds the biome provider, piece weights and offset
 * passed to its full constructor, along with two pending lists that other pieces fill and drain.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The well a village grows from. It keeps what the growing needs: the world's biomes to test each
 * new piece against, the weighted house types with their counts, the roads and houses waiting to
 * add their own children, and the village's size.
 */
public class ComponentStartGen extends ExtraPiece
{
    private BiomeProvider biomeProvider;
    public List<PieceWeight> pieceWeights;
    public PieceWeight lastWeight;
    public int offset;
    /** Houses waiting to add children. */
    public List<StructurePiece> pieces = Lists.newArrayList();
    /**
     * Each alias is set in declaration order, so it points at the same list as the field above it.
     * Moving an alias above its source would leave it null.
     */
    public List<StructurePiece> secondaryPending = this.pieces;
    /** Roads waiting to add children. */
    public List<StructurePiece> branchPieces = Lists.newArrayList();
    public List<StructurePiece> primaryPending = this.branchPieces;

    public ComponentStartGen()
    {
    }

    public ComponentStartGen(BiomeProvider biomeProvider, int depth, Random random, int x, int z, List<PieceWeight> pieceWeights, int offset)
    {
        // The start piece is passed to the parent as null. The no-argument constructor instead
        // leaves biomeProvider and pieceWeights null, while the lists still exist because field
        // initialisers run in both constructors.
        super(null, depth, random, x, z);
        this.biomeProvider = biomeProvider;
        this.pieceWeights = pieceWeights;
        this.offset = offset;
    }

    public BiomeProvider getWorldChunkManager()
    {
        return this.biomeProvider;
    }
}
