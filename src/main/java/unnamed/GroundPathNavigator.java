/*
 * Steers a walking monster along ground paths. createPathFinder, which the PathNavigator
 * constructor calls, builds the WalkNodeEvaluator that the door, swim and float setters then
 * forward to. canTraverse shortcuts a path by stepping across the grid columns between two points
 * and asking isBoxWalkable about each one, and isBoxWalkable first asks hasSupportBelow. When
 * avoidSunlight is set, adjustPath can shorten a path at the first node that can see the sky.
 * getGroundY picks the height used as the entity's own position.
 */
package unnamed;

public class GroundPathNavigator extends PathNavigator {
	/**
	 * Assigned by createPathFinder while the superclass constructor runs; an explicit initializer
	 * here would run after super() returns and overwrite it.
	 */
	protected WalkNodeEvaluator nodeEvaluator;
	private boolean avoidSunlight;

	public boolean canOpenDoors() {
		return nodeEvaluator.canOpenDoors();
	}

	public void setCanOpenDoors(boolean flag) {
		nodeEvaluator.setCanOpenDoors(flag);
	}

	public boolean canEnterDoors() {
		return nodeEvaluator.canEnterDoors();
	}

	/**
	 * Centres a width-by-depth box on (x, z), so width 3 at x = 10 covers columns 9 to 11. Only
	 * columns whose centre lies on or ahead of start along (stepX, stepZ) are checked. The box is
	 * rejected when the block below, at y - 1, is lava or cactus, or is fire while the entity is
	 * out of water.
	 */
	private boolean isBoxWalkable(int x, int y, int z, int width, int height, int depth, Vec3 start, double stepX, double stepZ) {
		int i = x - width / 2;
		int j = z - depth / 2;
		if (!hasSupportBelow(i, y, j, width, height, depth, start, stepX, stepZ)) {
			return false;
		} else {
			for (int k = i; k < i + width; ++k) {
				for (int l = j; l < j + depth; ++l) {
					double offsetX = (double) k + 0.5D - start.xCoord;
					double offsetZ = (double) l + 0.5D - start.zCoord;
					if (offsetX * stepX + offsetZ * stepZ >= 0.0D) {
						Block block = world.getBlockStateAt(new Vec3i(k, y - 1, l)).getBlock();
						Material2 material = block.getMaterial();
						if (material == Material2.LAVA) {
							return false;
						}

						if (material == Material2.FIRE && !entity.isInWater()) {
							return false;
						}

						if (material == Material2.CACTUS) {
							return false;
						}
					}
				}
			}

			return true;
		}
	}

	public boolean canFloat() {
		return nodeEvaluator.canFloat();
	}

	// Walks the grid cells between start and end (DDA style) and checks each one is walkable
	@Override
	protected boolean canTraverse(Vec3 start, Vec3 end, int width, int height, int depth) {
		int i = MathHelper.floor(start.xCoord);
		int j = MathHelper.floor(start.zCoord);
		double dx = end.xCoord - start.xCoord;
		double dz = end.zCoord - start.zCoord;
		double distSq = dx * dx + dz * dz;
		// A run shorter than about 1e-4 blocks gives no usable direction, so it counts as not
		// traversable.
		if (distSq < 1.0E-8D) {
			return false;
		} else {
			double invDist = 1.0D / Math.sqrt(distSq);
			double stepX = dx * invDist;
			double stepZ = dz * invDist;
			// The first check uses a box two columns wider and deeper around the start; the
			// original size is then restored for the cells along the way.
			width += 2;
			depth += 2;
			if (!isBoxWalkable(i, (int) start.yCoord, j, width, height, depth, start, stepX, stepZ)) {
				return false;
			} else {
				width -= 2;
				depth -= 2;
				double tDeltaX = 1.0D / Math.abs(stepX);
				double tDeltaZ = 1.0D / Math.abs(stepZ);
				// distToNextX and distToNextZ become the distance along the ray to the next grid
				// line on each axis. Example: start x = 0.5 with stepX = 1 gives (0 - 0.5 + 1) / 1
				// = 0.5. With stepZ = 0, distToNextZ becomes +Infinity and tDeltaZ is infinite
				// too, so the loop only steps in x.
				double distToNextX = (double) i - start.xCoord;
				double distToNextZ = (double) j - start.zCoord;
				if (stepX >= 0.0D) {
					++distToNextX;
				}

				if (stepZ >= 0.0D) {
					++distToNextZ;
				}

				distToNextX = distToNextX / stepX;
				distToNextZ = distToNextZ / stepZ;
				int stepDirX = stepX < 0.0D ? -1 : 1;
				int stepDirZ = stepZ < 0.0D ? -1 : 1;
				int targetX = MathHelper.floor(end.xCoord);
				int targetZ = MathHelper.floor(end.zCoord);
				int remStepX = targetX - i;
				int remStepZ = targetZ - j;

				// Moves one column at a time toward the end cell, on whichever axis reaches its
				// grid line first, until neither axis has steps left. From (0.5, 0.5) to (3.5,
				// 0.5) it checks columns x = 1, 2 and 3. Every check uses start's y.
				while (remStepX * stepDirX > 0 || remStepZ * stepDirZ > 0) {
					if (distToNextX < distToNextZ) {
						distToNextX += tDeltaX;
						i += stepDirX;
						remStepX = targetX - i;
					} else {
						distToNextZ += tDeltaZ;
						j += stepDirZ;
						remStepZ = targetZ - j;
					}

					if (!isBoxWalkable(i, (int) start.yCoord, j, width, height, depth, start, stepX, stepZ)) {
						return false;
					}
				}

				return true;
			}
		}
	}

