/*
 * Type id 0 has an empty payload: it reads and writes no bytes, and read only charges 64.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;

public class EndTag extends Tag {
   public EndTag() {
      super();
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) {
      accounter.addBytes(64L);
   }

   @Override
   void write(DataOutput output) {
   }

   @Override
   public byte getId() {
      return 0;
   }

   @Override
   public String toString() {
      return Lang.strings[~0x2912 & 0x22c];
   }

   @Override
   public Tag copy() {
      return new EndTag();
   }
}
