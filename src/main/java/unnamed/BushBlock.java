/*
 * Both the neighbour-change hook and each random tick call checkAndDropBlock, which removes the
 * plant once canBlockStay fails. isSideSolid and canBlockStay both ask isValidGround about the
 * block below. A subclass therefore changes where it may grow by overriding that one method.
 */
package unnamed;

import java.util.Random;

/**
 * A small plant: it stands on suitable ground (grass, dirt or farmland unless a subclass says
 * otherwise), has no collision box, and drops as an item once the ground under it goes.
 */
public class BushBlock extends Block {
    protected BushBlock(Material2 material, MapColor mapColor) {
        super(material, mapColor);
        this.setRandomTicks(true);
        // Half-width 0.2 makes the box run from 0.3 to 0.7 across and from 0 to 0.6 high.
        float f = 0.2F;
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 3.0F, 0.5F + f);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    protected BushBlock(Material2 material) {
        this(material, material.getColor());
    }

    protected BushBlock() {
        this(Material2.PLANTS);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // Both the inherited check and the block below must pass.
        return super.isSideSolid(world, pos) && this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    /** The blocks this plant may stand on. */
    protected boolean isValidGround(Block ground) {
        return ground == Blocks.GRASS || ground == Blocks.DIRT || ground == Blocks.FARMLAND;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        super.onNeighborBlockChange(world, pos, state, neighborBlock);
        this.checkAndDropBlock(world, pos, state);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random rand) {
        this.checkAndDropBlock(world, pos, state);
    }

    /** Drops the plant and clears its place when it can no longer stay there. */
    protected void checkAndDropBlock(World world, BlockPos pos, BlockState state) {
        if (!this.canBlockStay(world, pos, state)) {
            // The drop comes first and the air second, so dropBlockAsItem still sees the plant's
            // state.
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
        }
    }

    /**
     * Public so world generation can test a spot before placing a plant there, as CactusFeature
     * does.
     */
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        return this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.CUTOUT;
    }
}
