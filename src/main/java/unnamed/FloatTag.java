/*
 * Wraps one float as tag id 5, stored as four bytes, with conversions to the other numeric widths.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class FloatTag extends NumberTag {
   private float value;

   FloatTag() {
      super();
   }

   public FloatTag(float value) {
      super();
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeFloat(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // Charges 96 before reading four bytes.
      accounter.addBytes(96L);
      this.value = input.readFloat();
   }

   @Override
   public byte getId() {
      return 5;
   }

   @Override
   public String toString() {
      return Lang.strings[0x252 & 0x40b0] + this.value + Labels.strings[0x3b38 & ~0x7c07];
   }

   @Override
   public Tag copy() {
      return new FloatTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         FloatTag nbtfloat = (FloatTag)other;
         return this.value == nbtfloat.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Hashes the raw IEEE bit pattern from floatToIntBits.
      return super.hashCode() ^ Float.floatToIntBits(this.value);
   }

   @Override
   public long asLong() {
      // A plain cast truncates toward zero, so -1.5F gives -1 here, while asInt goes through
      // MathHelper.floorFloat instead.
      return (long)this.value;
   }

   @Override
   public int asInt() {
      return MathHelper.floorFloat(this.value);
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits of the floorFloat result, so 70000.0F becomes 4464.
      return (short)(MathHelper.floorFloat(this.value) & '\uffff');
   }

   @Override
   public byte asByte() {
      return (byte)(MathHelper.floorFloat(this.value) & 255);
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public float asFloat() {
      return this.value;
   }
}
