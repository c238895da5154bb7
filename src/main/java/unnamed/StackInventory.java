/*
 * A fixed-size slot array with a name and an optional list of change listeners. Each write through
 * split, setInventorySlotContents and addItem ends in removeFromWorld, which calls onChange on
 * every listener; removeStackFromSlot and clear change slots silently. addItem merges an incoming
 * stack into matching slots or places it in the first empty one, and returns whatever did not fit.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class StackInventory implements IContainerInventory {
   private boolean customNameSet;
   /**
    * Created lazily by addListener; null until the first listener is added.
    */
   private List<IInventoryChangeListener> listeners;
   private final ItemStack[] slots;
   private String name;
   private final int size;

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public void removeFromWorld() {
      // Notifies each registered listener of a change, and does nothing before any listener is
      // added.
      if(this.listeners != null) {
         for(int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onChange(this);
         }
      }

   }

   @Override
   public int getSlotStackLimit(int index) {
      return 0;
   }

   @Override
   public ItemStack removeStackFromSlot(int index) {
      if(this.slots[index] != null) {
         ItemStack stack = this.slots[index];
         this.slots[index] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public ItemStack getStackInSlot(int index) {
      // Out-of-range indexes return null here; the other index-taking methods use the array
      // directly and throw instead.
      return index >= 0 && index < this.slots.length?this.slots[index]:null;
   }

   @Override
   public int getFieldCount() {
      return 0;
   }

   @Override
   public void closeInventory(PlayerEntity player) {
   }

   /**
    * True only for a custom name; getDisplayName uses it to choose the text component type.
    */
   @Override
   public boolean hasCustomName() {
      return this.customNameSet;
   }

   /**
    * An inventory named by a component counts as custom and uses the component's unformatted text.
    */
   public StackInventory(TextComponent name, int size) {
      this(name.getUnformattedText(), true, size);
   }

   public StackInventory(String name, boolean customNameSet, int size) {
      this.name = name;
      this.customNameSet = customNameSet;
      this.size = size;
      this.slots = new ItemStack[size];
   }

   @Override
   public void clear() {
      for(int i = 0; i < this.slots.length; ++i) {
         this.slots[i] = null;
      }

   }

   @Override
   public void openInventory(PlayerEntity player) {
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      return true;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public ItemStack split(int index, int amount) {
      // A request of at least the stack's count returns the stored stack itself, and a smaller one
      // splits off the amount; both paths notify listeners.
      if(this.slots[index] != null) {
         if(this.slots[index].count <= amount) {
            ItemStack stack = this.slots[index];
            this.slots[index] = null;
            this.removeFromWorld();
            return stack;
         } else {
            ItemStack stack = this.slots[index].split(amount);
            if(this.slots[index].count == 0) {
               this.slots[index] = null;
            }

            this.removeFromWorld();
            return stack;
         }
      } else {
         return null;
      }
   }

   public void removeListener(IInventoryChangeListener listener) {
      this.listeners.remove(listener);
   }

   @Override
   public TextComponent getDisplayName() {
      return this.hasCustomName()?new LeafNode(this.getName()):new TranslatableComponent(this.getName());
   }

   @Override
   public boolean isItemValidForSlot(int index, ItemStack stack) {
      return true;
   }

   @Override
   public void setField(int id, int value) {
   }

   public void addListener(IInventoryChangeListener listener) {
      if(this.listeners == null) {
         this.listeners = Lists.newArrayList();
      }

      this.listeners.add(listener);
   }

   @Override
   public int getSizeInventory() {
      return this.size;
   }

   public void setCustomName(String name) {
      this.customNameSet = true;
      this.name = name;
   }

   @Override
   public void setInventorySlotContents(int index, ItemStack stack) {
      this.slots[index] = stack;
      // Counts above 64 are cut down on the stored stack object itself, so 70 becomes 64.
      if(stack != null && stack.count > this.getInventoryStackLimit()) {
         stack.count = this.getInventoryStackLimit();
      }

      this.removeFromWorld();
   }

   public ItemStack addItem(ItemStack stack) {
      // Leftover counts are tracked on saved, the result of stack.copy(), and the final comparison
      // against stack.count shows whether anything moved.
      ItemStack saved = stack.copy();

      for(int i = 0; i < this.size; ++i) {
         ItemStack slot = this.getStackInSlot(i);
         // Slots are scanned in order, so an empty slot before a matching one takes the whole
         // remainder.
         if(slot == null) {
            this.setInventorySlotContents(i, saved);
            this.removeFromWorld();
            return null;
         }

         if(ItemStack.matchesStatic(slot, saved)) {
            // Merge room is the lesser of 64 and the item's max stack size, minus what the slot
            // already holds. Example: a slot holding 60 of a 64-max item takes 4 of 10, leaving 6
            // to place further on.
            int limit = Math.min(this.getInventoryStackLimit(), slot.getMaxStackSize());
            int count = Math.min(saved.count, limit - slot.count);
            if(count > 0) {
               slot.count += count;
               saved.count -= count;
               if(saved.count <= 0) {
                  this.removeFromWorld();
                  return null;
               }
            }
         }
      }

      // Listeners are notified of a partial merge; if nothing fit, the copy is returned with no
      // notification.
      if(saved.count != stack.count) {
         this.removeFromWorld();
      }

      return saved;
   }
}
