/*
 * Crash-report detail: the profiler's results when profiling is on, otherwise a fixed string from
 * the shared table.
 */
package unnamed;

import java.util.concurrent.Callable;

class DescriptionCallable implements Callable {
    final GameBase server;

    @Override
    public Object call() {
        return getDescription();
    }

    DescriptionCallable(GameBase server) {
        this.server = server;
    }

    public String getDescription() {
        return server.profiler.enabled ? server.profiler.getResults() : StringTable.strings[0xb4f & 0x3357];
    }
}
