/*
 * A single abstract method, so an implementation can be a lambda. parameters is an int varargs
 * array, empty when a caller passes no extra arguments.
 */
package unnamed;

/**
 * Makes one kind of particle. ParticleManager keeps one factory per particle id and passes the
 * spawn position, the velocity and any extra int arguments of the kind.
 */
public interface ParticleFactory2 {
    Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters);
}
