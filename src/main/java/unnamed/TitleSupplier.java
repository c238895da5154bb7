/*
 * Returns the owner's title unchanged as a crash-report detail, so a null title gives a null
 * result.
 */
package unnamed;

import java.util.concurrent.Callable;

class TitleSupplier
        implements Callable {
    final WorldSettings owner;

    TitleSupplier(WorldSettings levelInfo) {
        this.owner = levelInfo;
    }

    public String describe() {
        return this.owner.title;
    }

    @Override
    public Object call() {
        return describe();
    }
}
