/*
 * Gives a mob a love timer that wheat feeding starts and any damage ends, with heart particles
 * while it runs. setInLove sets the timer to 600, records the feeder and broadcasts status 18,
 * which handleStatus turns into a burst of hearts on clients. updateMovement then counts the timer
 * down by one per call and emits a heart on every tenth value. canMateWith pairs two mobs of
 * exactly the same class that are both in love, and the timer is saved to and loaded from the
 * entity's tag, so love survives a reload.
 */
package unnamed;

public abstract class AbstractFeedableMob extends AbstractMinecart implements Creature {

    /**
     * Remaining love ticks; any value above zero means in love. It is cleared whenever getDamage()
     * is nonzero or the mob takes a hit.
     */
    private int            loveTicks;
    /**
     * Player passed to the most recent setInLove call. It is only assigned there, so it keeps its
     * value after love ends.
     */
    private PlayerEntity   feeder;

    /**
     * Block that must sit directly under the mob for meetsSpawnConditions to pass.
     * getBlockPathWeight checks Blocks.grass itself and ignores this field.
     */
    protected Block spawnBlock = Blocks.grass;

    /**
     * If this can mate with the given mob.
     * 
     * @param mage
     *            The mob that is trying to mate with
     * @return If they can mate
     */
    public boolean canMateWith(final AbstractFeedableMob mage) {
        // Class equality is exact, so a subclass never mates with its parent class. A null
        // argument makes getClass throw NullPointerException.
        return mage != this && mage.getClass() == this.getClass()
                && this.isInLove() && mage.isInLove();
    }

    @Override
    protected void onSpawnHook() {
        // Same rule as in updateMovement: a nonzero getDamage() cancels love before the inherited
        // spawn logic runs.
        if (this.getDamage() != 0) {this.loveTicks = 0;}

        super.onSpawnHook();
    }

    @Override
    public boolean meetsSpawnConditions() {
        // Each axis is floored, and the bottom of the bounding box serves as the foot height. A
        // mob whose box starts at y 64.9 is tested at 64, with the block at 63 below it.
        final int x = MathHelper.floor(this.posX);
        final int y = MathHelper.floor(this.getEntityBoundingBox().minY);
        final int z = MathHelper.floor(this.posZ);
        final BlockPos pos = new BlockPos(x, y, z);
        // The check looks at the block below the foot position, which must match spawnBlock, and
        // needs block light above 8.
        return this.world.getBlockState(pos.down()).getBlock() == this.spawnBlock
                && this.world.getBlockLightLevel(pos) > 8
                && super.meetsSpawnConditions();
    }

    @Override
    public int getRespawnTime() {
        return 120;
    }

    /**
     * Ends love mode at once; feeder keeps its value.
     */
    public void resetLoveTicks() {
        this.loveTicks = 0;
    }

    @Override
    public void handleStatus(final byte id) {
        // Status 18 is the one setInLove broadcasts. Seven hearts are placed at random within plus
        // or minus width of the mob horizontally, and between 0.5 and 0.5 plus height above posY.
        // Each heart gets a Gaussian velocity with standard deviation 0.02 per axis. Any other id
        // goes to the inherited handler.
        if (id == 18) {for (int i = 0; i < 7; ++i) {final double motionX = this.random
                .nextGaussian() * 0.02D;
                final double motionY = this.random.nextGaussian() * 0.02D;
                final double motionZ = this.random.nextGaussian() * 0.02D;
                this.world.spawnParticle(
                        ParticleType.HEART,
                        this.posX
                                + this.random.nextFloat() * this.width * 2.0F
                                - this.width, this.posY + 0.5D
                                        + this.random.nextFloat() * this.height,
                        this.posZ + this.random.nextFloat() * this.width * 2.0F
                                - this.width,
                        motionX, motionY, motionZ, new int[0]);}} else
        {super.handleStatus(id);}
    }

    public boolean isBreedingItem(final ItemStack stack) {
        // Only wheat counts; a null stack returns false.
        return stack != null && stack.getItem() == Items.wheat;
    }

    @Override
    protected boolean canHaveTarget() {
        return false;
    }

    /**
     * The player that fed this creature
     * 
     * @return The feeder
     */
    public PlayerEntity getFeeder() {
        return this.feeder;
    }

