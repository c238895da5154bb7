/*
 * Describes an entry for a crash report by its id, its unlocalized name and its canonical class
 * name.
 */
package unnamed;

import java.util.concurrent.Callable;

final class EntitySection implements Callable {
   final Block entity;
   final int entityId;

   public String getReport() {
      // Any Throwable during formatting, such as one from a null entity, falls back to fixed text
      // followed by the id alone.
      try {
         return String.format(DetailStrings.strings[0x24c & ~0x3f03], new Object[]{Integer.valueOf(this.entityId), this.entity.getUnlocalizedName(), this.entity.getClass().getCanonicalName()});
      } catch (Throwable e) {
         return DetailStrings.strings[0x604d & 0x4d] + this.entityId;
      }
   }

   EntitySection(int entityId, Block entity) {
      this.entityId = entityId;
      this.entity = entity;
   }

   @Override
   public Object call() {
      return this.getReport();
   }
}
