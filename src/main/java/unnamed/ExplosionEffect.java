/*
 * An invisible particle that emits spark particles in timed bursts: the constructor reads the
 * rocket's charge list and fits the lifetime to it, onUpdate fires one charge on every even tick,
 * and explode sends each charge by type to a shape routine that computes spark velocities. Every
 * spark goes through createSpark, which gives it a random colour from the charge, and a random
 * fade colour when there are any, then hands it to the particle manager. The shapes share only the
 * emitter's position, its motion and its random source.
 */
package unnamed;

/**
 * A firework's burst, set off where the rocket ends (World2.onExplosion). It draws nothing itself:
 * every other tick it fires the next explosion of the rocket's list, each a cloud of sparks shaped
 * by its type (0 small ball, 1 large ball, 2 star, 3 creeper face, 4 burst) in its colours, fading
 * to its fade colours, with trail and flicker as the charge stored them.
 */
public class ExplosionEffect extends Particle2 {

    /** Corners of a five-pointed star, tip up, alternating outer and inner radius. */
    private static final double[][] STAR = starCorners(5, 1.0D, 0.4D);

    /**
     * A creeper face on an 8 by 8 grid, top row first, bit 7 the left column: the head's edge,
     * the two eyes, the nose and the mouth's two sides.
     */
    private static final int[] CREEPER_ROWS = {
        0b11111111,
        0b10000001,
        0b11100111,
        0b11100111,
        0b10011001,
        0b10111101,
        0b10100101,
        0b11111111
    };

    /**
     * Every spark is registered with this manager; the emitter itself only counts ticks.
     */
    private final ParticleManager manager;
    /**
     * Null when there is no data or the list is empty; onUpdate tests for null, so such an emitter
     * just runs out its default 8 ticks.
     */
    private ListTag explosions;
    /**
     * The next charge to fire; it only grows, and firing stops once it reaches the list size.
     */
    private int index;

    public ExplosionEffect(World world, double x, double y, double z, double motionX, double motionY, double motionZ, ParticleManager manager, CompoundTag data) {
        super(world, x, y, z);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.manager = manager;
        // Kept when data is null or holds no charges.
        this.lifetime = 8;

        if (data != null) {
            // The rocket's list of charges, as FireworkItem reads it for the tooltip.
            this.explosions = data.getList(StringTable.strings[0x5307 & 0x36f], 10);

            // An empty list is folded to null so onUpdate needs one check; the lifetime then stays
            // 8.
            if (this.explosions.size() == 0) {
                this.explosions = null;
            } else {
                // One explosion every other tick, starting now.
                this.lifetime = this.explosions.size() * 2 - 1;
            }
        }
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float camera0, float camera1, float camera2, float camera3, final float camera5) {
        // Only the sparks are seen.
    }

    @Override
    public void onUpdate() {
        // Worked example with 3 charges and lifetime 5: charges fire at age 0, 2 and 4; after the
        // call at age 5 the age becomes 6, which exceeds 5, so the emitter dies having fired all
        // three.
        if (this.explosions != null && this.age % 2 == 0 && this.index < this.explosions.size()) {
            this.explode(this.explosions.getCompound(this.index++));
        }

        // Age advances after the firing check, so the very first call, at age 0, fires straight
        // away.
        ++this.age;

        if (this.age > this.lifetime) {
            this.setDead();
        }
    }

    /** One charge, with the keys FireworkChargeItem reads for its tooltip. */
    private void explode(CompoundTag explosion) {
        int type = explosion.getByte(Strings2.strings[0xbd5 & 0x65d3]);
        int[] colors = explosion.getIntArray(StringTable.strings[0x438e & 0x232e]);
        int[] fadeColors = explosion.getIntArray(StringTable.strings[0x31f & ~0x7cd0]);
        boolean trail = explosion.getBoolean(StringTable.strings[0xbed & 0x470d]);
        boolean flicker = explosion.getBoolean(StringTable.strings[0x308 & 0x2b08]);

        // A charge is always made with a dye; one without colours shows nothing.
        if (colors.length == 0) {
            // Returning here also keeps createSpark from calling nextInt(0), which throws
            // IllegalArgumentException.
            return;
        }

        // Any type value other than 1 to 4, unknown ones included, takes the default small ball.
        switch (type) {
            case 1:
                this.createBall(0.5D, 4, colors, fadeColors, trail, flicker);
                break;
            case 2:
                this.createOutline(0.5D, STAR, 6, colors, fadeColors, trail, flicker);
                break;
            case 3:
                this.createGrid(0.5D, CREEPER_ROWS, colors, fadeColors, trail, flicker);
                break;
            case 4:
                this.createBurst(colors, fadeColors, trail, flicker);
                break;
            default:
                this.createBall(0.25D, 2, colors, fadeColors, trail, flicker);
                break;
        }
    }

    /**
     * Each spark starts at the emitter's current position with the given velocity; the colour is
     * picked afresh per spark, so a charge with several colours gives a mixed cloud.
     */
    private void createSpark(double motionX, double motionY, double motionZ, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        SparkParticle spark = new SparkParticle(this.world, this.posX, this.posY, this.posZ, motionX, motionY, motionZ, this.manager);
        spark.setAlpha(0.99F);
        spark.setTrail(trail);
        spark.setFlicker(flicker);
        spark.setColorRgb(colors[this.rand.nextInt(colors.length)]);

        // Unlike colors, an empty fade array is allowed; it only skips the call, which keeps
        // nextInt away from zero.
        if (fadeColors.length > 0) {
            spark.setColor(fadeColors[this.rand.nextInt(fadeColors.length)]);
        }

        this.manager.addParticle(spark);
    }

