/*
 * Base criterion keyed by its name: calculate always returns 0, the category is PLAIN and
 * isDynamic is false. The constructor registers the instance in Criteria.REGISTRY, so subclasses
 * are registered when constructed.
 */
package unnamed;

import java.util.List;

public class NamedZeroValueFunction implements Criteria {
   private final String key;

   @Override
   public int calculate(List<PlayerEntity> players) {
      return 0;
   }

   @Override
   public Orientation getCategory() {
      return Orientation.PLAIN;
   }

   public NamedZeroValueFunction(String name) {
      this.key = name;
      Criteria.REGISTRY.put(name, this);
   }

   @Override
   public String getKey() {
      return this.key;
   }

   @Override
   public boolean isDynamic() {
      return false;
   }
}
