/*
 * Turns the blocks around a walking entity into path points for the navigator. getStartNode and
 * getGoalNode place the two ends. getNeighbors asks getSafePoint for the four horizontal
 * neighbours, and every cell test goes through checkNode with the entity's size. init saves
 * canFloat and done restores it, because getStartNode clears canFloat for an entity that starts in
 * water; calls therefore run init, then node queries, then done. The door, float and swim flags
 * are set from outside and decide what checkNode lets through.
 */
package unnamed;

/**
 * Path points for walking: the four sideways steps, one block up when the head has room, and
 * down over edges until ground is found (at most a few blocks). Doors, water and fences follow
 * the flags the navigator sets.
 */
public class WalkNodeEvaluator extends NodeEvaluator {
    /** Results of checkNode. */
    private static final int OPEN = 1;
    private static final int BLOCKED = 0;
    /**
     * Negative codes are hazards, and getSafePoint treats each one differently. WATER ends the
     * step, FENCE and TRAPDOOR forbid stepping up, and LAVA underfoot rejects a landing.
     */
    private static final int TRAPDOOR = -1;
    private static final int WATER = -2;
    private static final int FENCE = -3;
    private static final int LAVA = -4;
    private boolean canEnterDoors;
    private boolean canOpenDoors;
    private boolean canFloat;
    private boolean canSwim;
    /**
     * canFloat as it was when init ran, so done can undo the change getStartNode makes.
     */
    private boolean savedCanFloat;

    @Override
    public void init(WorldView world, Entity entity) {
        super.init(world, entity);
        // Saved after the superclass init, so the value seen is the one the navigator set before
        // this search.
        this.savedCanFloat = this.canFloat;
    }

    @Override
    public void done() {
        super.done();
        // Restoring here means the next search starts with the caller's canFloat even if
        // getStartNode turned it off.
        this.canFloat = this.savedCanFloat;
    }

    /** In water the start is the water's surface, otherwise the block the feet are in. */
    @Override
    public PathPoint getStartNode(Entity entity) {
        int y;
        // A swimmer starts at its box's floor and climbs while the block is water, so y ends at
        // the first non-water block above: the surface.
        if (this.canSwim && entity.isInWater()) {
            y = (int) entity.getBoundingBox().minY;
            BlockPos pos = new BlockPos(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));
            for (Block block = this.world.getBlockState(pos).getBlock(); block.getMaterial() == Material2.WATER; block = this.world.getBlockState(pos).getBlock()) {
                ++y;
                pos = new BlockPos(MathHelper.floor(entity.posX), y, MathHelper.floor(entity.posZ));
            }

            // With canFloat on, checkNode reports every water cell as WATER and getSafePoint
            // refuses it, so a path could not leave the start. done puts the flag back.
            this.canFloat = false;
        } else {
            // Adding 0.5 before flooring lifts an entity standing on a half-block surface into the
            // block above. For example, minY 64.5 gives floor(65.0) = 65.
            y = MathHelper.floor(entity.getBoundingBox().minY + 0.5D);
        }

