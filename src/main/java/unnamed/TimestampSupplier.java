/*
 * Formats the owner's timestamp and capacity, both longs, with a GameStringTable format string,
 * giving a crash-report detail on demand.
 */
package unnamed;

import java.util.concurrent.Callable;

class TimestampSupplier
        implements Callable {
    final WorldSettings owner;

    public String describe() {
        return String.format(
                GameStringTable.strings[0x608 & ~0x7d17], Long.valueOf(this.owner.timestamp), Long.valueOf(this.owner.capacity)
        );
    }

    TimestampSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    @Override
    public Object call() {
        return describe();
    }
}
