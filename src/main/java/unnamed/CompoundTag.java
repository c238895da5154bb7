/*
 * Holds a keyed set of child tags and moves it to and from a binary stream. write emits each entry
 * as a type byte, a modified-UTF-8 key and a payload, then ends with a 0 byte. read consumes
 * entries until it meets that 0, building each child through readTag with the depth raised by one.
 * Typed getters never fail on a missing key: numeric ones return zero, and container ones return
 * fresh empty values. A failed cast on arrays, lists or compounds becomes a ReportedException
 * built by typeError, and the put methods replace any earlier entry under the same key.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public class CompoundTag extends Tag {
   /**
    * Package-visible so TypeNameByKey can look up a key's tag while a crash report is filled in;
    * as a HashMap, its iteration order in write, toString and copy is unspecified.
    */
   final Map<String, Tag> entries = Maps.newHashMap();

   public CompoundTag() {
      super();
   }

   @Override
   public byte getId() {
      // Type id 10, the same id that hasType, getCompound and merge test for.
      return 10;
   }

   public void putByte(String key, byte value) {
      this.entries.put(key, new ByteTag(value));
   }

   public void put(String key, Tag value) {
      this.entries.put(key, value);
   }

   public void remove(String key) {
      this.entries.remove(key);
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) throws IOException {
      // A flat 384 is charged before anything is read. Each entry then adds 224 plus 16 per key
      // character, so a key "ab" costs 256 more before its value is read.
      accounter.addBytes(384L);
      // Nesting is capped at 512: each nested compound or list is read with depth + 1, and a
      // deeper one throws instead of recursing further.
      if(depth > 512) {
         throw new RuntimeException(Labels.strings[~0x7d00 & 0x33ff]);
      } else {
         // Clearing first means a reused instance holds only the entries of the stream just read.
         this.entries.clear();

         byte type;
         // The 0 type byte that write appends ends the loop; no key follows it.
         while((type = readTagType(input, accounter)) != 0) {
            String s = readString(input, accounter);
            accounter.addBytes((long)(224 + 16 * s.length()));
            Tag nbtbase = readTag(type, s, input, depth + 1, accounter);
            // A key repeated in the stream keeps its last value, and the replaced one costs a
            // further 288.
            if(this.entries.put(s, nbtbase) != null) {
               accounter.addBytes(288L);
            }
         }

      }
   }

   public void putString(String key, String value) {
      this.entries.put(key, new StringTag(value));
   }

   public float getFloat(String key) {
      try {
         // Type 99 accepts any numeric tag, so an IntTag 3 gives 3.0F; a missing key, a
         // non-numeric type or a failed cast all give 0.0F.
         return !this.hasType(key, 99)?0.0F:((NumberTag)this.entries.get(key)).asFloat();
      } catch (ClassCastException e) {
         return 0.0F;
      }
   }

   static Tag readTag(byte type, String key, DataInput input, int depth, Accounter accounter) {
      // createTag picks the tag class from the type byte, and read then fills it. Any IOException
      // from the child is wrapped in a ReportedException whose crash report records the key and
      // the type byte, so it no longer reaches the caller as IOException.
      Tag nbtbase = Tag.createTag(type);

      try {
         nbtbase.read(input, depth, accounter);
         return nbtbase;
      } catch (IOException e) {
         CrashReport crashreport = CrashReport.fromThrowable(e, Labels.strings[0x38e & 0x346]);
         CrashCategory crashreportcategory = crashreport.addSection(Labels.strings[~0x1cb8 & 0xb2f]);
         crashreportcategory.addDetail(Labels.strings[0x23a5 & ~0x2ce8], key);
         crashreportcategory.addDetail(Labels.strings[0x78b & ~0x5cf7], Byte.valueOf(type));
         throw new ReportedException(crashreport);
      }
   }

   public CompoundTag getCompound(String key) {
      try {
         // A missing key or non-compound type yields a new empty compound that is not stored here.
         // Writing into it leaves this tag unchanged unless the caller puts it back.
         return !this.hasType(key, 10)?new CompoundTag():(CompoundTag)this.entries.get(key);
      } catch (ClassCastException e) {
         throw new ReportedException(this.typeError(key, 10, e));
      }
   }

   public void putFloat(String key, float value) {
      this.entries.put(key, new FloatTag(value));
   }

   public double getDouble(String key) {
      try {
         return !this.hasType(key, 99)?0.0D:((NumberTag)this.entries.get(key)).asDouble();
      } catch (ClassCastException e) {
         return 0.0D;
      }
   }

   public byte getByte(String key) {
      try {
         // The narrowing is done by each tag's asByte, so an IntTag 300 yields 44, its low 8 bits.
         return !this.hasType(key, 99)?0:((NumberTag)this.entries.get(key)).asByte();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public boolean containsKey(String key) {
      return this.entries.containsKey(key);
   }

   public short getShort(String key) {
      try {
         return !this.hasType(key, 99)?0:((NumberTag)this.entries.get(key)).asShort();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public void putLong(String key, long value) {
      this.entries.put(key, new LongTag(value));
   }

   private CrashReport typeError(String key, int expectedType, ClassCastException e) {
      // The report carries three details: the actual type name, read lazily from the key through
      // TypeNameByKey; the expected type name, through TypeNameByIndex; and the key itself.
      CrashReport crashreport = CrashReport.fromThrowable(e, Labels.strings[0x6313 & 0x381]);
      CrashCategory crashreportcategory = crashreport.pushSection(Labels.strings[0x230a & ~0x2ce8], 1);
      crashreportcategory.addDetail(Labels.strings[0x307 & 0x5723], new TypeNameByKey(this, key));
      crashreportcategory.addDetail(Labels.strings[0x2355 & 0x478c], new TypeNameByIndex(this, expectedType));
      crashreportcategory.addDetail(Labels.strings[0xb87 & ~0x3c8a], key);
      return crashreport;
   }

   public int[] getIntArray(String key) {
      try {
         // A missing key gives a new empty array, while a present one returns the tag's own array,
         // so changes to it change the stored tag.
         return !this.hasType(key, 11)?new int[0]:((IntArrayTag)this.entries.get(key)).getValues();
      } catch (ClassCastException e) {
         throw new ReportedException(this.typeError(key, 11, e));
      }
   }

   private static String readString(DataInput input, Accounter accounter) throws IOException {
      // Reads a modified-UTF-8 string with a two-byte length prefix, the form writeUTF produces in
      // writeTag.
      return input.readUTF();
   }

   @Override
   public String toString() {
      StringBuilder stringbuilder = new StringBuilder(Labels.strings[0x2b04 & ~0x7ca7]);

      // Entries appear in HashMap order, each as key, colon and the value's toString, separated by
      // commas.
      for(Map.Entry<String, Tag> entry : this.entries.entrySet()) {
         if(stringbuilder.length() != 1) {
            stringbuilder.append(',');
         }

         stringbuilder.append(entry.getKey()).append(':').append(entry.getValue());
      }

      return stringbuilder.append('}').toString();
   }

   public byte getTagType(String key) {
      Tag nbtbase = this.entries.get(key);
      // An absent key reports 0, the same id as EndTag, which no hasType call for a real type
      // matches.
      return nbtbase != null?nbtbase.getId():0;
   }

   public void putDouble(String key, double value) {
      this.entries.put(key, new DoubleTag(value));
   }

   public String getString(String key) {
      try {
         // describe() gives the raw string without the decoration toString adds; missing or
         // non-string keys give the fixed Lang.strings fallback.
         return !this.hasType(key, 8)?Lang.strings[0x90 & 0x33]:this.entries.get(key).describe();
      } catch (ClassCastException e) {
         return Lang.strings[0xd0 & 0x2012];
      }
   }

   private static void writeTag(String key, Tag tag, DataOutput output) throws IOException {
      // An id of 0 writes only the type byte, which a reader would take as the end of the
      // compound.
      output.writeByte(tag.getId());
      if(tag.getId() != 0) {
         output.writeUTF(key);
         tag.write(output);
      }

   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         CompoundTag nbttagcompound = (CompoundTag)other;
         // Equal when super.equals accepts other and both maps hold the same keys mapped to equal
         // tags, compared recursively through each tag's equals.
         return this.entries.entrySet().equals(nbttagcompound.entries.entrySet());
      } else {
         return false;
      }
   }

   @Override
   void write(DataOutput output) throws IOException {
      for(String s : this.entries.keySet()) {
         Tag nbtbase = this.entries.get(s);
         writeTag(s, nbtbase, output);
      }

      // The single 0 byte closes the compound and stops read's loop.
      output.writeByte(0);
   }

   // type 99 matches any numeric tag type (1 to 6)
   public boolean hasType(String key, int type) {
      // Example: a LongTag (id 4) passes hasType(key, 99) but fails hasType(key, 3).
      byte actualType = this.getTagType(key);
      if(actualType == type) {
         return true;
      } else if(type != 99) {
         return false;
      } else {
         return actualType == 1 || actualType == 2 || actualType == 3 || actualType == 4 || actualType == 5 || actualType == 6;
      }
   }

   public long getLong(String key) {
      try {
         return !this.hasType(key, 99)?0L:((NumberTag)this.entries.get(key)).asLong();
      } catch (ClassCastException e) {
         return 0L;
      }
   }

   public void putInt(String key, int value) {
      this.entries.put(key, new IntTag(value));
   }

   public int getInt(String key) {
      try {
         // A LongTag of 4294967297 gives 1, since LongTag.asInt keeps only the low 32 bits.
         return !this.hasType(key, 99)?0:((NumberTag)this.entries.get(key)).asInt();
      } catch (ClassCastException e) {
         return 0;
      }
   }

   public void putShort(String key, short value) {
      this.entries.put(key, new ShortTag(value));
   }

   @Override
   public boolean isContainer() {
      // True exactly when the compound has no entries.
      return this.entries.isEmpty();
   }

   public byte[] getByteArray(String key) {
      try {
         // Same shape as getIntArray with type 7: a missing key gives an empty byte array, and a
         // failed cast gives a ReportedException.
         return !this.hasType(key, 7)?new byte[0]:((ByteArrayTag)this.entries.get(key)).getData();
      } catch (ClassCastException e) {
         throw new ReportedException(this.typeError(key, 7, e));
      }
   }

   @Override
   public Tag copy() {
      // A deep copy: each child is copied through its own copy(), so nested compounds and lists
      // share no tag objects with the original.
      CompoundTag nbttagcompound = new CompoundTag();

      for(String s : this.entries.keySet()) {
         nbttagcompound.put(s, this.entries.get(s).copy());
      }

      return nbttagcompound;
   }

   public Tag get(String key) {
      return this.entries.get(key);
   }

   @Override
   public int hashCode() {
      // Combines super.hashCode with the map's hash, which is built from key and value hashes, so
      // equal entry sets give equal hashes.
      return super.hashCode() ^ this.entries.hashCode();
   }

   private static byte readTagType(DataInput input, Accounter accounter) throws IOException {
      return input.readByte();
   }

   public void putBoolean(String key, boolean value) {
      // Stored as a ByteTag of 1 or 0, which getBoolean reads back through getByte.
      this.putByte(key, (byte)(value?1:0));
   }

   public Set<String> keySet() {
      // Returns the map's live key view, so removing a key from it removes the entry.
      return this.entries.keySet();
   }

   public ListTag getList(String key, int elementType) {
      try {
         // Checks the id directly instead of through hasType, so only type 9 passes.
         if(this.getTagType(key) != 9) {
            return new ListTag();
         } else {
            ListTag nbttaglist = (ListTag)this.entries.get(key);
            // A non-empty list whose element type differs yields a new empty list that is not
            // stored here. An empty list is returned as is, whatever its recorded type. Example:
            // getList(key, 10) on a list of StringTags (type 8) gives a new empty list.
            return nbttaglist.size() > 0 && nbttaglist.getElementType() != elementType?new ListTag():nbttaglist;
         }
      } catch (ClassCastException e) {
         throw new ReportedException(this.typeError(key, 9, e));
      }
   }

   public boolean getBoolean(String key) {
      // Any non-zero byte counts as true, after getByte's narrowing: an IntTag 256 narrows to 0
      // and reads as false.
      return this.getByte(key) != 0;
   }

   public void putIntArray(String key, int[] value) {
      this.entries.put(key, new IntArrayTag(value));
   }

   public void merge(CompoundTag other) {
      // Folds other in key by key. When both sides hold a compound under a key, the two are merged
      // recursively, keeping keys that only this side has. Any other value from other replaces
      // this side's value as a copy. Example: {a:{x:1}} merged with {a:{y:2}, b:3} gives {a:{x:1,
      // y:2}, b:3}.
      for(String s : other.entries.keySet()) {
         Tag nbtbase = other.entries.get(s);
         if(nbtbase.getId() == 10) {
            if(this.hasType(s, 10)) {
               CompoundTag nbttagcompound = this.getCompound(s);
               // Because hasType just confirmed id 10, getCompound returns the stored instance, so
               // the recursive merge changes this tag in place.
               nbttagcompound.merge((CompoundTag)nbtbase);
            } else {
               this.put(s, nbtbase.copy());
            }
         } else {
            this.put(s, nbtbase.copy());
         }
      }

   }

   public void putByteArray(String key, byte[] value) {
      this.entries.put(key, new ByteArrayTag(value));
   }

   // The names some callers use for the members above.
   public CompoundTag getCompoundTag(String key) { return this.getCompound(key); }
   public boolean hasKey(String key) { return this.containsKey(key); }
   /**
    * Both two-argument aliases route to hasType, so type 99 still matches any numeric tag.
    */
   public boolean hasKey(String key, int type) { return this.hasType(key, type); }
   public boolean hasKeyOfType(String key, int type) { return this.hasType(key, type); }
   public int getInteger(String key) { return this.getInt(key); }
   public ListTag getTagList(String key, int elementType) { return this.getList(key, elementType); }
   public void setTag(String key, Tag value) { this.put(key, value); }
   public void setInteger(String key, int value) { this.putInt(key, value); }
   public void setByte(String key, byte value) { this.putByte(key, value); }
   public void setString(String key, String value) { this.putString(key, value); }
   public void setDouble(String key, double value) { this.putDouble(key, value); }
   public void setFloat(String key, float value) { this.putFloat(key, value); }
   public void setBoolean(String key, boolean value) { this.putBoolean(key, value); }
   public void removeTag(String key) { this.remove(key); }
   /**
    * Gives the same result as isContainer: true when there are no entries.
    */
   public boolean hasNoTags() { return this.keySet().isEmpty(); }

   /** AttributeSerializer's name for putLong. */
   public void setLong(String key, long value) {
      this.putLong(key, value);
   }
}
