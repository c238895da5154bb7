package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A mineshaft corridor: three by three, ten to twenty long, propped up every five blocks by fence
 * posts under a plank beam. Some carry a rail line and now and then a minecart with a chest; a
 * few are spider nests hung with cobwebs round a cave spider spawner.
 */
public class HousePiece extends StructurePiece
{
    private boolean hasRails;
    private boolean hasSpiders;
    private boolean spawnerPlaced;
    private int sections;

    public HousePiece()
    {
    }

    public HousePiece(int depth, Random random, BoundingBox box, Direction2 direction)
    {
        super(depth);
        this.orientation = direction;
        this.boundingBox = box;
        this.settle();
    }

    /**
     * What kind of corridor this is follows from where it lies, so that it comes out the same when
     * read back from a save.
     */
    private void settle()
    {
        Random kind = new Random((long)this.boundingBox.minX * 341873128712L + (long)this.boundingBox.minZ * 132897987541L + (long)this.boundingBox.minY);
        this.hasRails = kind.nextInt(3) == 0;
        this.hasSpiders = !this.hasRails && kind.nextInt(23) == 0;
        this.sections = (this.orientation == Direction2.NORTH || this.orientation == Direction2.SOUTH ? this.boundingBox.getZSize() : this.boundingBox.getXSize()) / 5;
    }

    @Override
    protected void writeAdditionalData(CompoundTag tag)
    {
        // the kind of corridor is worked out again from its box
    }

    @Override
    protected void readAdditionalData(CompoundTag tag)
    {
        this.settle();
    }

