/*
 * A single merchant offer: one or two input stacks traded for an output stack, with a use counter,
 * a use limit and an experience flag. Trades are built directly, rebuilt from a network read in
 * TradeList, or loaded from an NBT compound. writeToNbt and readFromNbt store the same fields, and
 * the second input is optional in both. A trade counts as exhausted once uses reaches maxUses.
 */
package unnamed;

public class MerchantTrade {
   private ItemStack buyStackA;
   private ItemStack buyStackB;
   private ItemStack sellStack;
   private int uses;
   private int maxUses;
   private boolean rewardsExp;

   /**
    * Wraps the item in a new stack and delegates, so the trade has no second input.
    */
   public MerchantTrade(ItemStack buyStackA, Item item) {
      this(buyStackA, new ItemStack(item));
   }

   /**
    * True once uses reaches or passes maxUses; a maxUses of 0 makes a fresh trade exhausted at
    * once.
    */
   public boolean isMaxedOut() {
      return uses >= maxUses;
   }

   public void incrementUses() {
      ++uses;
   }

   public ItemStack getBuyStackA() {
      return buyStackA;
   }

   public ItemStack getBuyStackB() {
      return buyStackB;
   }

   /**
    * The first input and the output are always read. The second input is loaded only when its key
    * holds a compound (type 10); otherwise buyStackB keeps its current value.
    */
   public void readFromNbt(CompoundTag tag) {
      buyStackA = ItemStack.loadStack(tag.getCompound(GameStringTable.strings[0x2b2b & 0x536b]));
      sellStack = ItemStack.loadStack(tag.getCompound(GameStringTable.strings[~0x3c13 & 0x1f3c]));
      if (tag.hasType(GameStringTable.strings[0x3ad & 0x332d], 10)) {
         buyStackB = ItemStack.loadStack(tag.getCompound(GameStringTable.strings[~0x7c52 & 0x332f]));
      }
      // Type 99 accepts any numeric tag. If the key is absent, uses keeps its current value, which
      // is 0 for a trade built from a tag.
      if (tag.hasType(GameStringTable.strings[0x3fe & 0x672f], 99)) {
         uses = tag.getInt(GameStringTable.strings[0x36e & 0x73e]);
      }
      if (tag.hasType(GameStringTable.strings[0x23ef & ~0x30d0], 99)) {
         maxUses = tag.getInt(GameStringTable.strings[0x436f & ~0x5c50]);
      } else {
         // The default limit of 7 is the same one the three-stack constructor uses.
         maxUses = 7;
      }
      if (tag.hasType(GameStringTable.strings[~0x2c4b & 0xb39], 1)) {
         rewardsExp = tag.getBoolean(GameStringTable.strings[0x73a & ~0x3c0b]);
      } else {
         rewardsExp = true;
      }
   }

   public int getMaxUses() {
      return maxUses;
   }

   public MerchantTrade(ItemStack buyStackA, ItemStack buyStackB, ItemStack sellStack) {
      // New trades start with 0 uses and a limit of 7.
      this(buyStackA, buyStackB, sellStack, 0, 7);
   }

   public int getUses() {
      return uses;
   }

   public MerchantTrade(ItemStack buyStackA, ItemStack buyStackB, ItemStack sellStack, int uses, int maxUses) {
      this.buyStackA = buyStackA;
      this.buyStackB = buyStackB;
      this.sellStack = sellStack;
      this.uses = uses;
      this.maxUses = maxUses;
      rewardsExp = true;
   }

   public boolean hasRewardsExp() {
      return rewardsExp;
   }

   public MerchantTrade(ItemStack buyStackA, ItemStack sellStack) {
      this(buyStackA, null, sellStack);
   }

   /**
    * Sets uses equal to maxUses, so isMaxedOut returns true afterwards. TradeList.readFromBuffer
    * relies on this to reproduce the sender's maxed-out flag.
    */
   public void resetUses() {
      uses = maxUses;
   }

   public CompoundTag writeToNbt() {
      CompoundTag tag = new CompoundTag();
      tag.put(GameStringTable.strings[~0x5c10 & 0x5b3b], buyStackA.saveToTag(new CompoundTag()));
      tag.put(GameStringTable.strings[0x43ac & 0x272d], sellStack.saveToTag(new CompoundTag()));
      // The second input is written only when present, which matches the optional read in
      // readFromNbt.
      if (buyStackB != null) {
         tag.put(GameStringTable.strings[~0x6c92 & 0x32d], buyStackB.saveToTag(new CompoundTag()));
      }
      tag.putInt(GameStringTable.strings[0x32e & ~0x78d0], uses);
      tag.putInt(GameStringTable.strings[0x132f & 0x3ff], maxUses);
      tag.putBoolean(GameStringTable.strings[~0x6c8e & 0x734], rewardsExp);
      return tag;
   }

   public MerchantTrade(CompoundTag tag) {
      readFromNbt(tag);
   }

   public boolean hasBuyStackB() {
      return buyStackB != null;
   }

   public ItemStack getSellStack() {
      return sellStack;
   }

   /**
    * Raises the limit without changing uses, so an exhausted trade can become usable again.
    */
   public void increaseMaxUses(int amount) {
      maxUses += amount;
   }
}
