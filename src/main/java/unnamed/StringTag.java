/*
 * Wraps a non-null string as tag id 8, written with writeUTF. toString builds a decorated form
 * once and caches it, while describe returns the raw value that CompoundTag.getString and
 * ListTag.getString hand out.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StringTag extends Tag {
   private String cache;
   private String value;

   public StringTag() {
      super();
      this.value = Lang.strings[0x3010 & 0xc52];
   }

   public StringTag(String value) {
      super();
      this.value = value;
      if(value == null) {
         // A null value makes construction throw IllegalArgumentException, so every tag built
         // through this constructor holds a non-null string.
         throw new IllegalArgumentException(Labels.strings[0x32f & ~0x1c9a]);
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      // writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
      output.writeUTF(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // The cached toString is dropped because the value is about to be replaced.
      this.cache = null;
      accounter.addBytes(288L);
      this.value = input.readUTF();
      // Besides the flat 288, each character adds 16, so "abc" costs 336 in total.
      accounter.addBytes((long)(16 * this.value.length()));
   }

   @Override
   public byte getId() {
      return 8;
   }

   @Override
   public String toString() {
      if(this.cache == null) {
         this.cache = Labels.strings[~0x78d9 & 0x73a6] + this.value.replace(Labels.strings[~0x3cc8 & 0x1f6e], Labels.strings[0x3327 & ~0x78d8]) + Labels.strings[~0x7cd9 & 0x6367];
      }

      return this.cache;
   }

   @Override
   public Tag copy() {
      return new StringTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(!super.equals(other)) {
         return false;
      } else {
         StringTag nbttagstring = (StringTag)other;
         return this.value == null && nbttagstring.value == null || this.value != null && this.value.equals(nbttagstring.value);
      }
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.value.hashCode();
   }

   @Override
   public boolean isContainer() {
      return this.value.isEmpty();
   }

   @Override
   public String describe() {
      return this.value;
   }
}
