/*
 * A sign-like block that can be placed anywhere and has no selection box. It drops and picks as a
 * sign item. It keeps a SignBlockEntity whose commands run when a player uses it on the server.
 */
package unnamed;

import java.util.Random;

public class PaneBlock extends ConnectableBlock {

    protected PaneBlock() {
        super(Material2.WOOD);
        final float halfWidth = 0.25f;
        // A column from 0.25 to 0.75 in x and z over the full height.
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, 1.0f, 0.5f + halfWidth);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(final World world, final BlockPos pos, final BlockState state) {
        // Null gives no selection outline.
        return null;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean canPlaceOn(final WorldView worldView, final BlockPos pos) {
        return true;
    }

    @Override
    public AxisAlignedBox getBoundingBox(final World world, final BlockPos pos) {
        // Lets onBlockWillBreak set the bounds for this position before super reads them, because
        // the bounds live on the shared block.
        this.onBlockWillBreak((WorldView) world, pos);
        return super.getBoundingBox(world, pos);
    }

    @Override
    public boolean isSideSolid(final World world, final BlockPos pos) {
        // Solid only when hasInvalidNeighbor is false and super also reports solid.
        return !hasInvalidNeighbor(world, pos) && super.isSideSolid(world, pos);
    }

    @Override
    public Item getItem(final World world, final BlockPos pos) {
        return Items.sign;
    }

    @Override
    public Item getItemDroppedWithFortune(final BlockState state, final Random random, final int fortune) {
        return Items.sign;
    }

    @Override
    public boolean isNotBlocking() {
        return true;
    }

    @Override
    public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final PlayerEntity player,
                                    final Direction2 side, final float rX, final float rY, final float rZ) {
        // The client reports success without acting; the server returns true only if the block
        // entity is a sign and runSignCommands returned true.
        if (world.isRemote) {
            return true;
        }
        final BlockEntityBase blockEntity = world.getBlockEntity(pos);
        return blockEntity instanceof SignBlockEntity && ((SignBlockEntity) blockEntity).runSignCommands(player);
    }

    @Override
    public BlockEntityBase createContainer(final World world, final int meta) {
        return new SignBlockEntity();
    }

}
