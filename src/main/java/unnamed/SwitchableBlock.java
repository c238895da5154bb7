/*
 * Track block with no power output whose shape lives in STATE_PROPERTY, starting FLAT, with meta
 * converted through RailShape. It adds one rule to the base class: a neighbour change from a block
 * that can provide power triggers a non-initial shape update when the RedstoneWireState helper
 * counts exactly 3 connections.
 */
package unnamed;

public class SwitchableBlock extends BlockRailBase
{
    public static final EnumProperty2<RailShape> STATE_PROPERTY = EnumProperty2.create(StringBank.strings[0x3f3 & 0x23cb], RailShape.class);

    @Override
	protected void onNeighborUpdate(World worldIn, BlockPos pos, BlockState state, Block blockIn)
    {
        if (blockIn.canProvidePower() && (new RedstoneWireState(this, worldIn, pos, state)).countConnections() == 3)
        {
            this.updateState(worldIn, pos, state, false);
        }
    }

    @Override
	public int getMetaFromState(BlockState state)
    {
        return state.getValue(STATE_PROPERTY).getMeta();
    }

    @Override
	public PropertyValues<RailShape> getStateProperty()
    {
        return STATE_PROPERTY;
    }

    @Override
	public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(STATE_PROPERTY, RailShape.fromMeta(meta));
    }

    @Override
	protected StateContainer createStateContainer()
    {
        return new StateContainer(this, STATE_PROPERTY);
    }

    protected SwitchableBlock()
    {
        // false means no extra neighbour notifications on destroy and no support recheck after
        // onBlockBreak.
        super(false);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(STATE_PROPERTY, RailShape.FLAT));
    }
}
