/*
 * An ordered list of merchant trades with persistence and lookup. NBT storage wraps each trade's
 * own compound in a list under one key. The packet form writes each trade field by field, and
 * readFromBuffer rebuilds the trades in the same order. findTrade matches offered input stacks
 * against a trade's required inputs by item, tag data and count.
 */
package unnamed;

import java.util.ArrayList;

public class TradeList extends ArrayList<MerchantTrade> {
   public TradeList() {
   }

   public void readFromNbt(CompoundTag tag) {
      // Type 10 selects a list of compounds. Loaded trades are appended after any trades already
      // in the list.
      ListTag list = tag.getList(Strings.strings[0x5ee & ~0x7e12], 10);
      for (int i = 0; i < list.size(); ++i) {
         CompoundTag entry = list.getCompound(i);
         add(new MerchantTrade(entry));
      }
   }

   // the offered stack must carry matching tag data whenever the required stack has a tag
   private boolean matchesStacks(ItemStack stack, ItemStack other) {
      return ItemStack.matchesStatic(stack, other) && (!other.hasTag() || stack.hasTag() && ProfileNbtUtil.equalsNbt(other.getTag(), stack.getTag(), false));
   }

   /**
    * An index above 0 and below size checks only that one trade, returning it or null. Any other
    * index, including 0, scans all trades and returns the first match. The first input must match
    * and be at least as large as required: 12 offered against 10 required passes, while 8 fails.
    * The same rule applies to the second input when the trade has one.
    */
   public MerchantTrade findTrade(ItemStack buyStackA, ItemStack buyStackB, int index) {
      if (index > 0 && index < size()) {
         MerchantTrade trade = get(index);
         // A null second offer only fits a trade that has no second input.
         return this.matchesStacks(buyStackA, trade.getBuyStackA()) && (buyStackB == null && !trade.hasBuyStackB() || trade.hasBuyStackB() && this.matchesStacks(buyStackB, trade.getBuyStackB())) && buyStackA.count >= trade.getBuyStackA().count && (!trade.hasBuyStackB() || buyStackB.count >= trade.getBuyStackB().count) ? trade : null;
      } else {
         for (int i = 0; i < size(); ++i) {
            MerchantTrade trade = get(i);
            // As in the indexed path, a trade without a second input requires the second offer to
            // be null. A trade with a second input needs a matching offer of sufficient count.
            if (this.matchesStacks(buyStackA, trade.getBuyStackA()) && buyStackA.count >= trade.getBuyStackA().count && (trade.hasBuyStackB() || buyStackB == null) && (!trade.hasBuyStackB() || this.matchesStacks(buyStackB, trade.getBuyStackB()) && buyStackB.count >= trade.getBuyStackB().count)) {
               return trade;
            }
         }

         return null;
      }
   }

   public CompoundTag writeToNbt() {
      CompoundTag tag = new CompoundTag();
      ListTag list = new ListTag();
      for (int i = 0; i < size(); ++i) {
         list.add(get(i).writeToNbt());
      }
      tag.put(Strings.strings[0x41ec & 0x1dec], list);
      return tag;
   }

   public void writeToBuffer(PacketBuffer buf) {
      // The count is sent as one byte and read back with & 255, so it covers 0 to 255.
      buf.writeByte((byte)(size() & 255));
      for (int i = 0; i < size(); ++i) {
         MerchantTrade trade = get(i);
         // The field order here must match readFromBuffer exactly: first input, output,
         // second-input flag and stack, maxed-out flag, uses, then maxUses. The experience flag is
         // not sent.
         buf.writeItemStack(trade.getBuyStackA());
         buf.writeItemStack(trade.getSellStack());
         ItemStack stackB = trade.getBuyStackB();
         buf.writeBoolean(stackB != null);
         if (stackB != null) {
            buf.writeItemStack(stackB);
         }
         buf.writeBoolean(trade.isMaxedOut());
         buf.writeInt(trade.getUses());
         buf.writeInt(trade.getMaxUses());
      }
   }

   public TradeList(CompoundTag tag) {
      readFromNbt(tag);
   }

   public static TradeList readFromBuffer(PacketBuffer buf) {
      TradeList tradeList = new TradeList();
      int count = buf.readByte() & 255;
      for (int i = 0; i < count; ++i) {
         ItemStack stackA = buf.readItemStack();
         ItemStack stackOut = buf.readItemStack();
         ItemStack stackB = null;
         if (buf.readBoolean()) {
            stackB = buf.readItemStack();
         }
         boolean maxedOut = buf.readBoolean();
         int uses = buf.readInt();
         int maxUses = buf.readInt();
         // rewardsExp becomes true through the constructor, since the packet does not carry it.
         MerchantTrade trade = new MerchantTrade(stackA, stackB, stackOut, uses, maxUses);
         // Forces the rebuilt trade to report maxed out whenever the sender said so, even if the
         // sent uses and maxUses disagree.
         if (maxedOut) {
            trade.resetUses();
         }
         tradeList.add(trade);
      }
      return tradeList;
   }
}
