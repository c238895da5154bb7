package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

public class BlockInteractGoal extends Goal
{
    private static final Predicate<BlockState> VALID_BLOCKS;
    int timer;
    private final AbstractMonster entity;
    private final World world;
    
    @Override
    public void tick() {
        // The timer counts down from 40 and never goes below 0. The effect fires once, at timer 4,
        // the 36th tick after start.
        this.timer = Math.max(0, this.timer - 1);
        if (this.timer == 4) {
            final Vec3i vec3i = new Vec3i(this.entity.posX, this.entity.posY, this.entity.posZ);
            // A game rule gates only the block change. onTickAction runs either way.
            if (BlockInteractGoal.VALID_BLOCKS.apply(this.world.getBlockStateAt(vec3i))) {
                if (this.world.getGameRules().getBoolean(Strings2.strings[0x3eb & 0x17ea])) {
                    this.world.destroyBlock(vec3i, false);
                }
                this.entity.onTickAction();
            }
            else {
                // The grass fallback looks only at the block below the entity.
                final Vec3i west = vec3i.down();
                if (this.world.getBlockStateAt(west).getBlock() == ObjectRegistry.grass) {
                    if (this.world.getGameRules().getBoolean(Strings2.strings[~0x7c15 & 0x13fa])) {
                        this.world.playEvent(2001, west, Block.getIdFromBlock(ObjectRegistry.grass));
                        this.world.setBlockState(west, ObjectRegistry.dirt.getDefaultState(), 2);
                    }
                    this.entity.onTickAction();
                }
            }
        }
    }
    
    @Override
    public void start() {
        this.timer = 40;
        this.world.setEntityState(this.entity, (byte)10);
        this.entity.getPathfinder().stop();
    }
    
    @Override
    public boolean canUse() {
        // The chance per check is 1 in 50 when isReversed and 1 in 1000 otherwise.
        if (this.entity.getRandom().nextInt(this.entity.isReversed() ? 50 : 1000) != 0) {
            return false;
        }
        final Vec3i vec3i = new Vec3i(this.entity.posX, this.entity.posY, this.entity.posZ);
        return BlockInteractGoal.VALID_BLOCKS.apply(this.world.getBlockStateAt(vec3i)) || this.world.getBlockStateAt(vec3i.down()).getBlock() == ObjectRegistry.grass;
    }
    
    public int getTimer() {
        return this.timer;
    }
    
    @Override
    public void stop() {
        this.timer = 0;
    }
    
    public BlockInteractGoal(final AbstractMonster entity) {
        this.entity = entity;
        this.world = entity.world;
        this.setFlags(7);
    }
    
    @Override
    public boolean canContinueToUse() {
        return this.timer > 0;
    }
    
    static {
        // Matches only tallGrass whose plant type is GRASS.
        VALID_BLOCKS = BlockStatePredicate.of(ObjectRegistry.tallGrass).where(PlantVariantBlock.plantTypeProperty, Predicates.equalTo(PlantType.GRASS));
    }
}
