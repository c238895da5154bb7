/*
 * Callable whose describe(), and so call(), returns the canonical class name of the owner's
 * current screen; currentScreen must be non-null at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailRendererClass implements Callable {
    final GameClient2 owner;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.owner.currentScreen.getClass().getCanonicalName();
    }

    CrashDetailRendererClass(GameClient2 owner) {
        this.owner = owner;
    }
}
