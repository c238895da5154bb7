/*
 * Offers secondItem in return for firstItem plus one emerald. Each stack size is rolled from its
 * own range, or is 1 when that range is null. Damage values come from the template stacks built in
 * the constructor.
 */
package unnamed;

import java.util.Random;

class ItemSwapTrade implements TradeGenerator {
    public CountRange firstCount;
    public ItemStack secondItem;
    public ItemStack firstItem;
    public CountRange secondCount;

    @Override
    public void addOffers(TradeList MerchantTrades, Random random) {
        int i = 1;
        if (firstCount != null) {
            i = firstCount.roll(random);
        }

        int j = 1;
        if (secondCount != null) {
            j = secondCount.roll(random);
        }

        // The stacks are built fresh on each call, so no offer holds the template stacks
        // themselves.
        MerchantTrades.add(new MerchantTrade(new ItemStack(firstItem.getItem(), i, firstItem.getDamage()), new ItemStack(Items.emerald), new ItemStack(secondItem.getItem(), j, secondItem.getDamage())));
    }

    public ItemSwapTrade(Item first, CountRange firstCount, Item second, CountRange secondCount) {
        this.firstItem = new ItemStack(first);
        this.firstCount = firstCount;
        this.secondItem = new ItemStack(second);
        this.secondCount = secondCount;
    }
}
