/*
 * generate moves the origin to a corner of the area, lowers it through air, shifts it with
 * offsetY(4), and then marks a shape of four to seven ellipsoids in a flat boolean array. It tests
 * every unmarked cell touching the shape and returns false with nothing changed if any test fails.
 * Only after that does it write fluid and air, regrow grass, harden a lava lake's walls and freeze
 * water. touches tells whether a cell has a marked face neighbour.
 */
package unnamed;

import java.util.Random;

/**
 * A lake of the given fluid, up to 16 by 16 and eight deep, shaped from a few overlapping blobs.
 * The lower half fills with the fluid and the upper half is cleared; a lake that would leak or
 * break into other fluid is not made.
 */
public class LakeFeature extends Feature
{
    /**
     * The block written below the waterline; its material also decides whether the lava and water
     * passes run.
     */
    private final Block fluid;

    public LakeFeature(Block fluid)
    {
        this.fluid = fluid;
    }

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // Shifting by −8 turns the given position into the middle of the 16-wide area the loops
        // cover.
        pos = pos.addXYZ(-8, 0, -8);

        // The loop stops at y 5 at the lowest, so only a start at y 4 or below is refused by the
        // check that follows.
        while (pos.getY() > 5 && worldIn.isAirBlock(pos))
        {
            pos = pos.down();
        }

        if (pos.getY() <= 4)
        {
            return false;
        }

        pos = pos.offsetY(4);
        // Indexed as (x * 16 + z) * 8 + y, with x and z from 0 to 15 and y from 0 to 7, which
        // gives 2048 cells. For example, x 1, z 2, y 3 is cell (16 + 2) * 8 + 3 = 147.
        boolean[] shape = new boolean[2048];
        // nextInt(4) gives 0 to 3, so there are 4 to 7 blobs.
        int blobs = rand.nextInt(4) + 4;

        for (int i = 0; i < blobs; ++i)
        {
            double sizeX = rand.nextDouble() * 6.0D + 3.0D;
            double sizeY = rand.nextDouble() * 4.0D + 2.0D;
            double sizeZ = rand.nextDouble() * 6.0D + 3.0D;
            // Keeps a one-block margin: sizeX 6 puts the centre between 4 and 12, so the blob
            // spans at most 1 to 15.
            double centerX = rand.nextDouble() * (16.0D - sizeX - 2.0D) + 1.0D + sizeX / 2.0D;
            // The margin in y is two: sizeY 2 puts the centre between 3 and 5, so the blob spans 2
            // to 6.
            double centerY = rand.nextDouble() * (8.0D - sizeY - 4.0D) + 2.0D + sizeY / 2.0D;
            double centerZ = rand.nextDouble() * (16.0D - sizeZ - 2.0D) + 1.0D + sizeZ / 2.0D;

            // The loops skip the area's outer faces (x or z at 0 or 15, y at 0 or 7), so those
            // cells are never marked and can still serve as wall.
            for (int x = 1; x < 15; ++x)
            {
                for (int z = 1; z < 15; ++z)
                {
                    for (int y = 1; y < 7; ++y)
                    {
                        double dx = ((double)x - centerX) / (sizeX / 2.0D);
                        double dy = ((double)y - centerY) / (sizeY / 2.0D);
                        double dz = ((double)z - centerZ) / (sizeZ / 2.0D);

                        // Tests whether the cell lies inside an axis-aligned ellipsoid with
                        // half-axes of size / 2; overlapping blobs simply mark the same cells
                        // again.
                        if (dx * dx + dy * dy + dz * dz < 1.0D)
                        {
                            shape[(x * 16 + z) * 8 + y] = true;
                        }
                    }
                }
            }
        }

        // the shell round the shape: no fluid above the waterline, nothing loose below it
        for (int x = 0; x < 16; ++x)
        {
            for (int z = 0; z < 16; ++z)
            {
                for (int y = 0; y < 8; ++y)
                {
                    // Only unmarked cells with a marked face neighbour are tested, that is, the
                    // blocks that will wall the lake.
                    if (shape[(x * 16 + z) * 8 + y] || !this.touches(shape, x, y, z))
                    {
                        continue;
                    }

                    Material2 material = worldIn.getBlockState(pos.addXYZ(x, y, z)).getBlock().getMaterial();

                    // Cells from y 4 up become air, so a liquid next to them would flow into the
                    // cleared space.
                    if (y >= 4 && material.isLiquid())
                    {
                        return false;
                    }

                    // A wall block of this same fluid passes, so the lake may join one of its own
                    // kind.
                    if (y < 4 && !material.isSolid() && worldIn.getBlockState(pos.addXYZ(x, y, z)).getBlock() != this.fluid)
                    {
                        return false;
                    }
                }
            }
        }

