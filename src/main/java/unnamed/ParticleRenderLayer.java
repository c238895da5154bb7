/*
 * Two constants with no fields or methods; callers tell them apart by identity.
 */
package unnamed;

/**
 * How a sound's volume falls off with distance: OPAQUE sounds fade out linearly toward their
 * range, TRANSLUCENT ones are heard at the same volume everywhere.
 */
public enum ParticleRenderLayer {
    OPAQUE,
    TRANSLUCENT
}
