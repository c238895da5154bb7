/*
 * Gives ocean monument rooms their common geometry and drawing steps. The six-argument constructor
 * turns a layout cell's index into a box in the layout's frame, placeIn then moves that box into a
 * building's frame, and addComponentParts hands building to the subclass's generate. Drawing goes
 * through drawRoom, which walks the layout with cellAt and builds floors with placeDoorway and
 * walls with wall; every opening goes through fillWithAir, which picks water or air by sea level.
 * Nothing is saved to the tag, and only the six-argument constructor sets layout and node.
 */
package unnamed;

import java.util.Random;

/**
 * Base for the pieces of an ocean monument. A room covers one or more cells of the monument's
 * layout, eight blocks square and four high each; it is laid out in the layout's own frame and
 * moved into place by the building. Everything in a monument that is not its stone is water.
 */
public abstract class StructurePiece2 extends StructurePiece
{
    /**
     * The three prismarine states differ only in the BlockDoublePlant.variant value they set; wall
     * lays primary and secondary in alternating bands.
     */
    protected static final BlockState primaryBlock = Blocks.prismarine.getDefaultState().withProperty(BlockDoublePlant.variant, DoublePlantType.LOWER);
    /**
     * Alias: stoneBlock is the same state object as primaryBlock, just as woodBlock and
     * fillerBlock are secondaryBlock.
     */
    protected static final BlockState stoneBlock = primaryBlock;
    protected static final BlockState secondaryBlock = Blocks.prismarine.getDefaultState().withProperty(BlockDoublePlant.variant, DoublePlantType.UPPER);
    protected static final BlockState woodBlock = secondaryBlock;
    protected static final BlockState fillerBlock = secondaryBlock;
    protected static final BlockState decorBlock = Blocks.prismarine.getDefaultState().withProperty(BlockDoublePlant.variant, DoublePlantType.TOP);
    protected static final BlockState lampBlock = Blocks.seaLantern.getDefaultState();
    protected static final BlockState waterBlock = Blocks.water.getDefaultState();
    /** The layout cell this room stands on; the same under both names. */
    protected LayoutNode layout;
    /**
     * Set together with layout by the six-argument constructor; the other constructors leave both
     * null, and then cellAt returns null for every offset, so drawRoom lays no floors or ceilings
     * and opens no walls.
     */
    protected LayoutNode node;

    public StructurePiece2()
    {
        super(0);
    }

    protected StructurePiece2(Direction2 dir, BoundingBox box)
    {
        super(1);
        this.orientation = dir;
        this.boundingBox = box;
    }

    /**
     * A room of sizeX by sizeY by sizeZ cells from the cell of node, in the layout's frame: cell
     * index x + z * 5 + y * 25.
     */
    protected StructurePiece2(int type, Direction2 dir, LayoutNode node, int sizeX, int sizeY, int sizeZ)
    {
        super(type);
        this.orientation = dir;
        this.layout = node;
        this.node = node;
        // Worked example: index 37 gives x = 37 % 5 = 2, z = 37 / 5 % 5 = 2 and y = 37 / 25 = 1.
        int x = node.index % 5;
        int z = node.index / 5 % 5;
        int y = node.index / 25;
        // Maxima are inclusive, hence the -1: a one-cell room at index 37 spans (16, 4, 16) to
        // (23, 7, 23).
        this.boundingBox = new BoundingBox(x * 8, y * 4, z * 8, x * 8 + sizeX * 8 - 1, y * 4 + sizeY * 4 - 1, z * 8 + sizeZ * 8 - 1);
    }

