/*
 * Small arthropod mob with 8 health and weak attacks. It ignores light when spawning but refuses
 * to spawn while a player is within 5 blocks. When pathing it favours positions above stone.
 * Entity damage or absoluteScaled damage wakes its CrystalScanGoal, which the constructor
 * registers alongside swim, melee, block-placing and targeting goals.
 */
package unnamed;

public class AmbushingMob extends AbstractHostileMob {

    /**
     * The same instance is registered in the goal selector, so attackEntityFrom activates the live
     * goal.
     */
    private final CrystalScanGoal ambushGoal;

    @Override
    public EntityMob getMobType() {
        return EntityMob.ARTHROPOD;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        getAttribute(
                AttributeSerializer.maxHealth
        ).setBaseValue(8.0);
        getAttribute(
                AttributeSerializer.movementSpeed
        ).setBaseValue(0.25);
        getAttribute(
                AttributeSerializer.attackDamage
        ).setBaseValue(1.0);
    }

    @Override
    public boolean meetsSpawnConditions() {
        if (super.meetsSpawnConditions()) {
            // A spawn is refused if any player is within 5.0 of the mob.
            return this.world.getClosestPlayerToEntity(
                    this,
                    5.0
            ) == null;
        }
        return false;
    }

    @Override
    protected boolean isValidLightLevel() {
        // Light never blocks this mob. The base spawn check still requires a non-peaceful
        // difficulty.
        return true;
    }

    @Override
    protected boolean isPushedByFluid() {
        return false;
    }

    @Override
    public float getBlockPathWeight(BlockPos pos) {
        // A position whose lower neighbor is STONE scores 10; other positions use the darkness
        // weight.
        return this.world.getBlockState(
                pos.down()
        ).getBlock() == ObjectRegistry.STONE
                ? 10.0f
                : super.getBlockPathWeight(pos);
    }

    @Override
    protected void playStepSound(BlockPos location, Block type) {
        playSound(
                Exceptions.strings[~0x382b & 0x21e5],
                0.15f,
                1.0f
        );
    }

    @Override
    protected String getLivingSound() {
        return Exceptions.strings[0x31f3 & ~0x3434];
    }

    @Override
    protected String getHurtSound() {
        return Exceptions.strings[0x21ee & 0x7c2];
    }

    @Override
    protected String getAmbientSound() {
        return Exceptions.strings[~0x4e3e & 0x43e1];
    }

    @Override
    protected Item getDefaultLoot() {
        return null;
    }

    @Override
    public float getEyeHeight() {
        return 0.1f;
    }

    @Override
    public double getMountedYOffset() {
        return 0.2;
    }

    public AmbushingMob(World world) {
        super(world);
        setSize(0.4f, 0.3f);
        goalSelector.addGoal(1, new FloatGoal(this));
        // The assignment inside the call stores the registered goal in ambushGoal.
        goalSelector.addGoal(3, this.ambushGoal = new CrystalScanGoal(this));
        goalSelector.addGoal(4, new MeleeAttackGoal(this, PlayerEntity.class, 1.0, false));
        goalSelector.addGoal(5, new BlockPlaceGoal(this));
        targetSelector.addGoal(1, new CallAlliesGoal(this, true));
        targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
    }

    @Override
    public void onUpdate() {
        // The body yaw is set to the heading before the update, so the body faces the way the mob
        // turns.
        this.renderYawOffset = rotationYaw;
        super.onUpdate();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else if (source instanceof EntityDamageSource
                || source == DamageSource.absoluteScaled) {
            // The goal is activated before super decides whether the damage lands, so a hit that
            // is rejected still triggers it.
            ambushGoal.activate();
        }
        return super.attackEntityFrom(source, amount);
    }
}
