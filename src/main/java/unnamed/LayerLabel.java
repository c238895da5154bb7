/*
 * Crash-report detail callable naming a render layer: layers 0, 1 and 3 get fixed labels, and any
 * other value, including 2, gets a shared label followed by the number.
 */
package unnamed;

import java.util.concurrent.Callable;

class LayerLabel implements Callable {
    final int layer;
    final ParticleManager manager;

    LayerLabel(final ParticleManager manager, final int layer) {
        this.manager = manager;
        this.layer = layer;
    }
    public String describe() {
        return (this.layer == 0) ? ArgStrings.strings[0xbcd & ~0x5892] : ((this.layer == 1) ? ArgStrings.strings[0x274e & 0x4b4f] : ((this.layer == 3) ? ArgStrings.strings[0xbd5 & 0x4751] : (ArgStrings.strings[0x35f & 0x276f] + this.layer)));
    }

    @Override
    public Object call() {
        return describe();
    }
}
