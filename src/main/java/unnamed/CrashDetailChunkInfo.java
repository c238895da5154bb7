/*
 * Callable whose describe() returns the owner profiler's chunk description while the profiler is
 * enabled, and a fixed table string otherwise; call() delegates to describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailChunkInfo implements Callable {
    final GameClient2 owner;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.owner.profiler.enabled ? this.owner.profiler.describeChunks() : StringTable.strings[0x34f & 0x7f7];
    }

    CrashDetailChunkInfo(GameClient2 owner) {
        this.owner = owner;
    }
}
