/*
 * Rolls one count and turns it into a single trade that is added to the given list. The sold stack
 * keeps the item's damage value. The range is rolled again on every call, so repeated calls can
 * give different prices.
 */
package unnamed;

import java.util.Random;

/**
 * Each call adds one offer of the item for emeralds. A positive rolled count is the emerald
 * price of one item; a negative one is how many items a single emerald buys.
 */
class ItemBuyTrade implements TradeGenerator {
    public ItemStack item;
    public CountRange countRange;

    public ItemBuyTrade(Item item, CountRange countRange) {
        // Only the item and damage of this stack are read by addOffers; the stack's own size never
        // reaches the trade.
        this.item = new ItemStack(item);
        this.countRange = countRange;
    }

    public ItemBuyTrade(ItemStack item, CountRange countRange) {
        this.item = item;
        this.countRange = countRange;
    }

    @Override
    public void addOffers(TradeList MerchantTrades, Random random) {
        int count = 1;
        // A null range means a count of 1.
        if (countRange != null) {
            count = countRange.roll(random);
        }

        ItemStack emeralds;
        ItemStack sold;
        // -3 gives three items for one emerald; 3 gives one item for three emeralds.
        if (count < 0) {
            emeralds = new ItemStack(Items.emerald, 1, 0);
            sold = new ItemStack(this.item.getItem(), -count, this.item.getDamage());
        } else {
            emeralds = new ItemStack(Items.emerald, count, 0);
            sold = new ItemStack(this.item.getItem(), 1, this.item.getDamage());
        }

        MerchantTrades.add(new MerchantTrade(emeralds, sold));
    }
}
