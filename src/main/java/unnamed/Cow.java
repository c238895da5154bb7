/*
 * Defines a cow mob that drops leather and beef, gives milk for a bucket, and produces a fresh Cow
 * as its child. canCollect turns one bucket from the held stack into a milk bucket when the player
 * is not in creative mode and the cow is an adult; any other interaction falls through to the
 * parent.
 */
package unnamed;

public class Cow
extends AbstractFeedableMob {
    @Override
    protected String getHurtSound() {
        return StringTable.entries[0x236e & 0x1363];
    }

    @Override
    public boolean canCollect(PlayerEntity player) {
        ItemStack stack = player.inventory.getCurrentItem();
        if (stack != null && stack.getItem() == Items.bucket && !player.abilities.isCreativeMode && !this.isChild()) {
            // Post-decrement: a stack of exactly one bucket is replaced in the held slot by the
            // milk bucket, while a larger stack loses one bucket and the milk goes into the
            // inventory, or is dropped if that add fails.
            if (stack.count-- == 1) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.milkBucket));
            } else if (!player.inventory.addItemStackToInventory(new ItemStack(Items.milkBucket))) {
                player.dropItemStack(new ItemStack(Items.milkBucket, 1, 0), false);
            }
            return true;
        }
        return super.canCollect(player);
    }

    @Override
    protected void dropLoot(boolean wasRecentlyHit, int lootingLevel) {
        // Leather is 0..2 plus 0..lootingLevel, and beef is 1..3 plus the same bonus, so
        // lootingLevel 1 drops 0..3 leather and 1..4 beef, all cooked if the cow is burning.
        int dropCount = this.rand.nextInt(3) + this.rand.nextInt(1 + lootingLevel);
        for (int i = 0; i < dropCount; ++i) {
            this.dropItem(Items.leather, 1);
        }
        dropCount = this.rand.nextInt(3) + 1 + this.rand.nextInt(1 + lootingLevel);
        for (int i = 0; i < dropCount; ++i) {
            if (this.isBurning()) {
                this.dropItem(Items.cookedBeef, 1);
                continue;
            }
            this.dropItem(Items.rawBeef, 1);
        }
    }

    @Override
    protected String getAmbientSound() {
        return StringTable.entries[0x636b & 0x1be5];
    }

    @Override
    public AbstractMinecart upgrade(AbstractMinecart partner) {
        return this.createChild(partner);
    }

    @Override
    protected float getSoundVolume() {
        return 0.4f;
    }

    @Override
    protected void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(AttributeSerializer.maxHealth).setBaseValue(10.0);
        this.getEntityAttribute(AttributeSerializer.movementSpeed).setBaseValue((double)0.2f);
    }

    @Override
    protected String getDeathSound() {
        return StringTable.entries[0x366 & 0x4f62];
    }

    public Cow(World world) {
        super(world);
        this.setSize(0.9f, 1.3f);
        ((GroundPathNavigator)this.getPathfinder()).setCanEnterDoors(true);
        this.goalSelector.addTask(0, new FloatGoal(this));
        this.goalSelector.addTask(1, new MoveToRandomPos(this, 2.0));
        this.goalSelector.addTask(2, new BreedGoal(this, 1.0));
        // Held wheat draws the cow along at speed 1.25.
        this.goalSelector.addTask(3, new TemptGoal(this, 1.25, Items.wheat, false));
        this.goalSelector.addTask(4, new FollowLeaderGoal(this, 1.25));
        this.goalSelector.addTask(5, new RandomStrollGoal2(this, 1.0));
        this.goalSelector.addTask(6, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0f));
        this.goalSelector.addTask(7, new RandomFlyGoal(this));
    }

    @Override
    protected void playStepSound(BlockPos blockPos, Block block) {
        this.playSound(StringTable.entries[0x7f3 & 0xb67], 0.15f, 1.0f);
    }

    public Cow createChild(AbstractMinecart partner) {
        return new Cow(this.world);
    }

    @Override
    protected Item getDefaultLoot() {
        return Items.leather;
    }

    @Override
    public float getEyeHeight() {
        // Eye height is the full box height, 1.3 at the size the constructor sets.
        return this.height;
    }
}