        // The start uses the floored corner of the box, matching the corner convention checkNode
        // uses for the entity's size.
        return this.openPoint(MathHelper.floor(entity.getBoundingBox().minX), y, MathHelper.floor(entity.getBoundingBox().minZ));
    }

    @Override
    public PathPoint getGoalNode(Entity entity, double x, double y, double z) {
        // Half the width is taken off x and z so the goal uses the same box corner as the start.
        // For example, width 0.6 at x 10.5 gives floor(10.2) = 10.
        return this.openPoint(MathHelper.floor(x - entity.width / 2.0F), MathHelper.floor(y), MathHelper.floor(z - entity.width / 2.0F));
    }

    @Override
    public int getNeighbors(PathPoint[] neighbors, Entity entity, PathPoint current, PathPoint goal, float maxDist) {
        int count = 0;
        int stepUp = 0;
        // Stepping up is allowed only when the cell above the current point is OPEN, so a low
        // ceiling forbids stepping up in every direction.
        if (this.getVerticalOffset(entity, current.x, current.y + 1, current.z) == OPEN) {
            stepUp = 1;
        }

        // All four candidates are computed before any is added; the order south, west, east, north
        // is the order they enter the array.
        PathPoint south = this.getSafePoint(entity, current.x, current.y, current.z + 1, stepUp);
        PathPoint west = this.getSafePoint(entity, current.x - 1, current.y, current.z, stepUp);
        PathPoint east = this.getSafePoint(entity, current.x + 1, current.y, current.z, stepUp);
        PathPoint north = this.getSafePoint(entity, current.x, current.y, current.z - 1, stepUp);
        for (PathPoint point : new PathPoint[] {south, west, east, north}) {
            // Points already closed in the search, and points whose distance to the goal is not
            // below maxDist, are left out.
            if (point != null && !point.closed && point.distanceTo(goal) < maxDist) {
                neighbors[count++] = point;
            }
        }

        // The count of filled entries, 0 to 4. Entries past it in neighbors are not touched.
        return count;
    }

    /**
     * The point to step to at x, z: the same height if free, one up if allowed and free, else
     * the first standable height falling down from there; null when none is safe.
     */
    private PathPoint getSafePoint(Entity entity, int x, int y, int z, int stepUp) {
        PathPoint point = null;
        int check = this.getVerticalOffset(entity, x, y, z);
        // A cell reported as WATER (only with canFloat) is refused outright, even before stepping
        // up is tried.
        if (check == WATER) {
            return null;
        }

        if (check == OPEN) {
            point = this.openPoint(x, y, z);
        }

        // Stepping up is tried only when the level cell is not OPEN and is not a fence or
        // trapdoor, so a fence cannot be climbed like a one-block step.
        if (point == null && stepUp > 0 && check != FENCE && check != TRAPDOOR && this.getVerticalOffset(entity, x, y + stepUp, z) == OPEN) {
            point = this.openPoint(x, y + stepUp, z);
            // y is raised as well, so the fall check below starts from the stepped-up height.
            y += stepUp;
        }

        if (point != null) {
            int fallen = 0;
            int below;
            // Each pass looks at the cell below. While it is OPEN the point drops one block and is
            // made again at the new y. Three drops are taken, and a fourth needed drop gives null.
            for (below = 0; y > 0; point = this.openPoint(x, y, z)) {
                below = this.getVerticalOffset(entity, x, y - 1, z);
                // With canFloat, a fall that would land in water refuses the point.
                if (this.canFloat && below == WATER) {
                    return null;
                }

                if (below != OPEN) {
                    break;
                }

                // A drop of more than three blocks is not taken.
                if (fallen++ >= 3) {
                    return null;
                }

                --y;
                if (y <= 0) {
                    return null;
                }
            }

            // below holds the check that ended the fall. Lava underneath refuses the landing even
            // though the point itself was open.
            if (below == LAVA) {
                return null;
            }
        }

        // Null when nothing was open at the same height or one step up.
        return point;
    }

    private int getVerticalOffset(Entity entity, int x, int y, int z) {
        // Uses the entity size kept by NodeEvaluator and passes canFloat as avoidWater.
        return checkNode(this.world, entity, x, y, z, this.entitySizeX, this.entitySizeY, this.entitySizeZ, this.canFloat, this.canOpenDoors, this.canEnterDoors);
    }

    /**
     * What the entity would find with its box of the given size at x, y, z: OPEN (1) when it can
     * stand there, BLOCKED (0) for a solid block, or a negative code for water, lava, a fence or a
     * closed trapdoor.
     */
    public static int checkNode(WorldView world, Entity entity, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean avoidWater, boolean openDoors, boolean enterDoors) {
        // Remembered across cells. Once any cell held a trapdoor, the result is TRAPDOOR unless a
        // stronger code returns first.
        boolean trapdoor = false;
        // The entity's own block, used only by the rail test below.
        BlockPos origin = new BlockPos(entity);
        // Tests every cell the box covers, from x, y, z up to size minus one along each axis.
        for (int bx = x; bx < x + sizeX; ++bx) {
            for (int by = y; by < y + sizeY; ++by) {
                for (int bz = z; bz < z + sizeZ; ++bz) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    Block block = world.getBlockState(pos).getBlock();
                    Material2 material = block.getMaterial();
                    if (material != Material2.AIR) {
                        // A trapdoor, water that is not avoided, or a door the entity may enter
                        // falls through to the tests below. A door without enterDoors is BLOCKED
                        // at once.
                        if (block instanceof BlockTrapDoor) {
                            trapdoor = true;
                        } else if (material == Material2.WATER) {
                            if (avoidWater) {
                                return WATER;
                            }
                        } else if (!enterDoors && block instanceof DoorBlock2) {
                            return BLOCKED;
                        }

                        // A rail is a barrier unless the entity stands on a rail or in its own
                        // block's rail, so mobs do not wander onto tracks.
                        if (block instanceof BlockRailBase) {
                            // Rails are not walked onto unless the entity already stands on one.
                            if (!(world.getBlockState(origin).getBlock() instanceof BlockRailBase) && !(world.getBlockState(new BlockPos(origin.getX(), origin.getY() - 1, origin.getZ())).getBlock() instanceof BlockRailBase)) {
                                return FENCE;
                            }
                        } else if (!(openDoors && block instanceof DoorBlock2) && block.isBlockNormalCube()) {
                            if (material == Material2.LAVA) {
                                return LAVA;
                            }

                            return BLOCKED;
                        } else if (block instanceof Fence || block instanceof FenceGate || block instanceof WallBlock) {
                            return FENCE;
                        } else if (material == Material2.LAVA) {
                            return LAVA;
                        } else if (trapdoor) {
                            return TRAPDOOR;
                        }
                    }
                }
            }
        }

        // Every cell was air or passable, giving OPEN; a trapdoor seen only in passable cells
        // gives TRAPDOOR.
        return trapdoor ? TRAPDOOR : OPEN;
    }

    public static int checkNode(World world, Entity entity, int x, int y, int z, int sizeX, int sizeY, int sizeZ, boolean avoidWater, boolean openDoors, boolean enterDoors) {
        // The cast picks the WorldView overload. Without it this call would choose the World
        // overload again and call itself without end.
        return checkNode((WorldView) world, entity, x, y, z, sizeX, sizeY, sizeZ, avoidWater, openDoors, enterDoors);
    }

    /**
     * Without this flag checkNode reports any door cell as BLOCKED.
     */
    public void setCanEnterDoors(boolean canEnterDoors) {
        this.canEnterDoors = canEnterDoors;
    }

    public boolean canEnterDoors() {
        return this.canEnterDoors;
    }

    /**
     * With this flag a door counts as passable even where it is a normal cube.
     */
    public void setCanOpenDoors(boolean canOpenDoors) {
        this.canOpenDoors = canOpenDoors;
    }

    public boolean canOpenDoors() {
        return this.canOpenDoors;
    }

    /** When set, paths keep out of water. */
    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean canFloat() {
        return this.canFloat;
    }

    /**
     * Read only by getStartNode, to start an entity in water at the surface.
     */
    public void setCanSwim(boolean canSwim) {
        this.canSwim = canSwim;
    }

    public boolean canSwim() {
        return this.canSwim;
    }
}
