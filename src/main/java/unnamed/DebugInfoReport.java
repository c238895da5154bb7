/*
 * Crash report detail that, when called, returns one of two fixed strings depending on whether the
 * game client has a local server.
 */
package unnamed;

import java.util.concurrent.Callable;

class DebugInfoReport implements Callable {
    final World2 world;

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return this.world.minecraft.getLocalServer() == null ? EffectStrings.strings[~0x7661 & 0x5df] : EffectStrings.strings[~0x6860 & 0x29df];
    }

    DebugInfoReport(World2 world) {
        this.world = world;
    }
}
