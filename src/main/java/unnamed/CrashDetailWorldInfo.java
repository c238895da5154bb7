package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail giving the language the owner has chosen, as a string.
 */
class CrashDetailWorldInfo implements Callable {
    final GameClient2 owner;

    public String describe() {
        return this.owner.packManager.getSelected().toString();
    }

    CrashDetailWorldInfo(GameClient2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
