/*
 * Wool-bearing mob whose tracked byte 16 packs a color in its low bits and a sheared flag.
 * Shearing by interaction sets the flag and drops wool. The eating goal and status 10 drive
 * eatTicks for the head animations. A child's color is worked out by feeding both parents' dye
 * colors through a two-slot crafting grid held in foodSelector. dyeColors maps every DyeColor to
 * an RGB triple for getColorRgb.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class Sheep extends AbstractFeedableMob {

  /**
   * Filled once in the static block. getColorRgb hands out the stored arrays themselves, so
   * changing one changes the shared entry.
   */
  private static final Map<DyeColor, float[]> dyeColors = Maps.newEnumMap(DyeColor.class);
  /**
   * Counts down from 40 for the eating animation. On the client updateMovement lowers it, and
   * onSpawnHook copies it from eatGoal.
   */
  private int eatTicks;
  private final BlockInteractGoal eatGoal;
  /**
   * A 2 by 1 crafting grid whose owner menu rejects players. Only getChildColor fills and reads
   * it.
   */
  private final CraftingContainer foodSelector;

  public Sheep(World world) {
    super(world);

    this.foodSelector = new CraftingContainer(new NonTargetSelector(this), 2, 1);
    this.eatGoal = new BlockInteractGoal(this);
    this.setSize(0.9F, 1.3F);
    ((GroundPathNavigator) this.getPathfinder()).setCanEnterDoors(true);

    this.goalSelector.addGoal(0, new FloatGoal(this));
    this.goalSelector.addGoal(1, new MoveToRandomPos(this, 1.25D));
    this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
    this.goalSelector.addGoal(3, new TemptGoal(this, 1.1D, Items.wheat, false));
    this.goalSelector.addGoal(4, new FollowLeaderGoal(this, 1.1D));
    this.goalSelector.addGoal(5, this.eatGoal);
    this.goalSelector.addGoal(6, new RandomStrollGoal2(this, 1.0D));
    this.goalSelector.addGoal(7, new ChaseTargetGoal2(this, PlayerEntity.class, 6.0F));
    this.goalSelector.addGoal(8, new RandomFlyGoal(this));
    // Both slots start as one dye with damage 0, and getChildColor rewrites the damage before each
    // lookup.
    this.foodSelector.setInventorySlotContents(0, new ItemStack(Items.dye, 1, 0));
    this.foodSelector.setInventorySlotContents(1, new ItemStack(Items.dye, 1, 0));
  }

  @Override
  protected void initDataTracker() {
    super.initDataTracker();
    this.dataWatcher.addObject(16, (byte) 0);
  }

  @Override
  public void onTickAction() {
    // Clears the sheared bit. Young animals also grow 60 * 20 ticks closer to adult.
    this.setSheared(false);
    if (this.isChild()) {
      this.adjustDamageQuietly(60);
    }

  }

  @Override
  protected String getHurtSound() {
    return LocaleStrings.strings[0x2a6 & 0x27a1];
  }

  public static float[] getColorRgb(DyeColor enumcolor) {
    return dyeColors.get(enumcolor);
  }

  public Sheep createChildSheep(AbstractMinecart mate) {
    // The mate must be a Sheep for this cast.
    Sheep entitysheep = (Sheep) mate;
    Sheep entitysheep1 = new Sheep(this.world);

    entitysheep1.setColor(this.getChildColor(this, entitysheep));
    return entitysheep1;
  }

  @Override
  public ItemDrop applyRandomSpeedBoost(LocalDifficulty difficultydamagescaler, ItemDrop groupdataentity) {
    ItemDrop groupdataentity1 = super.applyRandomSpeedBoost(difficultydamagescaler, groupdataentity);

    // Uses the world's random source, not the entity's.
    this.setColor(randomColor(this.world.rand));
    return groupdataentity1;
  }

  @Override
  protected void onSpawnHook() {
    // Here the counter follows the eating goal's timer rather than counting down as updateMovement
    // does on the client.
    this.eatTicks = this.eatGoal.getTimer();
    super.onSpawnHook();
  }

  @Override
  public void handleStatus(byte status) {
    if (status == 10) {
      // Status 10 restarts the eating animation at 40.
      this.eatTicks = 40;
    } else {
      super.handleStatus(status);
    }

  }

  public void setSheared(boolean sheared) {
    byte flags = this.dataWatcher.getByte(16);

    if (sheared) {
      // Sets bit 4 (value 16) and keeps the color bits, so flags 0x05 become 0x15.
      this.dataWatcher.updateObject(16, (byte) (flags | 16));
    } else {
      // -17 has every bit set except 16, so only the sheared flag clears: 0x15 becomes 0x05.
      this.dataWatcher.updateObject(16, (byte) (flags & -17));
    }

  }

  @Override
  public void updateMovement() {
    if (this.world.isRemote) {
      // Client only: one step per call, stopping at 0.
      this.eatTicks = Math.max(0, this.eatTicks - 1);
    }

    super.updateMovement();
  }

  public float getHeadRotationProgress(float partialTicks) {
    // Returns 0 when idle and 1 from 4 to 36, and ramps at both ends. eatTicks 2 with partialTicks
    // 0.5 gives 0.375, and eatTicks 38 with 0 gives 0.5.
    return this.eatTicks <= 0 ? 0.0F
        : (this.eatTicks >= 4 && this.eatTicks <= 36 ? 1.0F : (this.eatTicks < 4 ? ((float) this.eatTicks - partialTicks) / 4.0F : -((float) (this.eatTicks - 40) - partialTicks) / 4.0F));
  }

  @Override
  public AbstractMinecart upgrade(AbstractMinecart parent) {
    return this.createChildSheep(parent);
  }

  @Override
  protected void applyEntityAttributes() {
    super.applyEntityAttributes();
    this.getAttributeInstance(AttributeSerializer.maxHealth).setBaseValue(8.0D);
    this.getAttributeInstance(AttributeSerializer.movementSpeed).setBaseValue(0.23000000417232513D);
  }

  @Override
  protected Item getDefaultLoot() {
    return Item.getByKey(Blocks.wool);
  }

  @Override
  public void readAdditional(CompoundTag tagcompound) {
    super.readAdditional(tagcompound);
    this.setSheared(tagcompound.getBoolean(LocaleStrings.strings[~0x3d00 & 0x39f]));
    this.setColor(DyeColor.byMetadata(tagcompound.getByte(Labels.strings[~0x71c0 & 0x43b7])));
  }

  // the low four bits hold the color, bit 4 the sheared flag
  public void setColor(DyeColor enumcolor) {
    byte flags = this.dataWatcher.getByte(16);

    // Example: flags 0x1F with color 3 keeps 0x10 and becomes 0x13.
    this.dataWatcher.updateObject(16, (byte) (flags & 240 | enumcolor.getMetadata() & 15));
  }

  @Override
  protected String getAmbientSound() {
    return LocaleStrings.strings[0x22b0 & 0x13af];
  }

  private DyeColor getChildColor(AbstractFeedableMob entityanimal, AbstractFeedableMob entityanimal1) {
    int i = ((Sheep) entityanimal).getColor().getId();
    int j = ((Sheep) entityanimal1).getColor().getId();

    // The parents' colors go into the dye damages, and the recipe registry decides what mixing
    // them yields.
    this.foodSelector.getStackInSlot(0).setDamage(i);
    this.foodSelector.getStackInSlot(1).setDamage(j);
    ItemStack itemstack = RecipeRegistry.getInstance().getCraftingResult(this.foodSelector, entityanimal.world);
    int k;

    // Only a dye result counts. With no matching recipe the child takes one parent's color at
    // random.
    if (itemstack != null && itemstack.getItem() == Items.dye) {
      k = itemstack.getDamage();
    } else {
      k = this.world.rand.nextBoolean() ? i : j;
    }

    return DyeColor.byDyeDamage(k);
  }

  @Override
  protected String getDyingSound() {
    return LocaleStrings.strings[0x7a1 & ~0x3519];
  }

  public DyeColor getColor() {
    return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 15);
  }

  @Override
  protected void playStepSound(BlockPos pos, Block block) {
    this.playSound(LocaleStrings.strings[0x2bad & 0x16a1], 0.15F, 1.0F);
  }

  public boolean isSheared() {
    return (this.dataWatcher.getByte(16) & 16) != 0;
  }

  @Override
  public void writeAdditional(CompoundTag tagcompound) {
    super.writeAdditional(tagcompound);
    tagcompound.putBoolean(LocaleStrings.strings[0x66bf & 0xbdf], this.isSheared());
    tagcompound.putByte(Labels.strings[0x5677 & 0x2237], (byte) this.getColor().getMetadata());
  }

  @Override
  public boolean canCollect(PlayerEntity entityplayer) {
    ItemStack itemstack = entityplayer.inventory.getCurrentItem();

    if (itemstack != null && itemstack.getItem() == Items.shears && !this.isSheared() && !this.isChild()) {
      if (!this.world.isRemote) {
        this.setSheared(true);
        int i = 1 + this.random.nextInt(3);

        for (int j = 0; j < i; ++j) {
          // Each of the 1 to 3 drops is wool of the current color, nudged with a small random
          // push.
          DroppedItem entityitem = this.entityDropItem(new ItemStack(Item.getByKey(Blocks.wool), 1, this.getColor().getMetadata()), 1.0F);

          entityitem.motionX += (double) (this.random.nextFloat() * 0.05F);
          entityitem.motionY += (double) ((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
          entityitem.motionZ += (double) ((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
        }
      }

      // The shears lose durability and the sound plays on both sides, while the flag and the drops
      // are set only on the server.
      itemstack.damageItem(1, entityplayer);
      this.playSound(Exceptions.strings[0x3d9 & 0x34d], 1.0F, 1.0F);
    }

    // The superclass result is returned even after shearing.
    return super.canCollect(entityplayer);
  }

  public static DyeColor randomColor(Random random) {
    // Out of 100: 0-4 gives black, 5-9 gray, 10-14 light gray and 15-17 brown. Of the remaining
    // 82, one in 500 is pink and the rest white, so i = 16 gives brown.
    int i = random.nextInt(100);

    return i < 5 ? DyeColor.BLACK
        : (i < 10 ? DyeColor.GRAY
            : (i < 15 ? DyeColor.LIGHT_GRAY
                : (i < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
  }

  @Override
  public float getEyeHeight() {
    // With the 1.3 height this is about 1.235.
    return 0.95F * this.height;
  }

  public float getNeckRotation(float partialTicks) {
    // Mid-animation the neck sways around 0.628 radians by up to 0.22. Near the ends it holds
    // 0.628, and at rest it converts rotationPitch from degrees to radians.
    return this.eatTicks > 4 && this.eatTicks <= 36 ? 0.62831855F + 0.2199115F * MathHelper.sin(((float) (this.eatTicks - 4) - partialTicks) / 32.0F * 28.7F)
        : (this.eatTicks > 0 ? 0.62831855F : this.rotationPitch / 57.295776F);
  }

  @Override
  protected void dropLoot(boolean flag, int looting) {
    // An unsheared sheep adds one wool block in its color.
    if (!this.isSheared()) {
      this.entityDropItem(new ItemStack(Item.getByKey(Blocks.wool), 1, this.getColor().getMetadata()), 0.0F);
    }

    // The meat count is 1 or 2 plus 0..looting, so looting 1 gives 1 to 3.
    int j = this.random.nextInt(2) + 1 + this.random.nextInt(1 + looting);

    for (int k = 0; k < j; ++k) {
      if (this.isBurning()) {
        this.dropItem(Items.cookedMutton, 1);
      } else {
        this.dropItem(Items.mutton, 1);
      }
    }

  }

  static {
    // Each array holds red, green and blue as floats from 0 to 1.
    dyeColors.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
    dyeColors.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
    dyeColors.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
    dyeColors.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
    dyeColors.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
    dyeColors.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
    dyeColors.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
    dyeColors.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
    dyeColors.put(DyeColor.LIGHT_GRAY, new float[]{0.6F, 0.6F, 0.6F});
    dyeColors.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
    dyeColors.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
    dyeColors.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
    dyeColors.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
    dyeColors.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
    dyeColors.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
    dyeColors.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
  }
}
