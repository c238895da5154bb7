/*
 * Builds a crash-report detail from the owner's kind name and id and its flagged and enabled
 * flags. A GameStringTable format string is applied when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class KindSupplier
        implements Callable {
    final WorldSettings owner;

    KindSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return String.format(
                GameStringTable.strings[0x1fe & 0x63fe],
                owner.kind.getName(),
                Integer.valueOf(owner.kind.getId()),
                Boolean.valueOf(owner.flagged),
                Boolean.valueOf(owner.enabled)
        );
    }
}
