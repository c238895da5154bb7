/*
 * Builds a NoteParticle at the given position with xSpeed as its colour fraction, so NoteBlock's
 * note / 24 sets the hue.
 */
package unnamed;

/**
 * A note over a note block; the x speed picks its colour.
 */
public class NoteParticleFactory implements ParticleFactory2 {
    @Override
    public Particle2 createParticle(int particleId, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        return new NoteParticle(world, x, y, z, xSpeed);
    }
}
