/*
 * Weighted loot entries that fill a container with randomly chosen item stacks. Each entry holds a
 * template stack and an inclusive count range. The static fillInventory overloads pick entries
 * through WeightedRandom by weight, roll a count for each pick, and place copies into random slots
 * of a dispenser or a generic container. The append helpers build new entry lists from existing
 * ones.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class LootPoolEntry extends WeightedEntry {
   private final ItemStack stack;
   private final int minCount;
   private final int maxCount;

   /**
    * Returns a new list; the given list is copied and left unchanged.
    */
   public static List<LootPoolEntry> append(List<LootPoolEntry> list, LootPoolEntry entry) {
      return appendEntries(list, entry);
   }

   public static List<LootPoolEntry> appendEntries(List<LootPoolEntry> list, LootPoolEntry... entries) {
      List<LootPoolEntry> entryList = Lists.newArrayList(list);
      Collections.addAll(entryList, entries);
      return entryList;
   }

   public LootPoolEntry(ItemStack stack, int minCount, int maxCount, int weight) {
      super(weight);
      this.stack = stack;
      this.minCount = minCount;
      this.maxCount = maxCount;
   }

   /**
    * Performs count independent draws. Slots are chosen at random, so a later draw may replace
    * what an earlier draw put in the same slot. Requires maxCount >= minCount, because
    * Random.nextInt rejects a bound of zero or less.
    */
   public static void fillInventory(Random random, List<LootPoolEntry> list, TileDispenser dispenser, int count) {
      for (int i = 0; i < count; ++i) {
         LootPoolEntry entry = WeightedRandom.<LootPoolEntry>pickRandom(random, list);
         // The range is inclusive: with minCount 2 and maxCount 5 this is 2 + nextInt(4), giving 2
         // to 5.
         int amount = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
         // amounts above the stack limit are spread out as single items
         if (entry.stack.getMaxStackSize() >= amount) {
            // Each placement copies the template, so the entry's own stack is never modified.
            ItemStack stack = entry.stack.copy();
            stack.count = amount;
            dispenser.setInventorySlotContents(random.nextInt(dispenser.getSizeInventory()), stack);
         } else {
            for (int j = 0; j < amount; ++j) {
               ItemStack stack = entry.stack.copy();
               stack.count = 1;
               dispenser.setInventorySlotContents(random.nextInt(dispenser.getSizeInventory()), stack);
            }
         }
      }
   }

   /**
    * Builds a one-item template stack with the given damage value; the real count comes from the
    * range at fill time.
    */
   public LootPoolEntry(Item item, int damage, int minCount, int maxCount, int weight) {
      super(weight);
      this.stack = new ItemStack(item, 1, damage);
      this.minCount = minCount;
      this.maxCount = maxCount;
   }

   /**
    * Same algorithm as the dispenser overload, but it targets any container inventory.
    */
   public static void fillInventory(Random random, List<LootPoolEntry> list, IContainerInventory inventory, int count) {
      for (int i = 0; i < count; ++i) {
         LootPoolEntry entry = WeightedRandom.<LootPoolEntry>pickRandom(random, list);
         int amount = entry.minCount + random.nextInt(entry.maxCount - entry.minCount + 1);
         if (entry.stack.getMaxStackSize() >= amount) {
            ItemStack stack = entry.stack.copy();
            stack.count = amount;
            inventory.setInventorySlotContents(random.nextInt(inventory.getSizeInventory()), stack);
         } else {
            for (int j = 0; j < amount; ++j) {
               ItemStack stack = entry.stack.copy();
               stack.count = 1;
               inventory.setInventorySlotContents(random.nextInt(inventory.getSizeInventory()), stack);
            }
         }
      }
   }
}
