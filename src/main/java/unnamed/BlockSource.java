package unnamed;

/**
 * dispenseItem passes getMetadata to DispenserBlock.getFacing to find the direction.
 */
public interface BlockSource extends PositionProvider {
    @Override
    double getX();

    @Override
    double getY();

    @Override
    double getZ();

    BlockPos getBlockPos();

    <T extends BlockEntityBase> T getTileEntity();

    int getMetadata();
}
