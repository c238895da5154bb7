/*
 * Defines a chicken mob that flutters while airborne, falls slowly and lays eggs on a timer.
 * updateMovement advances the flap animation fields on each call, slows falling, and counts
 * eggTime down, dropping an egg and rearming the timer when it runs out. The chickenJockey flag
 * stops egg laying, lets an unridden chicken have a target and raises getDamageBonus; it is saved
 * to the tag together with eggTime.
 */
package unnamed;

public class Chicken2
extends AbstractFeedableMob {
    public float oFlapAngle;
    public float flap;
    public float flapAngle;
    public float flapSpeed = 1.0f;
    public int eggTime;
    public float oFlap;
    public boolean chickenJockey;

    @Override
    public void updateMovement() {
        super.updateMovement();
        this.oFlapAngle = this.flapAngle;
        this.oFlap = this.flap;
        // flap rises 1.2 per call in the air and drops 0.3 on the ground, then is clamped to 0..1:
        // after landing at 1.0 it goes 0.7, 0.4, 0.1, then 0.
        this.flap = (float)((double)this.flap + (double)(this.onGround ? -1 : 4) * 0.3);
        this.flap = MathHelper.clamp(this.flap, 0.0f, 1.0f);
        // Any airborne call restores flapSpeed to at least 1, after which it decays by 10% per
        // call and sets how fast flapAngle advances.
        if (!this.onGround && this.flapSpeed < 1.0f) {
            this.flapSpeed = 1.0f;
        }
        this.flapSpeed = (float)((double)this.flapSpeed * 0.9);
        // Downward speed is cut to 60% while airborne, which gives the slow fall.
        if (!this.onGround && this.motionY < 0.0) {
            this.motionY *= 0.6;
        }
        this.flapAngle += this.flapSpeed * 2.0f;
        // Because of short-circuiting, eggTime is decremented only on the server, for adults that
        // are not jockeys; for any other chicken the countdown pauses rather than running down.
        if (this.world.isRemote || this.isChild() || this.isChickenJockey() || --this.eggTime > 0) {
            return;
        }
        // Pitch is random within 0.8..1.2.
        this.playSound(StringBank.entries[~0x6c06 & 0x1fb], 1.0f, (this.rand.nextFloat() - this.rand.nextFloat()) * 0.2f + 1.0f);
        this.dropItem(Items.egg, 1);
        // Rearms the timer to 6000..11999, the same range the constructor uses.
        this.eggTime = this.rand.nextInt(6000) + 6000;
    }

    @Override
    protected String getDeathSound() {
        return StringBank.entries[0x1ff & ~0x6e04];
    }

    @Override
    protected void playStepSound(BlockPos blockPos, Block block) {
        this.playSound(StringBank.entries[0x27fc & 0x1fd], 0.15f, 1.0f);
    }

    @Override
    public AbstractMinecart upgrade(AbstractMinecart partner) {
        // The partner is ignored: createChild always builds a fresh Chicken2 in this chicken's
        // world.
        return this.createChild(partner);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(AttributeSerializer.maxHealth).setBaseValue(4.0);
        this.getEntityAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25);
    }

    @Override
    protected String getHurtSound() {
        return StringBank.entries[0x11ff & 0x69fb];
    }

    public Chicken2(World world) {
        super(world);
        this.setSize(0.4f, 0.7f);
        this.eggTime = this.rand.nextInt(6000) + 6000;
        this.goalSelector.addTask(0, new FloatGoal(this));
        this.goalSelector.addTask(1, new MoveToRandomPos(this, 1.4));
        this.goalSelector.addTask(2, new BreedGoal(this, 1.0));
        this.goalSelector.addTask(3, new TemptGoal(this, 1.0, Items.wheatSeeds, false));
        this.goalSelector.addTask(4, new FollowLeaderGoal(this, 1.1));
        this.goalSelector.addTask(5, new RandomStrollGoal2(this, 1.0));
        this.goalSelector.addTask(6, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0f));
        this.goalSelector.addTask(7, new RandomFlyGoal(this));
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        return stack != null && stack.getItem() == Items.wheatSeeds;
    }

    @Override
    protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
        // 0..2 feathers, plus up to lootingLevel more. For example, lootingLevel=2 gives 0..4.
        int featherCount = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingLevel);
        for (int i = 0; i < featherCount; ++i) {
            this.dropItem(Items.feather, 1);
        }
        // One meat item always drops, cooked when the chicken is burning.
        if (this.isBurning()) {
            this.dropItem(Items.cookedChicken, 1);
        } else {
            this.dropItem(Items.rawChicken, 1);
        }
    }

    public Chicken2 createChild(AbstractMinecart partner) {
        return new Chicken2(this.world);
    }

    public boolean isChickenJockey() {
        return this.chickenJockey;
    }

    @Override
    public float getEyeHeight() {
        return this.height;
    }

    @Override
    protected boolean canHaveTarget() {
        // Only a jockey chicken without a rider can have a target.
        return this.isChickenJockey() && this.rider == null;
    }

    @Override
    public void positionRider() {
        super.positionRider();
        // renderYawOffset is in degrees and is converted to radians here.
        float yawSin = MathHelper.sin(this.renderYawOffset * 3.1415927f / 180.0f);
        float yawCos = MathHelper.cos(this.renderYawOffset * 3.1415927f / 180.0f);
        float riderOffset = 0.1f;
        // The rider sits 0.1 blocks along the body's yaw, at half the chicken's height plus the
        // rider's own Y offset, and a living rider is turned to match the body.
        this.rider.setPosition(this.posX + (double)(riderOffset * yawSin), this.posY + (double)(this.height * 0.5f) + this.rider.getYOffset() + 0.0, this.posZ - (double)(riderOffset * yawCos));
        if (this.rider instanceof LivingEntity) {
            ((LivingEntity)this.rider).renderYawOffset = this.renderYawOffset;
        }
    }

    @Override
    protected int getDamageBonus(PlayerEntity player) {
        // Jockeys give a fixed 10 instead of the parent's value.
        return this.isChickenJockey() ? 10 : super.getDamageBonus(player);
    }

    @Override
    protected String getAmbientSound() {
        return StringBank.entries[0x1fe & 0x45fb];
    }

    public void setChickenJockey(boolean jockey) {
        this.chickenJockey = jockey;
    }

    @Override
    public void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.chickenJockey = tag.getBoolean(StringBank.entries[0x11fd & ~0x7602]);
        // If the tag lacks the timer key, eggTime keeps the random value the constructor set.
        if (tag.hasKey(StringBank.entries[0xdff & ~0x7e01])) {
            this.eggTime = tag.getInteger(StringBank.entries[~0x7401 & 0x1ff]);
        }
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        tag.setBoolean(StringBank.entries[0x3fd & ~0x6600], this.chickenJockey);
        tag.setInteger(StringBank.entries[~0x7801 & 0x71fe], this.eggTime);
    }

    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    protected Item getDefaultLoot() {
        return Items.feather;
    }
}
