/*
 * Wraps one long as tag id 4, eight bytes on the stream, with conversions to narrower and floating
 * types.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class LongTag extends NumberTag {
   private long value;

   LongTag() {
      super();
   }

   public LongTag(long value) {
      super();
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeLong(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // Charges 128 before the eight-byte read.
      accounter.addBytes(128L);
      this.value = input.readLong();
   }

   @Override
   public byte getId() {
      return 4;
   }

   @Override
   public String toString() {
      return Lang.strings[0x818 & ~0x7eae] + this.value + Labels.strings[0x4ffc & ~0x5c07];
   }

   @Override
   public Tag copy() {
      return new LongTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         LongTag nbttaglong = (LongTag)other;
         return this.value == nbttaglong.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Folds the upper 32 bits into the lower by XOR, so the hash uses all 64 bits.
      return super.hashCode() ^ (int)(this.value ^ this.value >>> 32);
   }

   @Override
   public long asLong() {
      return this.value;
   }

   @Override
   public int asInt() {
      // The cast keeps the low 32 bits, so 4294967297 becomes 1.
      return (int)this.value;
   }

   @Override
   public short asShort() {
      // Masks to 16 bits before narrowing, so 65541 becomes 5.
      return (short)(int)(this.value & 65535L);
   }

   @Override
   public byte asByte() {
      return (byte)(int)(this.value & 255L);
   }

   @Override
   public double asDouble() {
      // Magnitudes beyond 2^53 cannot all be represented as a double, so large values may round
      // here and in asFloat.
      return (double)this.value;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }
}