	@Override
	protected Vec3 getSurfacePos() {
		return new Vec3(entity.posX, getGroundY(), entity.posZ);
	}

	public void setCanEnterDoors(boolean canEnterDoors) {
		nodeEvaluator.setCanEnterDoors(canEnterDoors);
	}

	public void setCanFloat(boolean canFloat) {
		nodeEvaluator.setCanFloat(canFloat);
	}

	public void setAvoidSunlight(boolean avoidSunlight) {
		this.avoidSunlight = avoidSunlight;
	}

	/**
	 * Looks over every block of the box from y up to y + height - 1 that lies on or ahead of the
	 * line through start, and fails on the first one whose canPlaceOn returns false.
	 */
	private boolean hasSupportBelow(int x, int y, int z, int width, int height, int depth, Vec3 start, double stepX, double stepZ) {
		for (Vec3i pos : Vec3i.rangeOfCopy(new Vec3i(x, y, z), new Vec3i(x + width - 1, y + height - 1, z + depth - 1))) {
			double offsetX = (double) pos.getX() + 0.5D - start.xCoord;
			double offsetZ = (double) pos.getZ() + 0.5D - start.zCoord;
			if (offsetX * stepX + offsetZ * stepZ >= 0.0D && !world.getBlockStateAt(pos).getBlock().canPlaceOn((WorldView) world, pos)) {
				return false;
			}
		}

		return true;
	}

	@Override
	protected void adjustPath() {
		super.adjustPath();
		if (avoidSunlight) {
			// Nothing is cut while the entity itself stands under open sky.
			if (world.canBlockSeeSky(new Vec3i(MathHelper.floor(entity.posX), (int) (entity.getBoundingBox().minY + 0.5D), MathHelper.floor(entity.posZ)))) {
				return;
			}

			for (int i = 0; i < path.getLength(); ++i) {
				PathPoint pathpoint = path.getNode(i);
				if (world.canBlockSeeSky(new Vec3i(pathpoint.x, pathpoint.y, pathpoint.z))) {
					path.setLength(i - 1);
					return;
				}
			}
		}
	}

	/**
	 * When the check at its top holds, scans the 17 blocks from the feet upward and returns the y
	 * of the first one that is not water, falling back to the feet level. Otherwise the feet y is
	 * rounded by adding 0.5, so minY 64.6 gives 65.
	 */
	private int getGroundY() {
		if (entity.isInWater() && canOpenDoors()) {
			int i = (int) entity.getBoundingBox().minY;
			Block block = world.getBlockStateAt(new Vec3i(MathHelper.floor(entity.posX), i, MathHelper.floor(entity.posZ))).getBlock();
			int j = 0;

			do {
				if (block != ObjectRegistry.WATER && block != ObjectRegistry.FLOWING_WATER) {
					return i;
				}

				++i;
				block = world.getBlockStateAt(new Vec3i(MathHelper.floor(entity.posX), i, MathHelper.floor(entity.posZ))).getBlock();
				++j;
			} while (j <= 16);

			return (int) entity.getBoundingBox().minY;
		} else {
			return (int) (entity.getBoundingBox().minY + 0.5D);
		}
	}

	@Override
	protected boolean canUpdatePath() {
		// Paths are recomputed on the ground, when the door flag is set while in water or lava, or
		// for a ZombieVillagerConvert riding a Chicken2.
		return entity.onGround || canOpenDoors() && isInLiquid() || entity.isRiding() && entity instanceof ZombieVillagerConvert && entity.ridingEntity instanceof Chicken2;
	}

	@Override
	protected PathFinder createPathFinder() {
		// Swimming is on by default; setCanSwim can turn it off afterwards.
		nodeEvaluator = new WalkNodeEvaluator();
		nodeEvaluator.setCanSwim(true);
		return new PathFinder(nodeEvaluator);
	}

	public void setCanSwim(boolean canSwim) {
		nodeEvaluator.setCanSwim(canSwim);
	}

	public GroundPathNavigator(AbstractMonster entity, World world) {
		super(entity, world);
	}
}
