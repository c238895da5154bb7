/*
 * Crash report detail listing the world's pending entities: their count, a fixed separator string
 * and the set's own text form, all read each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class PendingEntityReport implements Callable {
    final World2 world;

    PendingEntityReport(World2 world) {
        this.world = world;
    }

    public String describe() {
        return (new StringBuilder())
            .append(this.world.pendingEntities.size())
            .append(EffectStrings.strings[~0x7a1f & 0x23a2])
            .append(this.world.pendingEntities)
            .toString();
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
