/*
 * Gives village pieces their settling, saving and linking steps. addComponentParts hands building
 * to the subclass's postProcess. settle finds the ground under the piece on the first pass that
 * can see any of it and moves the box there, so it has to run before anything placed by height.
 * groundLevel and villagersSpawned are written to and read from the piece's tag, so a reloaded
 * piece neither settles twice nor spawns its villagers again. The house and road methods place the
 * next piece beside this one's box through StructurePieces.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * Base for the pieces of a village. A piece is laid out level, then settles onto the ground the
 * first time it is built: groundLevel stays -1 until the average height of the land under it is
 * found. Houses may bring villagers, each spawned once.
 */
public abstract class StructurePiece3 extends StructurePiece
{
    /**
     * Below zero means not yet settled; settle fills it in once and then skips the search.
     */
    protected int groundLevel = -1;
    /**
     * Both the number spawned so far and the x offset of the next villager in the row.
     */
    private int villagersSpawned;

    public StructurePiece3()
    {
    }

    protected StructurePiece3(ComponentStartGen start, int depth)
    {
        super(depth);
    }

    /** A piece laid out in box, turned to face direction. */
    protected StructurePiece3(ComponentStartGen start, int depth, BoundingBox box, Direction2 direction)
    {
        this(start, depth);
        this.orientation = direction;
        this.boundingBox = box;
    }

