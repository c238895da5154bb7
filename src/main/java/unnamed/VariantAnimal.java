/*
 * The constructor sets fixed goals and leaves priority 4 to initBehaviour, which adds the
 * player-avoiding goal only while the animal is wild. canCollect is the taming and sitting path:
 * it spends the held fish, rolls for taming on the server, and sets owner, skin and sitting state
 * together. The skin lives in data tracker slot 18, registered by initDataTracker and read and
 * written by getVariant and setVariant. writeAdditional and readAdditional save and load it under
 * one key.
 */
package unnamed;

/**
 * The ocelot (entity 98), a jungle cat. Wild ones (skin 0) shy away from players and hunt
 * chickens; fed raw fish while tempted, one in three is tamed and becomes a cat of skin 1 to 3
 * that follows its owner, sits on command and likes to sit on chests, lit furnaces and beds.
 * Creepers keep away from it. Slot 18 holds the skin.
 */
public class VariantAnimal extends TameableMob {
    /**
     * Kept so canCollect can ask whether a player is tempting it.
     */
    private TemptGoal temptGoal;
    /** Present only while wild; built lazily, as initBehaviour runs inside the super constructor. */
    private ChaseTargetGoal<PlayerEntity> avoidPlayers;

    public VariantAnimal(World world) {
        super(world);
        this.setSize(0.6F, 0.7F);
        ((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);
        this.goalSelector.addGoal(1, new FloatGoal(this));
        // sitGoal comes from the superclass; the owner toggles it in canCollect.
        this.goalSelector.addGoal(2, this.sitGoal);
        this.goalSelector.addGoal(3, this.temptGoal = new TemptGoal(this, 0.6D, Items.fish, true));
        this.goalSelector.addGoal(5, new BridgeTowerGoal(this, 1.0D, 10.0F, 5.0F));
        this.goalSelector.addGoal(6, new BreakDoorGoal(this, 0.8D));
        this.goalSelector.addGoal(7, new SteerTowardGoal(this, 0.3F));
        this.goalSelector.addGoal(8, new RangedAttack(this));
        this.goalSelector.addGoal(9, new BreedGoal(this, 0.8D));
        this.goalSelector.addGoal(10, new RandomStrollGoal2(this, 0.8D));
        this.goalSelector.addGoal(11, new ChaseTargetGoal2(this, PlayerEntity.class, 10.0F));
        this.targetSelector.addGoal(1, new RestrictedAttackableTargetGoal<Chicken2>(this, Chicken2.class, false, null));
    }

    @Override
    protected void initDataTracker() {
        super.initDataTracker();
        // Starts at 0, the wild skin, until setVariant changes it.
        this.dataManager.register(18, (byte) 0);
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(10.0D);
        // This is the float 0.3 widened to double.
        this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.30000001192092896D);
    }

    /** A wild ocelot runs from players; a tame one does not. */
    @Override
    protected void initBehaviour() {
        if (this.avoidPlayers == null) {
            this.avoidPlayers = new ChaseTargetGoal<PlayerEntity>(this, PlayerEntity.class, 16.0F, 0.8D, 1.33D);
        }
        // Removed first so repeated calls never add it twice, and a tame animal ends up without
        // it.
        this.goalSelector.removeGoal(this.avoidPlayers);
        if (!this.isTamed()) {
            this.goalSelector.addGoal(4, this.avoidPlayers);
        }
    }

    /** The skin: 0 the wild ocelot, 1 to 3 the tame cats. */
    public int getVariant() {
        return this.dataManager.getByte(18);
    }

    public void setVariant(int variant) {
        // The int is cut to a byte; this class only ever passes 0 to 3.
        this.dataManager.set(18, (byte) variant);
    }

    /** A wild ocelot wanders off in time; a tame one stays. */
    @Override
    protected boolean canHaveTarget() {
        // True only for a wild animal past 2400 ticks; a tame one never qualifies.
        return !this.isTamed() && this.ticksExisted > 2400;
    }

    /** Cats land on their feet. */
    @Override
    public void fall(float distance, float damageMultiplier) {
    }

    @Override
    public boolean isBreedingItem(ItemStack stack) {
        // A null stack is never a breeding item.
        return stack != null && stack.getItem() == Items.fish;
    }

