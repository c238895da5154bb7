/*
 * Crash-report detail whose call() returns the owning world's entity count, then a table separator
 * string, then the entity list's own string form.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntityListCrashDetail implements Callable {
   final World owner;

   EntityListCrashDetail(World owner) {
      this.owner = owner;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return this.owner.entityList.size() + StringConstants.strings[(~0x7e56 & 0x2be4)] + this.owner.entityList;
   }
}
