/*
 * Crash report detail that returns the local player's text form, read from the game client when
 * call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class PlayerInfoReport implements Callable {
    final World2 world;

    PlayerInfoReport(World2 world) {
        this.world = world;
    }

    public String describe() {
        return this.world.minecraft.player.toString();
    }

    @Override
    public Object call() {
        return this.describe();
    }
}
