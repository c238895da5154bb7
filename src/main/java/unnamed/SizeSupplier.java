/*
 * Renders the owner's gridHeight, gridWidth and gridDepth, in that order, through
 * CrashCategory.formatPosition as a crash-report detail.
 */
package unnamed;

import java.util.concurrent.Callable;

class SizeSupplier
        implements Callable {
    final WorldSettings owner;

    SizeSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    public String describe() {
        return CrashCategory.formatPosition(this.owner.gridHeight, this.owner.gridWidth, this.owner.gridDepth);
    }

    @Override
    public Object call() {
        return describe();
    }
}
