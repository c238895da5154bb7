/*
 * Weighted random choice over WeightedEntry items: the total weight gives the range, a random
 * index is drawn in it, and the walk subtracts weights until the index goes negative.
 */
package unnamed;

import java.util.Collection;
import java.util.Random;

public class WeightedRandom {
    public static <T extends WeightedEntry> T pickWeighted(final Random random, final Collection<T> collection, final int n) {
        // A total of 0 or less, such as an empty collection, is rejected because nextInt needs a
        // positive bound.
        if (n <= 0) {
            throw new IllegalArgumentException();
        }
        return pickByIndex(collection, random.nextInt(n));
    }

    public static <T extends WeightedEntry> T pickByIndex(final Collection<T> collection, int weight) {
        for (final WeightedEntry entry : collection) {
            // With weights 3, 5, 2 and index 4: 4−3 = 1, then 1−5 = −4, so the second entry is
            // chosen, as it is for any index from 3 to 7.
            weight -= entry.weight;
            if (weight < 0) {
                return (T)entry;
            }
        }
        // Reached only when the index is at least the collection's total weight.
        return null;
    }

    public static int getTotalWeight(final Collection<? extends WeightedEntry> collection) {
        int n = 0;
        for (WeightedEntry entry : collection) {
            n += entry.weight;
        }
        return n;
    }

    public static <T extends WeightedEntry> T pickRandom(final Random random, final Collection<T> collection) {
        return pickWeighted(random, collection, getTotalWeight(collection));
    }
}
