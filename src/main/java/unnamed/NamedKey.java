/*
 * Immutable value pairing a ClickAction category with a name. equals and hashCode cover both
 * fields, and a null name is allowed.
 */
package unnamed;

public class NamedKey {
   private final String name;
   private final ClickAction category;

   public ClickAction getCategory() {
      return this.category;
   }

   public NamedKey(ClickAction category, String name) {
      this.category = category;
      this.name = name;
   }

   @Override
   public int hashCode() {
      // A null name contributes 0, matching equals, which treats two null names as equal.
      return 31 * this.category.hashCode() + (this.name != null?this.name.hashCode():0);
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && this.getClass() == o.getClass()) {
         NamedKey other = (NamedKey)o;
         if(this.category != other.category) {
            return false;
         } else {
            return this.name != null?this.name.equals(other.name):other.name == null;
         }
      } else {
         return false;
      }
   }

   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return Strings.strings[0x265f & 0x87f] + this.category + Strings.strings[~0x5f9f & 0x1c7a] + this.name + '\'' + '}';
   }
}
