/*
 * Two block objects, told apart by lit, act as a torch that goes out when the neighbour opposite
 * FACING is powered and relights when that power ends. A neighbour change schedules a tick two
 * ticks later, and updateTick then swaps the block for the other variant. Each lit-to-unlit swap
 * is logged per world in recentToggles. Records older than 60 ticks are dropped at the start of
 * each updateTick. Eight logged swaps at one position burn the torch out: it smokes, and the unlit
 * variant won't relight until enough records expire.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class BurnoutTorch extends TripwireHookBlock {

	private final boolean lit;
	/**
	 * Weak keys let a world's list go once nothing else holds that world. Records are appended as
	 * world time advances, so times rise along the list and pruning only has to look at the head.
	 */
	private static final Map<World, List<BurnoutRecord>> recentToggles = new WeakHashMap<>();

	/**
	 * Only the lit variant gives power, so only it notifies around each of the six adjacent
	 * positions once it is gone.
	 */
	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
		if (lit) {
			Direction2[] sides = Direction2.values();

			for (Direction2 side : sides) {
				world.notifyNeighborsOfStateChange(pos.offsetOne(side), this);
			}
		}
	}

	/**
	 * Schedules a tick only when lit equals the input: lit and powered means it must go out, unlit
	 * and unpowered means it may relight. Nothing happens when checkAndDropIfUnattached returns
	 * true.
	 */
	@Override
	public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block block) {
		if (!checkAndDropIfUnattached(world, pos, state)) {
			if (lit == isIndirectlyPowered(world, pos, state)) {
				world.scheduleUpdate(pos, this, tickRate(world));
			}
		}
	}


	protected BurnoutTorch(boolean lit) {
		this.lit = lit;
		this.setRandomTicks(true);
		this.setCreativeTab(null);
	}

	// Optionally records a toggle at pos; true once pos has toggled 8 or more times recently
	private boolean checkBurnout(World world, BlockPos pos, boolean add) {
		// The world's list is created lazily on first use.
		if (!recentToggles.containsKey(world)) {
			recentToggles.put(world, Lists.newArrayList());
		}

		List list = recentToggles.get(world);
		if (add) {
			list.add(new BurnoutRecord(pos, world.getTotalWorldTime()));
		}

		// Counts records at pos across the whole list and stops at the eighth. With add set, the
		// record just added is counted, so the eighth swap inside the window returns true at once.
		int i = 0;
		for (int i1 = 0; i1 < list.size(); i1++) {
			if (((BurnoutRecord) list.get(i1)).pos.equals(pos)) {
				if (++i >= 8) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean canProvidePower() {
		return true;
	}

	@Override
	public boolean isSameBlock(Block block) {
		return block == Blocks.REDSTONE_TORCH || block == Blocks.UNLIT_REDSTONE_TORCH;
	}

	@Override
	public void randomTick(World world, BlockPos pos, BlockState state, Random random) {

	}

	@Override
	public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
		boolean powered = isIndirectlyPowered(world, pos, state);
		List list = recentToggles.get(world);

		// Expired records go before any decision is made. At world time 1000, a record at 930 (70
		// ticks old) is removed, while one at 945 stays and ends the loop, because later records
		// are no older.
		while (list != null && !list.isEmpty()) {
			if (world.getTotalWorldTime() - ((BurnoutRecord) list.get(0)).time > 60L) {
				list.remove(0);
			} else {
				break;
			}
		}

		if (lit) {
			if (powered) {
				world.setBlockState(pos, Blocks.UNLIT_REDSTONE_TORCH.getDefaultState().with(FACING, state.get(FACING)), 3);

				if (checkBurnout(world, pos, true)) {
					// Pitch is 2.6 plus or minus up to 0.8, since the two nextFloat draws differ
					// by less than 1.
					world.playSound(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, Labels.strings[~0x7114 & 0x23ef], 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

					for (int i = 0; i < 5; ++i) {
						// Each smoke puff lands 0.2 to 0.8 into the block on every axis.
						double x = pos.getX() + random.nextDouble() * 0.6D + 0.2D;
						double y = pos.getY() + random.nextDouble() * 0.6D + 0.2D;
						double z = pos.getZ() + random.nextDouble() * 0.6D + 0.2D;
						world.spawnParticle(ParticleType.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
					}

					// The swap to unlit has already happened, so this 160-tick update goes to the
					// unlit torch, whose tick retries relighting after old records have aged out.
					world.scheduleUpdate(pos, world.getBlockState(pos).getBlock(), 160);
				}
			}
		} else if (!powered && !checkBurnout(world, pos, false)) {
			// Relights only when unpowered and fewer than eight recent swaps remain; checkBurnout
			// with add false just counts.
			world.setBlockState(pos, Blocks.REDSTONE_TORCH.getDefaultState().with(FACING, state.get(FACING)), 3);
		}
	}

	@Override
	public Item getItem(World world, BlockPos pos) {
		// Both variants give the lit torch's item.
		return Item.getByKey(Blocks.REDSTONE_TORCH);
	}

	@Override
	public void onBlockBreak(World world, BlockPos pos, BlockState state) {
		if (lit) {
			Direction2[] sides = Direction2.values();

			for (Direction2 side : sides) {
				world.notifyNeighborsOfStateChange(pos.offsetOne(side), this);
			}
		}
	}

	@Override
	public int tickRate(World world) {
		return 2;
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
		return Item.getByKey(Blocks.REDSTONE_TORCH);
	}

	private boolean isIndirectlyPowered(World world, BlockPos pos, BlockState state) {
		// Takes the neighbour opposite FACING and passes that same direction to isSidePowered.
		Direction2 side = state.get(FACING).getOpposite();
		return world.isSidePowered(pos.offsetOne(side), side);
	}

	@Override
	public int getWeakPowerLevel(WorldView world, BlockPos pos, BlockState state, Direction2 side) {
		// When lit, gives full strength 15 out of every face except FACING; otherwise gives 0.
		return lit && state.get(FACING) != side ? 15 : 0;
	}

	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
		if (lit) {
			double x = pos.getX() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
			double y = pos.getY() + 0.7D + (random.nextDouble() - 0.5D) * 0.2D;
			double z = pos.getZ() + 0.5D + (random.nextDouble() - 0.5D) * 0.2D;
			Direction2 side = state.get(FACING);

			// On a horizontal facing the particle moves 0.27 toward the opposite side and 0.22 up,
			// so FACING EAST shifts x by -0.27.
			if (side.getAxis().isHorizontal()) {
				Direction2 opposite = side.getOpposite();
				x += 0.27D * opposite.getXOffset();
				y += 0.22D;
				z += 0.27D * opposite.getZOffset();
			}

			world.spawnParticle(ParticleType.REDSTONE, x, y, z, 0.0D, 0.0D, 0.0D);
		}
	}

	@Override
	public int getStrongPowerLevel(WorldView world, BlockPos pos, BlockState state, Direction2 side) {
		// Only the downward face gives strong power: lit with FACING UP, side DOWN gives 15.
		return side == Direction2.DOWN ? getWeakPowerLevel(world, pos, state, side) : 0;
	}
}
