/*
 * Base behaviour for hostile mobs. It refuses to spawn on peaceful difficulty and removes itself
 * there. It also gates spawning on a randomized darkness test and registers an attack damage
 * attribute. Melee hits take their damage from that attribute and add enchantment damage,
 * knockback and fire. Pathing weights favour darker positions, and subclasses such as AmbushingMob
 * override the light test and the path weight to change where they spawn and walk.
 */
package unnamed;

public abstract class AbstractHostileMob extends AbstractTargetingEntity implements Hostile {

    public AbstractHostileMob(World world) {
        super(world);
        // Assigned after super(world), so it replaces any value the parent constructor gave
        // attackBonus.
        this.attackBonus = 5;
    }

    @Override
    public boolean meetsSpawnConditions() {
        // && evaluates left to right, so the random light rolls in isValidLightLevel are only taken
        // when the difficulty is not peaceful.
        return world.getDifficulty() != Difficulty.PEACEFUL
                && isValidLightLevel()
                && super.meetsSpawnConditions();
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        // Registering the attribute here lets attackEntityAsMob look it up. Subclasses call super
        // first and then set its base value, as AmbushingMob and ChargingMob do.
        getAttributeMap().registerAttribute(AttributeSerializer.attackDamage);
    }

    /**
     * Checks that the light at this entity's position is low enough
     * for it to spawn. Subclasses may override it with their own logic.
     */
    protected boolean isValidLightLevel() {
        // The sample is taken at the feet (bounding box minY), not at posY.
        Vec3i vec = new Vec3i(this.posX, this.getEntityBoundingBox().minY, this.posZ);
        // Sky light is compared with a roll of 0..31. For example, sky light 15 rejects on rolls
        // 0..14, so the check passes with chance 17/32.
        if (this.world.getLightFor(BlockInfo.SKY, vec) > this.random.nextInt(32)) {
            return false;
        } else {
            int lX = this.world.getLight(vec);
            if (this.world.isThundering()) {
                // sample the light again with the sky darkened, then restore it
                int skyDarken = this.world.getSkylightSubtracted();
                // In a thunderstorm the light is sampled again with the darkening forced to 10. The
                // old value is put back right after; without that, the world would stay at 10 for
                // everyone else.
                this.world.setSkylightSubtracted(10);
                lX = this.world.getLight(vec);
                this.world.setSkylightSubtracted(skyDarken);
            }
            // Light 0 always passes and light 8 or more never passes. Light 3 passes on rolls
            // 3..7, a chance of 5/8.
            return lX <= this.random.nextInt(8);
        }
    }

    @Override
    protected boolean canTriggerWalking() {
        return true;
    }

    @Override
    protected String getFallSound() {
        return Labels.strings[0x2d6 & ~0x7929];
    }

    @Override
    protected String getDeathSound() {
        return Labels.strings[0x2d7 & 0x17f7];
    }

    @Override
    protected String getHurtSound() {
        return Labels.strings[0xfdf & ~0x3d27];
    }

    @Override
    protected String getHurtSound(int amount) {
        return amount > 4
                ? Labels.strings[~0x6c21 & 0x4eda]
                : Labels.strings[0x32fb & ~0x7120];
    }

    @Override
    protected String getLivingSound() {
        return Labels.strings[~0x7926 & 0xaf9];
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Only the server side removes the mob on peaceful difficulty.
        if (!world.isRemote && world.getDifficulty() == Difficulty.PEACEFUL) {
            setDead();
        }
    }

    @Override
    public void updateMovement() {
        updateArmSwingProgress();
        // Above brightness 0.5 the mob gains 2 extra idleTime per movement update, before super
        // processes movement.
        if (getBrightness(1.0F) > 0.5F) {
            this.idleTime += 2;
        }
        super.updateMovement();
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (isInvulnerableTo(source)) {
            return false;
        } else if (super.attackEntityFrom(source, amount)) {
            source.getSourceEntity();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity target) {
        // Damage starts from this mob's attack damage attribute, which was registered in
        // applyEntityAttributes.
        float damage = (float) getAttribute(
                AttributeSerializer.attackDamage
        ).getValue();
        int knockback = 0;
        // Enchantment damage depends on the target's creature attribute, so bonuses and knockback
        // apply only to LivingEntity targets.
        if (target instanceof LivingEntity) {
            damage += EnchantmentHelper.getDamageBonus(
                    getMainHandItem(),
                    ((LivingEntity) target).getCreatureAttribute()
            );
            knockback += EnchantmentHelper.getKnockbackLevel(this);
        }
        boolean attacked = target.attackEntityFrom(
                DamageSource.createEntityAttack(this),
                damage
        );
        if (attacked) {
            if (knockback > 0) {
                // The push follows the attacker's yaw. At yaw 0 with knockback 2 the vector is (0,
                // 0.1, 1.0). After the push the attacker's own horizontal motion is cut to 60%.
                target.knockBack(
                        -MathHelper.sin(
                                this.rotationYaw * 3.1415927F / 180.0F
                        ) * knockback * 0.5f,
                        0.1,
                        MathHelper.cos(
                                this.rotationYaw * 3.1415927F / 180.0F
                        ) * knockback * 0.5f
                );
                this.motionX *= 0.6;
                this.motionZ *= 0.6;
            }
            // Fire aspect level 2 sets the target on fire for 8.
            int fire = EnchantmentHelper.getFireAspectLevel(this);
            if (fire > 0) {
                target.setFire(fire * 4);
            }
            // This runs only after a hit that the target accepted.
            applyEnchantments(this, target);
        }
        return attacked;
    }

    @Override
    public float getBlockPathWeight(BlockPos pos) {
        // Brightness 0 gives a weight of 0.5 and brightness 1 gives -0.5, so darker positions
        // score higher.
        return 0.5f - this.world.getLightBrightness(pos);
    }
}
