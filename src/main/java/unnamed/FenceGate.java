/*
 * A gate with a horizontal facing (ITEM_PROP), open and powered flags, and an inWall flag that
 * getActualState sets next to cobblestone walls. Players toggle it by hand, and it turns to open
 * away from them. Redstone opens it when power arrives and closes it when power leaves. Event 1003
 * plays on opening and 1006 on closing. Facing, open and powered are packed into metadata, but
 * inWall is not. The outline follows the facing axis and is null while the gate is open.
 */
package unnamed;

public class FenceGate extends BaseDoorBlock
{
    public static final BooleanProperty open = BooleanProperty.of(Labels.strings[0x7fb & ~0x7c04]);
    public static final BooleanProperty powered = BooleanProperty.of(Labels.strings[0x7fd & ~0x7c00]);
    public static final BooleanProperty inWall = BooleanProperty.of(Captions.strings[0x27b5 & 0x53b5]);

    @Override
    public boolean isFullOpaque()
    {
        return false;
    }

    @Override
    public boolean isProvidingPowerTo(WorldView world, BlockPos pos, Direction2 side)
    {
        return true;
    }

    public FenceGate(WoodType woodType)
    {
        super(Material2.WOOD, woodType.getMapColor());
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(open, Boolean.FALSE).withProperty(powered, Boolean.FALSE).withProperty(inWall, Boolean.FALSE));
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor)
    {
        if (!world.isRemote)
        {
            // It acts only when the block is powered now or the neighbour that changed can provide
            // power.
            boolean isPowered = world.isBlockPowered(pos);

            if (isPowered || neighbor.canProvidePower())
            {
                // Opens only when power arrives and the gate was both closed and unpowered, so a
                // gate that a player closed stays closed while power remains.
                if (isPowered && !state.getValue(open) && !state.getValue(powered))
                {
                    world.setBlockState(pos, state.withProperty(open, Boolean.TRUE).withProperty(powered, Boolean.TRUE), 2);
                    world.playEvent((PlayerEntity)null, 1003, pos, 0);
                }
                else if (!isPowered && state.getValue(open) && state.getValue(powered))
                {
                    world.setBlockState(pos, state.withProperty(open, Boolean.FALSE).withProperty(powered, Boolean.FALSE), 2);
                    world.playEvent((PlayerEntity)null, 1006, pos, 0);
                }
                else if (isPowered != state.getValue(powered))
                {
                    world.setBlockState(pos, state.withProperty(powered, isPowered), 2);
                }
            }
        }
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos)
    {
        // Requires the block below to have a material that needs a tool.
        return world.getBlockStateAt(pos.down()).getBlock().getMaterial().isToolRequired() && super.isSideSolid(world, pos);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ)
    {
        BlockState newState;

        if (state.getValue(open))
        {
            newState = state.withProperty(open, Boolean.FALSE);
            world.setBlockState(pos, newState, 2);
        }
        else
        {
            Direction2 playerFacing = Direction2.fromAngle(player.rotationYaw);

            // turn the gate so it opens away from the player
            if (state.getValue(ITEM_PROP) == playerFacing.getOpposite())
            {
                state = state.withProperty(ITEM_PROP, playerFacing);
            }

            newState = state.withProperty(open, Boolean.TRUE);
            world.setBlockState(pos, newState, 2);
        }

        // The event is played with the acting player, while the redstone path passes null.
        world.playEvent(player, newState.getValue(open) ? 1003 : 1006, pos, 0);
        return true;
    }

    @Override
    public BlockState getStateFromMeta(int meta)
    {
        // The facing comes from fromHorizontalIndex(meta), open from bit 2 and powered from bit 3;
        // inWall is never read from meta.
        return this.getDefaultState().withProperty(ITEM_PROP, Direction2.fromHorizontalIndex(meta)).withProperty(open, (meta & 4) != 0).withProperty(powered, (meta & 8) != 0);
    }

    @Override
    protected StateContainer createStateContainer()
    {
        return new StateContainer(this, ITEM_PROP, open, powered, inWall);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        // Faces the placer's horizontal facing and starts closed, unpowered and not in a wall.
        return this.getDefaultState().withProperty(ITEM_PROP, placer.getHorizontalFacing()).withProperty(open, Boolean.FALSE).withProperty(powered, Boolean.FALSE).withProperty(inWall, Boolean.FALSE);
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state)
    {
        // An open gate returns null. A closed gate gets a box 1.5 tall and 0.25 thick; for
        // example, a Z-axis gate spans Z 0.375 to 0.625 over the full X width.
        if (state.getValue(open))
        {
            return null;
        }
        else
        {
            Axis axis = state.getValue(ITEM_PROP).getAxis();
            return axis == Axis.Z ? new AxisAlignedBox((double)pos.getX(), (double)pos.getY(), (double)(pos.getZ() + 0.375F), (double)(pos.getX() + 1), (double)(pos.getY() + 1.5F), (double)(pos.getZ() + 0.625F)) : new AxisAlignedBox((double)(pos.getX() + 0.375F), (double)pos.getY(), (double)pos.getZ(), (double)(pos.getX() + 0.625F), (double)(pos.getY() + 1.5F), (double)(pos.getZ() + 1));
        }
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public void onBlockWillBreak(WorldView world, BlockPos pos)
    {
        // Reads the facing from the world rather than from a passed state. The bounds are 1.0
        // tall, 0.25 thick along the facing axis, and full width across it.
        Axis axis = world.getBlockStateAt(pos).getValue(ITEM_PROP).getAxis();

        if (axis == Axis.Z)
        {
            this.setBlockBounds(0.0F, 0.0F, 0.375F, 1.0F, 1.0F, 0.625F);
        }
        else
        {
            this.setBlockBounds(0.375F, 0.0F, 0.0F, 0.625F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean canPlaceOn(WorldView world, BlockPos pos)
    {
        // Returns true only when the gate at pos is open.
        return world.getBlockStateAt(pos).getValue(open);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView world, BlockPos pos)
    {
        Axis axis = state.getValue(ITEM_PROP).getAxis();

        // A Z-axis gate looks west and east for cobblestone walls, and an X-axis gate looks north
        // and south. A match sets inWall; otherwise the state is returned unchanged.
        if (axis == Axis.Z && (world.getBlockStateAt(pos.west()).getBlock() == ObjectRegistry.COBBLESTONE_WALL || world.getBlockStateAt(pos.east()).getBlock() == ObjectRegistry.COBBLESTONE_WALL) || axis == Axis.X && (world.getBlockStateAt(pos.north()).getBlock() == ObjectRegistry.COBBLESTONE_WALL || world.getBlockStateAt(pos.south()).getBlock() == ObjectRegistry.COBBLESTONE_WALL))
        {
            state = state.withProperty(inWall, Boolean.TRUE);
        }

        return state;
    }

    @Override
    public int getMetaFromState(BlockState state)
    {
        byte base = 0;
        // For example, facing index 2, open and powered gives 2 | 4 | 8 = 14.
        int meta = base | state.getValue(ITEM_PROP).getHorizontalIndex();

        // bit 3 holds the powered flag, bit 2 the open flag
        if (state.getValue(powered))
        {
            meta |= 8;
        }

        if (state.getValue(open))
        {
            meta |= 4;
        }

        return meta;
    }
}
