package unnamed;

import java.util.Random;

/**
 * How many items (or emeralds) one villager offer asks for or gives: a whole number from min to
 * max, both included. A negative range is read by the trades as items per emerald.
 */
public class CountRange {
    private final int min;
    private final int max;

    public CountRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** A count in the range; a range whose max is not above min always gives min. */
    public int roll(Random random) {
        return this.min >= this.max ? this.min : this.min + random.nextInt(this.max - this.min + 1);
    }
}