    public abstract boolean postProcess(World world, Random random, BoundingBox box);

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        return this.postProcess(world, random, box);
    }

    /**
     * The ground level and the villager count are kept under the keys a start keeps its chunk
     * position in; no piece's own tag uses those.
     */
    @Override
    protected void writeAdditionalData(CompoundTag tag)
    {
        // Routes through writeAdditional, so a subclass that overrides it must call this version
        // to keep the two values.
        this.writeAdditional(tag);
    }

    @Override
    protected void readAdditionalData(CompoundTag tag)
    {
        this.readAdditional(tag);
    }

    protected void writeAdditional(CompoundTag tag)
    {
        // The two keys are fixed StringTable entries; readAdditional uses the very same index
        // expressions, so each value reads back under the key it was written with.
        tag.putInt(StringTable.strings[0x1efe & ~0x7c50], this.groundLevel);
        tag.putInt(StringTable.strings[~0x4d50 & 0x2af], this.villagersSpawned);
    }

    protected void readAdditional(CompoundTag tag)
    {
        this.groundLevel = tag.getInt(StringTable.strings[0x1efe & ~0x7c50]);
        this.villagersSpawned = tag.getInt(StringTable.strings[~0x4d50 & 0x2af]);
    }

    /**
     * The average height of the top solid or liquid blocks under this piece, within box; -1 when
     * none of it is in box.
     */
    protected int findGroundLevel(World world, BoundingBox box)
    {
        int total = 0;
        int count = 0;
        MutableBlockVec pos = new MutableBlockVec();

        for (int z = this.boundingBox.minZ; z <= this.boundingBox.maxZ; ++z)
        {
            for (int x = this.boundingBox.minX; x <= this.boundingBox.maxX; ++x)
            {
                // Only x and z vary; y is fixed at 64 for the containment test.
                pos.set(x, 64, z);

                if (box.contains(pos))
                {
                    // Low ground counts as one below sea level: with a sea level of 63, a top
                    // block at y 50 adds 62.
                    total += Math.max(world.getTopSolidOrLiquidBlock(pos).getY(), world.getSeaLevel() - 1);
                    ++count;
                }
            }
        }

        // Integer division floors the average: heights 62, 63 and 65 give 190 / 3 = 63.
        return count == 0 ? -1 : total / count;
    }

    protected static boolean isValid(BoundingBox box)
    {
        // Rejects a null box and any box whose bottom is at y 10 or lower.
        return box != null && box.minY > 10;
    }

    protected static boolean isValidBox(BoundingBox box)
    {
        return isValid(box);
    }

    /**
     * Spawns up to count villagers in a row from local (x, y, z), each once over all passes, with
     * the profession this house gives.
     */
    protected void spawnVillagers(World world, BoundingBox box, int x, int y, int z, int count)
    {
        // Resumes from the count already spawned, so a later pass continues the row rather than
        // starting over.
        while (this.villagersSpawned < count)
        {
            int vx = this.getWorldX(x + this.villagersSpawned, z);
            int vy = this.getWorldY(y);
            // Villager i stands at local x + i, so three villagers from x 2 use x 2, 3 and 4.
            int vz = this.getWorldZ(x + this.villagersSpawned, z);

            if (!box.contains(new BlockPos(vx, vy, vz)))
            {
                // Stops at the first position outside box; the rest wait for a pass whose box
                // holds them.
                return;
            }

            // The second constructor argument comes from getYOffset, which returns getGroundLevel,
            // 0 unless a subclass overrides it.
            Villager villager = new Villager(world, this.getYOffset(this.villagersSpawned, count));
            villager.setPositionAndRotation((double)vx + 0.5D, (double)vy, (double)vz + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(villager);
            ++this.villagersSpawned;
        }
    }

    /**
     * The profession of the index-th villager of count: a farmer unless the house says otherwise.
     */
    protected int getGroundLevel(int index, int count)
    {
        return 0;
    }

    protected int getYOffset(int index, int count)
    {
        return this.getGroundLevel(index, count);
    }

    /**
     * Settles the piece on the ground the first time: local y 0 goes to the ground level plus
     * sink. Returns false while no part of it lies in box yet.
     */
    protected boolean settle(World world, BoundingBox box, int sink)
    {
        if (this.groundLevel < 0)
        {
            // Returns -1 when no column lies in box, leaving groundLevel negative so that the next
            // pass tries again.
            this.groundLevel = this.findGroundLevel(world, box);

            if (this.groundLevel < 0)
            {
                return false;
            }

            // Worked example: minY 64, ground level 70 and sink -1 move the box up 5, so its
            // bottom ends at 69.
            this.boundingBox.move(0, this.groundLevel - this.boundingBox.minY + sink, 0);
        }

        return true;
    }

    /**
     * A house beside this piece, out of its left side, offset along it by along and up by up.
     */
    protected StructurePiece houseOnLeft(ComponentStartGen start, List<StructurePiece> pieces, Random random, int up, int along)
    {
        // North- and south-facing pieces branch from the west side (minX - 1), with along running
        // in z; every other orientation branches from the north side (minZ - 1), with along
        // running in x.
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return StructurePieces.tryPlacePiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY + up, this.boundingBox.minZ + along, Direction2.WEST, this.getPieceType());

            default:
                return StructurePieces.tryPlacePiece(start, pieces, random, this.boundingBox.minX + along, this.boundingBox.minY + up, this.boundingBox.minZ - 1, Direction2.NORTH, this.getPieceType());
        }
    }

    protected StructurePiece houseOnRight(ComponentStartGen start, List<StructurePiece> pieces, Random random, int up, int along)
    {
        // Mirrors houseOnLeft on the east side (maxX + 1) or the south side (maxZ + 1).
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return StructurePieces.tryPlacePiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY + up, this.boundingBox.minZ + along, Direction2.EAST, this.getPieceType());

            default:
                return StructurePieces.tryPlacePiece(start, pieces, random, this.boundingBox.minX + along, this.boundingBox.minY + up, this.boundingBox.maxZ + 1, Direction2.SOUTH, this.getPieceType());
        }
    }

    /**
     * Roads leaving this piece: ahead from its far end, or out of its left and right sides.
     */
    protected StructurePiece roadAhead(ComponentStartGen start, List<StructurePiece> pieces, Random random)
    {
        // Each branch starts one block past the face the piece points at, lined up with its
        // minimum corner and at its bottom.
        switch (this.orientation)
        {
            case NORTH:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction2.NORTH, this.getPieceType());

            case SOUTH:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction2.SOUTH, this.getPieceType());

            case WEST:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, Direction2.WEST, this.getPieceType());

            default:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, Direction2.EAST, this.getPieceType());
        }
    }

    /**
     * Like houseOnLeft but through tryPlaceBranch, at the piece's bottom with no up offset.
     */
    protected StructurePiece roadOnLeft(ComponentStartGen start, List<StructurePiece> pieces, Random random, int along)
    {
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + along, Direction2.WEST, this.getPieceType());

            default:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX + along, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction2.NORTH, this.getPieceType());
        }
    }

    /**
     * Like houseOnRight, through tryPlaceBranch at the piece's bottom.
     */
    protected StructurePiece roadOnRight(ComponentStartGen start, List<StructurePiece> pieces, Random random, int along)
    {
        switch (this.orientation)
        {
            case NORTH:
            case SOUTH:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + along, Direction2.EAST, this.getPieceType());

            default:
                return StructurePieces.tryPlaceBranch(start, pieces, random, this.boundingBox.minX + along, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction2.SOUTH, this.getPieceType());
        }
    }

    /**
     * Stairs of the given block turned to face along local facing meta 0 to 3, as the piece's
     * orientation turns them.
     */
    protected BlockState stairs(Block block, int meta)
    {
        // getRotatedMeta adjusts meta for the piece's orientation before it is turned into a
        // state.
        return block.getStateFromMeta(this.getRotatedMeta(block, meta));
    }

    /**
     * Clears the air over a house's footprint from height up and fills the ground under it with
     * cobblestone down to solid land.
     */
    protected void foundation(World world, BoundingBox box, int width, int height, int depth)
    {
        for (int z = 0; z < depth; ++z)
        {
            for (int x = 0; x < width; ++x)
            {
                // Each of the width by depth columns is cleared from height upward, then filled
                // with cobblestone from y -1 downward; a 5 by 4 house treats 20 columns.
                this.clearColumnUp(world, x, height, z, box);
                this.fillDownward(world, Blocks.cobblestone.getDefaultState(), x, -1, z, box);
            }
        }
    }

    /**
     * The front door at local (x, 1, 0), with a step of cobblestone stairs outside it when the
     * ground there is open.
     */
    protected void frontDoor(World world, BoundingBox box, Random random, int x)
    {
        // The door's facing comes from rotating meta 1 as an oak door's meta and reading the
        // result as a horizontal direction index.
        this.placeDoor(world, box, random, x, 1, 0, Direction2.fromHorizontalIndex(this.getRotatedMeta(Blocks.oakDoor, 1)));

        // A step is placed only where the block just outside the door is air and the block under
        // it is not, so the step never hangs in the air.
        if (this.getBlockStateAt(world, x, 0, -1, box).getBlock().getMaterial() == Material2.AIR && this.getBlockStateAt(world, x, -1, -1, box).getBlock().getMaterial() != Material2.AIR)
        {
            // Stone stairs with local facing meta 3, turned by stairs as the piece is.
            this.placeBlock(world, this.stairs(Blocks.stoneStairs, 3), x, 0, -1, box);
        }
    }
}
