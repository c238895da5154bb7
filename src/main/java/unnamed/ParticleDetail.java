/*
 * Crash-report detail callable that returns the wrapped particle's toString() text;
 * ParticleManager attaches it when a particle's render throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class ParticleDetail implements Callable {
    final Particle2 particle;
    final ParticleManager manager;
    
    
    ParticleDetail(final ParticleManager manager, final Particle2 particle) {
        this.manager = manager;
        this.particle = particle;
    }
    public String describe() {
        return this.particle.toString();
    }
    
    @Override
    public Object call() {
        return describe();
    }
}
