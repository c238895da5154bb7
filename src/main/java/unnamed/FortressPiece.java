/*
 * Gives fortress pieces their shared growth and building steps. A subclass draws itself in
 * postProcess, which addComponentParts forwards to, and saves extra state through the
 * writeAdditional and readAdditional hooks. To grow, a piece calls generateRoom, addForwardPiece
 * or addRightPiece; each finds the block just past one of its faces and passes it to next. next
 * keeps growth near the start and asks pick for a weighted piece from one of the start's lists.
 * The start object carries the shared state: both weight lists, the pieces placed so far and the
 * last template chosen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * Base for the pieces of a nether fortress. Bridges lead on to bridges and crossings from the
 * start's common list; halls inside lead on to corridors from its rare list. A fortress stays
 * within 112 blocks of its start; where nothing else fits, a bridge ends.
 */
public abstract class FortressPiece extends StructurePiece
{
    /** What the fortress chests hold. */
    protected static final List<LootPoolEntry> lootEntries = Lists.newArrayList(new LootPoolEntry[] {new LootPoolEntry(Items.diamond, 0, 1, 3, 5), new LootPoolEntry(Items.ironIngot, 0, 1, 5, 5), new LootPoolEntry(Items.goldIngot, 0, 1, 3, 15), new LootPoolEntry(Items.goldenSword, 0, 1, 1, 5), new LootPoolEntry(Items.goldenChestplate, 0, 1, 1, 5), new LootPoolEntry(Items.flintAndSteel, 0, 1, 1, 5), new LootPoolEntry(Items.netherWart, 0, 3, 7, 5), new LootPoolEntry(Items.saddle, 0, 1, 1, 10), new LootPoolEntry(Items.goldenHorseArmor, 0, 1, 1, 8), new LootPoolEntry(Items.ironHorseArmor, 0, 1, 1, 5), new LootPoolEntry(Items.diamondHorseArmor, 0, 1, 1, 3)});

    public FortressPiece()
    {
    }

    protected FortressPiece(int depth)
    {
        super(depth);
    }

    /** A piece laid out in box, turned to face direction. */
    protected FortressPiece(int depth, BoundingBox box, Direction2 direction)
    {
        // Sets the depth first; orientation and box are inherited fields set afterwards.
        this(depth);
        this.orientation = direction;
        this.boundingBox = box;
    }

