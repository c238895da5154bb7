/*
 * Crash report detail listing the entities in loadedEntities: their count, a fixed separator
 * string and the set's own text form, all read each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class WorldEntityReport implements Callable {
    final World2 world;

    WorldEntityReport(World2 world) {
        this.world = world;
    }

    @Override
    public Object call() {
        return this.describe();
    }

    public String describe() {
        return (new StringBuilder())
            .append(this.world.loadedEntities.size())
            .append(EffectStrings.strings[0x33a4 & 0x5f8])
            .append(this.world.loadedEntities)
            .toString();
    }
}
