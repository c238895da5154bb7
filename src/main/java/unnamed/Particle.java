/*
 * Holds one particle: a random position inside the scaled screen, a random size and the offsets
 * the caller passes in; drift starts at zero.
 */
package unnamed;

import java.util.Random;

public class Particle
{
    public float offsetX;
    public float randomY;
    public float drift;
    public float offsetY;
    public float randomX;
    public float randomSize;

    public Particle(final ScaledResolution resolution, final Random random, final float offsetX, final float offsetY) {
        this.randomX = random.nextFloat() * resolution.getScaledWidth();
        this.randomY = random.nextFloat() * resolution.getScaledHeight();
        // The size falls in [0, half the scaled height), so on a 240-high screen it is below 120.
        this.randomSize = random.nextFloat() * resolution.getScaledHeight() / 2.0f;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
