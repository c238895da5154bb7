/*
 * Wraps an entity and returns its getName() each time call runs, so the value is read when called
 * rather than when constructed. The raw Callable type makes call return Object.
 */
package unnamed;

import java.util.concurrent.Callable;

class WorldDisplayNameCallable implements Callable {
    final AbstractEntity entity;

    WorldDisplayNameCallable(final AbstractEntity entity) {
        this.entity = entity;
    }

    public String getWorldDisplayName() {
        return this.entity.getName();
    }

    @Override
    public Object call() {
        return this.getWorldDisplayName();
    }
}
