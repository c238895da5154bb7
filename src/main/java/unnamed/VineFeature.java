/*
 * Climbs a column from the given spot up to y 127. It puts a vine in each air block that has a
 * normal cube beside it on some horizontal side, and it slides the column sideways whenever it
 * meets a block that is not air.
 */
package unnamed;

import java.util.Random;

/**
 * Walks up a column from the spot to y 128 and hangs a vine on any face where a solid block can
 * hold it; where none can, the column drifts a little sideways.
 */
public class VineFeature extends Feature
{
    @Override
    public boolean generate(World worldIn, Random rand, Vec3i pos)
    {
        for (; pos.getY() < 128; pos = pos.up())
        {
            if (worldIn.isAirBlock(pos))
            {
                for (Direction2 side : Plane.HORIZONTAL)
                {
                    // The support is the neighbour on side's opposite. The vine's property for
                    // that same direction is set, so the vine hangs on the face that touches the
                    // cube.
                    Vec3i support = pos.offsetOne(side.getOpposite());

                    if (worldIn.getBlockState(support).getBlock().isNormalCube())
                    {
                        // Flag 2 sends the change to the listeners without neighbour updates. The
                        // break keeps one face per block: the first side, in Plane.HORIZONTAL
                        // order, that has a cube.
                        worldIn.setBlockState(pos, Blocks.vine.getDefaultState().withProperty(VineBlock.getPropertyFor(side.getOpposite()), Boolean.TRUE), 2);
                        break;
                    }
                }
            }
            else
            {
                // Each offset is the difference of two values in 0..3, so it lies between -3 and
                // 3. The loop step still moves the new spot up by one afterwards.
                pos = pos.addXYZ(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));
            }
        }

        return true;
    }
}
