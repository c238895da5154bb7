/*
 * A flat wire block that stores only its power, 0 to 15, and rebuilds its four side connections
 * from its neighbours in getActualState. Neighbour changes and removal run updateSurrounding. That
 * calls calculatePower to derive the new power from nearby wires and direct block power, then
 * notifies every position calculatePower queued in pendingUpdates. The updating flag is cleared
 * only while calculatePower asks the world for redstone power. During that query every wire of
 * this block reports no power and no power capability, so its own output isn't fed back in. Colour
 * and particles scale with power.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RedstoneWire extends Block {

	public static final EnumProperty2<RedstoneSide> connectionNorth;
	public static final EnumProperty2<RedstoneSide> connectionSouth;
	public static final EnumProperty2<RedstoneSide> connectionWest = EnumProperty2.create(Lang.strings[0x49af & 0x25e9], RedstoneSide.class);
	/**
	 * Shared by every position that uses this block object; only calculatePower switches it,
	 * around a single getRedstonePower call.
	 */
	private boolean updating = true;
	public static final EnumProperty2<RedstoneSide> connectionEast = EnumProperty2.create(Lang.strings[0x9ae & 0x61fa], RedstoneSide.class);
	public static final IntegerProperty power;
	/**
	 * Filled by calculatePower and emptied by updateSurrounding before it notifies.
	 */
	private final Set<BlockPos> pendingUpdates = Sets.newHashSet();

	static {
		connectionSouth = EnumProperty2.create(Lang.strings[0x11ab & 0x23bb], RedstoneSide.class);
		connectionNorth = EnumProperty2.create(Lang.strings[0x9ec & 0x25ae], RedstoneSide.class);
		power = IntegerProperty.create(Lang.strings[0x17a & ~0x7e81], 0, 15);
	}

	private void notifyNeighbors(World world, BlockPos pos) {
		// Does nothing unless this wire occupies pos. If it does, it notifies pos and all six
		// adjacent positions.
		if (world.getBlockState(pos).getBlock() == this) {
			world.notifyNeighborsOfStateChange(pos, this);
			Direction2[] sides = Direction2.values();
			for (Direction2 side : sides) {
				world.notifyNeighborsOfStateChange(pos.offsetOne(side), this);
			}
		}
	}

	private BlockState calculatePower(World world, BlockPos pos, BlockPos neighbor, BlockState state) {
		BlockState result = state;
		int power = state.get(RedstoneWire.power).intValue();
		// Starts from the stored power of the wire at neighbor. updateSurrounding passes pos
		// itself, so this is the wire's current power.
		int wirePower = maxWirePower(world, neighbor, 0);
		updating = false;
		// While updating is false, wires of this block give no power, so blockPower reflects other
		// sources.
		int blockPower = world.getRedstonePower(pos);
		updating = true;

		// A block source at least as strong as the current wire value replaces it here.
		if (blockPower > 0 && blockPower > wirePower - 1) {
			wirePower = blockPower;
		}

		int neighbourPower = 0;

		for (Direction2 side : Plane.HORIZONTAL) {
			BlockPos around = pos.offsetOne(side);
			// z is 0 only for the side pointing at neighbor, which is skipped; when neighbor
			// equals pos, no side is skipped.
			int z = around.getX() == neighbor.getX() && around.getZ() == neighbor.getZ() ? 0 : 1;

			if (z != 0) {
				neighbourPower = maxWirePower(world, around, neighbourPower);
			}

			// Beside a normal cube with no normal cube above this wire, the wire on top of that
			// cube also counts. Beside a non-cube, the wire one level down counts instead.
			if (world.getBlockState(around).getBlock().isBlockNormalCube() && !world.getBlockState(pos.up()).getBlock().isBlockNormalCube()) {
				if (z != 0 && pos.getY() >= neighbor.getY()) {
					neighbourPower = maxWirePower(world, around.up(), neighbourPower);
				}
			} else if (!world.getBlockState(around).getBlock().isBlockNormalCube() && z != 0 && pos.getY() <= neighbor.getY()) {
				neighbourPower = maxWirePower(world, around.down(), neighbourPower);
			}
		}

		// Takes the strongest neighbour minus one, or else lets the current value fall by one.
		// Stored 0 beside a 15 wire gives 14; stored 5 with no neighbour above 5 drops to 4.
		if (neighbourPower > wirePower) {
			wirePower = neighbourPower - 1;
		} else if (wirePower > 0) {
			--wirePower;
		} else {
			wirePower = 0;
		}

		// A block source then wins if it is at least the wire value minus one. With no source and
		// a value of 0, this just sets 0 again.
		if (blockPower > wirePower - 1) {
			wirePower = blockPower;
		}

		if (power != wirePower) {
			result = result.with(RedstoneWire.power, wirePower);

			// Writes only if the world still holds the state that was passed in. The new state is
			// returned and its neighbours are queued either way.
			if (world.getBlockState(pos) == state) {
				world.setBlockState(pos, result, 2);
			}

			pendingUpdates.add(pos);

			for (Direction2 side : Direction2.values()) {
				pendingUpdates.add(pos.offsetOne(side));
			}
		}

		return result;
	}

	@Override
	public int getWeakPowerLevel(WorldView world, BlockPos pos, BlockState state, Direction2 side) {
		// Gives nothing while calculatePower is querying, so the wire never counts its own output.
		if (!updating) {
			return 0;
		} else {
			int power = state.get(RedstoneWire.power).intValue();

			if (power == 0) {
				return 0;
			} else if (side == Direction2.UP) {
				return power;
			} else {
				EnumSet set = EnumSet.noneOf(Direction2.class);

				for (Object o : Plane.HORIZONTAL) {
					if (shouldConnectTo(world, pos, (Direction2) o)) {
						set.add((Direction2) o);
					}
				}

				// An unconnected dot powers every horizontal side. Otherwise a side gets power
				// only if the wire runs toward it and neither perpendicular side is connected.
				// Wire connected north and south powers NORTH, wire connected north and east
				// doesn't, and DOWN always gets 0.
				if (side.getAxis().isHorizontal() && set.isEmpty()) {
					return power;
				} else if (set.contains(side) && !set.contains(side.rotateY()) && !set.contains(side.rotateYCCW())) {
					return power;
				} else {
					return 0;
				}
			}
		}
	}

	@Override
	public boolean isSideSolid(World world, BlockPos pos) {
		// The wire stays on a block with a solid top or on glowstone; otherwise
		// onNeighborBlockChange drops it.
		return World.doesBlockHaveSolidTopSurface(world, pos.down()) || world.getBlockState(pos.down()).getBlock() == Blocks.GLOWSTONE;
	}

	@Override
	public void onBlockBreak(World world, BlockPos pos, BlockState state) {
		if (!world.isRemote) {
			// Recomputes power first, then notifies above and below, then any wires beside, on top
			// of or below the horizontal neighbours.
			updateSurrounding(world, pos, state);

			for (Direction2 side : Plane.VERTICAL) {
				world.notifyNeighborsOfStateChange(pos.offsetOne(side), this);
			}

			for (Direction2 side : Plane.HORIZONTAL) {
				notifyNeighbors(world, pos.offsetOne(side));
			}

			for (Direction2 side : Plane.HORIZONTAL) {
				BlockPos around = pos.offsetOne(side);

				// Beside a normal cube, the wire that could sit on top of it is notified;
				// otherwise the wire a step down is.
				if (world.getBlockState(around).getBlock().isBlockNormalCube()) {
					notifyNeighbors(world, around.up());
				} else {
					notifyNeighbors(world, around.down());
				}
			}
		}
	}

	@Override
	public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
		return null;
	}

	private BlockState updateSurrounding(World world, BlockPos pos, BlockState state) {
		BlockState result = calculatePower(world, pos, pos, state);
		// Copies and clears before notifying, so notifications that run calculatePower again start
		// a fresh set while the list being walked stays unchanged.
		List list = Lists.newArrayList(pendingUpdates);
		pendingUpdates.clear();

		for (Object aList : list) {
			BlockPos around = (BlockPos) aList;
			world.notifyNeighborsOfStateChange(around, this);
		}

		return result;
	}

	@Override
	public int getMetaFromState(BlockState state) {
		// Only power is stored; connections come back through getActualState.
		return state.get(power).intValue();
	}

	protected static boolean isPowerSource(BlockState state, Direction2 side) {
		Block block = state.getBlock();

		// Any wire counts from every side.
		if (block == Blocks.REDSTONE_WIRE) {
			return true;
		} else if (Blocks.UNPOWERED_REPEATER.isSameDiode(block)) {
			Direction2 facing = state.get(RedstoneDiode.FACING);
			return facing == side || facing.getOpposite() == side;
		} else {
			// With a null side, only REDSTONE_WIRE returns true, so connectsAnywhere is true only
			// for it.
			return block.canProvidePower() && side != null;
		}
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	protected static boolean connectsAnywhere(BlockState state) {
		return isPowerSource(state, null);
	}

	@Override
	protected StateContainer createStateContainer() {
		return new StateContainer(this, connectionWest, connectionEast, connectionSouth, connectionNorth, power);
	}

	public RedstoneWire() {
		super(Material2.CIRCUITS);
		this.setDefaultState(stateContainer.getDefaultState()
				.with(connectionWest, RedstoneSide.NONE)
				.with(connectionEast, RedstoneSide.NONE)
				.with(connectionSouth, RedstoneSide.NONE)
				.with(connectionNorth, RedstoneSide.NONE)
				.with(power, Integer.valueOf(0)));
		// The box is one sixteenth of a block tall.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}

	@Override
	public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block block) {
		if (!world.isRemote) {
			// On the server side only: recalculates power while the wire is supported, otherwise
			// drops it and removes it.
			if (isSideSolid(world, pos)) {
				updateSurrounding(world, pos, state);
			} else {
				dropBlockAsItem(world, pos, state, 0);
				world.setBlockToAir(pos);
			}
		}
	}

	@Override
	public BlockState getStateFromMeta(int meta) {
		// Meta is taken as the power value, 0 to 15.
		return this.getDefaultState().with(power, meta);
	}

	@Override
	public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
		return Items.redstone;
	}

	@Override
	public boolean canProvidePower() {
		// False while calculatePower queries power, so for that moment this wire counts as no
		// source.
		return updating;
	}

	@Override
	public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
		super.onBlockDestroyedByPlayer(world, pos, state);

		if (!world.isRemote) {
			// Here the six neighbours are notified before power is recomputed, unlike in
			// onBlockBreak.
			Direction2[] sides = Direction2.values();
			for (Direction2 side : sides) {
				world.notifyNeighborsOfStateChange(pos.offsetOne(side), this);
			}

			updateSurrounding(world, pos, state);

			for (Direction2 side : Plane.HORIZONTAL) {
				notifyNeighbors(world, pos.offsetOne(side));
			}

			for (Direction2 side : Plane.HORIZONTAL) {
				BlockPos around = pos.offsetOne(side);

				if (world.getBlockState(around).getBlock().isBlockNormalCube()) {
					notifyNeighbors(world, around.up());
				} else {
					notifyNeighbors(world, around.down());
				}
			}
		}
	}

	@Override
	public Item getItem(World world, BlockPos pos) {
		return Items.redstone;
	}

	@Override
	public BlockState getActualState(BlockState state, WorldView world, BlockPos pos) {
		return state.with(connectionNorth, getConnectionState(world, pos, Direction2.NORTH))
				.with(connectionEast, getConnectionState(world, pos, Direction2.EAST))
				.with(connectionWest, getConnectionState(world, pos, Direction2.WEST))
				.with(connectionSouth, getConnectionState(world, pos, Direction2.SOUTH));
	}

	@Override
	public OffsetType getOffsetType() {
		return OffsetType.XZ;
	}

	private int maxWirePower(World world, BlockPos pos, int power) {
		// Returns the larger of power and the power stored in the wire at pos; a position without
		// this wire leaves power unchanged.
		if (world.getBlockState(pos).getBlock() != this) {
			return power;
		} else {
			int intValue = world.getBlockState(pos).get(RedstoneWire.power).intValue();
			return intValue > power ? intValue : power;
		}
	}

	@Override
	public int getStrongPowerLevel(WorldView world, BlockPos pos, BlockState state, Direction2 side) {
		// Strong power equals weak power whenever updating holds.
		return !updating ? 0 : getWeakPowerLevel(world, pos, state, side);
	}

	private int colorForPower(int power) {
		float fraction = power / 15.0F;
		float red;
		float green;
		float blue;

		// Red runs from 0.4 to 1.0 with power, with 0.3 used at power 0. Green only goes above 0
		// from power 13, and blue stays 0 for every power, because fraction squared times 0.6
		// never exceeds 0.7.
		red = fraction * 0.6F + 0.4F;

		if (power == 0) {
			red = 0.3F;
		}

		green = fraction * fraction * 0.7F - 0.5F;
		blue = fraction * fraction * 0.6F - 0.7F;

		if (green < 0.0F) {
			green = 0.0F;
		}

		if (blue < 0.0F) {
			blue = 0.0F;
		}

		int i = MathHelper.clamp((int) (red * 255.0F), 0, 255);
		int green1 = MathHelper.clamp((int) (green * 255.0F), 0, 255);
		int blue1 = MathHelper.clamp((int) (blue * 255.0F), 0, 255);
		// Packs opaque alpha 255 with the three bytes; power 0 gives red 76 (0.3*255) and so
		// 0xFF4C0000.
		return 255 << 24 | i << 16 | green1 << 8 | blue1;
	}

	private boolean shouldConnectTo(WorldView world, BlockPos pos, Direction2 side) {
		BlockPos around = pos.offsetOne(side);
		BlockState state = world.getBlockState(around);
		Block block = state.getBlock();
		// canProvide holds whether the neighbour is a normal cube.
		boolean canProvide = block.isBlockNormalCube();
		// Connects to a conductor with a connectable block above it when no normal cube sits
		// above this wire, to any power source toward side, to a powered repeater facing side, or,
		// past a block that is no normal cube, to a connectable block at around.down().
		return !world.getBlockState(pos.up()).getBlock().isBlockNormalCube() && canProvide && isConnectableAt(world, around.up())?
				true : (isPowerSource(state, side)?
				true : (block == Blocks.POWERED_REPEATER && state.get(RedstoneDiode.FACING) == side?
				true : !canProvide && isConnectableAt(world, around.down())));
	}

	private RedstoneSide getConnectionState(WorldView world, BlockPos pos, Direction2 side) {
		BlockPos around = pos.offsetOne(side);
		Block block = world.getBlockState(pos.offsetOne(side)).getBlock();

		// Gives SIDE for a power source, or for a non-opaque neighbour with a connectable block at
		// around.down(). Gives UP when it can climb an opaque block to a connectable block above.
		// Otherwise gives NONE.
		return !isPowerSource(world.getBlockState(around), side) && (block.isSolidOpaque() || !connectsAnywhere(world.getBlockState(around.down())))?
				(!world.getBlockState(pos.up()).getBlock().isSolidOpaque() && block.isSolidOpaque() && connectsAnywhere(world.getBlockState(around.up()))?
				RedstoneSide.UP : RedstoneSide.NONE) : RedstoneSide.SIDE;
	}

	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
		int power = state.get(RedstoneWire.power).intValue();

		// Only powered wire shows particles, tinted by the colorForPower formulas and passed in
		// the three trailing arguments.
		if (power != 0) {
			double x = pos.getX() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
			// The particle sits on the wire's surface at 1/16.
			double y = pos.getY() + 0.0625F;
			double z = pos.getZ() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
			float fraction = power / 15.0F;
			float red = fraction * 0.6F + 0.4F;
			float green = Math.max(0.0F, fraction * fraction * 0.7F - 0.5F);
			float blue = Math.max(0.0F, fraction * fraction * 0.6F - 0.7F);
			world.spawnParticle(ParticleType.REDSTONE, x, y, z, red, green, blue);
		}
	}

	protected static boolean isConnectableAt(WorldView world, BlockPos pos) {
		return connectsAnywhere(world.getBlockState(pos));
	}

	@Override
	public int getColorMultiplier(WorldView world, BlockPos pos, int i) {
		BlockState state = world.getBlockState(pos);
		// If another block is at pos, the superclass colour is used.
		return state.getBlock() != this ? super.getColorMultiplier(world, pos, i) : colorForPower(state.get(power).intValue());
	}

	@Override
	public boolean isFullOpaque() {
		return false;
	}
}
