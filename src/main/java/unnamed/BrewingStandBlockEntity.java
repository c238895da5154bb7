/*
 * Brews potions. Slots 0 to 2 hold potions or glass bottles, and slot 3 holds the ingredient. tick
 * starts a 400-tick countdown whenever canBrew finds a potion the ingredient would change. When
 * the countdown reaches zero, doBrew rewrites each affected potion's damage value through
 * applyModifier and consumes the ingredient; the countdown is abandoned if brewing stops being
 * possible or the ingredient item changes. On the server, tick also mirrors which potion slots are
 * filled into the block's arm properties. brewTime is exposed as field 0, and the slots, brewTime
 * and custom name are written to and read from NBT.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class BrewingStandBlockEntity extends BaseContainerEntity implements ISidedInventory, Tickable {
   /**
    * Side faces reach the three potion slots, while the top face reaches only the ingredient slot
    * (see getSlotsForFace).
    */
   private static final int[] slotsForSides = new int[]{0, 1, 2};
   private static final int[] slotsForFuel = new int[]{3};
   private ItemStack[] items = new ItemStack[4];
   private int brewTime;
   /**
    * Slot-occupancy flags last pushed to the block state. It starts null, so the first server tick
    * always pushes.
    */
   private boolean[] lastIngredientState;
   /**
    * Ingredient item captured when a brew starts; a different item in slot 3 cancels the brew.
    */
   private Item fuelItemType;
   private String customName;

   @Override
   public int getSlotStackLimit(int field) {
      switch(field) {
      case 0:
         return this.brewTime;
      default:
         return 0;
      }
   }

   @Override
   public void clear() {
      for(int i = 0; i < this.items.length; ++i) {
         this.items[i] = null;
      }

   }

   @Override
   public boolean canInsertItem(int slot, ItemStack stack, Direction2 side) {
      return this.isItemValidForSlot(slot, stack);
   }

   @Override
   public boolean canExtractItem(int slot, ItemStack stack, Direction2 side) {
      // Extraction is allowed from any slot a face exposes, on any side.
      return true;
   }

   private int applyModifier(int damage, ItemStack ingredient) {
      // Returns damage unchanged for an empty ingredient or one whose item has no unlocalized
      // name. Otherwise that name is the spec ExpressionEvaluator.applySpec applies to the
      // potion's damage value.
      if(ingredient == null) {
         return damage;
      } else {
         Item item = ingredient.getItem();
         return item.hasUnlocalizedName(ingredient)?ExpressionEvaluator.applySpec(damage, item.getUnlocalizedName(ingredient)):damage;
      }
   }

   @Override
   public boolean isItemValidForSlot(int slot, ItemStack stack) {
      // Slot 3 takes any item that has an unlocalized name for the stack; every other slot takes
      // only potions and glass bottles.
      return slot == 3?stack.getItem().hasUnlocalizedName(stack):stack.getItem() == Items.potion || stack.getItem() == Items.glassBottle;
   }

   @Override
   public boolean hasCustomName() {
      return this.customName != null && this.customName.length() > 0;
   }

   @Override
   public ItemStack getStackInSlot(int slot) {
      return slot >= 0 && slot < this.items.length?this.items[slot]:null;
   }

   @Override
   public String getEntityName() {
      return Exceptions.strings[0x4b6f & 0x13fe];
   }

   public boolean[] getIngredientState() {
      // One flag per potion slot, true when the slot holds any stack, bottles included.
      boolean[] state = new boolean[3];

      for(int i = 0; i < 3; ++i) {
         if(this.items[i] != null) {
            state[i] = true;
         }
      }

      return state;
   }

   @Override
   public int getFieldCount() {
      return 1;
   }

   @Override
   public String getName() {
      return this.hasCustomName()?this.customName:StringTable3.strings[0x1342 & 0x2943];
   }

   @Override
   public ItemStack split(int slot, int amount) {
      // Hands over the whole slot whatever amount is asked, just like removeStackFromSlot.
      if(slot >= 0 && slot < this.items.length) {
         ItemStack stack = this.items[slot];
         this.items[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public ItemStack removeStackFromSlot(int slot) {
      if(slot >= 0 && slot < this.items.length) {
         ItemStack stack = this.items[slot];
         this.items[slot] = null;
         return stack;
      } else {
         return null;
      }
   }

   @Override
   public void readFromNbt(CompoundTag tag) {
      super.readFromNbt(tag);
      ListTag itemList = tag.getList(Strings2.strings[0x1ff & ~0x7820], 10);
      // Slots start empty, so any slot missing from the list loads as empty, and entries whose
      // slot byte falls outside the array are skipped.
      this.items = new ItemStack[this.getSizeInventory()];

      for(int i = 0; i < itemList.size(); ++i) {
         CompoundTag itemTag = itemList.getCompound(i);
         byte slot = itemTag.getByte(Strings2.strings[0xde9 & ~0x3e1e]);
         if(slot >= 0 && slot < this.items.length) {
            this.items[slot] = ItemStack.loadStack(itemTag);
         }
      }

      this.brewTime = tag.getShort(StringTable3.strings[0x9c3 & 0x114b]);
      // The custom name is read only when hasType confirms type 8 for the key; otherwise it is
      // left unchanged.
      if(tag.hasType(Strings2.strings[0x1e0 & 0x71f1], 8)) {
         this.customName = tag.getString(Strings2.strings[~0x3a08 & 0x21e0]);
      }

   }

   @Override
   public void writeToNbt(CompoundTag tag) {
      super.writeToNbt(tag);
      // brewTime is saved as a short, which holds its 0 to 400 range.
      tag.putShort(StringTable3.strings[0x13e3 & 0x214b], (short)this.brewTime);
      ListTag itemList = new ListTag();

      // Empty slots are skipped, and each stack records its slot index as a byte so readFromNbt
      // can put it back in the same place.
      for(int i = 0; i < this.items.length; ++i) {
         if(this.items[i] != null) {
            CompoundTag itemTag = new CompoundTag();
            itemTag.putByte(Strings2.strings[0x25fd & 0x11e1], (byte)i);
            this.items[i].saveToTag(itemTag);
            itemList.add(itemTag);
         }
      }

      tag.put(Strings2.strings[~0x7a20 & 0x49df], itemList);
      if(this.hasCustomName()) {
         tag.putString(Strings2.strings[0x19e0 & 0x3e8], this.customName);
      }

   }

   @Override
   public int getSizeInventory() {
      return this.items.length;
   }

   public void setCustomName(String name) {
      this.customName = name;
   }

   @Override
   public void setField(int field, int value) {
      switch(field) {
      case 0:
         // Overwrites the countdown as given, with no range check.
         this.brewTime = value;
      default:
      }
   }

   @Override
   public int getInventoryStackLimit() {
      return 64;
   }

   @Override
   public boolean isUsableByPlayer(PlayerEntity player) {
      return this.world.getBlockEntity(this.pos) != this?false:player.getDistanceSq((double)this.pos.getX() + 0.5D, (double)this.pos.getY() + 0.5D, (double)this.pos.getZ() + 0.5D) <= 64.0D;
   }

   @Override
   public int[] getSlotsForFace(Direction2 side) {
      return side == Direction2.UP?slotsForFuel:slotsForSides;
   }

   @Override
   public void openInventory(PlayerEntity player) {
   }

   @Override
   public void closeInventory(PlayerEntity player) {
   }

   @Override
   public void tick() {
      // A running brew counts down first. Reaching 0 completes it, and removeFromWorld() is called
      // whenever a brew ends or is abandoned.
      if(this.brewTime > 0) {
         --this.brewTime;
         if(this.brewTime == 0) {
            this.doBrew();
            this.removeFromWorld();
         } else if(!this.canBrew()) {
            this.brewTime = 0;
            this.removeFromWorld();
         } else if(this.fuelItemType != this.items[3].getItem()) {
            this.brewTime = 0;
            this.removeFromWorld();
         }
      } else if(this.canBrew()) {
         // Starts a new 400-tick brew and remembers which ingredient item it began with.
         this.brewTime = 400;
         this.fuelItemType = this.items[3].getItem();
      }

      if(!this.world.isRemote) {
         boolean[] ingredientState = this.getIngredientState();
         // The block state is rewritten only when the set of filled potion slots has changed since
         // the last push.
         if(!Arrays.equals(ingredientState, this.lastIngredientState)) {
            this.lastIngredientState = ingredientState;
            BlockState state = this.world.getBlockState(this.getPos());
            // Leaves without syncing if the block here is not a CandleBlock. lastIngredientState
            // is already updated, so nothing retries until occupancy changes again.
            if(!(state.getBlock() instanceof CandleBlock)) {
               return;
            }

            // Arm i shows whether potion slot i is filled, and setBlockState is then called with
            // flag 2.
            for(int i = 0; i < CandleBlock.armProperties.length; ++i) {
               state = state.withProperty(CandleBlock.armProperties[i], ingredientState[i]);
            }

            this.world.setBlockState(this.pos, state, 2);
         }
      }

   }

   private boolean canBrew() {
      // Needs a nonempty slot 3 whose item has an unlocalized name. Only potion items in slots 0
      // to 2 are tested; bottles and empty slots never qualify.
      if(this.items[3] != null && this.items[3].count > 0) {
         ItemStack ingredient = this.items[3];
         if(!ingredient.getItem().hasUnlocalizedName(ingredient)) {
            return false;
         } else {
            boolean result = false;

            for(int i = 0; i < 3; ++i) {
               if(this.items[i] != null && this.items[i].getItem() == Items.potion) {
                  int damage = this.items[i].getDamage();
                  int newDamage = this.applyModifier(damage, ingredient);
                  // A potion qualifies if the ingredient turns it from not enchanted to enchanted,
                  // as judged by PotionItem.isEnchanted.
                  if(!PotionItem.isEnchanted(damage) && PotionItem.isEnchanted(newDamage)) {
                     return true;
                  }

                  List oldEffects = Items.potion.getEnchantmentsById(damage);
                  List newEffects = Items.potion.getEnchantmentsById(newDamage);
                  // Otherwise a potion qualifies when its damage value changes and the effect
                  // lists pass the tests here. For example, damage 0 with a null effect list,
                  // changed to any other value, passes all three clauses.
                  if((damage <= 0 || oldEffects != newEffects) && (oldEffects == null || !oldEffects.equals(newEffects) && newEffects != null) && damage != newDamage) {
                     return true;
                  }
               }
            }

            // result is never set, so reaching this line means no potion slot qualified.
            return result;
         }
      } else {
         return false;
      }
   }

   @Override
   public void setInventorySlotContents(int slot, ItemStack stack) {
      if(slot >= 0 && slot < this.items.length) {
         this.items[slot] = stack;
      }

   }

   @Override
   public Menu createEntity(PlayerInventory inventory, PlayerEntity player) {
      return new PlayerContainer(inventory, this);
   }

   private void doBrew() {
      // Rechecks canBrew, so nothing is consumed if the inputs no longer brew.
      if(this.canBrew()) {
         ItemStack ingredient = this.items[3];

         for(int i = 0; i < 3; ++i) {
            if(this.items[i] != null && this.items[i].getItem() == Items.potion) {
               int damage = this.items[i].getDamage();
               int newDamage = this.applyModifier(damage, ingredient);
               List oldEffects = Items.potion.getEnchantmentsById(damage);
               List newEffects = Items.potion.getEnchantmentsById(newDamage);
               // When the effect lists match, or the new list is null, the new damage is kept only
               // if it makes the potion enchanted. Otherwise any change in damage is applied.
               if(damage > 0 && oldEffects == newEffects || oldEffects != null && (oldEffects.equals(newEffects) || newEffects == null)) {
                  if(!PotionItem.isEnchanted(damage) && PotionItem.isEnchanted(newDamage)) {
                     this.items[i].setDamage(newDamage);
                  }
               } else if(damage != newDamage) {
                  this.items[i].setDamage(newDamage);
               }
            }
         }

         // An ingredient whose item has a parent is replaced by a new stack of that parent item.
         // Otherwise exactly one is used up, and the slot empties when the count reaches 0.
         if(ingredient.getItem().hasParent()) {
            this.items[3] = new ItemStack(ingredient.getItem().getParent());
         } else {
            --this.items[3].count;
            if(this.items[3].count <= 0) {
               this.items[3] = null;
            }
         }
      }

   }

   /** The name a named stack gives the brewing stand. */
   public void setName(String name) {
      this.customName = name;
   }
}
