/*
 * Keeps an ordered list of tags that share one type id, recorded in elementType. add and set fix
 * that type from the first accepted tag, and they refuse an EndTag or a tag of another type with a
 * log warning. write recomputes the type from the first element, then emits the type byte, an int
 * count and each payload. read takes the same layout, creating every element from the one type and
 * reading it one level deeper. Index getters return default values instead of failing when the
 * index is out of range or the element has the wrong type.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ListTag extends Tag {
   private List<Tag> elements = Lists.newArrayList();
   /**
    * 0 means no type yet; the first accepted add fixes it.
    */
   private byte elementType = 0;
   private static final Logger logger = LogManager.getLogger();

   public ListTag() {
      super();
   }

   @Override
   void write(DataOutput output) throws IOException {
      if(!this.elements.isEmpty()) {
         // Recomputing here keeps the written type byte matching the elements, even if elementType
         // was left over from removed ones; an empty list is written with type 0.
         this.elementType = this.elements.get(0).getId();
      } else {
         this.elementType = 0;
      }

      output.writeByte(this.elementType);
      output.writeInt(this.elements.size());

      for(int i = 0; i < this.elements.size(); ++i) {
         this.elements.get(i).write(output);
      }

   }

   @Override
   public byte getId() {
      return 9;
   }

   @Override
   public String toString() {
      StringBuilder stringbuilder = new StringBuilder(Lang.strings[0x65f0 & 0x1bd5]);

      for(int i = 0; i < this.elements.size(); ++i) {
         if(i != 0) {
            stringbuilder.append(',');
         }

         stringbuilder.append(i).append(':').append(this.elements.get(i));
      }

      return stringbuilder.append(']').toString();
   }

   public void add(Tag tag) {
      // EndTag is refused because type 0 marks a list with no type, and read rejects a type-0 list
      // that has elements.
      if(tag.getId() == 0) {
         logger.warn(EffectStrings.strings[~0x7d03 & 0x40f8]);
      } else {
         if(this.elementType == 0) {
            this.elementType = tag.getId();
         } else if(this.elementType != tag.getId()) {
            logger.warn(EffectStrings.strings[0x6f9 & 0x68ff]);
            return;
         }

         this.elements.add(tag);
      }
   }

   @Override
   void read(DataInput input, int depth, Accounter accounter) {
      try {
         // 296 is charged up front and 32 per element before the list is sized, on top of what
         // each element charges itself.
         accounter.addBytes(296L);
         if(depth > 512) {
            throw new RuntimeException(Labels.strings[0x33ff & 0x6ff]);
         } else {
            // The type byte comes first and the int count second, matching write.
            this.elementType = input.readByte();
            int i = input.readInt();
            if(this.elementType == 0 && i > 0) {
               throw new RuntimeException(EffectStrings.strings[~0x7e08 & 0x58f7]);
            } else {
               accounter.addBytes(32L * i);
               this.elements = Lists.newArrayListWithCapacity(i);

               for(int j = 0; j < i; ++j) {
                  Tag nbtbase = Tag.createTag(this.elementType);
                  nbtbase.read(input, depth + 1, accounter);
                  this.elements.add(nbtbase);
               }

            }
         }
      } catch (Throwable e) {
         // rethrow lets the original exception, checked or not, leave read unchanged, so an
         // IOException from the stream still reaches IOException handlers such as the one in
         // CompoundTag.readTag.
         throw rethrow(e);
      }
   }

   public Tag remove(int index) {
      // Removing the last element leaves elementType as it was, so later adds must still match
      // that type; a bad index throws IndexOutOfBoundsException from List.remove.
      return this.elements.remove(index);
   }

   public CompoundTag getCompound(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Tag nbtbase = this.elements.get(index);
         // Returns the stored compound when the element has id 10, so edits reach this list;
         // otherwise it returns a fresh, unattached compound.
         return nbtbase.getId() == 10?(CompoundTag)nbtbase:new CompoundTag();
      } else {
         return new CompoundTag();
      }
   }

   public int[] getIntArray(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Tag nbtbase = this.elements.get(index);
         return nbtbase.getId() == 11?((IntArrayTag)nbtbase).getValues():new int[0];
      } else {
         return new int[0];
      }
   }

   public double getDouble(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Tag nbtbase = this.elements.get(index);
         // Only a DoubleTag (id 6) qualifies; other numeric types give 0.0 rather than being
         // converted, unlike CompoundTag.getDouble.
         return nbtbase.getId() == 6?((DoubleTag)nbtbase).asDouble():0.0D;
      } else {
         return 0.0D;
      }
   }

   public float getFloat(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Tag nbtbase = this.elements.get(index);
         return nbtbase.getId() == 5?((FloatTag)nbtbase).asFloat():0.0F;
      } else {
         return 0.0F;
      }
   }

   public String getString(int index) {
      if(index >= 0 && index < this.elements.size()) {
         Tag nbtbase = this.elements.get(index);
         // A string element gives its raw value and any other element its toString form; an
         // out-of-range index gives the fixed Lang.strings fallback.
         return nbtbase.getId() == 8?nbtbase.describe():nbtbase.toString();
      } else {
         return Lang.strings[0x1058 & 0x410];
      }
   }

   /** The callers' other names: tagCount is size, appendTag is add, getCompoundAt/getCompoundTagAt are getCompound. */
   public int tagCount() {
      return this.size();
   }

   public void appendTag(Tag tag) {
      this.add(tag);
   }

   public CompoundTag getCompoundAt(int index) {
      return this.getCompound(index);
   }

   public CompoundTag getCompoundTagAt(int index) {
      return this.getCompound(index);
   }

   public int size() {
      return this.elements.size();
   }

   public Tag get(int index) {
      // An out-of-range index yields a new EndTag rather than null or an exception.
      return index >= 0 && index < this.elements.size()?this.elements.get(index):new EndTag();
   }

   public void set(int index, Tag tag) {
      // set follows add's type rules, and an index outside 0 to size-1 is only logged, so set
      // cannot grow the list.
      if(tag.getId() == 0) {
         logger.warn(EffectStrings.strings[~0xd04 & 0x8fc]);
      } else if(index >= 0 && index < this.elements.size()) {
         if(this.elementType == 0) {
            this.elementType = tag.getId();
         } else if(this.elementType != tag.getId()) {
            logger.warn(EffectStrings.strings[0xafd & ~0x4f04]);
            return;
         }

         this.elements.set(index, tag);
      } else {
         logger.warn(EffectStrings.strings[~0x3a01 & 0x18fa]);
      }
   }

   @Override
   public Tag copy() {
      ListTag nbttaglist = new ListTag();
      // The copy keeps elementType even when empty, so it equals the original under equals, which
      // also compares that type.
      nbttaglist.elementType = this.elementType;

      for(Tag nbtbase : this.elements) {
         Tag nbtbase1 = nbtbase.copy();
         nbttaglist.elements.add(nbtbase1);
      }

      return nbttaglist;
   }

   @Override
   public boolean equals(Object other) {
      if(super.equals(other)) {
         ListTag nbttaglist = (ListTag)other;
         if(this.elementType == nbttaglist.elementType) {
            // Two lists with equal elements but different recorded types are unequal, so an
            // emptied list and a new one differ when the emptied one kept its type.
            return this.elements.equals(nbttaglist.elements);
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return super.hashCode() ^ this.elements.hashCode();
   }

   public int getElementType() {
      return this.elementType;
   }

   @Override
   public boolean isContainer() {
      // True exactly when there are no elements.
      return this.elements.isEmpty();
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
