/*
 * Sums several octaves of gradient noise into one flat array. Each Octave has its own shuffled
 * lattice and random offset, and generateNoiseOctaves walks the sample grid once per octave,
 * adding each weighted sample into the same slot. The 2D form and the generate and generateNoise
 * overloads all delegate to the 3D method. Octaves are fixed at construction from the given
 * Random, so one seed always gives the same noise.
 */
package unnamed;

import java.util.Random;

/**
 * Fractal gradient noise: a stack of octaves of three dimensional gradient noise, each octave half
 * the frequency and twice the weight of the one before. Results fill arrays indexed x, then z,
 * then y innermost, for the density grids of the chunk generators.
 */
public class NoiseGeneratorOctaves
{
    private final Octave[] octaves;

    public NoiseGeneratorOctaves(Random rand, int count)
    {
        // With count 0, every result stays all zeros.
        this.octaves = new Octave[count];

        for (int i = 0; i < count; ++i)
        {
            this.octaves[i] = new Octave(rand);
        }
    }

    /**
     * Fills sizeX * sizeY * sizeZ samples starting at (x, y, z), one sample per unit step, scaled
     * by the given factors. A null or short array is replaced.
     */
    public double[] generateNoiseOctaves(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ)
    {
        int total = sizeX * sizeY * sizeZ;

        // A long enough array is reused, and only its first total slots are cleared, because the
        // octave loops add into them rather than assign.
        if (noise == null || noise.length < total)
        {
            noise = new double[total];
        }
        else
        {
            for (int i = 0; i < total; ++i)
            {
                noise[i] = 0.0D;
            }
        }

        // Octave k samples at frequency 2^-k with weight 2^k: with three octaves the frequencies
        // are 1, 0.5 and 0.25, and the weights are 1, 2 and 4.
        double frequency = 1.0D;

        for (Octave octave : this.octaves)
        {
            double weight = 1.0D / frequency;
            // Restarting index for each octave makes every octave add into the same slot for the
            // same grid point.
            int index = 0;

            for (int ix = 0; ix < sizeX; ++ix)
            {
                // x and z are folded by wrap; y is not folded.
                double px = wrap((double)(x + ix) * frequency * scaleX + octave.offsetX);

                for (int iz = 0; iz < sizeZ; ++iz)
                {
                    double pz = wrap((double)(z + iz) * frequency * scaleZ + octave.offsetZ);

                    for (int iy = 0; iy < sizeY; ++iy)
                    {
                        double py = (double)(y + iy) * frequency * scaleY + octave.offsetY;
                        // The slot for (ix, iz, iy) is (ix * sizeZ + iz) * sizeY + iy; with sizeY
                        // 3 and sizeZ 2, point (1, 0, 2) lands at 8.
                        noise[index++] += octave.sample(px, py, pz) * weight;
                    }
                }
            }

            frequency /= 2.0D;
        }

        return noise;
    }

    /**
     * The two dimensional form: one layer at y 10, in x then z order.
     */
    public double[] generateNoiseOctaves(double[] noise, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused)
    {
        // Samples one layer at y 10 with y scale 1, so the result is sizeX * sizeZ long, with x
        // outer and z inner.
        return this.generateNoiseOctaves(noise, x, 10, z, sizeX, 1, sizeZ, scaleX, 1.0D, scaleZ);
    }

    /**
     * Same as generateNoiseOctaves with the same arguments.
     */
    public double[] generateNoise(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ)
    {
        return this.generateNoiseOctaves(noise, x, y, z, sizeX, sizeY, sizeZ, scaleX, scaleY, scaleZ);
    }

    /**
     * Same as the two-dimensional generateNoiseOctaves.
     */
    public double[] generateNoise(double[] noise, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused)
    {
        return this.generateNoiseOctaves(noise, x, z, sizeX, sizeZ, scaleX, scaleZ, unused);
    }

    public double[] generate(double[] noise, int x, int y, int z, int sizeX, int sizeY, int sizeZ, double scaleX, double scaleY, double scaleZ)
    {
        return this.generateNoiseOctaves(noise, x, y, z, sizeX, sizeY, sizeZ, scaleX, scaleY, scaleZ);
    }

    public double[] generate(double[] noise, int x, int z, int sizeX, int sizeZ, double scaleX, double scaleZ, double unused)
    {
        return this.generateNoiseOctaves(noise, x, z, sizeX, sizeZ, scaleX, scaleZ, unused);
    }

