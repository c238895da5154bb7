/*
 * Orders variant keys by the text of their toString, which for VariantKey ends in '#' plus the
 * variant, so keys with the same location group together.
 */
package unnamed;

import java.util.Comparator;

class HandleComparator implements Comparator {

   final ModelBaker owner;

   HandleComparator(ModelBaker baker) {
      this.owner = baker;
   }

   public int compareKeys(VariantKey first, VariantKey second) {
      return first.toString().compareTo(second.toString());
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareKeys((VariantKey)first, (VariantKey)second);
   }
}
