/*
 * Wraps one int as tag id 3, four bytes on the stream, with widening and narrowing conversions.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumberTag {
   private int value;

   IntTag() {
      super();
   }

   public IntTag(int value) {
      super();
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeInt(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // Charges 96 before the four-byte read.
      accounter.addBytes(96L);
      this.value = input.readInt();
   }

   @Override
   public byte getId() {
      return 3;
   }

   @Override
   public String toString() {
      return Lang.strings[0x11a & ~0xfaf] + this.value;
   }

   @Override
   public Tag copy() {
      return new IntTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         IntTag nbtint = (IntTag)other;
         return this.value == nbtint.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // XORs the value itself into super.hashCode.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int asInt() {
      return this.value;
   }

   @Override
   public short asShort() {
      // Keeps the low 16 bits, so 70000 becomes 4464.
      return (short)(this.value & '\uffff');
   }

   @Override
   public byte asByte() {
      // Keeps the low 8 bits, and the byte cast makes them signed, so 200 becomes -56 and 300
      // becomes 44.
      return (byte)(this.value & 255);
   }

   @Override
   public double asDouble() {
      return (double)this.value;
   }

   @Override
   public float asFloat() {
      return (float)this.value;
   }
}
