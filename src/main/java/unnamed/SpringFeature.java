/*
 * Sinks through air to the first solid block, which must be sand with solid ground under the 5 by
 * 5 basin. It then builds in order: a two-layer sandstone block, a plus of water in its top layer,
 * a sandstone rim with slab gaps, a slab roof with a sandstone centre, and four corner pillars.
 * Later placements overwrite earlier ones, so the order matters.
 */
package unnamed;

import java.util.Random;

/**
 * The desert well: a sandstone basin round a water source, four slab-roofed pillars over it, set
 * on sand.
 */
public class SpringFeature extends Feature
{
    private static final BlockState SANDSTONE = Blocks.sandstone.getDefaultState();
    private static final BlockState SLAB = Blocks.stoneSlab.getDefaultState().withProperty(AbstractShapeBlock.shapeProperty, Registry.SAND);
    private static final BlockState WATER = Blocks.flowingWater.getDefaultState();

    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        // The search stops at y 2 at the lowest, and the sand check below then decides.
        while (worldIn.isAirBlock(pos) && pos.getY() > 2)
        {
            pos = pos.down();
        }

        if (worldIn.getBlockState(pos).getBlock() != Blocks.sand)
        {
            return false;
        }

        // the ground under the basin must be solid
        for (int dx = -2; dx <= 2; ++dx)
        {
            for (int dz = -2; dz <= 2; ++dz)
            {
                // A column fails only when both the basin's lower layer and the block beneath it
                // are air; one solid block in either is enough.
                if (worldIn.isAirBlock(pos.addXYZ(dx, -1, dz)) && worldIn.isAirBlock(pos.addXYZ(dx, -2, dz)))
                {
                    return false;
                }
            }
        }

        // Fills the layer below and the level of the sand itself across 5 by 5, replacing the
        // sand.
        for (int dy = -1; dy <= 0; ++dy)
        {
            for (int dx = -2; dx <= 2; ++dx)
            {
                for (int dz = -2; dz <= 2; ++dz)
                {
                    worldIn.setBlockState(pos.addXYZ(dx, dy, dz), SANDSTONE, 2);
                }
            }
        }

        // Water goes in after the sandstone, so it replaces the centre and its four side
        // neighbours and leaves the four diagonal blocks of the inner 3 by 3 as sandstone for the
        // pillars.
        worldIn.setBlockState(pos, WATER, 2);

        for (Direction2 side : Plane.HORIZONTAL)
        {
            worldIn.setBlockState(pos.offsetOne(side), WATER, 2);
        }

        // the rim: slabs on the edge of the basin, leaving a gap in the middle of each side
        for (int dx = -2; dx <= 2; ++dx)
        {
            for (int dz = -2; dz <= 2; ++dz)
            {
                if (dx == -2 || dx == 2 || dz == -2 || dz == 2)
                {
                    worldIn.setBlockState(pos.addXYZ(dx, 1, dz), SANDSTONE, 2);
                }
            }
        }

        worldIn.setBlockState(pos.addXYZ(2, 1, 0), SLAB, 2);
        worldIn.setBlockState(pos.addXYZ(-2, 1, 0), SLAB, 2);
        worldIn.setBlockState(pos.addXYZ(0, 1, 2), SLAB, 2);
        worldIn.setBlockState(pos.addXYZ(0, 1, -2), SLAB, 2);

        for (int dx = -1; dx <= 1; ++dx)
        {
            for (int dz = -1; dz <= 1; ++dz)
            {
                // The roof at height 4 is slabs over the 3 by 3, except a sandstone block above
                // the centre.
                worldIn.setBlockState(pos.addXYZ(dx, 4, dz), dx == 0 && dz == 0 ? SANDSTONE : SLAB, 2);
            }
        }

        // The pillars fill heights 1 to 3 at the four diagonals, standing on the sandstone left
        // between the water and meeting the roof at 4.
        for (int dy = 1; dy <= 3; ++dy)
        {
            worldIn.setBlockState(pos.addXYZ(-1, dy, -1), SANDSTONE, 2);
            worldIn.setBlockState(pos.addXYZ(-1, dy, 1), SANDSTONE, 2);
            worldIn.setBlockState(pos.addXYZ(1, dy, -1), SANDSTONE, 2);
            worldIn.setBlockState(pos.addXYZ(1, dy, 1), SANDSTONE, 2);
        }

        return true;
    }
}
