/*
 * Extends random strolling so that an idle mob sometimes turns itself into a block instead of
 * walking. canUse picks the mode and records it in placing and direction. start then either runs
 * the inherited stroll or swaps the neighbouring block for the matching monsterEgg state and
 * removes the mob. canContinueToUse ends a placing round at once, so the swap takes a single start
 * call.
 */
package unnamed;

import java.util.Random;

class BlockPlaceGoal extends RandomStrollGoal2 {
   private Direction2 direction;
   private final AmbushingMob mob;
   /**
    * Set on every canUse call; start reads it to choose between placing and strolling.
    */
   private boolean placing;

   public BlockPlaceGoal(AmbushingMob mob) {
      super(mob, 1.0, 10);
      this.mob = mob;
      this.setFlags(1);
   }

   @Override
   public void start() {
      if (!this.placing) {
         super.start();
      } else {
         World limitedregion = this.mob.world;
         // This is the cell canUse checked. It is checked again here because the block may have
         // changed since then.
         Vec3i blockpos = new Vec3i(this.mob.posX, this.mob.posY + 0.5, this.mob.posZ).offsetOne(this.direction);
         BlockState iblockstate = limitedregion.getBlockState(blockpos);
         if (CrystalBlock.isBlockSupported(iblockstate)) {
            limitedregion.setBlockState(
               blockpos,
               ObjectRegistry.monsterEgg.getDefaultState().withProperty(CrystalBlock.VARIANT, CrystalVariant.forBlockState(iblockstate)),
               3
            );
            this.mob.playDeathEffects();
            this.mob.remove();
         }
      }
   }

   @Override
   public boolean canUse() {
      if (this.mob.getAttackTarget() != null) {
         return false;
      } else if (!this.mob.getPathfinder().isDone()) {
         return false;
      } else {
         Random random = this.mob.getRandom();
         // One call in ten tries a placement. The other nine, and any unsupported block, fall
         // through to plain strolling.
         if (random.nextInt(10) == 0) {
            this.direction = Direction2.randomHorizontal(random);
            Vec3i blockpos = new Vec3i(this.mob.posX, this.mob.posY + 0.5, this.mob.posZ).offsetOne(this.direction);
            if (CrystalBlock.isBlockSupported(this.mob.world.getBlockState(blockpos))) {
               this.placing = true;
               return true;
            }
         }

         this.placing = false;
         return super.canUse();
      }
   }

   @Override
   public boolean canContinueToUse() {
      return !this.placing && super.canContinueToUse();
   }
}
