/*
 * Offers one emerald in return for a stack of itemType. The stack size is rolled from countRange,
 * or is 1 when no range is set.
 */
package unnamed;

import java.util.Random;

class ItemSellTrade implements TradeGenerator {
    public CountRange countRange;
    public Item itemType;

    @Override
    public void addOffers(TradeList MerchantTrades, Random random) {
        int i = 1;
        if (countRange != null) {
            i = countRange.roll(random);
        }

        MerchantTrades.add(new MerchantTrade(new ItemStack(this.itemType, i, 0), Items.emerald));
    }

    public ItemSellTrade(Item item, CountRange countRange) {
        itemType = item;
        this.countRange = countRange;
    }
}
