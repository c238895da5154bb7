/*
 * Supplies a crash-report line describing a block. call() delegates to describe(), which fills a
 * table format string with the block's numeric id, unlocalized name and canonical class name. If
 * anything in that formatting throws, it falls back to a table prefix followed by the id alone.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockEntityCrashDetail implements Callable {
   final Block blockEntity;
   final World owner;

   @Override
   public Object call() {
      return describe();
   }

   public String describe() {
      try {
         return String.format(Strings2.strings[0x24e & 0x7d], Integer.valueOf(Block.getIdFromBlock(this.blockEntity)), this.blockEntity.getUnlocalizedName(),
                 this.blockEntity.getClass().getCanonicalName());
      } catch (Throwable e) {
         return Strings2.strings[0x206f & 0x53cd] + Block.getIdFromBlock(this.blockEntity);
      }
   }

   BlockEntityCrashDetail(World owner, Block block) {
      this.owner = owner;
      this.blockEntity = block;
   }
}
