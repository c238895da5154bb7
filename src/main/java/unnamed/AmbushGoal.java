package unnamed;

/**
 * When its silverfish is hurt, after a short delay this breaks the infested blocks around it so
 * the silverfish hidden in them come out to help.
 */
public class AmbushGoal extends Goal {
    private final AmbushingMob mob;
    private int delay;

    public AmbushGoal(AmbushingMob mob) {
        this.mob = mob;
    }

    /** Called when the silverfish is hurt; starts the countdown unless one runs already. */
    public void ambush() {
        if (this.delay == 0) {
            this.delay = 20;
        }
    }

    @Override
    public boolean canUse() {
        return this.delay > 0;
    }

    /**
     * At the end of the countdown, infested blocks within 5 sideways and 10 up and down break,
     * nearest layers first, a few at a time.
     */
    @Override
    public void tick() {
        --this.delay;
        if (this.delay <= 0) {
            World world = this.mob.world;
            int baseX = MathHelper.floor(this.mob.posX);
            int baseY = MathHelper.floor(this.mob.posY);
            int baseZ = MathHelper.floor(this.mob.posZ);
            boolean stop = false;
            for (int dy = 0; dy <= 5 && dy >= -5; dy = dy <= 0 ? 1 - dy : 0 - dy) {
                for (int dx = 0; dx <= 10 && dx >= -10; dx = dx <= 0 ? 1 - dx : 0 - dx) {
                    for (int dz = 0; dz <= 10 && dz >= -10; dz = dz <= 0 ? 1 - dz : 0 - dz) {
                        BlockPos pos = new BlockPos(baseX + dx, baseY + dy, baseZ + dz);
                        BlockState state = world.getBlockState(pos);
                        if (state.getBlock() == Blocks.MONSTER_EGG) {
                            if (world.getGameRules().getBoolean(Lang.strings[1002])) {
                                world.destroyBlock(pos, true);
                            } else {
                                world.setBlockState(pos, Blocks.STONE.getDefaultState(), 3);
                            }

                            if (this.mob.getRandom().nextBoolean()) {
                                stop = true;
                                break;
                            }
                        }
                    }

                    if (stop) {
                        break;
                    }
                }

                if (stop) {
                    break;
                }
            }
        }
    }
}