        for (int x = 0; x < 16; ++x)
        {
            for (int z = 0; z < 16; ++z)
            {
                for (int y = 0; y < 8; ++y)
                {
                    if (shape[(x * 16 + z) * 8 + y])
                    {
                        // Cells at y 0 to 3 become the fluid and cells at y 4 to 7 become air,
                        // which puts the waterline between layers 3 and 4 of the area.
                        worldIn.setBlockState(pos.addXYZ(x, y, z), y >= 4 ? Blocks.air.getDefaultState() : this.fluid.getDefaultState(), 2);
                    }
                }
            }
        }

        // dirt bared to the sky above a water lake grows grass again
        for (int x = 0; x < 16; ++x)
        {
            for (int z = 0; z < 16; ++z)
            {
                for (int y = 4; y < 8; ++y)
                {
                    if (!shape[(x * 16 + z) * 8 + y])
                    {
                        continue;
                    }

                    Vec3i below = pos.addXYZ(x, y - 1, z);

                    // This pass runs whatever the fluid is. The sky-light test on the cleared cell
                    // leaves covered dirt unchanged.
                    if (worldIn.getBlockState(below).getBlock() == Blocks.dirt && worldIn.getLightFor(BlockInfo.SKY, pos.addXYZ(x, y, z)) > 0)
                    {
                        Biome2 biome = worldIn.getBiome(below);
                        // Mycelium comes back only where the biome's top block is mycelium;
                        // everywhere else it is grass.
                        worldIn.setBlockState(below, biome.topBlock.getBlock() == Blocks.mycelium ? Blocks.mycelium.getDefaultState() : Blocks.grass.getDefaultState(), 2);
                    }
                }
            }
        }

        if (this.fluid.getMaterial() == Material2.LAVA)
        {
            // a lava lake's shell hardens to stone in places
            for (int x = 0; x < 16; ++x)
            {
                for (int z = 0; z < 16; ++z)
                {
                    for (int y = 0; y < 8; ++y)
                    {
                        // Walls below y 4 always harden; at y 4 and above, nextInt(2) != 0 hardens
                        // about half of them. Only blocks that are already solid are replaced.
                        if (!shape[(x * 16 + z) * 8 + y] && this.touches(shape, x, y, z) && (y < 4 || rand.nextInt(2) != 0) && worldIn.getBlockState(pos.addXYZ(x, y, z)).getBlock().getMaterial().isSolid())
                        {
                            worldIn.setBlockState(pos.addXYZ(x, y, z), Blocks.stone.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        if (this.fluid.getMaterial() == Material2.WATER)
        {
            for (int x = 0; x < 16; ++x)
            {
                for (int z = 0; z < 16; ++z)
                {
                    Vec3i surface = pos.addXYZ(x, 4, z);

                    // Tests layer y 4 in every column, whether or not the shape reaches it, and
                    // leaves the decision to canBlockFreeze.
                    if (worldIn.canBlockFreeze(surface))
                    {
                        worldIn.setBlockState(surface, Blocks.ice.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }

    private boolean touches(boolean[] shape, int x, int y, int z)
    {
        // Each bounds test short-circuits before its index, so no index leaves the array; at x 15,
        // for example, the x + 1 term is skipped. Only the six face neighbours count, not
        // diagonals.
        return x < 15 && shape[((x + 1) * 16 + z) * 8 + y] || x > 0 && shape[((x - 1) * 16 + z) * 8 + y] || z < 15 && shape[(x * 16 + z + 1) * 8 + y] || z > 0 && shape[(x * 16 + (z - 1)) * 8 + y] || y < 7 && shape[(x * 16 + z) * 8 + y + 1] || y > 0 && shape[(x * 16 + z) * 8 + (y - 1)];
    }
}