    /**
     * The longest corridor box from the spot that overlaps nothing, two to four sections long.
     */
    public static BoundingBox createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction2 direction)
    {
        for (int sections = random.nextInt(3) + 2; sections > 0; --sections)
        {
            int length = sections * 5;
            BoundingBox box;

            switch (direction)
            {
                case NORTH:
                    box = new BoundingBox(x, y, z - (length - 1), x + 2, y + 2, z);
                    break;

                case SOUTH:
                    box = new BoundingBox(x, y, z, x + 2, y + 2, z + length - 1);
                    break;

                case WEST:
                    box = new BoundingBox(x - (length - 1), y, z, x, y + 2, z + 2);
                    break;

                default:
                    box = new BoundingBox(x, y, z, x + length - 1, y + 2, z + 2);
            }

            if (StructurePiece.findPieceContaining(pieces, box) == null)
            {
                return box;
            }
        }

        return null;
    }

    @Override
    public void addChildren(StructurePiece parent, List<StructurePiece> pieces, Random random)
    {
        int depth = this.getPieceType();
        int turn = random.nextInt(4);
        int y = this.boundingBox.minY - 1 + random.nextInt(3);
        BoundingBox b = this.boundingBox;

        switch (this.orientation)
        {
            case NORTH:
                if (turn <= 1)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX, y, b.minZ - 1, Direction2.NORTH, depth);
                }
                else if (turn == 2)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX - 1, y, b.minZ, Direction2.WEST, depth);
                }
                else
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.maxX + 1, y, b.minZ, Direction2.EAST, depth);
                }

                break;

            case SOUTH:
                if (turn <= 1)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX, y, b.maxZ + 1, Direction2.SOUTH, depth);
                }
                else if (turn == 2)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX - 1, y, b.maxZ - 2, Direction2.WEST, depth);
                }
                else
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.maxX + 1, y, b.maxZ - 2, Direction2.EAST, depth);
                }

                break;

            case WEST:
                if (turn <= 1)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX - 1, y, b.minZ, Direction2.WEST, depth);
                }
                else if (turn == 2)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX, y, b.minZ - 1, Direction2.NORTH, depth);
                }
                else
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.minX, y, b.maxZ + 1, Direction2.SOUTH, depth);
                }

                break;

            default:
                if (turn <= 1)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.maxX + 1, y, b.minZ, Direction2.EAST, depth);
                }
                else if (turn == 2)
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.maxX - 2, y, b.minZ - 1, Direction2.NORTH, depth);
                }
                else
                {
                    VillagePieces.createNextPiece(parent, pieces, random, b.maxX - 2, y, b.maxZ + 1, Direction2.SOUTH, depth);
                }
        }
    }

    @Override
    public boolean addComponentParts(World world, Random random, BoundingBox box)
    {
        if (this.hasSolidNeighbor(world, box))
        {
            return false;
        }

        BlockState air = Blocks.air.getDefaultState();
        BlockState planks = Blocks.planks.getDefaultState();
        BlockState fence = Blocks.oakFence.getDefaultState();
        BlockState web = Blocks.web.getDefaultState();
        int length = this.sections * 5 - 1;
        this.fillHollowBox(world, box, 0, 0, 0, 2, 1, length, air, air, false);
        this.fillRandomHollowBox(world, box, random, 0.8F, 0, 2, 0, 2, 2, length, air, air, false);

        if (this.hasSpiders)
        {
            this.fillRandomHollowBox(world, box, random, 0.6F, 0, 0, 0, 2, 1, length, web, air, false);
        }

        for (int section = 0; section < this.sections; ++section)
        {
            int z = 2 + section * 5;
            this.fillHollowBox(world, box, 0, 0, z, 0, 1, z, fence, fence, false);
            this.fillHollowBox(world, box, 2, 0, z, 2, 1, z, fence, fence, false);
            this.fillHollowBox(world, box, 0, 2, z, 2, 2, z, planks, planks, false);
            this.placeBlockWithChance(world, box, random, 0.1F, 0, 2, z - 1, web);
            this.placeBlockWithChance(world, box, random, 0.1F, 2, 2, z + 1, web);

            if (random.nextInt(100) == 0)
            {
                this.placeCart(world, box, random, 2, z - 1);
            }

            if (this.hasSpiders && !this.spawnerPlaced)
            {
                int sz = z - 1 + random.nextInt(3);
                BlockPos pos = new BlockPos(this.getWorldX(1, sz), this.getWorldY(0), this.getWorldZ(1, sz));

                if (box.contains(pos))
                {
                    this.spawnerPlaced = true;
                    world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
                    BlockEntityBase spawner = world.getTileEntity(pos);

                    if (spawner instanceof TriggerBlockEntity)
                    {
                        ((TriggerBlockEntity)spawner).getTrigger().setEntityName(EntityRegistry.getNameById(59));
                    }
                }
            }
        }

        // a floor of planks where the corridor crosses a gap
        for (int x = 0; x <= 2; ++x)
        {
            for (int z = 0; z <= length; ++z)
            {
                if (this.getBlockStateAt(world, x, -1, z, box).getBlock().getMaterial() == Material2.AIR)
                {
                    this.placeBlock(world, planks, x, -1, z, box);
                }
            }
        }

        if (this.hasRails)
        {
            BlockState rail = Blocks.rail.getStateFromMeta(this.getRotatedMeta(Blocks.rail, 0));

            for (int z = 0; z <= length; ++z)
            {
                if (this.getBlockStateAt(world, 1, -1, z, box).getBlock().getMaterial() != Material2.AIR)
                {
                    this.placeBlockWithChance(world, box, random, 0.7F, 1, 0, z, rail);
                }
            }
        }

        return true;
    }

    /**
     * A minecart with a chest of mining loot on a rail at local (x, 0, z).
     */
    private void placeCart(World world, BoundingBox box, Random random, int x, int z)
    {
        BlockPos pos = new BlockPos(this.getWorldX(x, z), this.getWorldY(0), this.getWorldZ(x, z));

        if (box.contains(pos) && world.getBlockState(pos).getBlock().getMaterial() == Material2.AIR)
        {
            world.setBlockState(pos, Blocks.rail.getStateFromMeta(this.getRotatedMeta(Blocks.rail, random.nextBoolean() ? 1 : 0)), 2);
            ChestMinecart cart = new ChestMinecart(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D);
            LootPoolEntry.fillInventory(random, VillagePieces.chestLoot, cart, 3 + random.nextInt(4));
            world.spawnEntity(cart);
        }
    }
}
