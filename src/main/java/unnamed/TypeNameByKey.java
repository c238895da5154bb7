/*
 * Lazily finds the tag stored under a key in a compound's entries and returns Tag.typeNames for
 * its id, for typeError's crash report.
 */
package unnamed;

import java.util.concurrent.Callable;

class TypeNameByKey implements Callable {
   final CompoundTag nbt;
   final String key;

   TypeNameByKey(CompoundTag nbt, String key) {
      super();
      this.nbt = nbt;
      this.key = key;
   }

   @Override
   public Object call() {
      return this.getTypeName();
   }

   public String getTypeName() {
      byte id = this.nbt.entries.get(this.key).getId();
      return Tag.typeNames[id];
   }
}
