/*
 * Lazily looks up Tag.typeNames for a given type id, for the crash-report detail that typeError
 * adds as the expected type.
 */
package unnamed;

import java.util.concurrent.Callable;

class TypeNameByIndex implements Callable {
   final CompoundTag nbt;
   final int type;

   TypeNameByIndex(CompoundTag nbt, int type) {
      super();
      this.nbt = nbt;
      this.type = type;
   }

   @Override
   public Object call() {
      return this.getTypeName();
   }

   public String getTypeName() {
      return Tag.typeNames[this.type];
   }
}