    /**
     * Sparks thrown towards every point on the shell of a cube of the given half size; scaled to
     * one speed, their directions cover a sphere.
     */
    private void createBall(double speed, int size, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        // Worked counts: size 2 walks a 5 by 5 by 5 grid and keeps its 125 - 27 = 98 shell points;
        // size 4 keeps 729 - 343 = 386.
        for (int i = -size; i <= size; ++i) {
            for (int j = -size; j <= size; ++j) {
                for (int k = -size; k <= size; ++k) {
                    if (Math.abs(i) == size || Math.abs(j) == size || Math.abs(k) == size) {
                        // Each offset is the difference of two uniforms times 0.5, so it stays
                        // strictly inside -0.5 to 0.5; a shell point has one coordinate of
                        // magnitude size, so the length below never reaches zero for size 1 or
                        // more.
                        double dx = i + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                        double dy = j + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                        double dz = k + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                        // Dividing by the length makes every spark's speed the given speed, varied
                        // by a Gaussian of 5 percent, whatever direction it takes.
                        double scale = speed * (1.0D + this.rand.nextGaussian() * 0.05D) / Math.sqrt(dx * dx + dy * dy + dz * dz);
                        this.createSpark(dx * scale, dy * scale, dz * scale, colors, fadeColors, trail, flicker);
                    }
                }
            }
        }
    }

    /**
     * A flat shape turned to a random side: sparks along each edge of the closed outline, steps
     * sparks to an edge.
     */
    private void createOutline(double speed, double[][] corners, int steps, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        // Half a turn is enough: turning by pi more only mirrors the shape left to right, and both
        // the star and the creeper face are mirror-symmetric.
        double yaw = this.rand.nextDouble() * Math.PI;
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);

        for (int c = 0; c < corners.length; ++c) {
            double[] from = corners[c];
            // The modulo wraps the last corner back to the first so the outline closes. With t
            // running 0 to 5/6, each corner is emitted once, as the start of its edge; the star
            // gives 10 edges times 6 = 60 sparks.
            double[] to = corners[(c + 1) % corners.length];

            for (int s = 0; s < steps; ++s) {
                double t = (double) s / (double) steps;
                double across = (from[0] + (to[0] - from[0]) * t) * speed;
                double up = (from[1] + (to[1] - from[1]) * t) * speed;
                // The shape's x goes along the horizontal direction (cos, sin) and its y stays
                // vertical, so the shape stands upright in a vertical plane turned by the yaw.
                this.createSpark(across * cos, up, across * sin, colors, fadeColors, trail, flicker);
            }
        }
    }

    /** A flat picture turned to a random side: one spark for each set cell of the rows. */
    private void createGrid(double speed, int[] rows, int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        double yaw = this.rand.nextDouble() * Math.PI;
        double cos = Math.cos(yaw);
        double sin = Math.sin(yaw);
        // For 8 rows half is 3.5, so row 0 maps to up = +speed and row 7 to -speed; columns map
        // the same way, column 0 to -speed and column 7 to +speed, both at 0.5 here.
        double half = (rows.length - 1) / 2.0D;

        for (int row = 0; row < rows.length; ++row) {
            for (int column = 0; column < 8; ++column) {
                // The shift 0x80 >> column reads bit 7 for column 0 down to bit 0 for column 7, so
                // only the low 8 bits of a row count; the creeper rows set 44 bits, giving 44
                // sparks.
                if ((rows[row] & (0x80 >> column)) != 0) {
                    double across = (column - 3.5D) / 3.5D * speed;
                    double up = (half - row) / half * speed;
                    this.createSpark(across * cos, up, across * sin, colors, fadeColors, trail, flicker);
                }
            }
        }
    }

    /** Sparks sprayed on along the rocket's heading (straight up when it had none), spreading out. */
    private void createBurst(int[] colors, int[] fadeColors, boolean trail, boolean flicker) {
        // The heading is the emitter's motion scaled to unit length; motion (0, 0.3, 0.4) has
        // length 0.5 and gives heading (0, 0.6, 0.8), and zero motion falls back to straight up.
        double length = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        double hx = length > 0.0D ? this.motionX / length : 0.0D;
        double hy = length > 0.0D ? this.motionY / length : 1.0D;
        double hz = length > 0.0D ? this.motionZ / length : 0.0D;

        // 70 sparks move along the heading at speeds from 0.2 to 0.5, each axis jittered by a
        // Gaussian of 0.15, so the spray widens as it goes.
        for (int i = 0; i < 70; ++i) {
            double speed = 0.2D + this.rand.nextDouble() * 0.3D;
            this.createSpark(hx * speed + this.rand.nextGaussian() * 0.15D, hy * speed + this.rand.nextGaussian() * 0.15D, hz * speed + this.rand.nextGaussian() * 0.15D, colors, fadeColors, trail, flicker);
        }
    }

    /**
     * Returns 2 times points corners, counter-clockwise from straight up in steps of pi / points,
     * with outer radius on even indices; for 5 points, corner 0 is (0, 1) and corner 1 is at 126
     * degrees with radius 0.4, about (-0.235, 0.324).
     */
    private static double[][] starCorners(int points, double outer, double inner) {
        double[][] corners = new double[points * 2][];

        for (int i = 0; i < corners.length; ++i) {
            double radius = i % 2 == 0 ? outer : inner;
            double angle = Math.PI / 2.0D + Math.PI * i / points;
            corners[i] = new double[] {Math.cos(angle) * radius, Math.sin(angle) * radius};
        }

        return corners;
    }
}
