/*
 * Each octave has its own shuffled permutation and its own random offset pair, both drawn from the
 * given Random in the constructor, so the same seed and octave count give the same field. Both
 * getValue and generateNoise divide coordinates by a spread that doubles with each octave and pass
 * the point to sample, which evaluates one 2D simplex cell. getValue weighs every octave equally,
 * while generateNoise multiplies each octave's amplitude by weight.
 */
package unnamed;

import java.util.Random;

/**
 * Two dimensional simplex noise in octaves, each octave twice the spread of the one before and
 * of the same weight. Gives the surface depth noise and the biomes' climate wobble.
 */
public class GravelNoise
{
    private static final double SKEW = 0.5D * (Math.sqrt(3.0D) - 1.0D);
    private static final double UNSKEW = (3.0D - Math.sqrt(3.0D)) / 6.0D;
    private static final int[][] GRADIENTS = new int[][] {{1, 1}, { -1, 1}, {1, -1}, { -1, -1}, {1, 0}, { -1, 0}, {1, 0}, { -1, 0}, {0, 1}, {0, -1}, {0, 1}, {0, -1}};
    private final int[][] permutations;
    private final double[] offsets;

    public GravelNoise(Random rand, int octaves)
    {
        // The table has 512 entries, so lookups up to 255 + 1 + 255 = 511 need no second mask.
        this.permutations = new int[octaves][512];
        this.offsets = new double[octaves * 2];

        for (int o = 0; o < octaves; ++o)
        {
            int[] p = this.permutations[o];
            this.offsets[o * 2] = rand.nextDouble() * 256.0D;
            this.offsets[o * 2 + 1] = rand.nextDouble() * 256.0D;

            for (int i = 0; i < 256; ++i)
            {
                p[i] = i;
            }

            // A Fisher-Yates shuffle of the first 256 entries. Later steps swap only higher
            // indices, so p[i] is final once its own step ends and can be copied to the upper half
            // at once.
            for (int i = 0; i < 256; ++i)
            {
                int j = rand.nextInt(256 - i) + i;
                int swap = p[i];
                p[i] = p[j];
                p[j] = swap;
                p[i + 256] = p[i];
            }
        }
    }

    /**
     * The sum of the octaves at one point; about -1 to 1 per octave.
     */
    public double getValue(double x, double z)
    {
        double value = 0.0D;
        double spread = 1.0D;

        for (int o = 0; o < this.permutations.length; ++o)
        {
            value += this.sample(o, x / spread + this.offsets[o * 2], z / spread + this.offsets[o * 2 + 1]);
            spread *= 2.0D;
        }

        return value;
    }

    public double noise(double x, double z)
    {
        return this.getValue(x, z);
    }

    /**
     * Fills width * height values starting at (x, z), x outer and z inner, each step scaled by
     * scaleX and scaleZ; weight sets how strongly each coarser octave counts against the last.
     */
    public double[] generateNoise(double[] noise, double x, double z, int width, int height, double scaleX, double scaleZ, double weight)
    {
        // An array that is big enough is reused, but it is zeroed first because every octave adds
        // into it.
        if (noise == null || noise.length < width * height)
        {
            noise = new double[width * height];
        }
        else
        {
            for (int i = 0; i < width * height; ++i)
            {
                noise[i] = 0.0D;
            }
        }

        double spread = 1.0D;
        double amplitude = 1.0D;

        for (int o = 0; o < this.permutations.length; ++o)
        {
            int index = 0;

            for (int ix = 0; ix < width; ++ix)
            {
                for (int iz = 0; iz < height; ++iz)
                {
                    double px = (x + ix) * scaleX / spread + this.offsets[o * 2];
                    double pz = (z + iz) * scaleZ / spread + this.offsets[o * 2 + 1];
                    // The index runs with x outer and z inner, so each entry is ix * height + iz.
                    noise[index++] += this.sample(o, px, pz) * amplitude;
                }
            }

            spread *= 2.0D;
            amplitude *= weight;
        }

        return noise;
    }

    private double sample(int octave, double x, double z)
    {
        int[] p = this.permutations[octave];
        double s = (x + z) * SKEW;
        int i = (int)Math.floor(x + s);
        int j = (int)Math.floor(z + s);
        double t = (double)(i + j) * UNSKEW;
        double x0 = x - ((double)i - t);
        double z0 = z - ((double)j - t);
        // If x0 > z0 the point lies in the lower triangle of its cell and the middle corner is (1,
        // 0); otherwise it is (0, 1). For the point (0.3, 0.1), s is about 0.146, the cell is (0,
        // 0), the offsets stay (0.3, 0.1) and the middle corner is (1, 0).
        int i1 = x0 > z0 ? 1 : 0;
        int j1 = x0 > z0 ? 0 : 1;
        double x1 = x0 - (double)i1 + UNSKEW;
        double z1 = z0 - (double)j1 + UNSKEW;
        double x2 = x0 - 1.0D + 2.0D * UNSKEW;
        double z2 = z0 - 1.0D + 2.0D * UNSKEW;
        int ii = i & 255;
        int jj = j & 255;
        double total = corner(p[ii + p[jj]] % 12, x0, z0) + corner(p[ii + i1 + p[jj + j1]] % 12, x1, z1) + corner(p[ii + 1 + p[jj + 1]] % 12, x2, z2);
        // The factor 70 scales the sum of the three corners to roughly -1 to 1.
        return 70.0D * total;
    }

    private static double corner(int gradient, double x, double z)
    {
        // A corner's share is (0.5 - d squared) to the fourth power times the gradient dot
        // product, and it is 0 outside that radius.
        double t = 0.5D - x * x - z * z;

        if (t < 0.0D)
        {
            return 0.0D;
        }

        t *= t;
        return t * t * (GRADIENTS[gradient][0] * x + GRADIENTS[gradient][1] * z);
    }
}
