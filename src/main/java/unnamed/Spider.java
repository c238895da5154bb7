/*
 * Defines a hostile arthropod mob that climbs walls, refuses poison and drops string on top of its
 * base loot. Its target goals only start while the light level read by getBrightness is below 0.5.
 * Climbing is stored as bit 0 of a byte under data key 16: the server sets it each tick from
 * horizontal collision in updateTick, and isOnLadder reads it back through isClimbing.
 * applyRandomSpeedBoost runs at spawn, can mount a Skeleton rider, and returns the SpiderGroupData
 * it used.
 */
package unnamed;

public class Spider extends AbstractHostileMob
{
    public Spider(World world)
    {
        super(world);
        this.setSize(1.4F, 0.9F);
        // Lower priority numbers take precedence; the two attack goals share priority 4, one for
        // players and one for ShooterCreature.
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(3, new SteerTowardGoal(this, 0.4F));
        this.goalSelector.addGoal(4, new SpiderAttackNearestGoal(this, PlayerEntity.class));
        this.goalSelector.addGoal(4, new SpiderAttackNearestGoal(this, ShooterCreature.class));
        this.goalSelector.addGoal(5, new RandomStrollGoal2(this, 0.8D));
        this.goalSelector.addGoal(6, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomFlyGoal(this));
        // Target goals run in priority order 1 to 3, and the two SpiderNearestTargetGoal entries
        // refuse to start in bright light.
        this.targetSelector.addGoal(1, new CallAlliesGoal(this, false));
        this.targetSelector.addGoal(2, new SpiderNearestTargetGoal(this, PlayerEntity.class));
        this.targetSelector.addGoal(3, new SpiderNearestTargetGoal(this, ShooterCreature.class));
    }

    public boolean isPotionApplicable(EffectInstance effect)
    {
        // Poison is the only effect refused; every other effect goes to the base check.
        return effect.getEffectId() == StatusEffect2.poison.id ? false : super.isPotionApplicable(effect);
    }

    protected void initDataTracker()
    {
        super.initDataTracker();
        // Key 16 holds the flag byte used by isClimbing and setClimbing, so it must be registered
        // before either one reads or writes it.
        this.dataManager.register(16, Byte.valueOf((byte)0));
    }

    /**
     * Returns the eye-height of the entity.
     */
    public float getEyeHeight()
    {
        return 0.65F;
    }

    /**
     * Returns half of this spider's height.
     */
    public double getMountedYOffset()
    {
        // With the 0.9 height passed to setSize in the constructor, this gives 0.45.
        return this.height * 0.5F;
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    protected String getAmbientSound()
    {
        return Labels.strings[0x1889 & ~0x5c3b];
    }

    public void updateAirOrShield() {}

    /**
     * This has a chance of making a jockey spider.
     */
    public ItemDrop applyRandomSpeedBoost(LocalDifficulty localDifficulty, ItemDrop data)
    {
        data = super.applyRandomSpeedBoost(localDifficulty, data);

        // About 1 spawn in 100 gets a Skeleton rider. It is placed at the spider's position and
        // yaw, initialised with no group data, spawned, and then mounted on this spider.
        if (this.world.rand.nextInt(100) == 0)
        {
            Skeleton jockey = new Skeleton(this.world);
            jockey.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, 0.0F);
            jockey.onInitialSpawn(localDifficulty, null);
            this.world.spawnEntity(jockey);
            jockey.startRiding(this);
        }

        // A spider starts fresh group data only when none was handed in. On HARD it rolls an
        // effect with chance 0.1 times the scaled difficulty, for example 0.1 × 0.5 = 0.05.
        if (data == null)
        {
            data = new SpiderGroupData();

            if (this.world.getDifficulty() == Difficulty.HARD && this.world.rand.nextFloat() < 0.1F * localDifficulty.getScaledDifficulty())
            {
                ((SpiderGroupData)data).chooseEffect(this.world.rand);
            }
        }

        if (data instanceof SpiderGroupData)
        {
            int effectId = ((SpiderGroupData)data).effectId;

            // An effectId of 0 means no effect was chosen, and the byId lookup also skips ids with
            // no registered effect. The effect is given a duration of Integer.MAX_VALUE.
            if (effectId > 0 && StatusEffect2.byId[effectId] != null)
            {
                this.addPotionEffect(new EffectInstance(effectId, Integer.MAX_VALUE));
            }
        }

        return data;
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected String getHurtSound()
    {
        return Labels.strings[0x2ae0 & ~0x6e7f];
    }

    protected String getLivingSound()
    {
        return Labels.strings[0x68c1 & ~0x697a];
    }

    /**
     * Updates the climbing flag from whether the spider collided horizontally.
     */
    public void updateTick()
    {
        super.updateTick();

        // Only the server works out the flag from collision; clients read it from the tracked
        // byte.
        if (!this.world.isRemote)
        {
            this.setClimbing(this.collidedHorizontally);
        }
    }

    /**
     * Returns true if the entity is on a ladder.
     */
    public boolean isOnLadder()
    {
        return isClimbing();
    }

    /**
     * Returns the creature attribute of this entity.
     */
    public EntityMob getMobType()
    {
        return EntityMob.ARTHROPOD;
    }

    /**
     * Returns true if the climbing bit is set.
     */
    public boolean isClimbing()
    {
        return (this.dataManager.getByte(16) & 1) != 0;
    }

    /**
     * Sets the bit 0x1 in the entity's flags to be true if it's climbing and false if it's
     * not.
     */
    public void setClimbing(boolean climbing)
    {
        byte flags = this.dataManager.getByte(16);

        if (climbing)
        {
            flags = (byte)(flags | 1);
        }
        else
        {
            // -2 has every bit set except bit 0, so only the climbing bit is cleared and the other
            // bits are kept.
            flags = (byte)(flags & -2);
        }

        this.dataManager.set(16, flags);
    }

    protected void dropLoot(boolean recentlyHit, int lootingModifier)
    {
        super.dropLoot(recentlyHit, lootingModifier);

        // The second roll is drawn only when the first fails. With looting 0, nextInt(1) is always
        // 0, so the chance is 1 in 3; with looting 2 it is 1 − (2/3 × 1/3) = 7/9.
        if (recentlyHit && (this.random.nextInt(3) == 0 || this.random.nextInt(1 + lootingModifier) > 0))
        {
            this.dropItem(Items.string, 1);
        }
    }

    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(16.0D);
        // The value is the float 0.3 widened to double, which explains the trailing digits.
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
    }

    protected PathNavigator createNavigator(World parWorld)
    {
        return new TargetedNavigator(this, parWorld);
    }

    protected Item getDefaultLoot()
    {
        return Items.spiderEye;
    }

    protected void playStepSound(BlockPos pos, Block block)
    {
        this.playSound(Labels.strings[0x896 & 0x57c2], 0.15F, 1.0F);
    }
}
