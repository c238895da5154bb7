package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The body of an ocean monument. It lays out a grid of five by three by five cells behind a walled
 * front with a gate, fits rooms over the cells (the treasure chamber at the heart, larger rooms
 * where cells open into each other, single rooms elsewhere), two wings at the back with their
 * wardens, and a penthouse on the roof. The whole of it stands under water.
 */
public class MonumentPiece extends StructurePiece2
{
    private static final int GRID_X = 9;
    private static final int GRID_Y = 1;
    private static final int GRID_Z = 9;
    private final List<StructurePiece2> rooms = Lists.newArrayList();

    public MonumentPiece()
    {
    }

    public MonumentPiece(Random random, int x, int z, Direction2 facing)
    {
        super(facing, BoundingBox.createRotated(x, 39, z, 0, 0, 0, 58, 23, 66, facing));
        LayoutNode[] cells = this.layOut(random);
        List<PieceRule> rules = Lists.newArrayList(new RightLinkRule(), new DoubleLinkRule(), new CapRule(), new StraightLinkRule(), new LeftLinkRule());
        LayoutNode heart = cells[2 + 2 * 5];
        this.rooms.add(new CrossingPiece(facing, heart, random));

        for (LayoutNode cell : cells)
        {
            if (cell.used)
            {
                continue;
            }

            StructurePiece2 room = null;

            for (PieceRule rule : rules)
            {
                if (rule.canApply(cell) && random.nextInt(2) == 0)
                {
                    room = rule.create(facing, cell, random);
                    break;
                }
            }

            if (room == null)
            {
                cell.used = true;
                room = cell.index / 25 == 2 ? new PortalRoomPiece(facing, cell, random) : new RoomPiece(facing, cell, random);
            }

            this.rooms.add(room);
        }

        for (StructurePiece2 room : this.rooms)
        {
            room.placeIn(this, GRID_X, GRID_Y, GRID_Z);
        }

        this.rooms.add(new TowerPiece(facing, this.localBox(0, 0, 44, 22, 22, 65), 0));
        this.rooms.add(new TowerPiece(facing, this.localBox(35, 0, 44, 57, 22, 65), 1));
        this.rooms.add(new PrisonHallPiece(facing, this.localBox(22, 14, 22, 35, 18, 29)));
    }

    /**
     * The cells and how they open into each other: a random tree reaching every cell from the one
     * inside the gate, a few more openings besides, and the heart's eight cells taken.
     */
    private LayoutNode[] layOut(Random random)
    {
        LayoutNode[] cells = new LayoutNode[75];

        for (int i = 0; i < cells.length; ++i)
        {
            cells[i] = new LayoutNode(i);
        }

        for (int i = 0; i < cells.length; ++i)
        {
            int x = i % 5;
            int z = i / 5 % 5;
            int y = i / 25;
            LayoutNode cell = cells[i];
            cell.neighbors[Direction2.EAST.getIndex()] = x < 4 ? cells[i + 1] : null;
            cell.neighbors[Direction2.WEST.getIndex()] = x > 0 ? cells[i - 1] : null;
            cell.neighbors[Direction2.NORTH.getIndex()] = z < 4 ? cells[i + 5] : null;
            cell.neighbors[Direction2.SOUTH.getIndex()] = z > 0 ? cells[i - 5] : null;
            cell.neighbors[Direction2.UP.getIndex()] = y < 2 ? cells[i + 25] : null;
            cell.neighbors[Direction2.DOWN.getIndex()] = y > 0 ? cells[i - 25] : null;
        }

        // the heart: cells 2 to 3 across, 0 to 1 up, 2 to 3 deep
        for (int y = 0; y <= 1; ++y)
        {
            for (int z = 2; z <= 3; ++z)
            {
                for (int x = 2; x <= 3; ++x)
                {
                    cells[x + z * 5 + y * 25].used = true;
                }
            }
        }

        LayoutNode gate = cells[2];
        gate.openings[Direction2.SOUTH.getIndex()] = true;
        List<LayoutNode> reached = Lists.newArrayList(gate);
        boolean[] seen = new boolean[75];
        seen[gate.index] = true;

        while (!reached.isEmpty())
        {
            LayoutNode cell = reached.remove(random.nextInt(reached.size()));
            Direction2[] sides = Direction2.values();

            for (int k = 0; k < sides.length; ++k)
            {
                Direction2 side = sides[(k + random.nextInt(sides.length)) % sides.length];
                LayoutNode next = cell.neighbors[side.getIndex()];

                if (next != null && !seen[next.index] && !next.used && (side.getAxis() != Axis.Y || random.nextInt(3) == 0))
                {
                    seen[next.index] = true;
                    this.open(cell, side);
                    reached.add(next);
                }
            }
        }

        for (LayoutNode cell : cells)
        {
            if (cell.used)
            {
                continue;
            }

            // any cell the tree missed joins its first free neighbour
            if (!seen[cell.index])
            {
                for (Direction2 side : Direction2.values())
                {
                    LayoutNode next = cell.neighbors[side.getIndex()];

                    if (next != null && !next.used)
                    {
                        this.open(cell, side);
                        break;
                    }
                }
            }

            for (Direction2 side : new Direction2[] {Direction2.EAST, Direction2.NORTH})
            {
                LayoutNode next = cell.neighbors[side.getIndex()];

                if (next != null && !next.used && random.nextInt(4) == 0)
                {
                    this.open(cell, side);
                }
            }
        }

        // the heart opens toward the gate on the ground floor
        this.open(cells[2 + 1 * 5], Direction2.NORTH);
        this.open(cells[3 + 1 * 5], Direction2.NORTH);
        return cells;
    }

