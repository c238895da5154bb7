/*
 * Crash-report detail that returns one fixed string from the shared table, whatever server it was
 * built with.
 */
package unnamed;

import java.util.concurrent.Callable;

class BrandCallable implements Callable {
    final LanServer server;

    @Override
    public Object call() {
        return getBrand();
    }

    public String getBrand() {
        return Strings.strings[~0x6d80 & 0x15f];
    }

    BrandCallable(LanServer server) {
        this.server = server;
    }
}
