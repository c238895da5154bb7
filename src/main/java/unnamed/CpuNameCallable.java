/*
 * Wraps GlCompat.getCpuName() in a Callable so an executor can fetch it.
 */
package unnamed;

import java.util.concurrent.Callable;

public class CpuNameCallable implements Callable {
    @Override
    public Object call() {
        return GlCompat.getCpuName();
    }
}
