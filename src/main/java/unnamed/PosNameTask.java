/*
 * Callable that returns CrashCategory's description of a stored block position; call just
 * delegates to describe.
 */
package unnamed;

import java.util.concurrent.Callable;

class PosNameTask implements Callable
{
    final Vec3i pos;
    final Chunk chunk;
    
    PosNameTask(final Chunk chunk, final Vec3i pos) {
        this.chunk = chunk;
        this.pos = pos;
    }
    
    @Override
    public Object call() {
        return this.describe();
    }
    
    public String describe() {
        return CrashCategory.describeBlock(this.pos);
    }
}
