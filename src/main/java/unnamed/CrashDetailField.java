/*
 * Callable returning the owner's versionId string through describe(), which call() delegates to.
 */
package unnamed;

import java.util.concurrent.Callable;

class CrashDetailField implements Callable {
    final GameClient2 owner;

    @Override
    public Object call() {
        return this.describe();
    }

    CrashDetailField(GameClient2 owner) {
        this.owner = owner;
    }

    public String describe() {
        return this.owner.versionId;
    }
}
