/*
 * Thin, full-width plate that sits on still water, with fixed colours and a meta of 0. Boats pass
 * through it, and its selection box is its bounds moved to the block position.
 */
package unnamed;

import java.util.List;

public class FloatingPlantBlock extends WaterPlantBase
{
    @Override
	public int getColor()
    {
        return 7455580;
    }

    @Override
	protected boolean canPlaceOn(Block ground)
    {
        return ground == Blocks.WATER;
    }

    @Override
	public void addCollisionBoxes(World world, BlockPos pos, BlockState state, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity collidingEntity)
    {
        // Boats get no collision boxes; every other entity, and a null one, gets the parent's
        // boxes.
        if (collidingEntity == null || !(collidingEntity instanceof Boat))
        {
            super.addCollisionBoxes(world, pos, state, mask, list, collidingEntity);
        }
    }

    @Override
	public int getMetaFromState(BlockState state)
    {
        return 0;
    }

    protected FloatingPlantBlock()
    {
        float f = 0.5F;
        // f = 0.5 makes x and z span 0 to 1, and the height is 1/64.
        this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.015625F, 0.5F + f);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
	public int getColorMultiplier(WorldView view, BlockPos pos, int state)
    {
        return 2129968;
    }

    @Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos pos, BlockState state)
    {
        // Outside heights 0 to 255 placement fails; inside, it depends on the block west of pos
        // having SOIL material and AGE 0.
        if (pos.getY() >= 0 && pos.getY() < 256)
        {
            BlockState iblockstate = worldIn.getBlockState(pos.west());
            return iblockstate.getBlock().getMaterial() == Material2.SOIL && iblockstate.getValue(CropBlock5.AGE).intValue() == 0;
        }
        else
        {
            return false;
        }
    }

    @Override
	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state)
    {
        return new AxisAlignedBox((double)pos.getX() + this.minX, (double)pos.getY() + this.minY, (double)pos.getZ() + this.minZ, (double)pos.getX() + this.maxX, (double)pos.getY() + this.maxY, (double)pos.getZ() + this.maxZ);
    }

    @Override
	public int getRenderColor(BlockState state)
    {
        return 7455580;
    }
}
