/*
 * Criterion that always scores 0, is never dynamic and reports PLAIN; its key is the name followed
 * by the color's getName(), and the constructor registers the instance in Criteria.REGISTRY under
 * that key.
 */
package unnamed;

import java.util.List;

public class ZeroValueFunction implements Criteria {
   private final String key;

   @Override
   public String getKey() {
      return this.key;
   }

   public ZeroValueFunction(String name, ChatColor color) {
      this.key = name + color.getName();
      Criteria.REGISTRY.put(this.key, this);
   }

   @Override
   public boolean isDynamic() {
      return false;
   }

   @Override
   public Orientation getCategory() {
      return Orientation.PLAIN;
   }

   @Override
   public int calculate(List<PlayerEntity> players) {
      return 0;
   }
}
