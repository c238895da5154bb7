/*
 * Turns the owner's id into a decimal string when called, for use as a crash-report detail.
 */
package unnamed;

import java.util.concurrent.Callable;

class IdSupplier implements Callable {
    final WorldSettings owner;

    public String describe() {
        return String.valueOf(owner.getId());
    }

    @Override
    public Object call() {
        return describe();
    }

    IdSupplier(WorldSettings settings) {
        owner = settings;
    }
}
