/*
 * Makes a tamed VariantAnimal that isn't sitting walk to a chest nobody is viewing, a lit furnace,
 * or a bed block whose HALF isn't HEAD, within the range 8 passed to MoveToBlockGoal. It stands
 * while travelling and sits once the spot is reached. Both start and tick clear the sit goal's
 * flag, and stop stands the animal up.
 */
package unnamed;

public class BreakDoorGoal extends MoveToBlockGoal
{
	private final VariantAnimal villager;

	public BreakDoorGoal(VariantAnimal villager, double speed)
	{
		super(villager, speed, 8);
		this.villager = villager;
	}

	@Override
	public void start()
	{
		super.start();
		villager.getSitGoal().setSitting(false);
	}

	@Override
	public void tick()
	{
		super.tick();
		villager.getSitGoal().setSitting(false);
		// The isSitting check stops setSitting(true) from being repeated each tick after arrival.
		if (!isReached())
		{
			villager.setSitting(false);
		}
		else if (!villager.isSitting())
		{
			villager.setSitting(true);
		}
	}

	@Override
	protected boolean isValidDestination(World world, Vec3i pos)
	{
		// A spot is skipped when the block above it is not loaded.
		if (!world.isBlockLoaded(pos.up()))
		{
			return false;
		}
		BlockState state = world.getBlockState(pos);
		Block block = state.getBlock();
		if (block == Blocks.CHEST)
		{
			BlockEntityBase entity = world.getTileEntity(pos);
			// A chest qualifies only when it has a ChestTileEntity whose viewerCount is below 1.
			return entity instanceof ChestTileEntity && ((ChestTileEntity) entity).viewerCount < 1;
		}
		if (block == Blocks.LIT_FURNACE)
		{
			return true;
		}
		return block == Blocks.BED && state.getValue(DoorBlock2.HALF) != DoorHalf.HEAD;
	}

	@Override
	public boolean canUse()
	{
		return villager.isTamed() && !villager.isSitting() && super.canUse();
	}

	@Override
	public boolean canContinueToUse()
	{
		return super.canContinueToUse();
	}

	@Override
	public void stop()
	{
		super.stop();
		villager.setSitting(false);
	}
}
