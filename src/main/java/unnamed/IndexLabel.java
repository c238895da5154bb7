/*
 * Crash-report detail callable naming a render layer: layers 0 and 1 each map to their own fixed
 * label, and any other value maps to a shared label followed by the number.
 */
package unnamed;

import java.util.concurrent.Callable;

class IndexLabel implements Callable {
    final ParticleManager manager;
    final int layer;
    
    @Override
    public Object call() {
        return describe();
    }

    public String describe() {
        return (this.layer == 0) ? ArgStrings.strings[0x34d & ~0x5c92] : ((this.layer == 1) ? ArgStrings.strings[0x134e & ~0x5cb1] : (ArgStrings.strings[~0x20b0 & 0x37f] + this.layer));
    }
    
    IndexLabel(final ParticleManager manager, final int layer) {
        this.manager = manager;
        this.layer = layer;
    }
}
