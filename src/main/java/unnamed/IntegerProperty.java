/*
 * Integer property whose allowed values are every integer from min to max inclusive, fixed as an
 * immutable set at construction. Equality and hashing extend the name and class check with that
 * set, so two different ranges under one name are not equal.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public class IntegerProperty extends AbstractProperty<Integer> {
   private final ImmutableSet<Integer> allowedIntegers;

   @Override
   public int hashCode() {
      // Extends the parent hash with the set's hash, matching equals.
      return 31 * super.hashCode() + this.allowedIntegers.hashCode();
   }

   @Override
   public String getName(Integer value) {
      return value.toString();
   }

   @Override
   public Collection<Integer> getAllowedValues() {
      return this.allowedIntegers;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         if (!super.equals(other)) {
            return false;
         } else {
            IntegerProperty property = (IntegerProperty)other;
            // Reached only after the name and class match, so the allowed range alone decides the
            // result.
            return this.allowedIntegers.equals(property.allowedIntegers);
         }
      } else {
         return false;
      }
   }

   public static IntegerProperty create(String name, int min, int max) {
      return new IntegerProperty(name, min, max);
   }

   protected IntegerProperty(String name, int min, int max) {
      super(name, Integer.class);
      // Rejects a negative min first, then any max not above min; e.g. (0, 0) fails the second
      // check, so a valid range always has at least two values.
      if (min < 0) {
         throw new IllegalArgumentException(StringTable2.strings[0x14ad & 0x8fc] + name + StringTable2.strings[0x59ad & ~0x5f12]);
      } else if (max <= min) {
         throw new IllegalArgumentException(StringTable2.strings[0x7ae & 0x20ae] + name + StringTable2.strings[0x10af & ~0x7f40] + min + Strings2.strings[0x20ef & ~0x7bb8]);
      } else {
         Set values = Sets.newHashSet();

         // Fills the range inclusively; create(name, 0, 3) allows 0, 1, 2 and 3.
         for(int value = min; value <= max; ++value) {
            values.add(value);
         }

         this.allowedIntegers = ImmutableSet.copyOf(values);
      }
   }
}