    /**
     * Folds far coordinates back near zero, keeping their fraction, so doubles keep precision.
     */
    private static double wrap(double value)
    {
        // Subtracts the largest multiple of 16777216 (2^24) not above the value, leaving a result
        // in [0, 2^24): 16777217.5 becomes 1.5, and -0.5 becomes 16777215.5. Because 2^24 is a
        // multiple of 256, the masked lattice cell in sample is unchanged, so the noise value
        // stays the same.
        long whole = (long)Math.floor(value);
        return value - (double)(whole - Math.floorMod(whole, 16777216L));
    }

    /**
     * One octave: gradient noise over a shuffled lattice, with a random offset so that octaves
     * drawn from one generator differ.
     */
    private static final class Octave
    {
        /**
         * The second half repeats the first, so indexes up to 511 reached in sample, such as p[a +
         * 1] with a up to 510, need no mask.
         */
        private final int[] permutations = new int[512];
        final double offsetX;
        final double offsetY;
        final double offsetZ;

        Octave(Random rand)
        {
            // Each offset lies in [0, 256), one lattice period, and is drawn before the shuffle,
            // so the order of draws from rand is fixed.
            this.offsetX = rand.nextDouble() * 256.0D;
            this.offsetY = rand.nextDouble() * 256.0D;
            this.offsetZ = rand.nextDouble() * 256.0D;

            for (int i = 0; i < 256; ++i)
            {
                this.permutations[i] = i;
            }

            for (int i = 0; i < 256; ++i)
            {
                // Fisher-Yates shuffle: j is in [i, 255], so every order of 0..255 is possible.
                int j = rand.nextInt(256 - i) + i;
                int swap = this.permutations[i];
                this.permutations[i] = this.permutations[j];
                this.permutations[j] = swap;
                // Slot i never changes after step i, because later swaps touch only slots above i,
                // so the copy into i + 256 is final.
                this.permutations[i + 256] = this.permutations[i];
            }
        }

        double sample(double x, double y, double z)
        {
            // floor is used rather than a cast, so -0.5 lies in cell -1 with fraction 0.5, not in
            // cell 0.
            int cellX = (int)Math.floor(x);
            int cellY = (int)Math.floor(y);
            int cellZ = (int)Math.floor(z);
            double fx = x - cellX;
            double fy = y - cellY;
            double fz = z - cellZ;
            // Masking wraps cells into the table: cell -1 becomes 255, and cell 256 becomes 0.
            int ix = cellX & 255;
            int iy = cellY & 255;
            int iz = cellZ & 255;
            // fade is 6t^5 - 15t^4 + 10t^3: 0 at 0, 0.5 at 0.5 and 1 at 1, with zero slope at both
            // ends so neighbouring cells join smoothly.
            double u = fade(fx);
            double v = fade(fy);
            double w = fade(fz);
            int[] p = this.permutations;
            // Hashes the x and y cells through the table, then aa, ab, ba and bb add z, giving one
            // hash per corner pair along z.
            int a = p[ix] + iy;
            int aa = p[a] + iz;
            int ab = p[a + 1] + iz;
            int b = p[ix + 1] + iy;
            int ba = p[b] + iz;
            int bb = p[b + 1] + iz;
            // Blends the eight corner gradients along x, then y, then z. Each corner's gradient is
            // dotted with the offset from that corner, so a point exactly on a lattice corner
            // gives 0.
            return lerp(w,
                lerp(v, lerp(u, grad(p[aa], fx, fy, fz), grad(p[ba], fx - 1.0D, fy, fz)), lerp(u, grad(p[ab], fx, fy - 1.0D, fz), grad(p[bb], fx - 1.0D, fy - 1.0D, fz))),
                lerp(v, lerp(u, grad(p[aa + 1], fx, fy, fz - 1.0D), grad(p[ba + 1], fx - 1.0D, fy, fz - 1.0D)), lerp(u, grad(p[ab + 1], fx, fy - 1.0D, fz - 1.0D), grad(p[bb + 1], fx - 1.0D, fy - 1.0D, fz - 1.0D))));
        }

        private static double fade(double t)
        {
            return t * t * t * (t * (t * 6.0D - 15.0D) + 10.0D);
        }

        private static double lerp(double t, double a, double b)
        {
            return a + t * (b - a);
        }

        /**
         * Dot product of the offset with one of twelve edge gradients picked by the hash.
         */
        private static double grad(int hash, double x, double y, double z)
        {
            // Bits 0 to 3 of the hash pick the case: u is x below 8 and y otherwise; v is y below
            // 4, x at 12 and 14, and z otherwise. Bits 0 and 1 negate u and v; for example, h 5
            // gives -x + z.
            int h = hash & 15;
            double u = h < 8 ? x : y;
            double v = h < 4 ? y : (h == 12 || h == 14 ? x : z);
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }
    }
}
