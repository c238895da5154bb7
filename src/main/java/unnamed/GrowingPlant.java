/*
 * A redstone diode whose delay, STAGE times two (2 to 8), cycles through its four values when a
 * player with allowEdit uses it. TRIGGERED is never stored: getActualState derives it from whether
 * any input signal is above zero, and getStateFromMeta resets it to false. The powered and
 * unpowered states are the powered and unpowered repeater blocks, with facing, stage and triggered
 * carried over. Both kinds drop the repeater item.
 */
package unnamed;

import java.util.Random;

public class GrowingPlant extends RedstoneDiode {

	public static final BooleanProperty TRIGGERED = BooleanProperty.of(Lang.strings[~0x5743 & 0xBF]);
	/**
	 * STAGE runs 1 to 4 and sets both the delay and the particle spacing.
	 */
	public static final IntegerProperty STAGE = IntegerProperty.create(Lang.strings[~0x5e40 & 0xBD], 1, 4);

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, FACING, STAGE, TRIGGERED);
	}

	@Override
	public int getMetaFromState(BlockState state) {
		int i = 0;
		// Packs the horizontal index in bits 0-1 and STAGE minus 1 in bits 2-3; index 3 with STAGE
		// 4 gives 3 | 3<<2 = 15.
		i = i | state.get(FACING).getHorizontalIndex();
		i = i | (state.get(STAGE).intValue() - 1) << 2;
		return i;
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
		// Without allowEdit the use returns false and STAGE stays as it is.
		if (!player.abilities.allowEdit) {
			return false;
		} else {
			world.setBlockState(pos, state.cycle(STAGE), 3);
			return true;
		}
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// STAGE comes back as 1 + (meta >> 2), so meta 15 gives 4. TRIGGERED starts false until
		// getActualState fills it in.
		return this.getDefaultState().with(FACING, Direction2.fromHorizontalIndex(meta)).with(TRIGGERED, Boolean.FALSE).with(STAGE, 1 + (meta >> 2));
	}

	@Override
	public String getLocalizedName() {
		return I18n.translate(Lang.strings[~0x2e44 & 0xABB]);
	}

	@Override
	public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
		return state.with(TRIGGERED, canInputFrom(world, pos, state));
	}

	@Override
	public boolean canInputFrom(WorldView world, BlockPos pos, BlockState state) {
		// Any input above zero counts, so even a signal of strength 1 sets TRIGGERED.
		return getMaxInputSignal(world, pos, state) > 0;
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
		super.onBlockDestroyedByPlayer(world, pos, state);

		notifyNeighbors(world, pos, state);
	}

	protected GrowingPlant(boolean powered) {
		super(powered);
		setDefaultState(stateContainer.getDefaultState().with(FACING, Direction2.WEST).with(STAGE, Integer.valueOf(1)).with(TRIGGERED, Boolean.FALSE));
	}

	@Override
	protected boolean canConnectRedstone(Block block) {
		// Only other diodes count as connections.
		return isRedstoneDiode(block);
	}

	@Override
	protected int getDelay(BlockState state) {
		// STAGE 1 gives a delay of 2, and STAGE 4 gives 8.
		return state.get(STAGE).intValue() * 2;
	}

	@Override
	public Item getItem(World world, BlockPos pos) {
		return Items.repeater;
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
		return Items.repeater;
	}

	@Override
	protected BlockState getPoweredState(BlockState state) {
		Integer integer = state.get(STAGE);
		Boolean b = state.get(TRIGGERED);
		Direction2 side = state.get(FACING);
		// Copying these properties keeps the chosen stage and facing across the swap between
		// blocks.
		return Blocks.POWERED_REPEATER.getDefaultState().with(FACING, side).with(STAGE, integer).with(TRIGGERED, b);
	}

	@Override
	protected BlockState getUnpoweredState(BlockState state) {
		Integer integer = state.get(STAGE);
		Boolean b = state.get(TRIGGERED);
		Direction2 side = state.get(FACING);
		return Blocks.UNPOWERED_REPEATER.getDefaultState().with(FACING, side).with(STAGE, integer).with(TRIGGERED, b);
	}

	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
		if (on) {
			Direction2 side = state.get(FACING);
			double x = pos.getX() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
			double y = pos.getY() + 0.4F + (random.nextFloat() - 0.5F) * 0.2D;
			double z = pos.getZ() + 0.5F + (random.nextFloat() - 0.5F) * 0.2D;
			// Half the time the particle sits 5/16 back along FACING. Otherwise it sits
			// (STAGE*2-1)/16 forward, so STAGE 3 gives 5/16 = 0.3125.
			float offset = -5.0F;

			if (random.nextBoolean()) {
				offset = state.get(STAGE).intValue() * 2 - 1;
			}

			float scaled = offset / 16.0F;
			double xOffset = scaled * side.getXOffset();
			double zOffset = scaled * side.getZOffset();
			world.spawnParticle(ParticleType.REDSTONE, x + xOffset, y, z + zOffset, 0, 0, 0);
		}
	}
}
