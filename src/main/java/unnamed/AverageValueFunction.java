/*
 * Averages each player's health plus absorption amount as a dynamic, AVERAGED criterion, so
 * counters must recalculate it rather than add to it; an empty list skips the division and returns
 * MathHelper.toInt(0).
 */
package unnamed;

import java.util.List;

public class AverageValueFunction extends
   NamedZeroValueFunction {

   @Override
   public Orientation getCategory() {
      return Orientation.AVERAGED;
   }

   public AverageValueFunction(String name) {
      super(name);
   }

   @Override
   public boolean isDynamic() {
      return true;
   }

   @Override
   public int calculate(List<PlayerEntity> players) {
      float total = 0.0F;

      for (PlayerEntity player : players) {
         total += player.getHealth() + player.getAbsorptionAmount();
      }

      if (players.size() > 0) {
         total /= (float)players.size();
      }

      return MathHelper.toInt(total);
   }
}
