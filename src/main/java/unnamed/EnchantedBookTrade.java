/*
 * Offers a random enchanted book for a plain book plus emeralds. Every enchantment has equal odds,
 * and its level is drawn from that enchantment's own range.
 */
package unnamed;

import java.util.Random;

class EnchantedBookTrade implements TradeGenerator {
    @Override
    public void addOffers(TradeList MerchantTrades, Random random) {
        Enchantment enchantment = Enchantment.ENCHANTMENTS[random.nextInt(Enchantment.ENCHANTMENTS.length)];
        int level = MathHelper.randomBetween(random, enchantment.getMinLevel(), enchantment.getMaxLevel());
        ItemStack book = Items.enchantedBook.createEnchantedBook(new EnchantmentInstance(enchantment, level));
        // The price rises with level. At level 3 it is 2 + nextInt(35) + 9, so 11 to 45 emeralds,
        // capped at 64.
        int paperCount = 2 + random.nextInt(5 + level * 10) + 3 * level;
        if (paperCount > 64) {
            paperCount = 64;
        }

        MerchantTrades.add(new MerchantTrade(new ItemStack(Items.book), new ItemStack(Items.emerald, paperCount), book));
    }
}
