/*
 * Wraps four block and item interactions inherited from BlockBreaker so that a flag is raised
 * while each super call runs. Other code can poll isRendering to tell whether it is inside one of
 * these calls. Each override sets the flag, calls super, clears the flag and then returns super's
 * result.
 */
package unnamed;

public class FlagTrackingRenderer extends BlockBreaker {

    /**
     * True between the start and the return of a wrapped super call, false otherwise.
     */
    private boolean rendering = false;

	@Override
	public boolean startBreakingBlock(BlockPos blockPos, Direction2 side) {
		rendering = true;
		// The result of super is held in a local so the flag can be cleared before it is returned.
		boolean ret = super.startBreakingBlock(blockPos, side);
		rendering = false;
		return ret;
	}

	public FlagTrackingRenderer(GameClient2 mc, PacketDispatcher par2NetClientHandler) {
        super(mc, par2NetClientHandler);
    }

	@Override
	public boolean useItem(PlayerEntity player, World world, ItemStack stack)
	{
		rendering = true;
		boolean ret = super.useItem(player, world, stack);
		rendering = false;
		return ret;
	}

	@Override
	public boolean useItemOnBlock(ClientPlayer player, World2 worldIn, ItemStack stack, BlockPos pos, Direction2 direction, Vec3 facing)
    {
		rendering = true;
		boolean ret = super.useItemOnBlock(player, worldIn, stack, pos, direction, facing);
		rendering = false;
		return ret;
    }

    public boolean isRendering() {
        return rendering;
    }

	@Override
	public boolean attackBlock(BlockPos loc, Direction2 face)
	{
		rendering = true;
		boolean ret = super.attackBlock(loc, face);
		rendering = false;
		return ret;
	}

}