    @Override
    public boolean attackEntityFrom(final DamageSource damageSrc,
            final float floats) {
        // An invulnerable source returns false and leaves love untouched. Otherwise love ends
        // before the hit is passed on, even if the inherited method then rejects the hit.
        if (this.isInvulnerableTo(damageSrc)) {return false;} else {
            this.loveTicks = 0;
            return super.attackEntityFrom(damageSrc, floats);
        }
    }

    @Override
    public float getBlockPathWeight(final BlockPos position) {
        // Grass below is weighted 10. Anywhere else the weight is brightness minus 0.5, so
        // it can be negative.
        return this.world.getBlockState(position.down())
                .getBlock() == Blocks.grass ? 10.0F
                        : this.world.getLightBrightness(position) - 0.5F;
    }

    @Override
    public void readAdditional(final CompoundTag tag) {
        super.readAdditional(tag);
        // Restores the counter that writeAdditional saved, so a mob stored mid-love resumes its
        // countdown.
        this.loveTicks = tag.getInt(StringTable.values[0x2ca9 & 0x13ad]);
    }

    @Override
    public boolean canCollect(final PlayerEntity base) {
        final ItemStack hand = base.inventory.getCurrentItem();

        // A player with an empty hand skips both feeding branches and gets the inherited
        // behaviour.
        if (hand != null) {
            // Starting love needs a zero getDamage() and no love already running. A non-baby that
            // is already in love falls through to the inherited handler.
            if (this.isBreedingItem(hand) && this
                    .getDamage() == 0 && this.loveTicks <= 0) {
                this.consumeBreedingItem(base, hand);
                this.setInLove(base);
                return true;
            }

            // A baby that fails the first test still takes the wheat here. adjustDamage receives
            // the negated getDamage() divided by 20 and scaled by 0.1, truncated toward zero by
            // the int cast: a value of 400 gives -20 * 0.1 = -2.
            if (this.isBaby() && this.isBreedingItem(hand)) {
                this.consumeBreedingItem(base, hand);
                this.adjustDamage(
                        (int) (-this.getDamage() / 20 * 0.1F), true);
                return true;
            }
        }

        return super.canCollect(base);
    }

    @Override
    public void updateMovement() {
        super.updateMovement();

        // This check runs on every call, so love cannot continue while getDamage() is nonzero.
        if (this.getDamage() != 0) {this.loveTicks = 0;}

        if (this.loveTicks > 0) {--this.loveTicks;

        // The test comes after the decrement. A timer started at 600 therefore emits hearts at
        // 590, 580 and so on down to 0, sixty hearts over its run.
        if (this.loveTicks % 10 == 0) {final double motionX = this.random
                .nextGaussian() * 0.02D;
        final double motionY = this.random.nextGaussian() * 0.02D;
        final double motionZ = this.random.nextGaussian() * 0.02D;
        this.world.spawnParticle(
                ParticleType.HEART,
                this.posX + this.random.nextFloat() * this.width * 2.0F
                        - this.width,
                this.posY + 0.5D + this.random.nextFloat() * this.height,
                this.posZ + this.random.nextFloat() * this.width * 2.0F
                        - this.width,
                motionX, motionY, motionZ, new int[0]);}}
    }

    public AbstractFeedableMob(final World world) {
        super(world);
    }

    public boolean isInLove() {
        return this.loveTicks > 0;
    }

    @Override
    public void writeAdditional(final CompoundTag tagCompound) {
        super.writeAdditional(tagCompound);
        tagCompound.putInt(StringTable.values[0x41a9 & 0x38ad],
                this.loveTicks);
    }

    protected void consumeBreedingItem(final PlayerEntity player,
            final ItemStack stack) {
        // Creative players keep the item. Otherwise one item is removed, and a stack that reaches
        // zero is cleared from the selected hotbar slot; this assumes the stack came from that
        // slot, as it does in canCollect.
        if (!player.abilities.isCreativeMode) {--stack.count;

        if (stack.count <= 0) {player.inventory
                .setInventorySlotContents(player.inventory.selectedSlot, (ItemStack) null);}}
    }

    @Override
    protected int getExperiencePoints(final PlayerEntity player) {
        // Uses the world's random rather than the entity's, giving 1, 2 or 3 points.
        return 1 + this.world.rand.nextInt(3);
    }

    /**
     * Status 18 goes to clients, where handleStatus draws the heart burst.
     */
    public void setInLove(final PlayerEntity player) {
        this.loveTicks = 600;
        this.feeder = player;
        this.world.setEntityState(this, (byte) 18);
    }
}
