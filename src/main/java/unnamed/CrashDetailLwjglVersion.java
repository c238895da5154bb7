/*
 * Callable that reports the LWJGL library version through Sys.getVersion(); call() simply returns
 * describe().
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

class CrashDetailLwjglVersion implements Callable {
    final GameClient2 owner;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return Sys.getVersion();
    }

    CrashDetailLwjglVersion(GameClient2 owner) {
        this.owner = owner;
    }
}
