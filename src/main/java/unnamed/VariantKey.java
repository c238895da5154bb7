/*
 * A resource location with a variant suffix, parsed from or printed as the location, then '#',
 * then the variant. The variant takes part in equals and hashCode, so two keys with the same
 * location but different variants are distinct map keys. It is stored in lower case, and an empty
 * or missing variant is replaced by a fixed default string.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;

public class VariantKey extends ResourceLocation {

   private final String variant;


   /**
    * Example: "stone#normal" sets the variant to "normal", and ResourceLocation.parse("stone")
    * supplies the other two parts.
    */
   public VariantKey(String location) {
      this(0, parseParts(location));
   }

   @Override
   public String toString() {
      return super.toString() + '#' + this.variant;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof VariantKey && super.equals(other)) {
         VariantKey key = (VariantKey)other;
         return this.variant.equals(key.variant);
      } else {
         return false;
      }
   }

   public VariantKey(ResourceLocation location, String variant) {
      this(location.toString(), variant);
   }

   public String getVariant() {
      return this.variant;
   }

   @Override
   public int hashCode() {
      return 31 * super.hashCode() + this.variant.hashCode();
   }

   /**
    * parts must hold at least three entries: two location parts for the superclass and the variant
    * last.
    */
   protected VariantKey(int unused, String ... parts) {
      super(0, new String[]{parts[0], parts[1]});
      this.variant = StringUtils.isEmpty(parts[2])?StringTable3.strings[0x32c5 & 0x2d9]:parts[2].toLowerCase();
   }

   // splits "location#variant" into {namespace, path, variant}
   protected static String[] parseParts(String location) {
      String[] parts = new String[]{null, location, null};
      // 35 is the '#' character. Without it, parts[2] stays null, and the constructor then uses
      // the default variant.
      int hashIndex = location.indexOf(35);
      String path = location;
      if(hashIndex >= 0) {
         parts[2] = location.substring(hashIndex + 1, location.length());
         // The location is cut before '#' only when the '#' is at index 2 or later. Otherwise the
         // parser receives the whole string.
         if(hashIndex > 1) {
            path = location.substring(0, hashIndex);
         }
      }

      System.arraycopy(ResourceLocation.parse(path), 0, parts, 0, 2);
      return parts;
   }

   public VariantKey(String location, String variant) {
      // A null variant is replaced by a string-table value before joining, and the joined string
      // is split again by parseParts.
      this(0, parseParts(location + '#' + (variant == null?StringTable3.strings[~0x7d3e & 0x26c1]:variant)));
   }

   /**
    * The file part without the variant, used to look up per-item replacement models.
    */
   public String getKey() {
      return this.path;
   }
}
