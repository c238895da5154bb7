/*
 * Farmland whose moisture property, from 0 to 7, is kept by random ticks. Water in the box around
 * it, or rain above it, sets moisture to 7; otherwise moisture drops by one per tick until the
 * block reverts to dirt. It also turns to dirt when a living entity lands on it hard enough, or
 * when a block whose material needs a tool sits above it. Moisture maps straight to the metadata,
 * and the block drops and picks as dirt.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class Farmland extends Block
{
    public static final IntegerProperty moisture = IntegerProperty.create(Exceptions.strings[0x5dff & 0x23be], 0, 7);

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor)
    {
        super.onNeighborBlockChange(world, pos, state, neighbor);

        // A block at up() whose material requires a tool turns this back into dirt.
        if (world.getBlockStateAt(pos.up()).getBlock().getMaterial().isToolRequired())
        {
            world.replaceBlock(pos, ObjectRegistry.DIRT.getDefaultState());
        }
    }

    @Override
    protected StateContainer createStateContainer()
    {
        return new StateContainer(this, moisture);
    }

    private boolean isOverSupport(World world, BlockPos pos)
    {
        Block block = world.getBlockStateAt(pos.up()).getBlock();
        // A crop or stem at up() keeps fully dry farmland from reverting.
        return block instanceof CropBlock3 || block instanceof StemBlock;
    }

    private boolean hasWaterNearby(World world, BlockPos pos)
    {
        // Scans the box from offset (-4, 0, -4) to (4, 1, 4) and returns true at the first water
        // block; once the iterator runs out, the loop exits with false.
        Iterator positions = BlockPos.rangeOf(pos.add(-4, 0, -4), pos.add(4, 1, 4)).iterator();
        MutableBlockVec checkPos;

        do
        {
            if (!positions.hasNext())
            {
                return false;
            }

            checkPos = (MutableBlockVec)positions.next();
        }
        while (world.getBlockStateAt(checkPos).getBlock().getMaterial() != Material2.WATER);

        return true;
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(moisture);
    }

    @Override
    public void onFallenUpon(World world, BlockPos pos, Entity entity, float fallDistance)
    {
        if (entity instanceof LivingEntity)
        {
            // The chance grows with fall distance. A fall of 1.0 gives a 0.5 chance, and a fall of
            // 1.5 or more always tramples, because nextFloat stays below 1.
            if (!world.isRemote && world.random.nextFloat() < fallDistance - 0.5F)
            {
                // only players trample farmland unless the game rule allows it for other entities
                if (!(entity instanceof PlayerEntity) && !world.getGameRules().getBoolean(Lang.strings[0x2bfa & 0x17ee]))
                {
                    return;
                }

                world.replaceBlock(pos, ObjectRegistry.DIRT.getDefaultState());
            }

            // The early return above skips this call, so a non-player entity refused by the game
            // rule gets no parent handling.
            super.onFallenUpon(world, pos, entity, fallDistance);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random)
    {
        int currentMoisture = state.getValue(moisture);

        // With water nearby or rain at up(), moisture jumps straight to 7. Otherwise it drops
        // by 1 per tick, and at 0 the block reverts to dirt unless a crop is over it.
        if (!this.hasWaterNearby(world, pos) && !world.isRainingAt(pos.up()))
        {
            if (currentMoisture > 0)
            {
                // Moisture drops one level per dry tick. A block at 7 takes seven ticks to reach
                // 0, and reverts on the eighth dry tick if nothing supports it.
                world.setBlockState(pos, state.withProperty(moisture, currentMoisture - 1), 2);
            }
            else if (!this.isOverSupport(world, pos))
            {
                world.replaceBlock(pos, ObjectRegistry.DIRT.getDefaultState());
            }
        }
        else if (currentMoisture < 7)
        {
            world.setBlockState(pos, state.withProperty(moisture, 7), 2);
        }
    }

    protected Farmland()
    {
        super(Material2.SOIL);
        // New farmland starts dry at moisture 0. Random ticks drive updateTick, and the 0.9375 top
        // leaves the block slightly lower than a full cube.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(moisture, 0));
        this.setRandomTicks(true);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.9375F, 1.0F);
        this.setLightOpacity(255);
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // Only the low three bits are used, so meta 9 gives moisture 1.
        return this.getDefaultState().withProperty(moisture, meta & 7);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state)
    {
        // The selection box is the full cube, even though the block bounds stop at 0.9375.
        return new AxisAlignedBox((double)pos.getX(), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 1), (double)(pos.getY() + 1), (double)(pos.getZ() + 1));
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune)
    {
        // Drops whatever dirt of the DIRT variant drops, passing random and fortune through.
        return ObjectRegistry.DIRT.getItemDroppedWithFortune(ObjectRegistry.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.DIRT), random, fortune);
    }

    @Override
    public boolean isFullOpaque()
    {
        return false;
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 side)
    {
        Block block;

        // Up always gives true. The four horizontal sides give true only when the block at pos is
        // neither a full cube nor farmland. Any other side defers to the parent.
        switch (side)
        {
            case UP:
                return true;

            case NORTH:

            case SOUTH:

            case WEST:

            case EAST:
                block = world.getBlockStateAt(pos).getBlock();
                return !block.isFullCube() && block != ObjectRegistry.FARMLAND;

            default:
                return super.isProvidingPowerTo(world, pos, side);
        }
    }

    @Override
    public Item getItem(World world, BlockPos pos)
    {
        return Item.getByKey(ObjectRegistry.DIRT);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }
}
