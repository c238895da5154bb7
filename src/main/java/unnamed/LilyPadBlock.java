/*
 * Defines the lily pad block. It is a full-width plate 1/64 of a block thick that may only rest on
 * water whose AGE value is 0. Its selection box follows the block bounds set in the constructor.
 * Boats that enter it destroy it. One fixed green colour is returned for the block, its render
 * state and every position.
 */
package unnamed;

/**
 * The lily pad: a flat plant floating on still water. Boats break it on contact.
 */
public class LilyPadBlock extends BushBlock {
    /** The green every lily pad is drawn in. */
    private static final int COLOR = 0x208030;

    public LilyPadBlock() {
        float halfWidth = 0.5F;
        float height = 0.015625F;
        // halfWidth 0.5 spans the whole block from 0 to 1 in x and z, and the height 0.015625 is
        // 1/64.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, height, 0.5F + halfWidth);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        // The box is the block bounds offset by the position, so it is exactly as thin as the
        // plate.
        return new AxisAlignedBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ);
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity source) {
        if (source instanceof Boat) {
            // Only Boat instances trigger this; other entities pass through the pad untouched.
            world.destroyBlock(pos, true);
        }
    }

    @Override
    protected boolean isValidGround(Block ground) {
        return ground == Blocks.WATER;
    }

    @Override
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        // Positions outside heights 0 to 255 can never hold a pad.
        if (pos.getY() < 0 || pos.getY() >= 256) {
            return false;
        }
        BlockState below = world.getBlockState(pos.down());
        // The block below must be water material and its AGE value must be 0. This is the same
        // test LilyPadItem makes before placing.
        return below.getBlock().getMaterial() == Material2.WATER && below.getValue(CropBlock5.AGE) == 0;
    }

    @Override
    public int getBlockColor() {
        return COLOR;
    }

    @Override
    public int getRenderColor(BlockState state) {
        return COLOR;
    }

    @Override
    public int getColorMultiplier(WorldView view, BlockPos pos, int layer) {
        // The position is ignored, so a pad has the same tint wherever it stands.
        return COLOR;
    }
}
