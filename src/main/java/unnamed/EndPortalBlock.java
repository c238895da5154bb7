package unnamed;

import java.util.Random;

/**
 * The end portal surface: a thin, lit, unbreakable sheet that sends whatever falls into it, when
 * it rides nothing and carries nothing, to the End.
 */
public class EndPortalBlock extends Block {
    public EndPortalBlock(Material2 material) {
        super(material);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
        this.setLightLevel(1.0F);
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
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity source) {
        if (source.ridingEntity == null && source.rider == null && !world.isRemote) {
            source.travelToDimension(1);
        }
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return null;
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.BLACK;
    }
}
