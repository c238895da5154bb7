/*
 * Property over enum constants that keeps the allowed values as an immutable set, plus a map from
 * each constant's serialized name to the constant. Every factory funnels into the
 * collection-taking create, which runs the constructor. The class-only forms allow all constants,
 * the filtered form keeps those that pass a predicate, and the array forms take exactly the values
 * given.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class EnumProperty2<T extends Enum<T> & Named> extends AbstractProperty<T> {
   private final Map<String, T> valueMap = Maps.newHashMap();
   private final ImmutableSet<T> allowedValues;

   @Override
   public String getName(T value) {
      return ((Named)value).getSerializedName();
   }

   public static <T extends Enum<T> & Named> EnumProperty2<T> create(String name, Class<T> valueClass) {
      // Passes an always-true predicate, so every constant of valueClass is allowed.
      return createFiltered(name, valueClass, Predicates.alwaysTrue());
   }

   public static <T extends Enum<T> & Named> EnumProperty2<T> createFiltered(String name, Class<T> valueClass, Predicate<T> filter) {
      // Filters a fresh list of the enum's constants in declaration order; the constructor then
      // copies the filtered view into the set and the map.
      return create(name, valueClass, Collections2.filter(Lists.newArrayList(valueClass.getEnumConstants()), filter));
   }

   public static <T extends Enum<T> & Named> EnumProperty2<T> create(String name, Class<T> valueClass, Collection<T> values) {
      return new EnumProperty2<>(name, valueClass, values);
   }

   protected EnumProperty2(String name, Class<T> valueClass, Collection<T> values) {
      super(name, valueClass);
      // The set is copied first, then the same collection is iterated again to fill the name map.
      this.allowedValues = ImmutableSet.copyOf(values);
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         Enum value = (Enum)iterator.next();
         String valueName = ((Named)value).getSerializedName();
         // If two allowed constants share a serialized name, construction fails with
         // IllegalArgumentException, so each name maps to exactly one constant.
         if (this.valueMap.containsKey(valueName)) {
            throw new IllegalArgumentException(ClassNameTable.strings[0x4383 & 0x1bfb] + valueName + Strings2.strings[0x45f & ~0x6fa8]);
         }

         ((Map)this.valueMap).put(valueName, value);
      }

   }

   @Override
   public Collection<T> getAllowedValues() {
      return this.allowedValues;
   }

   /**
    * Varargs form; with no values the property has an empty allowed set.
    */
   public static <T extends Enum<T> & Named> EnumProperty2<T> create(String name, Class<T> valueClass, T... values) {
      return create(name, valueClass, Lists.newArrayList(values));
   }

   /** The same as create(name, valueClass). */
   public static <T extends Enum<T> & Named> EnumProperty2<T> of(String name, Class<T> valueClass) {
      return create(name, valueClass);
   }

   /** The same as create(name, valueClass, values): only the values given. */
   public static <T extends Enum<T> & Named> EnumProperty2<T> createWith(String name, Class<T> valueClass, T[] values) {
      return create(name, valueClass, Lists.newArrayList(values));
   }
}
