/*
 * Holds an int array as tag id 11, written as an int count followed by each value, so n values
 * take 4 + 4n bytes.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {
   private int[] values;

   IntArrayTag() {
      super();
   }

   public IntArrayTag(int[] values) {
      super();
      this.values = values;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.values.length);

      for(int value : this.values) {
         output.writeInt(value);
      }

   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // 192 is charged up front and 32 per element before the array is allocated, so the count is
      // accounted before memory is taken; a negative count stops the read.
      accounter.addBytes(192L);
      int i = input.readInt();
      if(i < 0) {
         throw new IOException("Negative array length: " + i);
      }
      accounter.addBytes(32L * i);
      this.values = new int[i];

      for(int j = 0; j < i; ++j) {
         this.values[j] = input.readInt();
      }

   }

   @Override
   public byte getId() {
      return 11;
   }

   @Override
   public String toString() {
      String s = Lang.strings[~0x522a & 0x43d0];

      for(int value : this.values) {
         s = s + value + Lang.strings[0x216c & ~0x2e03];
      }

      return s + Lang.strings[0x483 & 0x1013];
   }

   @Override
   public Tag copy() {
      // copy gives the new tag its own array, unlike getValues, which hands out the stored one.
      int[] valuesCopy = new int[this.values.length];
      System.arraycopy(this.values, 0, valuesCopy, 0, this.values.length);
      return new IntArrayTag(valuesCopy);
   }

   @Override
   public boolean equals(Object other) {
      return super.equals(other)?Arrays.equals(this.values, ((IntArrayTag)other).values):false;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ Arrays.hashCode(this.values);
   }

   public int[] getValues() {
      // Returns the stored array itself, so writes to it change this tag.
      return this.values;
   }
}
