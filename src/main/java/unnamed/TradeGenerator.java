/*
 * Contract for anything that adds offers to a trade list using a shared random source.
 */
package unnamed;

import java.util.Random;

interface TradeGenerator {
    void addOffers(TradeList MerchantTrades, Random random);
}
