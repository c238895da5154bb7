/*
 * A weighted template that produces item stacks, which can be damaged and enchanted. The
 * builder-style setters return this, so options can be chained after construction. createStack
 * applies the options to a fresh copy on each call.
 */
package unnamed;

import java.util.Random;

public class RandomItemFactory extends WeightedEntry {
   private final ItemStack stack;
   private boolean enchanted;
   private float damageFraction;

   /**
    * With a positive damageFraction, the damage is rolled and then kept between 1 and the fraction
    * times the item's max damage. That product must be at least 1, because Random.nextInt rejects
    * a bound of 0.
    */
   public ItemStack createStack(Random random) {
      ItemStack stack = this.stack.copy();
      if (damageFraction > 0.0F) {
         int maxDamage = (int)(damageFraction * this.stack.getMaxDamage());
         int damage = stack.getMaxDamage() - random.nextInt(random.nextInt(maxDamage) + 1);
         if (damage > maxDamage) {
            damage = maxDamage;
         }
         if (damage < 1) {
            damage = 1;
         }
         stack.setDamage(damage);
      }
      if (enchanted) {
         // Enchanting happens after damage is set, with 30 passed as the level to
         // EnchantmentHelper.
         EnchantmentHelper.enchantItem(random, stack, 30);
      }
      return stack;
   }

   public RandomItemFactory setEnchanted() {
      enchanted = true;
      return this;
   }

   public RandomItemFactory(ItemStack stack, int weight) {
      super(weight);
      this.stack = stack;
   }

   public RandomItemFactory setDamageFraction(float fraction) {
      damageFraction = fraction;
      return this;
   }
}