    public abstract boolean postProcess(World world, Random random, BoundingBox box);

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        return this.postProcess(world, random, box);
    }

    @Override
    protected void writeAdditionalData(CompoundTag tag)
    {
        this.writeAdditional(tag);
    }

    @Override
    protected void readAdditionalData(CompoundTag tag)
    {
        this.readAdditional(tag);
    }

    /**
     * Hooks for pieces that keep state of their own; the base keeps none.
     */
    protected void writeAdditional(CompoundTag tag)
    {
    }

    protected void readAdditional(CompoundTag tag)
    {
    }

    protected static boolean isValidBox(BoundingBox box)
    {
        // Rejects a null box or one whose floor is at y 10 or lower.
        return box != null && box.minY > 10;
    }

    protected static boolean isAboveGround(BoundingBox box)
    {
        return isValidBox(box);
    }

    /**
     * A weighted pick from the list that fits at the spot, five tries; a bridge end when none
     * does.
     */
    private FortressPiece pick(StrongholdStart start, List<PieceWeight> weights, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth)
    {
        int total = 0;
        boolean roomLeft = false;

        for (PieceWeight weight : weights)
        {
            if (weight.maxCount > 0 && weight.placedCount < weight.maxCount)
            {
                // roomLeft is set only by an entry with a positive maxCount that is not yet used
                // up. If no entry qualifies, the bridge end is always returned, although total
                // still sums every weight.
                roomLeft = true;
            }

            total += weight.weight;
        }

        if (roomLeft && total > 0)
        {
            for (int attempt = 0; attempt < 5; ++attempt)
            {
                // Rolls in [0, total), then walks the list subtracting weights. With weights 3, 5
                // and 2, a roll of 4 lands on the second entry.
                int roll = random.nextInt(total);

                for (PieceWeight weight : weights)
                {
                    roll -= weight.weight;

                    if (roll < 0)
                    {
                        if (!weight.isAllowedAt(depth) || (weight == start.lastTemplate && !weight.isAllowedInRow()))
                        {
                            // A choice not allowed at this depth, or one equal to the last
                            // template when repeats in a row are barred, ends this attempt and
                            // starts the next roll.
                            break;
                        }

                        FortressPiece piece = PieceRegistry2.createPiece(weight, pieces, random, x, y, z, direction, depth);

                        // If the piece does not fit, roll stays negative, so the loop goes on to
                        // try the following entries in turn.
                        if (piece != null)
                        {
                            ++weight.placedCount;
                            // Recorded so that the next pick can bar the same template twice in a
                            // row.
                            start.lastTemplate = weight;

                            if (!weight.canRepeat())
                            {
                                // Removing while iterating works only because the method returns
                                // right away.
                                weights.remove(weight);
                            }

                            return piece;
                        }
                    }
                }
            }
        }

        return BridgeEndPiece.createPiece(pieces, random, x, y, z, direction, depth);
    }

    private StructurePiece next(StrongholdStart start, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction, int depth, boolean inside)
    {
        // Each axis is checked on its own, so the limit is a square of 112 around the start box's
        // min corner. With minX 0, x 112 passes and x 113 gives a bridge end.
        if (Math.abs(x - start.getBoundingBox().minX) <= 112 && Math.abs(z - start.getBoundingBox().minZ) <= 112)
        {
            // inside picks the rare list, otherwise the common one. The new piece is one deeper
            // than this call's depth.
            FortressPiece piece = this.pick(start, inside ? start.rareTemplates : start.commonTemplates, pieces, random, x, y, z, direction, depth + 1);

            if (piece != null)
            {
                pieces.add(piece);
                start.pieces.add(piece);
            }

            return piece;
        }

        // Outside the limit, the bridge end is returned without being added to either list here.
        return BridgeEndPiece.createPiece(pieces, random, x, y, z, direction, depth);
    }

    /**
     * The next piece straight ahead, offset sideways by xOffset and up by yOffset.
     */
    protected StructurePiece generateRoom(StrongholdStart start, List<StructurePiece> pieces, Random random, int xOffset, int yOffset, boolean inside)
    {
        // getPieceType() is passed as the depth. Each case starts one block past the face the
        // piece faces: minZ - 1 for NORTH, maxZ + 1 for SOUTH, minX - 1 for WEST and maxX + 1
        // otherwise. In the x-facing cases, xOffset moves along z.
        switch (this.orientation)
        {
            case NORTH:
                return this.next(start, pieces, random, this.boundingBox.minX + xOffset, this.boundingBox.minY + yOffset, this.boundingBox.minZ - 1, this.orientation, this.getPieceType(), inside);

            case SOUTH:
                return this.next(start, pieces, random, this.boundingBox.minX + xOffset, this.boundingBox.minY + yOffset, this.boundingBox.maxZ + 1, this.orientation, this.getPieceType(), inside);

            case WEST:
                return this.next(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + xOffset, this.orientation, this.getPieceType(), inside);

            default:
                return this.next(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + xOffset, this.orientation, this.getPieceType(), inside);
        }
    }

    /**
     * The next piece out of the left side, up by yOffset and along by zOffset.
     */
    protected StructurePiece addForwardPiece(StrongholdStart start, List<StructurePiece> pieces, Random random, int yOffset, int zOffset, boolean inside)
    {
        // North or south pieces branch west from minX - 1; all others branch north from minZ - 1,
        // with zOffset moving along x.
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return this.next(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + zOffset, Direction2.WEST, this.getPieceType(), inside);

            default:
                return this.next(start, pieces, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset, this.boundingBox.minZ - 1, Direction2.NORTH, this.getPieceType(), inside);
        }
    }

    /**
     * The next piece out of the right side.
     */
    protected StructurePiece addRightPiece(StrongholdStart start, List<StructurePiece> pieces, Random random, int yOffset, int zOffset, boolean inside)
    {
        // North or south pieces branch east from maxX + 1; all others branch south from maxZ + 1.
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return this.next(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + yOffset, this.boundingBox.minZ + zOffset, Direction2.EAST, this.getPieceType(), inside);

            default:
                return this.next(start, pieces, random, this.boundingBox.minX + zOffset, this.boundingBox.minY + yOffset, this.boundingBox.maxZ + 1, Direction2.SOUTH, this.getPieceType(), inside);
        }
    }

    protected BlockState brick()
    {
        return Blocks.netherBrick.getDefaultState();
    }

    protected BlockState fence()
    {
        return Blocks.netherBrickFence.getDefaultState();
    }

    protected BlockState air()
    {
        return Blocks.air.getDefaultState();
    }

    /**
     * Props the floor on nether brick columns down to the ground.
     */
    protected void supports(World world, BoundingBox box, int minX, int minZ, int maxX, int maxZ)
    {
        // Every column in the x and z range is filled down from local y -1, just under the floor.
        for (int x = minX; x <= maxX; ++x)
        {
            for (int z = minZ; z <= maxZ; ++z)
            {
                this.fillDownward(world, this.brick(), x, -1, z, box);
            }
        }
    }

    /**
     * A bridge deck five wide from local z 0 to length - 1: brick floor, fence rails, air above.
     */
    protected void bridgeDeck(World world, BoundingBox box, int y, int length)
    {
        // The two-layer floor spans x 0 to 4 and the air clears x 1 to 3 for three layers. Then a
        // brick curb at y + 2 and a fence at y + 3 form each rail. With length 19 the deck runs
        // from z 0 to 18.
        this.fillHollowBox(world, box, 0, y, 0, 4, y + 1, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 1, y + 2, 0, 3, y + 4, length - 1, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, y + 2, 0, 0, y + 2, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 4, y + 2, 0, 4, y + 2, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, y + 3, 0, 0, y + 3, length - 1, this.fence(), this.fence(), false);
        this.fillHollowBox(world, box, 4, y + 3, 0, 4, y + 3, length - 1, this.fence(), this.fence(), false);
    }

    /**
     * A corridor five wide, its floor at y 0, walls of brick with fence windows, a brick roof.
     */
    protected void corridor(World world, BoundingBox box, int length)
    {
        // The air fill spans the full width, so the walls must come after it to replace its x 0
        // and x 4 edges.
        this.fillHollowBox(world, box, 0, 0, 0, 4, 1, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 4, 5, length - 1, this.air(), this.air(), false);
        this.fillHollowBox(world, box, 0, 2, 0, 0, 5, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 4, 2, 0, 4, 5, length - 1, this.brick(), this.brick(), false);
        this.fillHollowBox(world, box, 0, 6, 0, 4, 6, length - 1, this.brick(), this.brick(), false);

        // Fences replace wall bricks at y 3 and 4 on every odd z short of the last row, so length
        // 5 gives windows at z 1 and 3.
        for (int z = 1; z < length - 1; z += 2)
        {
            this.fillHollowBox(world, box, 0, 3, z, 0, 4, z, this.fence(), this.fence(), false);
            this.fillHollowBox(world, box, 4, 3, z, 4, 4, z, this.fence(), this.fence(), false);
        }
    }
}
