package unnamed;

public class RangedAttackGoal extends Goal
{
    private PlayerEntity target;
    private final float range;
    private int attackCooldown;
    private final Chicken3 mob;
    private final World world;
    
    /**
     * An empty hand is never valid. The taming item counts only while the mob is untamed, while
     * the favourite item always counts.
     */
    private boolean isValidTarget(final PlayerEntity player) {
        final ItemStack currentItem = player.inventory.getCurrentItem();
        return currentItem != null && (!this.mob.isTamed() && currentItem.getItem() == Items.bone || this.mob.isBreedingItem(currentItem));
    }
    
    @Override
    public boolean canUse() {
        // The target field is assigned even when this returns false.
        return (this.target = this.world.findClosestPlayer(this.mob, this.range)) != null && this.isValidTarget(this.target);
    }
    
    @Override
    public void tick() {
        this.mob.getMobTracker().attack(this.target.posX, this.target.posY + this.target.getStandingEyeHeight(), this.target.posZ, 10.0f, this.mob.getAgeLimit());
        --this.attackCooldown;
    }
    
    @Override
    public void start() {
        this.mob.setBegging(true);
        // The cooldown is 40 to 79 ticks. tick counts it down and canContinueToUse ends the goal
        // at 0, so an attack run lasts at most that long.
        this.attackCooldown = 40 + this.mob.getRandom().nextInt(40);
    }
    
    @Override
    public boolean canContinueToUse() {
        // Range is compared squared, against distanceSq.
        return this.target.isAlive() && !(this.mob.distanceSq(this.target) > this.range * this.range) && this.attackCooldown > 0 && this.isValidTarget(this.target);
    }
    
    @Override
    public void stop() {
        this.mob.setBegging(false);
        this.target = null;
    }
    
    public RangedAttackGoal(final Chicken3 mob, final float range) {
        this.mob = mob;
        this.world = mob.world;
        this.range = range;
        this.setFlags(2);
    }
}
