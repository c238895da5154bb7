/*
 * Measures a portal frame of obsidian around an interior of air, fire or portal blocks along one
 * axis. The constructor sinks to the interior's floor, walks along frameDirection to the obsidian
 * edge to fix bottomLeft and measures height back along axisDirection. computeWidth then measures
 * upward and counts the portal blocks already present; any failed limit clears bottomLeft, which
 * isValid checks.
 */
package unnamed;

public class PortalShape {
	private final World world;
	/**
	 * The first direction along the orientation of the portal (east-west if
	 * facing north-south or north-south if facing east-west)
	 */
	final Direction2 axisDirection;
	/**
	 * Opposite of axisDirection: the constructor walks this way to the frame edge, then measures
	 * back.
	 */
	private final Direction2 frameDirection;
	/**
	 * Portal blocks found inside the frame by computeWidth.
	 */
	int portalBlockCount = 0;
	Vec3i bottomLeft;
	int height;
	int width;
	private final Axis axis;

	public PortalShape(World worldIn, BlockPos lower, Axis axisIn) {
		world = worldIn;
		axis = axisIn;

		if (axisIn == Axis.X) {
			frameDirection = Direction2.EAST;
			axisDirection = Direction2.WEST;
		} else {
			frameDirection = Direction2.NORTH;
			axisDirection = Direction2.SOUTH;
		}

		BlockPos blocks;

		// Moves lower down while the block below it may stand inside a frame, at most 21 steps and
		// stopping at Y 0.
		for (blocks = lower; lower.getY() > blocks.getY() - 21
				&& lower.getY() > 0 && isValidFrame(
						worldIn.getBlockStateAt(lower.down()).getBlock()); lower = lower.down()) {
			;
		}

		// findFrameEdge returns 0 when no obsidian ends the run, so i is -1 and the shape stays
		// invalid.
		int i = findFrameEdge(lower, frameDirection) - 1;

		if (i >= 0) {
			bottomLeft = lower.offsetBy(frameDirection, i);
			height = findFrameEdge(bottomLeft, axisDirection);

			if (height < 2 || height > 21) {
				bottomLeft = null;
				height = 0;
			}
		}

		if (bottomLeft != null) {
			width = computeWidth();
		}
	}

	public int getWidth() {
		return width;
	}

	/**
	 * Places portal blocks
	 */
	public void fillPortal() {
		for (int i = 0; i < height; ++i) {
			Vec3i blockpos = bottomLeft.offsetBy(axisDirection, i);

			for (int j = 0; j < width; ++j) {
				world.setBlockStateWithFlags(blockpos.offsetUp(j),
						ObjectRegistry.portal.getDefaultState().withProperty(BlockNetherPortal.axis,
								axis),
						2);
			}
		}
	}

	public boolean isValid() {
		return bottomLeft != null && height >= 2 && height <= 21 && width >= 3
				&& width <= 21;
	}

	public int getHeight() {
		return height;
	}

	protected int findFrameEdge(BlockPos lower, Direction2 direction) {
		return this.findFrameEdge(new Vec3i(lower), direction);
	}

	protected int findFrameEdge(Vec3i lower, Direction2 direction) {
		int i;

		// Checks up to 22 positions that may stand inside a frame and each stand on obsidian, then
		// returns the distance if the stop block is obsidian, else 0: interior at 0 and 1 with
		// obsidian at 2 gives 2.
		for (i = 0; i < 22; ++i) {
			Vec3i blockpos = lower.offsetBy(direction, i);

			if (!isValidFrame(
					world.getBlockStateAt(blockpos).getBlock())
					|| world.getBlockStateAt(blockpos.down())
							.getBlock() != ObjectRegistry.obsidian) {
				break;
			}
		}

		return world.getBlockStateAt(lower.offsetBy(direction, i))
				.getBlock() == ObjectRegistry.obsidian
						? i
						: 0;
	}

	/**
	 * Whether the block may stand inside the frame (air, fire or portal)
	 */
	protected boolean isValidFrame(Block block) {
		return block.material == Material2.AIR
				|| block == ObjectRegistry.fire
				|| block == ObjectRegistry.portal;
	}

	protected int computeWidth() {
		// Each pass checks one row, width blocks up, across all height columns; a row fails on a
		// block that cannot be inside a frame, or on missing obsidian beside its first or last
		// column.
		label56 : for (width = 0; width < 21; ++width) {
			for (int i = 0; i < height; ++i) {
				Vec3i blockpos = bottomLeft
						.offsetBy(axisDirection, i)
						.offsetUp(width);
				Block block = world.getBlockStateAt(blockpos).getBlock();

				if (!isValidFrame(block)) {
					break label56;
				}

				if (block == ObjectRegistry.portal) {
					++portalBlockCount;
				}

				if (i == 0) {
					block = world
							.getBlockStateAt(blockpos.offsetOne(frameDirection))
							.getBlock();

					if (block != ObjectRegistry.obsidian) {
						break label56;
					}
				} else if (i == height - 1) {
					block = world
							.getBlockStateAt(blockpos.offsetOne(axisDirection))
							.getBlock();

					if (block != ObjectRegistry.obsidian) {
						break label56;
					}
				}
			}
		}

		// The row just above the last full one must be obsidian along its whole length; otherwise
		// width drops to 0.
		for (int j = 0; j < height; ++j) {
			if (world
					.getBlockStateAt(bottomLeft.offsetBy(axisDirection, j)
							.offsetUp(width))
					.getBlock() != ObjectRegistry.obsidian) {
				width = 0;
				break;
			}
		}

		if (width <= 21 && width >= 3) {
			return width;
		} else {
			bottomLeft = null;
			height = 0;
			width = 0;
			return 0;
		}
	}
}
