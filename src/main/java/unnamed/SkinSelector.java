/*
 * Picks one of two fixed skin locations, and a matching type name, from a UUID using the parity
 * test in isSlim. The same UUID always gives the same choice.
 */
package unnamed;

import java.util.UUID;

public class SkinSelector {
   private static final ResourceLocation slimLocation;
   private static final ResourceLocation defaultLocation;
   static {
      slimLocation = new ResourceLocation(Strings2.strings[0x40f9 & 0x35fb]);
      defaultLocation = new ResourceLocation(Strings2.strings[~0x3a00 & 0xf8]);
   }

   public static ResourceLocation forUuid(UUID uuid) {
      return isSlim(uuid)?slimLocation:defaultLocation;
   }

   // the skin model is chosen by the parity of the UUID's hash
   private static boolean isSlim(UUID uuid) {
		return (uuid.hashCode() & 1) == 1;
	}
   
   public static String typeName(UUID uuid) {
      // The type name uses the same test as forUuid, so the two always agree for a given UUID.
      return isSlim(uuid)?Strings2.strings[~0x7f09 & 0x61f7]:Strings2.strings[0x24f7 & 0xf7];
   }
   /**
    * Returns the non-slim location, whatever the UUID.
    */
   public static ResourceLocation getDefault() {
      return defaultLocation;
   }
}
