/*
 * Goal that walks a Fox, at speed about 0.7 within a range of 16, to farmland topped by an age-7
 * crop and harvests it. canUse resets the per-search state. isValidDestination accepts the first
 * matching block and marks it. On arrival, tick breaks the crop and ends the run by clearing that
 * mark.
 */
package unnamed;

class FarmGoal extends MoveToBlockGoal {
  private boolean hasSeenCrop = false;
  private boolean canPlant;
  private final Fox fox;

  public FarmGoal(Fox entityfox) {
    super(entityfox, 0.699999988079071D, 16);
    this.fox = entityfox;
  }

  @Override
  public void start() {
    super.start();
  }

  @Override
  public boolean canUse() {
    // State resets only when the cooldown has run out, and a false game rule blocks the goal
    // entirely.
    if (this.cooldown <= 0) {
      if (!this.fox.world.getGameRules().getBoolean(Lang.strings[0x2bfa & 0x7eb])) {
        return false;
      }

      this.hasSeenCrop = false;
      // Harvesting is allowed only while the fox's tempTicks is 0, so the 100 set by spawnBurst
      // blocks it until it decays.
      this.canPlant = this.fox.isFoxTypeZero();
    }

    return super.canUse();
  }

  @Override
  public void tick() {
    super.tick();
    // Aims the tracker at the top center of the destination block: x+0.5, y+1, z+0.5.
    this.fox.getMobTracker().trackPosition((double) this.destination.getX() + 0.5D, (double) (this.destination.getY() + 1), (double) this.destination.getZ() + 0.5D, 10.0F, this.fox.getAgeLimit());
    if (this.isReached()) {
      World world = this.fox.world;
      BlockPos blockposition = this.destination.up();
      BlockState iblockdata = world.getBlockState(blockposition);
      Block block = iblockdata.getBlock();

      // a fully grown crop (age 7) above the target gets harvested
      if (this.hasSeenCrop && block instanceof GrassVariantBlock && iblockdata.getValue(GrassVariantBlock.AGE).intValue() == 7) {
        world.setBlockState(blockposition, Blocks.air.getDefaultState(), 2);
        world.destroyBlock(blockposition, true);
        this.fox.spawnBurst();
      }

      // Clearing the mark makes canContinueToUse false, and the 10-tick cooldown delays the next
      // search.
      this.hasSeenCrop = false;
      this.cooldown = 10;
    }

  }

  @Override
  public void stop() {
    super.stop();
  }

  @Override
  public boolean canContinueToUse() {
    return this.hasSeenCrop && super.canContinueToUse();
  }

  @Override
  protected boolean isValidDestination(World world, Vec3i blockposition) {
    if (world.getBlockState(blockposition).getBlock() == Blocks.farmland) {
      BlockState iblockdata = world.getBlockState(blockposition.up());
      Block block = iblockdata.getBlock();

      // Setting hasSeenCrop on the first match makes every later candidate in the same search
      // fail.
      if (block instanceof GrassVariantBlock && iblockdata.getValue(GrassVariantBlock.AGE).intValue() == 7 && this.canPlant && !this.hasSeenCrop) {
        this.hasSeenCrop = true;
        return true;
      }
    }

    return false;
  }
}
