/*
 * Wraps one rail-shaped block state at a position and keeps the positions its current RailShape
 * links to. computeShape checks the four horizontal neighbours through hasWireAt, picks a
 * straight, corner or ascending shape and writes it to the world. It then asks each linked
 * neighbour to prune its links and, if canConnect allows, link back through connectTo. getWireAt
 * builds neighbour states fresh on each lookup, so the world is the only state they share.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RedstoneWireState {

	private final World world;
	private final BlockPos position;
	/**
	 * The positions this state links to. setShapeFromType puts two in for each listed shape,
	 * pruneConnections may drop some and connectTo may add one, so the size is not fixed at two.
	 */
	private final List<BlockPos> connections;
	/**
	 * Handed unchanged to every neighbour state that getWireAt creates.
	 */
	final BlockRailBase wireBlock;
	private BlockState blockState;
	/**
	 * The block of the wrapped state, cast from it in the constructor; it supplies the shape
	 * property and the layerOnly flag.
	 */
	private final BlockRailBase wireBlockType;
	private final boolean layerOnly;

	/**
	 * Tries the position itself, then up(), then down(). The first one for which isPoweredBlock
	 * holds is used, and null is returned if none match.
	 */
	private RedstoneWireState getWireAt(BlockPos blockPos) {
		BlockState blockState2 = this.world.getBlockStateAt(blockPos);
		RedstoneWireState redstoneWireState;
		if (BlockRailBase.isPoweredBlock(blockState2)) {
			redstoneWireState = new RedstoneWireState(this.wireBlock, this.world, blockPos, blockState2);
		} else {
			BlockPos northPos = blockPos.up();
			blockState2 = this.world.getBlockStateAt(northPos);
			if (BlockRailBase.isPoweredBlock(blockState2)) {
				redstoneWireState = new RedstoneWireState(this.wireBlock, this.world, northPos, blockState2);
			} else {
				BlockPos westPos = blockPos.down();
				blockState2 = this.world.getBlockStateAt(westPos);
				if (BlockRailBase.isPoweredBlock(blockState2)) {
					redstoneWireState = new RedstoneWireState(this.wireBlock, this.world, westPos, blockState2);
				} else {
					redstoneWireState = null;
				}
			}
		}

		return redstoneWireState;
	}

	public RedstoneWireState(BlockRailBase blockRailBase, World world, BlockPos blockPos, BlockState blockState2) {
		this.wireBlock = blockRailBase;
		this.connections = Lists.newArrayList();
		this.world = world;
		this.position = blockPos;
		this.blockState = blockState2;
		// The cast throws ClassCastException if the state's block is not a BlockRailBase, so
		// callers must pass a rail state.
		this.wireBlockType = (BlockRailBase) blockState2.getBlock();
		RailShape shape = blockState2.get(this.wireBlockType.getStateProperty());
		// When layerOnly is set, only straight and ascending shapes are chosen, never SOUTH_WEST,
		// NORTH_WEST, NORTH_EAST or SOUTH_EAST.
		this.layerOnly = this.wireBlockType.hasPowerOutput;
		// Fills connections right away, so a state made by getWireAt already knows the links that
		// its stored shape implies.
		this.setShapeFromType(shape);
	}

	/**
	 * Rebuilds connections from a shape: two positions for each listed shape, with the higher end
	 * of an ascending shape taken through up(). E.g. ASCENDING_EAST at (5,64,5) links (6,65,5) and
	 * (4,64,5). A shape not listed leaves the list empty.
	 */
	private void setShapeFromType(RailShape shapeType) {
		this.connections.clear();
		switch (shapeType) {
			case EAST_WEST:
				this.connections.add(this.position.east());
				this.connections.add(this.position.west());
				break;
			case NORTH_SOUTH:
				this.connections.add(this.position.north());
				this.connections.add(this.position.south());
				break;
			case ASCENDING_SOUTH:
				this.connections.add(this.position.north());
				this.connections.add(this.position.south().up());
				break;
			case ASCENDING_NORTH:
				this.connections.add(this.position.north().up());
				this.connections.add(this.position.south());
				break;
			case ASCENDING_EAST:
				this.connections.add(this.position.east().up());
				this.connections.add(this.position.west());
				break;
			case ASCENDING_WEST:
				this.connections.add(this.position.east());
				this.connections.add(this.position.west().up());
				break;
			case SOUTH_WEST:
				this.connections.add(this.position.south());
				this.connections.add(this.position.west());
				break;
			case NORTH_WEST:
				this.connections.add(this.position.north());
				this.connections.add(this.position.west());
				break;
			case NORTH_EAST:
				this.connections.add(this.position.north());
				this.connections.add(this.position.east());
				break;
			case SOUTH_EAST:
				this.connections.add(this.position.south());
				this.connections.add(this.position.east());
		}

	}

	public BlockState getState() {
		return this.blockState;
	}

	/**
	 * Drops links that are not mutual. The i-- after remove makes the loop revisit the index the
	 * next element slid into; e.g. with links [a, b] and a dropped, b moves to index 0 and is
	 * still checked.
	 */
	private void pruneConnections() {
		for (int i = 0; i < this.connections.size(); ++i) {
			RedstoneWireState neighbor = this.getWireAt(this.connections.get(i));
			// A link survives only if a state is found there and it links back. The link is then
			// replaced by the found position, which may be the one above or below.
			if (neighbor != null && neighbor.isConnectedTo(this)) {
				this.connections.set(i, neighbor.position);
			} else {
				this.connections.remove(i--);
			}
		}

	}

	/**
	 * Pruning the neighbour first means canConnect judges only its mutual links, not stale ones
	 * implied by its stored shape.
	 */
	private boolean hasWireAt(BlockPos blockPos) {
		RedstoneWireState neighbor = this.getWireAt(blockPos);
		if (neighbor == null) {
			return false;
		} else {
			neighbor.pruneConnections();
			return neighbor.canConnect(this);
		}
	}

	/**
	 * Chooses and stores a shape from the four horizontal neighbours. Note the local names: upPos
	 * holds west() and downPos holds north(), and their flags follow them. doTurns only sets the
	 * order of the corner checks in the fallback pass. attemptToCreateCorner forces the world
	 * write and the neighbour update even when the state is unchanged.
	 */
	public RedstoneWireState computeShape(boolean doTurns, boolean attemptToCreateCorner) {
		BlockPos eastPos = this.position.east();
		BlockPos upPos = this.position.west();
		BlockPos downPos = this.position.north();
		BlockPos southPos = this.position.south();
		boolean eastConnected = this.hasWireAt(eastPos);
		boolean upConnected = this.hasWireAt(upPos);
		boolean downConnected = this.hasWireAt(downPos);
		boolean southConnected = this.hasWireAt(southPos);
		RailShape wireShape = null;
		// The first pass handles links on one axis only; e.g. only an east neighbour gives
		// EAST_WEST, while east plus north matches neither straight shape.
		if ((eastConnected || upConnected) && !downConnected && !southConnected) {

			wireShape = RailShape.EAST_WEST;
		}

		if ((downConnected || southConnected) && !eastConnected && !upConnected) {

			wireShape = RailShape.NORTH_SOUTH;
		}

		if (!this.layerOnly) {
			// Each corner needs exactly two links on adjacent sides, so at most one of these four
			// checks can match.
			if (upConnected && southConnected && !eastConnected && !downConnected) {

				wireShape = RailShape.SOUTH_WEST;
			}

			if (upConnected && downConnected && !eastConnected && !southConnected) {

				wireShape = RailShape.NORTH_WEST;
			}

			if (eastConnected && downConnected && !upConnected && !southConnected) {

				wireShape = RailShape.NORTH_EAST;
			}

			if (eastConnected && southConnected && !upConnected && !downConnected) {

				wireShape = RailShape.SOUTH_EAST;
			}
		}
		boolean raised;
		// Second pass for ambiguous links. NORTH_SOUTH overrides EAST_WEST when both pairs have
		// links.
		if (wireShape == null) {
			if (eastConnected || upConnected) {

				wireShape = RailShape.EAST_WEST;
			}

			if (downConnected || southConnected) {

				wireShape = RailShape.NORTH_SOUTH;
			}

			if (!this.layerOnly) {
				// Order matters here: with all four links, doTurns ends on NORTH_EAST and the other
				// order ends on SOUTH_WEST.
				if (doTurns) {
					if (upConnected && southConnected) {

						wireShape = RailShape.SOUTH_WEST;
					}

					if (downConnected && upConnected) {

						wireShape = RailShape.NORTH_WEST;
					}

					if (southConnected && eastConnected) {

						wireShape = RailShape.SOUTH_EAST;
					}

					if (eastConnected && downConnected) {

						wireShape = RailShape.NORTH_EAST;
					}
				} else {
					if (eastConnected && downConnected) {

						wireShape = RailShape.NORTH_EAST;
					}

					if (southConnected && eastConnected) {

						wireShape = RailShape.SOUTH_EAST;
					}

					if (downConnected && upConnected) {

						wireShape = RailShape.NORTH_WEST;
					}

					if (upConnected && southConnected) {

						wireShape = RailShape.SOUTH_WEST;
					}
				}
			}
		}

		if (wireShape == RailShape.EAST_WEST) {

			// A straight shape turns ascending when isPowered holds above an end. The west or
			// north end is checked second, so it wins when both hold.
			raised = BlockRailBase.isPowered(this.world, eastPos.up());

			if (raised) {

				wireShape = RailShape.ASCENDING_EAST;
			}

			if (BlockRailBase.isPowered(this.world, upPos.up())) {

				wireShape = RailShape.ASCENDING_WEST;
			}
		}

		if (wireShape == RailShape.NORTH_SOUTH) {

			raised = BlockRailBase.isPowered(this.world, southPos.up());

			if (raised) {

				wireShape = RailShape.ASCENDING_SOUTH;
			}

			if (BlockRailBase.isPowered(this.world, downPos.up())) {

				wireShape = RailShape.ASCENDING_NORTH;
			}
		}

		if (wireShape == null) {

			// With no links at all, EAST_WEST is used.
			wireShape = RailShape.EAST_WEST;
		}

		this.setShapeFromType(wireShape);

		// The new state is stored before the check below, so the comparison is between it and what
		// the world holds; != compares references.
		this.blockState = this.blockState.with(this.wireBlockType.getStateProperty(),
			wireShape);
		if (attemptToCreateCorner || this.world.getBlockStateAt(this.position) != this.blockState) {
			this.world.setBlockState(this.position, this.blockState, 3);

			// Each neighbour that getWireAt finds is pruned first, and connectTo runs only if
			// canConnect allows it, so a neighbour that holds two other mutual links is left
			// unchanged.
			for (int i = 0; i < this.connections.size(); ++i) {
				RedstoneWireState neighbor = this.getWireAt(this.connections.get(i));
				if (neighbor != null) {
					neighbor.pruneConnections();
					if (neighbor.canConnect(this)) {
						neighbor.connectTo(this);
					}
				}
			}
		}

		return this;
	}

	protected int countConnections() {
		int i = 0;

		for (Object direction : Plane.HORIZONTAL) {

			// Counts horizontal directions whose position, or its up() or down(), satisfies
			// isPowered.
			if (this.isConnectable(this.position.offsetOne((Direction2) direction))) {
				++i;
			}
		}

		return i;
	}

	private boolean isConnectable(BlockPos blockPos) {
		return BlockRailBase.isPowered(this.world, blockPos) || BlockRailBase.isPowered(this.world, blockPos.up()) || BlockRailBase.isPowered(this.world, blockPos.down());
	}

	/**
	 * Adds the given state's position as a link, then reshapes from the link list alone.
	 * isAlreadyConnected replaces the world lookups of computeShape, there is no fallback pass,
	 * and the result is written every time with no neighbour update. E.g. adding an east link to
	 * an existing north link: NORTH_SOUTH overrides EAST_WEST, then NORTH_EAST is chosen unless
	 * layerOnly is set.
	 */
	private void connectTo(RedstoneWireState redstoneWireState) {
		this.connections.add(redstoneWireState.position);
		BlockPos eastPos = this.position.east();
		BlockPos upPos = this.position.west();
		BlockPos downPos = this.position.north();
		BlockPos southPos = this.position.south();
		boolean eastConnected = this.isAlreadyConnected(eastPos);
		boolean upConnected = this.isAlreadyConnected(upPos);
		boolean downConnected = this.isAlreadyConnected(downPos);
		boolean southConnected = this.isAlreadyConnected(southPos);
		RailShape wireShape = null;
		if (eastConnected || upConnected) {

			wireShape = RailShape.EAST_WEST;
		}

		if (downConnected || southConnected) {

			wireShape = RailShape.NORTH_SOUTH;
		}

		if (!this.layerOnly) {
			if (upConnected && southConnected && !eastConnected && !downConnected) {

				wireShape = RailShape.SOUTH_WEST;
			}

			if (upConnected && downConnected && !eastConnected && !southConnected) {

				wireShape = RailShape.NORTH_WEST;
			}

			if (eastConnected && downConnected && !upConnected && !southConnected) {

				wireShape = RailShape.NORTH_EAST;
			}

			if (eastConnected && southConnected && !upConnected && !downConnected) {

				wireShape = RailShape.SOUTH_EAST;
			}
		}

		if (wireShape == RailShape.EAST_WEST) {
			if (BlockRailBase.isPowered(this.world, eastPos.up())) {

				wireShape = RailShape.ASCENDING_EAST;
			}

			if (BlockRailBase.isPowered(this.world, upPos.up())) {

				wireShape = RailShape.ASCENDING_WEST;
			}
		}

		if (wireShape == RailShape.NORTH_SOUTH) {
			if (BlockRailBase.isPowered(this.world, southPos.up())) {

				wireShape = RailShape.ASCENDING_SOUTH;
			}

			if (BlockRailBase.isPowered(this.world, downPos.up())) {

				wireShape = RailShape.ASCENDING_NORTH;
			}
		}

		if (wireShape == null) {

			wireShape = RailShape.EAST_WEST;
		}

		this.blockState = this.blockState.with(this.wireBlockType.getStateProperty(),
			wireShape);

		this.world.setBlockState(this.position, this.blockState, 3);
	}

	/**
	 * Matches on X and Z only, so a link stored one block above or below, as ascending shapes and
	 * pruneConnections produce, still counts for that side.
	 */
	private boolean isAlreadyConnected(BlockPos blockPos) {
		for (int i = 0; i < this.connections.size(); ++i) {
			BlockPos connection = this.connections.get(i);
			if (connection.getX() == blockPos.getX() && connection.getZ() == blockPos.getZ()) {
				return true;
			}
		}

		return false;
	}

	private boolean isConnectedTo(RedstoneWireState redstoneWireState) {
		return this.isAlreadyConnected(redstoneWireState.position);
	}

	/**
	 * True when this state is already linked to that state, or when it does not hold exactly two
	 * links. E.g. one link gives true; two links to other positions give false.
	 */
	private boolean canConnect(RedstoneWireState redstoneWireState) {
		return this.isConnectedTo(redstoneWireState) || this.connections.size() != 2;
	}

}
