package unnamed;

/**
 * Coloured dust over powered redstone. The speed arguments carry the colour; a red of 0 means
 * plain redstone red.
 */
public class RedstoneParticle extends PuffParticle {
    protected RedstoneParticle(World world, double x, double y, double z, float red, float green, float blue) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D, 1.0F, 1.0F);

        if (red == 0.0F) {
            red = 1.0F;
        }

        float shade = (float) Math.random() * 0.4F + 0.6F;
        this.red = ((float) (Math.random() * 0.2D) + 0.8F) * red * shade;
        this.green = ((float) (Math.random() * 0.2D) + 0.8F) * green * shade;
        this.blue = ((float) (Math.random() * 0.2D) + 0.8F) * blue * shade;
    }
}
