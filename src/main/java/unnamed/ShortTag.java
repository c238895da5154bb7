/*
 * Wraps one short as tag id 2, two bytes on the stream; unlike its siblings, the no-argument
 * constructor is public and leaves the value at 0.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ShortTag extends NumberTag {
   private short value;

   public ShortTag() {
      super();
   }

   public ShortTag(short value) {
      super();
      this.value = value;
   }

   @Override
   void write(DataOutput output) throws IOException {
      output.writeShort(this.value);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // Charges 80 before the two-byte read.
      accounter.addBytes(80L);
      this.value = input.readShort();
   }

   @Override
   public byte getId() {
      return 2;
   }

   @Override
   public String toString() {
      return Lang.strings[0x298 & ~0x73cd] + this.value + Exceptions.strings[0x125f & 0x4a7c];
   }

   @Override
   public Tag copy() {
      return new ShortTag(this.value);
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         ShortTag nbtshort = (ShortTag)other;
         return this.value == nbtshort.value;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The short is sign-extended to int before the XOR, so -1 contributes all 32 one bits.
      return super.hashCode() ^ this.value;
   }

   @Override
   public long asLong() {
      return (long)this.value;
   }

   @Override
   public int asInt() {
      // Widening keeps the sign, so -1 stays -1.
      return this.value;
   }

   @Override
   public short asShort() {
      return this.value;
   }

   @Override
   public byte asByte() {
      // Takes the low 8 bits as a signed byte: 300 becomes 44, and -1 stays -1.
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
