/*
 * Wraps an entity and returns its getLastCommand() each time call runs, reading the value at call
 * time. The raw Callable type makes call return Object.
 */
package unnamed;

import java.util.concurrent.Callable;

class WorldNameCallable implements Callable {
    final AbstractEntity entity;

    WorldNameCallable(final AbstractEntity entity) {
        this.entity = entity;
    }

    public String getWorldName() {
        return this.entity.getLastCommand();
    }

    @Override
    public Object call() {
        return this.getWorldName();
    }
}
