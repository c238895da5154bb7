/*
 * Formats the owner's level, hidden flag, stackLimit and ready flag into one crash-report line
 * with a GameStringTable format string. The ints and booleans are boxed for String.format.
 */
package unnamed;

import java.util.concurrent.Callable;

class LevelSupplier
        implements Callable {
    final WorldSettings owner;

    LevelSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return String.format(
                GameStringTable.strings[0x6243 & 0x1aa3],
                Integer.valueOf(this.owner.level),
                Boolean.valueOf(this.owner.hidden),
                Integer.valueOf(this.owner.stackLimit),
                Boolean.valueOf(this.owner.ready)
        );
    }
}
