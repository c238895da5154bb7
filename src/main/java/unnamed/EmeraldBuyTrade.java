/*
 * Produces one offer in which the customer pays a rolled number of emeralds, or 1 with no range,
 * for a single copy of item enchanted at a random level from 5 to 19.
 */
package unnamed;

import java.util.Random;

class EmeraldBuyTrade implements TradeGenerator {
    public CountRange countRange;
    public ItemStack item;

    @Override
    public void addOffers(TradeList MerchantTrades, Random random) {
        int count = 1;
        if (countRange != null) {
            count = countRange.roll(random);
        }

        ItemStack itemToBuy = new ItemStack(Items.emerald, count, 0);

        // Only the item and damage are copied from the template, so the stored stack itself is
        // never enchanted.
        ItemStack enchantedItem = new ItemStack(item.getItem(), 1, item.getDamage());
        enchantedItem = EnchantmentHelper.enchantItem(random, enchantedItem, 5 + random.nextInt(15));

        MerchantTrades.add(new MerchantTrade(itemToBuy, enchantedItem));
    }

    public EmeraldBuyTrade(Item item, CountRange countRange) {
        this.item = new ItemStack(item);
        this.countRange = countRange;
    }
}
