/*
 * Holds a base color and a list of stored entry tags, and derives from them on demand a list of
 * BannerPattern entries, a matching list of DyeColor tints and a concatenated description.
 * readFromNbt and readClientData fill the raw state, null out the derived values and set dirty;
 * after that, the first getter call goes through rebuild. The derived values then persist until
 * the next read. Static helpers read the same data straight from an ItemStack's tag, and
 * writeToNbt uses the shared writeState helper.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TintedStorageEntity extends BlockEntityBase {
   private String description;
   private int color;
   private List<DyeColor> tints;
   private List<BannerPattern> entries;
   /**
    * Raw entry tags. getStoredItems returns this same instance, not a copy.
    */
   private ListTag storedItems;
   /**
    * Set by both read methods and never cleared. While it is false, rebuild fills only
    * description.
    */
   private boolean dirty;

   public ListTag getStoredItems() {
      return this.storedItems;
   }

   public String getDescription() {
      this.rebuild();
      return this.description;
   }

   @Override
   public void writeToNbt(CompoundTag tag) {
      super.writeToNbt(tag);
      writeState(tag, this.color, this.storedItems);
   }

   public List<DyeColor> getTints() {
      this.rebuild();
      return this.tints;
   }

   // Builds the entry and tint lists and the description from the stored data when they are missing
   private void rebuild() {
      // Runs while any cached value is null. If dirty is false, only the description is set, and
      // entries and tints stay null.
      if(this.entries == null || this.tints == null || this.description == null) {
         if(!this.dirty) {
            this.description = Strings2.strings[0x3435 & 0x18];
         } else {
            this.entries = Lists.newArrayList();
            this.tints = Lists.newArrayList();
            // Index 0 is always the base layer: the default pattern in the base color. For
            // example, color 14 with one valid entry yields two patterns, two tints, and a
            // description of a prefix, 14, the entry's display name and its color.
            this.entries.add(BannerPattern.DEFAULT);
            this.tints.add(DyeColor.byId(this.color));
            this.description = StringTable.strings[0x32db & ~0x7186] + this.color;
            if(this.storedItems != null) {
               for(int i = 0; i < this.storedItems.size(); ++i) {
                  CompoundTag entryTag = this.storedItems.getCompound(i);
                  BannerPattern type = BannerPattern.fromName(entryTag.getString(NbtKeys.strings[0x39e & 0x379f]));
                  // Entries whose name matches no BannerPattern are skipped entirely, so the two
                  // lists stay aligned.
                  if(type != null) {
                     this.entries.add(type);
                     int entryColor = entryTag.getInt(NbtKeys.strings[0x2a3f & ~0x3dc8]);
                     this.tints.add(DyeColor.byId(entryColor));
                     this.description = this.description + type.getDisplayName() + entryColor;
                  }
               }
            }

         }
      }
   }

   // Removes the last stored entry and drops the tags once they are empty
   public static void consumeOne(ItemStack stack) {
      CompoundTag childTag = stack.getSubTag(NbtKeys.strings[0x434f & 0x238f], false);
      if(childTag != null && childTag.hasType(NbtKeys.strings[0xb9d & 0x13dd], 9)) {
         ListTag list = childTag.getList(NbtKeys.strings[~0x5c22 & 0x4b9d], 10);
         if(list.size() > 0) {
            // Drops only the last entry. When the list then reports isContainer(), the key is
            // removed, and if the stack's tag then reports isContainer() the whole tag is dropped.
            list.remove(list.size() - 1);
            if(list.isContainer()) {
               stack.getTag().remove(NbtKeys.strings[0x39f & ~0x6cb0]);
               if(stack.getTag().isContainer()) {
                  stack.setTag(null);
               }
            }
         }
      }

   }

   @Override
   public PacketListener getUpdatePacket() {
      CompoundTag tag = new CompoundTag();
      this.writeToNbt(tag);
      return new PositionedPayload(this.pos, 6, tag);
   }

   public int getColor() {
      return this.color;
   }

   public static int getStoredColor(ItemStack stack) {
      CompoundTag childTag = stack.getSubTag(NbtKeys.strings[0x39f & 0x130f], false);
      // Falls back to the stack's full damage value when the sub tag has no color key.
      return childTag != null && childTag.containsKey(NbtKeys.strings[0x5b9f & 0x79f])?childTag.getInt(NbtKeys.strings[0x79f & 0x3bdf]):stack.getDamage();
   }

   @Override
   public void readFromNbt(CompoundTag tag) {
      super.readFromNbt(tag);
      this.color = tag.getInt(NbtKeys.strings[0x7df & 0x739f]);
      this.storedItems = tag.getList(NbtKeys.strings[~0x6842 & 0x4b9d], 10);
      this.entries = null;
      this.tints = null;
      this.description = null;
      this.dirty = true;
   }

   public void readClientData(ItemStack stack) {
      this.storedItems = null;
      if(stack.hasTag() && stack.getTag().hasType(NbtKeys.strings[0x7af & 0x6b4f], 10)) {
         CompoundTag childTag = stack.getTag().getCompound(NbtKeys.strings[0x130f & ~0x3cf0]);
         if(childTag.containsKey(NbtKeys.strings[0x479d & 0x39d])) {
            // The list is copied, so later edits here do not touch the stack's tag.
            this.storedItems = (ListTag)childTag.getList(NbtKeys.strings[0x39d & 0x3dd], 10).copy();
         }

         if(childTag.hasType(NbtKeys.strings[0x139f & ~0x7c00], 99)) {
            this.color = childTag.getInt(NbtKeys.strings[0x739f & 0xbbf]);
         } else {
            // Only the low four bits of damage are kept; for example, damage 18 gives color 2.
            this.color = stack.getDamage() & 15;
         }
      } else {
         this.color = stack.getDamage() & 15;
      }

      this.entries = null;
      this.tints = null;
      // The description is set here, but entries is nulled, so the next getter still runs rebuild,
      // which overwrites it.
      this.description = Strings2.strings[0x1870 & 0x218];
      this.dirty = true;
   }

   public static void writeState(CompoundTag tag, int color, ListTag storedItems) {
      tag.putInt(NbtKeys.strings[~0x7c00 & 0x39f], color);
      if(storedItems != null) {
         tag.put(NbtKeys.strings[0x3bd & ~0x20], storedItems);
      }

   }

   public List<BannerPattern> getEntries() {
      this.rebuild();
      return this.entries;
   }

   public static int countStoredItems(ItemStack stack) {
      CompoundTag childTag = stack.getSubTag(NbtKeys.strings[0x37df & 0x30f], false);
      // Gives 0 when the stack has no sub tag or no list key.
      return childTag != null && childTag.containsKey(NbtKeys.strings[0x479d & 0x1bbf])?childTag.getList(NbtKeys.strings[0x53bd & 0xf9d], 10).size():0;
   }
}