    private void open(LayoutNode cell, Direction2 side)
    {
        LayoutNode next = cell.neighbors[side.getIndex()];
        cell.openings[side.getIndex()] = true;

        if (next != null)
        {
            next.openings[side.getOpposite().getIndex()] = true;
        }
    }

    /**
     * A box given in this building's own frame, in the world.
     */
    private BoundingBox localBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
    {
        int x1 = this.getWorldX(minX, minZ);
        int z1 = this.getWorldZ(minX, minZ);
        int x2 = this.getWorldX(maxX, maxZ);
        int z2 = this.getWorldZ(maxX, maxZ);
        return new BoundingBox(Math.min(x1, x2), this.getWorldY(minY), Math.min(z1, z2), Math.max(x1, x2), this.getWorldY(maxY), Math.max(z1, z2));
    }

    @Override
    public boolean generate(World world, Random random, BoundingBox box)
    {
        // the sea goes everywhere first; the stone is built into it
        this.fillWithAir(world, box, 0, 1, 0, 57, 22, 65, false);
        this.fillBox(world, box, 0, 0, 0, 57, 0, 65, secondaryBlock);
        // the main hall's walls and roof round the grid, a gate in the front
        this.fillWithBlocks(world, box, 7, 1, 7, 50, 14, 50, primaryBlock, waterBlock, false);
        this.fillWithAir(world, box, 8, 1, 8, 49, 13, 49, false);
        this.fillWithAir(world, box, 25, 1, 7, 32, 6, 8, false);
        this.fillBox(world, box, 24, 7, 6, 33, 7, 6, decorBlock);
        this.fillBox(world, box, 7, 8, 7, 50, 8, 7, secondaryBlock);

        for (int x = 10; x <= 47; x += 6)
        {
            this.placeBlock(world, lampBlock, x, 14, 28, box);
            this.placeBlock(world, lampBlock, x, 14, 29, box);
        }

        // the annexes the wings stand in
        this.fillWithBlocks(world, box, 2, 1, 49, 20, 9, 65, primaryBlock, waterBlock, false);
        this.fillWithBlocks(world, box, 37, 1, 49, 55, 9, 65, primaryBlock, waterBlock, false);
        this.fillWithAir(world, box, 3, 1, 50, 19, 8, 64, false);
        this.fillWithAir(world, box, 38, 1, 50, 54, 8, 64, false);
        this.fillWithAir(world, box, 9, 1, 49, 13, 4, 50, false);
        this.fillWithAir(world, box, 44, 1, 49, 48, 4, 50, false);

        for (StructurePiece2 room : this.rooms)
        {
            if (room.getBoundingBox().intersects(box))
            {
                room.generate(world, random, box);
            }
        }

        return true;
    }
}
