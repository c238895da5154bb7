/*
 * The position of a dispensing block, together with its world, block position, tile entity and
 * metadata.
 */
package unnamed;

public interface BlockSource extends Coordinates {
    @Override
    double getX();

    @Override
    double getY();

    @Override
    double getZ();

    BlockPos getBlockPos();

    World getWorld();

    <T extends BlockEntityBase> T getTileEntity();

    int getMetadata();
}
