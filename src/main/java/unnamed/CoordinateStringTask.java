/*
 * Formats a stored position lazily as a Callable. call returns the string that toCoordString
 * builds from x, y and z. The owner is stored but is not read here.
 */
package unnamed;

import java.util.concurrent.Callable;

class CoordinateStringTask implements Callable
{
    final double z;
    final RenderGlobal owner;
    final double y;
    final double x;

    public String toCoordString() {
        return CrashCategory.formatPosition(this.x, this.y, this.z);
    }

    CoordinateStringTask(final RenderGlobal owner, final double x, final double y, final double z) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Object call() {
        return this.toCoordString();
    }
}