    @Override
    public boolean canMateWith(AbstractFeedableMob other) {
        // Rules out itself, an untamed self and any other class before the cast below.
        if (other == this || !this.isTamed() || !(other instanceof VariantAnimal)) {
            return false;
        }
        VariantAnimal cat = (VariantAnimal) other;
        // Both must be tamed and in love, and the mate must not be sitting.
        return cat.isTamed() && !cat.isSitting() && this.isInLove() && cat.isInLove();
    }

    /**
     * The owner makes a tame cat sit or stand. A wild one, tempted close by a player holding raw
     * fish, eats it and is tamed one time in three.
     */
    @Override
    public boolean canCollect(PlayerEntity player) {
        // May be null when the hand is empty, which the fish test handles.
        ItemStack held = player.inventory.getCurrentItem();
        if (this.isTamed()) {
            // Toggled on the server only. With fish in hand, the owner's click goes to the
            // superclass instead, as does every tamed case after this branch.
            if (this.isOwner(player) && !this.world.isRemote && !this.isBreedingItem(held)) {
                this.sitGoal.setSitting(!this.isSitting());
            }
        } else if (this.temptGoal.isTempted() && held != null && held.getItem() == Items.fish && player.getDistanceSqToEntity(this) < 9.0D) {
            // Creative players keep the fish.
            if (!player.abilities.isCreativeMode) {
                --held.count;
            }
            // Clears the slot once the stack is used up.
            if (held.count <= 0) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, null);
            }
            // The fish is used on both sides, but the taming roll runs only on the server.
            if (!this.world.isRemote) {
                if (this.rand.nextInt(3) == 0) {
                    this.setTamed(true);
                    // Gives skin 1, 2 or 3, never the wild 0.
                    this.setVariant(1 + this.rand.nextInt(3));
                    this.setOwnerName(player.getUniqueID().toString());
                    this.spawnTameParticles(true);
                    this.sitGoal.setSitting(true);
                    this.world.setEntityState(this, (byte) 7);
                } else {
                    this.spawnTameParticles(false);
                    this.world.setEntityState(this, (byte) 6);
                }
            }
            // The click is consumed whether or not the roll tamed the animal.
            return true;
        }
        return super.canCollect(player);
    }

    /** A kitten of two tame cats is tame too, with its parent's owner and skin. */
    @Override
    public AbstractMinecart upgrade(AbstractMinecart mate) {
        // Untamed parents give a wild kitten with skin 0.
        VariantAnimal kitten = new VariantAnimal(this.world);
        if (this.isTamed()) {
            kitten.setOwnerName(this.getName());
            kitten.setTamed(true);
            kitten.setVariant(this.getVariant());
        }
        return kitten;
    }

    /** Jungle floors only: grass or leaves below, at or above sea level, two times in three. */
    @Override
    public boolean canSpawnHere() {
        // The one-in-three roll comes first, so the superclass check runs only when that roll
        // passes.
        if (this.world.rand.nextInt(3) == 0 || !super.canSpawnHere()) {
            return false;
        }
        // Measured at the feet, the bottom of the bounding box.
        BlockPos pos = new BlockPos(this.posX, this.getBoundingBox().minY, this.posZ);
        if (pos.getY() < this.world.getSeaLevel()) {
            return false;
        }
        Block below = this.world.getBlockState(pos.down()).getBlock();
        // Accepts the grass block itself, or any block made of leaves material.
        return below == Blocks.GRASS || below.getMaterial() == Material2.LEAVES;
    }

    /** Tame cats purr when in love and meow otherwise; wild ones keep quiet. */
    @Override
    protected String getAmbientSound() {
        if (!this.isTamed()) {
            return null;
        }
        // When in love, always picks token 0; otherwise picks token 0 one time in four, else token
        // 1.
        return this.isInLove() || this.rand.nextInt(4) == 0 ? Tokens.of(VariantAnimal.class, 0) : Tokens.of(VariantAnimal.class, 1);
    }

    @Override
    protected String getHurtSound() {
        return Tokens.of(VariantAnimal.class, 2);
    }

    @Override
    protected String getDeathSound() {
        return Tokens.of(VariantAnimal.class, 2);
    }

    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item getDefaultLoot() {
        return Item.getById(-1);
    }

    @Override
    public void writeAdditional(CompoundTag tag) {
        super.writeAdditional(tag);
        // Must use the same key as readAdditional.
        tag.putInt(Tokens.of(VariantAnimal.class, 3), this.getVariant());
    }

    @Override
    public void readAdditional(CompoundTag tag) {
        super.readAdditional(tag);
        this.setVariant(tag.getInt(Tokens.of(VariantAnimal.class, 3)));
    }
}