    public abstract boolean generate(World world, Random random, BoundingBox box);

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        return this.generate(world, random, box);
    }

    /**
     * Monument pieces keep no state: the start lays the whole monument out again from its seed
     * before building it after a load.
     */
    @Override
    protected void writeAdditionalData(CompoundTag tag)
    {
    }

    @Override
    protected void readAdditionalData(CompoundTag tag)
    {
    }

    /**
     * Passes one state as both the outside and the inside of fillHollowBox with onlyReplace false,
     * the same call fillBox makes.
     */
    protected void fillWithBlocks(World world, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState state)
    {
        this.fillHollowBox(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, false);
    }

    protected void fillWithBlocks(World world, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState outside, BlockState inside, boolean onlyReplace)
    {
        this.fillHollowBox(world, box, minX, minY, minZ, maxX, maxY, maxZ, outside, inside, onlyReplace);
    }

    protected void fillBox(World world, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, BlockState state)
    {
        this.fillHollowBox(world, box, minX, minY, minZ, maxX, maxY, maxZ, state, state, false);
    }

    /**
     * Opens a space in the monument: it fills with water, or, at or above sea level, with air.
     */
    protected void fillWithAir(World world, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean keepSolid)
    {
        for (int y = minY; y <= maxY; ++y)
        {
            for (int x = minX; x <= maxX; ++x)
            {
                for (int z = minZ; z <= maxZ; ++z)
                {
                    // With keepSolid, a position whose current block has neither AIR nor WATER
                    // material is left alone; without it, every position is replaced.
                    if (keepSolid && this.getBlockStateAt(world, x, y, z, box).getBlock().getMaterial() != Material2.AIR && this.getBlockStateAt(world, x, y, z, box).getBlock().getMaterial() != Material2.WATER)
                    {
                        continue;
                    }

                    // The choice uses the world y of this local y: with a sea level of 63, world y
                    // 62 gets water and world y 63 gets air.
                    this.placeBlock(world, this.getWorldY(y) < world.getSeaLevel() ? waterBlock : Blocks.air.getDefaultState(), x, y, z, box);
                }
            }
        }
    }

    protected void fillOpening(World world, BoundingBox box, int minX, int minY, int minZ, int maxX, int maxY, int maxZ, boolean keepSolid)
    {
        this.fillWithAir(world, box, minX, minY, minZ, maxX, maxY, maxZ, keepSolid);
    }

    /**
     * The floor of one cell, at local (x, 0, z): bricks, with a well in its middle down to the
     * cell below when that side is open.
     */
    protected void placeDoorway(World world, BoundingBox box, int x, int z, boolean open)
    {
        if (open)
        {
            this.fillBox(world, box, x, 0, z, x + 2, 0, z + 7, secondaryBlock);
            this.fillBox(world, box, x + 5, 0, z, x + 7, 0, z + 7, secondaryBlock);
            this.fillBox(world, box, x + 3, 0, z, x + 4, 0, z + 2, secondaryBlock);
            this.fillBox(world, box, x + 3, 0, z + 5, x + 4, 0, z + 7, secondaryBlock);
            // These overwrite secondary laid by the four fills above, ringing the centre 2 by 2
            // with primary on all four sides; placed before those fills, they would be covered.
            this.fillBox(world, box, x + 3, 0, z + 2, x + 4, 0, z + 2, primaryBlock);
            this.fillBox(world, box, x + 3, 0, z + 5, x + 4, 0, z + 5, primaryBlock);
            this.fillBox(world, box, x + 2, 0, z + 3, x + 2, 0, z + 4, primaryBlock);
            this.fillBox(world, box, x + 5, 0, z + 3, x + 5, 0, z + 4, primaryBlock);
            // The centre, x+3 to x+4 by z+3 to z+4, is the only part of the floor the fills above
            // skip, and it is opened here.
            this.fillWithAir(world, box, x + 3, 0, z + 3, x + 4, 0, z + 4, false);
        }
        else
        {
            this.fillBox(world, box, x, 0, z, x + 7, 0, z + 7, secondaryBlock);
        }
    }

    protected void placeDoor(World world, BoundingBox box, int x, int z, boolean open)
    {
        this.placeDoorway(world, box, x, z, open);
    }

    /**
     * An elder guardian, the warden of a wing, at local (x, y, z) when that lies in box.
     */
    protected void placeBlockAt(World world, BoundingBox box, int x, int y, int z)
    {
        // Turns the local position into world coordinates through the piece's orientation before
        // testing it against box.
        int wx = this.getWorldX(x, z);
        int wy = this.getWorldY(y);
        int wz = this.getWorldZ(x, z);

        // Spawns only in the pass whose box holds the position; a pass whose box lies elsewhere
        // adds nothing.
        if (box.contains(new BlockPos(wx, wy, wz)))
        {
            MeleeRaider elder = new MeleeRaider(world);
            elder.setEnraged(true);
            elder.heal(elder.getMaxHealth());
            elder.setPositionAndRotation((double)wx + 0.5D, (double)wy, (double)wz + 0.5D, 0.0F, 0.0F);
            world.spawnEntity(elder);
        }
    }

    /**
     * Moves a room laid out in the layout's frame into the building, whose frame starts at the
     * building's local (offsetX, offsetY, offsetZ).
     */
    void placeIn(StructurePiece2 building, int offsetX, int offsetY, int offsetZ)
    {
        BoundingBox local = this.boundingBox;
        int x1 = building.getWorldX(local.minX + offsetX, local.minZ + offsetZ);
        int z1 = building.getWorldZ(local.minX + offsetX, local.minZ + offsetZ);
        int x2 = building.getWorldX(local.maxX + offsetX, local.maxZ + offsetZ);
        int z2 = building.getWorldZ(local.maxX + offsetX, local.maxZ + offsetZ);
        // Math.min and Math.max keep x and z well formed whichever transformed corner ends up
        // smaller.
        this.boundingBox = new BoundingBox(Math.min(x1, x2), building.getWorldY(local.minY + offsetY), Math.min(z1, z2), Math.max(x1, x2), building.getWorldY(local.maxY + offsetY), Math.max(z1, z2));
    }

    /**
     * The cell of this room dx cells east, dy up and dz north of its own; null off the layout.
     */
    protected LayoutNode cellAt(int dx, int dy, int dz)
    {
        // Walks east dx steps, then up dy, then north dz, stopping at the first missing neighbour;
        // counts of zero or below take no steps, so cellAt(0, 0, 0) is this room's own cell.
        LayoutNode cell = this.node;

        for (int i = 0; i < dx && cell != null; ++i)
        {
            cell = cell.neighbors[Direction2.EAST.getIndex()];
        }

        for (int i = 0; i < dy && cell != null; ++i)
        {
            cell = cell.neighbors[Direction2.UP.getIndex()];
        }

        for (int i = 0; i < dz && cell != null; ++i)
        {
            cell = cell.neighbors[Direction2.NORTH.getIndex()];
        }

        return cell;
    }

    /**
     * The shell of a room of sizeX by sizeY by sizeZ cells: floors with their wells, the outer
     * walls with a doorway wherever a cell opens that way, a ceiling where nothing is above, and
     * water inside.
     */
    protected void drawRoom(World world, BoundingBox box, int sizeX, int sizeY, int sizeZ)
    {
        // width and depth are the last local x and z of the shell and height is the ceiling's y: a
        // room of two by one by one cells gives 15, 4 and 7.
        int width = sizeX * 8 - 1;
        int height = sizeY * 4;
        int depth = sizeZ * 8 - 1;
        // Only the interior is opened, one block in from every face, leaving the floor at y 0, the
        // ceiling at height and the walls at x 0, width, z 0 and depth to the steps below.
        this.fillWithAir(world, box, 1, 1, 1, width - 1, height - 1, depth - 1, false);

        for (int cx = 0; cx < sizeX; ++cx)
        {
            for (int cz = 0; cz < sizeZ; ++cz)
            {
                LayoutNode bottom = this.cellAt(cx, 0, cz);
                LayoutNode top = this.cellAt(cx, sizeY - 1, cz);

                if (bottom != null)
                {
                    // A well only above the bottom layer: a cell with an index below 25 always
                    // gets a solid floor, even with its DOWN opening set.
                    this.placeDoorway(world, box, cx * 8, cz * 8, bottom.index / 25 > 0 && bottom.openings[Direction2.DOWN.getIndex()]);
                }

                // A ceiling only over top cells with nothing above; a cell with an UP neighbour
                // gets no ceiling here.
                if (top != null && top.neighbors[Direction2.UP.getIndex()] == null)
                {
                    this.fillBox(world, box, cx * 8, height, cz * 8, cx * 8 + 7, height, cz * 8 + 7, secondaryBlock);
                }
            }
        }

        for (int cy = 0; cy < sizeY; ++cy)
        {
            int y = cy * 4;

            for (int cz = 0; cz < sizeZ; ++cz)
            {
                // Each outer face is walled one cell and one storey at a time, asking the edge
                // cell whether it opens toward that face.
                this.wall(world, box, 0, y, cz * 8, 0, cz * 8 + 7, this.cellAt(0, cy, cz), Direction2.WEST);
                this.wall(world, box, width, y, cz * 8, width, cz * 8 + 7, this.cellAt(sizeX - 1, cy, cz), Direction2.EAST);
            }

            for (int cx = 0; cx < sizeX; ++cx)
            {
                this.wall(world, box, cx * 8, y, 0, cx * 8 + 7, 0, this.cellAt(cx, cy, 0), Direction2.SOUTH);
                this.wall(world, box, cx * 8, y, depth, cx * 8 + 7, depth, this.cellAt(cx, cy, sizeZ - 1), Direction2.NORTH);
            }
        }
    }

    /**
     * One wall of a cell from (x1, z1) to (x2, z2), rough stone with a band of bricks, opened in
     * its middle when the cell opens toward side.
     */
    private void wall(World world, BoundingBox box, int x1, int y, int z1, int x2, int z2, LayoutNode cell, Direction2 side)
    {
        // Three rows up from y + 1: primary, secondary, primary; y itself is not touched here.
        this.fillBox(world, box, x1, y + 1, z1, x2, y + 1, z2, primaryBlock);
        this.fillBox(world, box, x1, y + 2, z1, x2, y + 2, z2, secondaryBlock);
        this.fillBox(world, box, x1, y + 3, z1, x2, y + 3, z2, primaryBlock);

        // A null cell leaves the wall closed.
        if (cell != null && cell.openings[side.getIndex()])
        {
            if (x1 == x2)
            {
                // A wall with x1 equal to x2 runs along z, so the 2-wide, 2-high opening sits at
                // z1 + 3 and z1 + 4: a west wall from z 8 to 15 opens at z 11 and 12.
                this.fillWithAir(world, box, x1, y + 1, z1 + 3, x1, y + 2, z1 + 4, false);
            }
            else
            {
                this.fillWithAir(world, box, x1 + 3, y + 1, z1, x1 + 4, y + 2, z1, false);
            }
        }
    }
}
