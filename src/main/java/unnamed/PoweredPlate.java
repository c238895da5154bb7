/*
 * A block 0.8125 tall that faces a horizontal direction. Its powered flag adds a small column on
 * top for collision and makes getComparatorInput give 15 instead of 0. Facing is saved in the low
 * two bits of metadata and powered in bit 2.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PoweredPlate extends Block
{
    public static final EnumProperty facing = EnumProperty.createFiltered(Lang.strings[0x46fe & ~0x7f45], Plane.HORIZONTAL);
    public static final BooleanProperty powered = BooleanProperty.of(Labels.strings[0x64b & 0x22c7]);

    @Override
    public void onBlockPlaced()
    {
        // Puts back the base 0.8125-tall bounds; addCollisionBoxesToList calls this after adding
        // the top box.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        // Faces opposite the placer and starts unpowered.
        return this.getDefaultState().withProperty(facing, placer.getHorizontalFacing().getOpposite()).withProperty(powered, Boolean.FALSE);
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        byte base = 0;
        int meta = base | state.getValue(facing).getHorizontalIndex();

        // bit 2 holds the powered flag
        if (state.getValue(powered))
        {
            meta |= 4;
        }

        return meta;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // For example, meta 6 gives powered with horizontal index 2.
        return this.getDefaultState().withProperty(powered, (meta & 4) != 0).withProperty(facing, Direction2.fromHorizontalIndex(meta & 3));
    }

    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity entity)
    {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.8125F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, entity);

        // The powered flag is read from the world at pos rather than from the passed state.
        if (world.getBlockStateAt(pos).getValue(powered))
        {
            // The extra box covers X and Z from 0.3125 to 0.6875, between heights 0.8125 and 1.0.
            this.setBlockBounds(0.3125F, 0.8125F, 0.3125F, 0.6875F, 1.0F, 0.6875F);
            super.addCollisionBoxesToList(world, pos, state, mask, list, entity);
        }

        this.onBlockPlaced();
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public int getComparatorInput(World world, BlockPos pos)
    {
        return world.getBlockStateAt(pos).getValue(powered) ? 15 : 0;
    }

    @Override
    protected StateContainer createStateContainer()
    {
        return new StateContainer(this, facing, powered);
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune)
    {
        return null;
    }

    public PoweredPlate()
    {
        super(Material2.ROCK, MapColor.GREEN);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facing, Direction2.NORTH).withProperty(powered, Boolean.FALSE));
    }

    @Override
    public boolean isReplaceable()
    {
        return true;
    }
}
