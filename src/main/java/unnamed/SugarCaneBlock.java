/*
 * Block with an AGE from 0 to 15 that grows upward on random ticks into stacks up to three high.
 * It needs cactus or sand below and no tool-requiring material beside it, and it is destroyed with
 * drops when a neighbour change finds it unsupported. Entities touching it take damage.
 */
package unnamed;

import java.util.Random;

public class SugarCaneBlock extends Block {
    /**
     * Counts random ticks toward the next block; at 15 the next tick places a block above and
     * resets this to 0.
     */
    public static final IntegerProperty AGE = IntegerProperty.create(Strings2.strings[185], 0, 15);

    @Override
    public AxisAlignedBox getBoundingBox(World world, BlockPos blockPos) {
        float inset = 0.0625F;
        // The collision box is 1/16 in on x and z and a full block tall.
        return new AxisAlignedBox(blockPos.getX() + inset, blockPos.getY(), blockPos.getZ() + inset, blockPos.getX() + 1 - inset, blockPos.getY() + 1, blockPos.getZ() + 1 - inset);
    }

    /** Damages entities that touch the block. */
    @Override
    public void onEntityInside(World world, BlockPos blockPos, BlockState state, Entity entity) {
        // Deals 1.0 damage with basicHit on every call, with no cooldown here.
        entity.attackEntityFrom(DamageSource.basicHit, 1.0F);
    }

    public boolean canStayAt(World worldIn, BlockPos pos) {
        // Any neighbour in Plane.HORIZONTAL whose material requires a tool prevents the block from
        // staying, whatever is beneath.
        for (Direction2 enumfacing : Plane.HORIZONTAL) {
            if (worldIn.getBlockState(pos.offset(enumfacing)).getBlock().getMaterial().isToolRequired()) {
                return false;
            }
        }

        // Support is read from pos.down() and must be cactus or sand.
        Block block = worldIn.getBlockState(pos.down()).getBlock();
        return block == ObjectRegistry.CACTUS || block == ObjectRegistry.SAND;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected SugarCaneBlock() {
        super(Material2.PLANTS);
        setDefaultState(this.stateContainer.getDefaultState().withProperty(AGE, Integer.valueOf(0)));
        setRandomTicks(true);
        setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AGE);
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    /**
     * Grows the stack while it is lower than three blocks and has air above it.
     */
    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // The space that must be air and receives the new block is pos.up().
        Vec3i up = pos.up();

        if (world.isAirBlock(up)) {
            int i;

            // The loop body is empty: i ends as 1 plus the number of this block directly below,
            // that is, the stack height counting this block.
            for (i = 1; world.getBlockState(pos.down(i)).getBlock() == this; ++i) {
            }

            // Growth only while the stack is 1 or 2 high: a single cane on sand gives i = 1 and
            // grows, the top of a three-high stack gives i = 3 and stops. From AGE 0 a new block
            // takes 16 random ticks.
            if (i < 3) {
                int j = state.getValue(AGE).intValue();

                if (j == 15) {
                    // The new block goes up first, then this block's AGE resets with flag 4, and
                    // the support check runs on the new position at once so an unsupported top
                    // block is destroyed straight away.
                    world.setBlockState(up, this.getDefaultState());
                    BlockState newState = state.withProperty(AGE, 0);
                    world.setBlockStateWithFlags(pos, newState, 4);
                    onNeighborBlockChange(world, up, newState, this);
                } else {
                    world.setBlockStateWithFlags(pos, state.withProperty(AGE, Integer.valueOf(j + 1)), 4);
                }
            }
        }
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos worldPosition, BlockState state) {
        float inset = 0.0625F;
        // Differs from the collision box only in stopping 1/16 below the top.
        return new AxisAlignedBox(worldPosition.getX() + inset, worldPosition.getY(), worldPosition.getZ() + inset, worldPosition.getX() + 1 - inset, worldPosition.getY() + 1 - inset, worldPosition.getZ() + 1 - inset);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        return super.isSideSolid(world, pos) && this.canStayAt(world, pos);
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int i) {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(i));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(AGE).intValue();
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        if (!this.canStayAt(world, pos)) {
            // The true argument makes destroyBlock break it with drops.
            world.destroyBlock(pos, true);
        }
    }

}
