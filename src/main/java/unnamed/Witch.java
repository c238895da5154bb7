/*
 * Defines a ranged hostile mob that throws potions at its target and drinks potions to help
 * itself. updateMovement runs a server-side drinking cycle: it picks a potion to suit the
 * situation, equips it in slot 0, adds a shared slowdown modifier and sets the drinking byte at
 * data key 21. When drinkTimer runs out it applies the potion's effects, empties the hand and
 * removes the slowdown. launch throws nothing while drinking, and the rare status 15 shows a
 * particle burst through handleStatus.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class Witch extends AbstractHostileMob implements ArrowLauncher
{
    /**
     * Counts the ticks left before the held potion takes effect, and is only counted down while
     * isDrinking is true.
     */
    private int drinkTimer;
    private static final UUID drinkSlowdownId = UUID.fromString(ClassNameTable.strings[0x1aff & ~0x1d04]);
    /**
     * A single modifier instance with amount -0.25 is shared by every witch; it is added when
     * drinking starts and removed when it ends.
     */
    private static final AttributeModifier drinkSlowdownModifier = (new AttributeModifier(drinkSlowdownId, ClassNameTable.strings[0x2efd & 0x12fc], -0.25D, 0)).setEnabled(false);
    /**
     * stick appears twice, so each draw picks it 2 times in 8, while every other item is 1 in 8.
     */
    private static final Item[] potionItems = new Item[] {Items.glowstoneDust, Items.sugar, Items.redstone, Items.string, Items.fermentedSpiderEye, Items.gunpowder, Items.stick, Items.stick};

    public boolean isDrinking()
    {
        // Reads the byte registered at key 21 in initDataTracker, where 1 means drinking and 0
        // means not.
        return this.getDataManager().getByte(21) == 1;
    }

    public void handleStatus(byte status)
    {
        if (status == 15)
        {
            // The bound is rolled again on every pass, so at least 10 particles spawn and the
            // count beyond that varies.
            for (int i = 0; i < this.random.nextInt(35) + 10; ++i)
            {
                this.world.spawnParticle(ParticleType.MAGIC, this.posX + this.random.nextGaussian() * 0.12999999523162842D, this.getBoundingBox().maxY + 0.5D + this.random.nextGaussian() * 0.12999999523162842D, this.posZ + this.random.nextGaussian() * 0.12999999523162842D, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
        else
        {
            super.handleStatus(status);
        }
    }

    protected float applyPotionDamageCalculations(DamageSource source, float amount)
    {
        amount = super.applyPotionDamageCalculations(source, amount);

        // Damage whose source entity is the witch itself is reduced to zero.
        if (source.getSourceEntity() == this)
        {
            amount = 0.0F;
        }

        if (source.isDifficultyScaledOn())
        {
            // Damage flagged by isDifficultyScaledOn keeps 15%, so 10 becomes 1.5.
            amount = (float)((double)amount * 0.15D);
        }

        return amount;
    }

    protected void dropLoot(boolean recentlyHit, int lootingModifier)
    {
        // super is not called, so only these drops happen: 1 to 3 rolls, each dropping 0 to 2 of
        // one random item plus 0 to lootingModifier more. With looting 2, a single roll can drop
        // up to 4.
        int rolls = this.random.nextInt(3) + 1;

        for (int i = 0; i < rolls; ++i)
        {
            int count = this.random.nextInt(3);
            Item item = potionItems[this.random.nextInt(potionItems.length)];

            if (lootingModifier > 0)
            {
                count += this.random.nextInt(lootingModifier + 1);
            }

            for (int j = 0; j < count; ++j)
            {
                this.dropItem(item, 1);
            }
        }
    }

    /**
     * Returns the sound this mob makes while it's alive.
     */
    protected String getAmbientSound()
    {
        return null;
    }

    public Witch(World world)
    {
        super(world);
        this.setSize(0.6F, 1.95F);
        this.goalSelector.addGoal(1, new FloatGoal(this));
        this.goalSelector.addGoal(2, new RangedAttackGoal2(this, 1.0D, 60, 10.0F));
        this.goalSelector.addGoal(2, new RandomStrollGoal2(this, 1.0D));
        this.goalSelector.addGoal(3, new ChaseTargetGoal2(this, PlayerEntity.class, 8.0F));
        this.goalSelector.addGoal(3, new RandomFlyGoal(this));
        this.targetSelector.addGoal(1, new CallAlliesGoal(this, false));
        this.targetSelector.addGoal(2, new NearestAttackableTarget(this, PlayerEntity.class, true));
    }

    /**
     * Attack the specified entity using a ranged attack.
     */
    public void launch(LivingEntity target, float distanceFactor)
    {
        if (!this.isDrinking())
        {
            ThrownPotion potion = new ThrownPotion(this.world, this, 32732);
            double targetY = target.posY + (double)target.getStandingEyeHeight() - 1.100000023841858D;
            potion.rotationPitch -= -20.0F;
            // Adding the target's motion leads the throw toward where the target is heading.
            double dx = target.posX + target.motionX - this.posX;
            double dy = targetY - this.posY;
            double dz = target.posZ + target.motionZ - this.posZ;
            float horizontalDistance = MathHelper.sqrt(dx * dx + dz * dz);

            // The branches are tried in order, and the first match replaces the data given in the
            // constructor; if none matches, that default is thrown.
            if (horizontalDistance >= 8.0F && !target.isPotionActive(StatusEffect2.slowness))
            {
                potion.setPotionData(32698);
            }
            else if (target.getHealth() >= 8.0F && !target.isPotionActive(StatusEffect2.poison))
            {
                potion.setPotionData(32660);
            }
            else if (horizontalDistance <= 3.0F && !target.isPotionActive(StatusEffect2.weakness) && this.random.nextFloat() < 0.25F)
            {
                potion.setPotionData(32696);
            }

            // Raising dy by a fifth of the horizontal distance lifts the arc, so a target 10
            // blocks away adds 2.
            potion.setThrowableHeading(dx, dy + horizontalDistance * 0.2F, dz, 0.75F, 8.0F);
            this.world.spawnEntity(potion);
        }
    }

    /**
     * Returns the sound this mob makes when it is hurt.
     */
    protected String getHurtSound()
    {
        return null;
    }

    protected String getLivingSound()
    {
        return null;
    }

    protected void initDataTracker()
    {
        super.initDataTracker();
        // This must be registered before isDrinking or setDrinking use key 21.
        this.getDataManager().register(21, Byte.valueOf((byte)0));
    }

    /**
     * Sets whether this witch is drinking a potion.
     */
    public void setDrinking(boolean drinking)
    {
        this.getDataManager().set(21, (byte)(drinking ? 1 : 0));
    }

    public float getEyeHeight()
    {
        return 1.62F;
    }

    /**
     * Called to update the entity's position/logic.
     */
    public void updateMovement()
    {
        if (!this.world.isRemote)
        {
            if (this.isDrinking())
            {
                // The post-decrement tests the old value, so a timer set to N finishes on tick
                // N+1.
                if (this.drinkTimer-- <= 0)
                {
                    this.setDrinking(false);
                    ItemStack held = this.getMainHandItem();
                    // The held stack is saved before slot 0 is cleared, so its effects can still
                    // be read below.
                    this.setEquipment(0, (ItemStack)null);

                    if (held != null && held.getItem() == Items.potion)
                    {
                        List effects = Items.potion.getEnchantments(held);

                        if (effects != null)
                        {
                            Iterator iterator = effects.iterator();

                            while (iterator.hasNext())
                            {
                                EffectInstance effect = (EffectInstance)iterator.next();
                                // Each effect is copied into a new EffectInstance rather than
                                // reusing the potion's instance.
                                this.addPotionEffect(new EffectInstance(effect));
                            }
                        }
                    }

                    this.getAttribute(AttributeSerializer.movementSpeed).removeModifier(drinkSlowdownModifier);
                }
            }
            else
            {
                // -1 means no potion. Each branch draws its own random roll only after all earlier
                // branches fail, so the first that passes wins; 121.0 is 11 squared, so the last
                // checks need the target more than 11 blocks away.
                int potionId = -1;

                if (this.random.nextFloat() < 0.15F && this.isInsideOfMaterial(Material2.WATER) && !this.isPotionActive(StatusEffect2.nightVision))
                {
                    potionId = 8237;
                }
                else if (this.random.nextFloat() < 0.15F && this.isBurning() && !this.isPotionActive(StatusEffect2.waterBreathing))
                {
                    potionId = 16307;
                }
                else if (this.random.nextFloat() < 0.05F && this.getHealth() < this.getMaxHealth())
                {
                    potionId = 16341;
                }
                else if (this.random.nextFloat() < 0.25F && this.getAttackTarget() != null && !this.isPotionActive(StatusEffect2.speed) && this.getAttackTarget().getDistanceSq(this) > 121.0D)
                {
                    potionId = 16274;
                }
                else if (this.random.nextFloat() < 0.25F && this.getAttackTarget() != null && !this.isPotionActive(StatusEffect2.speed) && this.getAttackTarget().getDistanceSq(this) > 121.0D)
                {
                    potionId = 16274;
                }

                if (potionId > -1)
                {
                    this.setEquipment(0, new ItemStack(Items.potion, 1, potionId));
                    // The drinking delay is the equipped potion's max use duration.
                    this.drinkTimer = this.getMainHandItem().getMaxUseDuration();
                    this.setDrinking(true);
                    AttributeInstance speed = this.getAttribute(AttributeSerializer.movementSpeed);
                    // Removing the modifier before applying it keeps it from being added twice if
                    // it is still present.
                    speed.removeModifier(drinkSlowdownModifier);
                    speed.applyModifier(drinkSlowdownModifier);
                }
            }

            // About 1 tick in 1333 sends status 15, which handleStatus turns into the particle
            // burst.
            if (this.random.nextFloat() < 7.5E-4F)
            {
                this.world.setEntityState(this, (byte)15);
            }
        }

        // This runs on both sides after the witch's own logic, so base movement still updates
        // every tick.
        super.updateMovement();
    }

    protected void applyEntityAttributes()
    {
        super.applyEntityAttributes();
        this.getAttribute(AttributeSerializer.maxHealth).setBaseValue(26.0D);
        this.getAttribute(AttributeSerializer.movementSpeed).setBaseValue(0.25D);
    }
}
