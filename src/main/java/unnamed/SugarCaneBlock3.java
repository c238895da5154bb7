/*
 * Sugar cane is a random-ticking plant that grows in a column and breaks when it loses its
 * support. On each random tick a cane first confirms it can stand, breaking otherwise. Then, if
 * the block above is air and the column is short enough, it either raises AGE or, at 15, places a
 * new cane above and resets AGE to 0. Support is checked again on every neighbour change. AGE
 * doubles as the block's metadata, so all sixteen values round-trip.
 */
package unnamed;

import java.util.Random;

/**
 * Sugar cane (reeds). It stands on another cane, or on grass, dirt or sand beside water, and
 * grows up to three blocks tall: AGE counts random ticks on the top block, and at 15 a new block
 * grows above.
 */
public class SugarCaneBlock3 extends BushBlock {
    /**
     * Reuses the crop AGE property's name, with this block's own range of 0 to 15.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(CropBlock3.AGE.getPropertyName(), 0, 15);

    public SugarCaneBlock3() {
        super(Material2.PLANTS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, 0));
        float halfWidth = 0.375F;
        // A half-width of 0.375 gives a box from 0.125 to 0.875 on x and z, one full block high.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 1.0F, 0.5F + halfWidth);
        this.setRandomTicks(true);
        // With no creative tab, the block itself is not listed in the creative inventory.
        this.setCreativeTab(null);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        // A cane on another cane skips the support check. Otherwise checkForDrop may break it, and
        // then nothing grows.
        if (world.getBlockState(pos.down()).getBlock() == this || this.checkForDrop(world, pos, state)) {
            if (world.isAirBlock(pos.up())) {
                int height = 1;
                // Counts this block plus the canes directly below it. A cane resting on two others
                // gives height 3, which stops growth.
                while (world.getBlockState(pos.offsetBy(Direction2.DOWN, height)).getBlock() == this) {
                    ++height;
                }
                if (height < 3) {
                    int age = state.getValue(AGE);
                    if (age == 15) {
                        world.setBlockState(pos.up(), this.getDefaultState());
                        // AGE resets only after the block above is placed, so each new block takes
                        // sixteen ticks on the top cane: fifteen to reach 15, then one to grow.
                        world.setBlockState(pos, state.withProperty(AGE, 0), 4);
                    } else {
                        world.setBlockState(pos, state.withProperty(AGE, age + 1), 4);
                    }
                }
            }
        }
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Decides whether cane can stand at pos, and canBlockStay delegates here. Cane below
        // always counts as support.
        Block ground = world.getBlockState(pos.down()).getBlock();
        if (ground == this) {
            return true;
        }
        if (ground != Blocks.GRASS && ground != Blocks.DIRT && ground != Blocks.SAND) {
            return false;
        }
        // Water must sit beside the ground block on one of its four horizontal sides, not beside
        // the cane itself.
        for (Direction2 side : Plane.HORIZONTAL) {
            if (world.getBlockState(pos.offsetOne(side).down()).getBlock().getMaterial() == Material2.WATER) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        // Any neighbour change may have removed the ground or the water, so support is checked
        // again and the cane breaks if it fails.
        this.checkForDrop(world, pos, state);
    }

    /** Breaks the cane (dropping it) when it can no longer stand; true while it can. */
    private boolean checkForDrop(World world, BlockPos pos, BlockState state) {
        if (this.canBlockStay(world, pos, state)) {
            return true;
        }
        this.dropBlockAsItem(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        return this.isSideSolid(world, pos);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Items.reeds;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.reeds;
    }

    @Override
    public int getColorMultiplier(WorldView view, BlockPos pos, int layer) {
        // Tinted with the biome's grass colour at this position.
        return view.getBiome(pos).getGrassColorAt(pos);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(AGE, meta);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE);
    }
}
