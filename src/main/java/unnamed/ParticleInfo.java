/*
 * Crash-report detail callable that returns the particle's toString() text; ParticleManager
 * attaches it when a particle's tick throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleInfo implements Callable {
    final ParticleManager manager;
    final Particle2 particle;
    public String describe() {
        return this.particle.toString();
    }

    ParticleInfo(final ParticleManager manager, final Particle2 particle2) {
        this.manager = manager;
        this.particle = particle2;
    }

    @Override
    public Object call() {
        return describe();
    }
}
