/*
 * Supplies the owner's sourceCount as a decimal string for a crash-report detail; call returns the
 * same text as describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class CountSupplier
        implements Callable {
    final WorldSettings owner;

    CountSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return String.valueOf(this.owner.sourceCount);
    }
}
