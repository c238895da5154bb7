/*
 * Wraps one double as tag id 6, written and read as eight bytes, and converts it to the other
 * numeric widths for CompoundTag's numeric getters.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DoubleTag extends NumberTag {
   private double value;

   DoubleTag() {
      super();
   }

   public DoubleTag(double value) {
      super();
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeDouble(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // Charges 128 before reading the eight-byte value.
      accounter.addBytes(128L);
      this.value = input.readDouble();
   }

   @Override
   public byte getId() {
      return 6;
   }

   @Override
   public String toString() {
      return Lang.strings[0x31 & 0x1050] + this.value + EffectStrings.strings[~0x7c1a & 0x1a86];
   }

   @Override
   public Tag copy() {
      return new DoubleTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         DoubleTag nbttagdouble = (DoubleTag)other;
         return this.value == nbttagdouble.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      long i = Double.doubleToLongBits(this.value);
      // Folds the 64-bit pattern from doubleToLongBits into 32 bits by XOR of its two halves.
      return super.hashCode() ^ (int)(i ^ i >>> 32);
   }

   @Override
   public long asLong() {
      // Math.floor rounds toward negative infinity, so -1.5 becomes -2, not -1.
      return (long)Math.floor(this.value);
   }

   @Override
   public int asInt() {
      return MathHelper.floor(this.value);
   }

   @Override
   public short asShort() {
      // The MathHelper.floor result is masked to its low 16 bits, so 70000.0 becomes 4464.
      return (short)(MathHelper.floor(this.value) & '\uffff');
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits, so 300.0 becomes 44.
      return (byte)(MathHelper.floor(this.value) & 255);
   }

   @Override
   public double asDouble() {
      return this.value;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }
}
