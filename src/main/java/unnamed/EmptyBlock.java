/*
 * Defines an air-material block that plays no solid part in the world. It can always be replaced,
 * is not a full cube, has no selection box, cannot be silk-harvested, and drops nothing however it
 * is removed.
 */
package unnamed;

public class EmptyBlock extends Block
{
    @Override
    public void dropBlockAsItemWithChance(final World worldIn, final BlockPos pos, final BlockState state, final float chance, final int fortune) {
    }
    
    @Override
    public boolean isReplaceable(final World world, final BlockPos pos) {
        return true;
    }
    
    protected EmptyBlock() {
        super(Material2.AIR);
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public AxisAlignedBox getSelectedBoundingBox(final World worldIn, final BlockPos pos, final BlockState state) {
        return null;
    }
    
    @Override
    public int getRenderType() {
        return -1;
    }
    
    @Override
    public boolean canSilkHarvest(final BlockState state, final boolean metadata) {
        return false;
    }
}
