package unnamed;

import java.util.Random;

/**
 * A small mushroom. It stands on mycelium or podzol in any light, elsewhere only in the dark
 * (light below 13) on a full block, and now and then spreads to a nearby spot while fewer than
 * five mushrooms grow around it.
 */
public class MushroomBlock extends BushBlock {
    public MushroomBlock() {
        float halfWidth = 0.2F;
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, halfWidth * 2.0F, 0.5F + halfWidth);
        this.setRandomTicks(true);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        if (rand.nextInt(25) == 0) {
            int left = 5;
            for (int dx = -4; dx <= 4; ++dx) {
                for (int dy = -1; dy <= 1; ++dy) {
                    for (int dz = -4; dz <= 4; ++dz) {
                        if (world.getBlockState(pos.addXYZ(dx, dy, dz)).getBlock() == this && --left <= 0) {
                            return;
                        }
                    }
                }
            }
            BlockPos target = pos.addXYZ(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
            for (int i = 0; i < 4; ++i) {
                if (world.isAirBlock(target) && this.canBlockStay(world, target, this.getDefaultState())) {
                    pos = target;
                }
                target = pos.addXYZ(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
            }
            if (world.isAirBlock(target) && this.canBlockStay(world, target, this.getDefaultState())) {
                world.setBlockState(target, this.getDefaultState(), 2);
            }
        } else {
            super.updateTick(world, pos, state, rand);
        }
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        return super.isSideSolid(world, pos) && this.canBlockStay(world, pos, this.getDefaultState());
    }

    @Override
    protected boolean isValidGround(Block ground) {
        return ground.isNormalCube();
    }

    @Override
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        if (pos.getY() < 0 || pos.getY() >= 256) {
            return false;
        }
        BlockState below = world.getBlockState(pos.down());
        if (below.getBlock() == Blocks.MYCELIUM || below.getBlock() == Blocks.DIRT && below.getValue(DirtBlock.VARIANT) == BlockNameProvider.PODZOL) {
            return true;
        }
        return world.getLightFromNeighbors(pos) < 13 && this.isValidGround(below.getBlock());
    }
}
