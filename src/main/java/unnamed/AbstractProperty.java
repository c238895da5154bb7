/*
 * Holds a property's name and value class, and builds equality, hashing and the debug string from
 * them. Subclasses supply the allowed values and how each value is named.
 */
package unnamed;

import com.google.common.base.Objects;

public abstract class AbstractProperty<T extends Comparable<T>> implements PropertyValues<T> {
   private final String name;
   private final Class<T> valueClass;

   @Override
   public int hashCode() {
      // The hash mixes only valueClass and name, matching equals, so two properties with the same
      // name and class hash alike even if their allowed values differ.
      return 31 * this.valueClass.hashCode() + this.name.hashCode();
   }

   @Override
   public Class<T> getValueClass() {
      return this.valueClass;
   }

   @Override
   public String toString() {
      return Objects.toStringHelper(this).add(Strings2.strings[0x7c73 & ~0x7e84], this.name).add(StringTable2.strings[0x224f & 0xd4f], this.valueClass).add(StringTable2.strings[0x8d6 & 0x5350], this.getAllowedValues()).toString();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && this.getClass() == other.getClass()) {
         AbstractProperty property = (AbstractProperty)other;
         return this.valueClass.equals(property.valueClass) && this.name.equals(property.name);
      } else {
         return false;
      }
   }

   @Override
   public String getPropertyName() {
      return this.name;
   }

   protected AbstractProperty(String name, Class<T> valueClass) {
      this.valueClass = valueClass;
      this.name = name;
   }
}
