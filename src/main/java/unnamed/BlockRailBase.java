/*
 * Base behaviour for thin track blocks whose shape value lives in a property that each subclass
 * supplies through getStateProperty. Placement needs a solid top below. The server-side
 * onBlockBreak recomputes the shape with updateState and, when hasPowerOutput is set, runs
 * onNeighborBlockChange on the result. onNeighborBlockChange drops the block when its support is
 * gone and otherwise hands off to the onNeighborUpdate hook that subclasses override. The block
 * bounds are one shared value on the block, so rayTrace resets them from the shape at each
 * position before testing.
 */
package unnamed;

public abstract class BlockRailBase extends Block
{
    /**
     * When true, a destroyed block also notifies around pos and below it, and a placed block
     * re-runs the neighbour check.
     */
    protected final boolean hasPowerOutput;

    /**
     * True only for the four rail blocks listed; the check is by block identity, so the shape and
     * other properties are ignored.
     */
    public static boolean isPoweredBlock(BlockState state)
    {
        Block block = state.getBlock();
        return block == Blocks.RAIL || block == Blocks.GOLDEN_RAIL || block == Blocks.DETECTOR_RAIL || block == Blocks.ACTIVATOR_RAIL;
    }

    @Override
	public int getMaterialMeta()
    {
        return 0;
    }

    /**
     * The flag is fixed per block, and the bounds start 0.125 high, the height onBlockWillBreak
     * uses for inactive shapes.
     */
    protected BlockRailBase(boolean isPowerSource)
    {
        super(Material2.CIRCUITS);
        this.hasPowerOutput = isPowerSource;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        this.setCreativeTab(ItemType.REDSTONE);
    }

    @Override
	public boolean isFullCube()
    {
        return false;
    }

    @Override
	public boolean isSideSolid(World worldIn, BlockPos pos)
    {
        return World.isTopSolid(worldIn, pos.down());
    }

    @Override
	public AxisAlignedBox getSelectedBoundingBox(World worldIn, BlockPos pos, BlockState blockState)
    {
        return null;
    }

    @Override
	public boolean isFullOpaque()
    {
        return false;
    }

    @Override
    public OffsetType getOffsetType()
    {
        return OffsetType.NONE;
    }

    @Override
	public void onBlockWillBreak(WorldView view, BlockPos pos)
    {
        BlockState iblockstate = view.getBlockState(pos);
        // Null when another block now occupies pos, which falls through to the low bounds.
        RailShape blockredstonetorch$torchstate = iblockstate.getBlock() == this ? iblockstate.getValue(this.getStateProperty()) : null;

        if (blockredstonetorch$torchstate != null && blockredstonetorch$torchstate.isActive())
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        }
        else
        {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
        }
    }

    // Drops the block when a supporting block is missing, otherwise passes the update on.
    @Override
	public void onNeighborBlockChange(World worldIn, BlockPos pos, BlockState state, Block neighborBlock)
    {
        if (!worldIn.isRemote)
        {
            RailShape blockredstonetorch$torchstate = state.getValue(this.getStateProperty());

            // i is a 0/1 flag. The block below must always have a solid top, and each ASCENDING
            // state also needs a solid top on its own side.
            int i = 0;

            if (!World.isTopSolid(worldIn, pos.down()))
            {
                i = 1;
            }
            else if (blockredstonetorch$torchstate == RailShape.ASCENDING_SOUTH && !World.isTopSolid(worldIn, pos.south()))
            {
                i = 1;
            }
            else if (blockredstonetorch$torchstate == RailShape.ASCENDING_DOWN && !World.isTopSolid(worldIn, pos.north()))
            {
                i = 1;
            }
            else if (blockredstonetorch$torchstate == RailShape.ASCENDING_EAST && !World.isTopSolid(worldIn, pos.east()))
            {
                i = 1;
            }
            else if (blockredstonetorch$torchstate == RailShape.ASCENDING_UP && !World.isTopSolid(worldIn, pos.west()))
            {
                i = 1;
            }

            if (i != 0)
            {
                // The drop is made from the current state before the position is cleared.
                this.dropBlockAsItem(worldIn, pos, state, 0);
                worldIn.setBlockToAir(pos);
            }
            else
            {
                this.onNeighborUpdate(worldIn, pos, state, neighborBlock);
            }
        }
    }

    @Override
	public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState state)
    {
        super.onBlockDestroyedByPlayer(worldIn, pos, state);

        // Only active states notify the neighbours around the block above.
        if (state.getValue(this.getStateProperty()).isActive())
        {
            worldIn.notifyNeighborsOfStateChange(pos.up(), this);
        }

        if (this.hasPowerOutput)
        {
            // With hasPowerOutput, both pos and the block below are also notified, so blocks under
            // the rail see the removal.
            worldIn.notifyNeighborsOfStateChange(pos, this);
            worldIn.notifyNeighborsOfStateChange(pos.down(), this);
        }
    }

    /**
     * All shape reads in this class go through the property returned here.
     */
    public abstract PropertyValues<RailShape> getStateProperty();

    @Override
	public void onBlockBreak(World worldIn, BlockPos pos, BlockState state)
    {
        if (!worldIn.isRemote)
        {
            // The recomputed state, not the incoming one, is passed on, so the support check sees
            // the new shape; on the client nothing happens.
            BlockState iblockstate = this.updateState(worldIn, pos, state, true);

            if (this.hasPowerOutput)
            {
                this.onNeighborBlockChange(worldIn, pos, iblockstate, this);
            }
        }
    }

    protected BlockState updateState(World worldIn, BlockPos pos, BlockState state, boolean initial)
    {
        // On the client the state comes back unchanged. On the server a RedstoneWireState helper
        // computes the shape from the neighbour source at pos, with initial true from onBlockBreak
        // and false from SwitchableBlock's update.
        return worldIn.isRemote ? state : (new RedstoneWireState(this, worldIn, pos, state)).computeShape(worldIn.getNeighborSource(pos), initial).getState();
    }

    /**
     * Empty by default; onNeighborBlockChange calls it only when the block stays in place.
     */
    protected void onNeighborUpdate(World worldIn, BlockPos pos, BlockState state, Block blockIn)
    {
    }

    @Override
	public HitResult rayTrace(World worldIn, BlockPos pos, Vec3 start, Vec3 end)
    {
        // Bounds are reset for this position first, because every position of this block shares
        // them and the super call tests against them.
        this.onBlockWillBreak((WorldView)worldIn, pos);
        return super.rayTrace(worldIn, pos, start, end);
    }

    public static boolean isPowered(World worldIn, BlockPos pos)
    {
        return isPoweredBlock(worldIn.getBlockState(pos));
    }
}
