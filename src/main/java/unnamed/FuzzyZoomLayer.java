/*
 * Doubles the resolution of a parent layer's int grid. It asks the parent for a half-size window
 * with a margin, expands each parent cell into a 2x2 block whose other three values come from
 * selectRandom and selectModeOrRandom over neighbouring cells, then crops the requested window
 * out.
 */
package unnamed;

public class FuzzyZoomLayer extends Layer {
    public FuzzyZoomLayer(long seed, Layer parent) {
        super(seed);
        this.parent = parent;
    }

    /**
     * Chains times layers seeded initialSeed, initialSeed+1, and so on, with the last one
     * outermost; times of zero or less returns parent itself.
     */
    public static Layer stack(long initialSeed, Layer parent, int times) {
        Layer result = parent;

        for (int i = 0; i < times; ++i) {
            result = new FuzzyZoomLayer(initialSeed + (long) i, result);
        }

        return result;
    }

    @Override
    public int[] generate(int x, int z, int width, int height) {
        int px = x >> 1;
        int pz = z >> 1;
        // The +2 gives each 2x2 block a right and lower neighbour, and covers one extra cell when
        // x or z is odd.
        int pw = (width >> 1) + 2;
        int ph = (height >> 1) + 2;
        int[] parent = this.parent.generate(px, pz, pw, ph);
        int scaledWidth = pw - 1 << 1;
        int[] result = IntArrayCache.acquire(scaledWidth * (ph - 1 << 1));

        for (int sz = 0; sz < ph - 1; ++sz) {
            int k = sz << 1;
            int l = k * scaledWidth;
            int sx = 0;
            int v0 = parent[sx + 0 + (sz + 0) * pw];
            int v1 = parent[sx + 0 + (sz + 1) * pw];

            while (sx < pw - 1) {
                // The seed input is the doubled world coordinate of the parent cell, so a cell
                // gets the same seed in any window.
                initChunkSeed(sx + px << 1, sz + pz << 1);
                int v2 = parent[sx + 1 + (sz + 0) * pw];
                int v3 = parent[sx + 1 + (sz + 1) * pw];
                result[l] = v0;
                result[l++ + scaledWidth] = selectRandom(v0, v1);
                result[l] = selectRandom(v0, v2);
                result[l++ + scaledWidth] = selectModeOrRandom(v0, v2, v1, v3);
                v0 = v2;
                v1 = v3;
                ++sx;
            }
        }

        int[] output = IntArrayCache.acquire(width * height);

        for (int L = 0; L < height; ++L) {
            // The scratch grid starts at the even coordinate px*2, so an odd x or z skips one
            // column or row; e.g. x=5 gives px=2 and a grid starting at 4, so copying begins at
            // column 1.
            System.arraycopy(result, (L + (z & 1)) * scaledWidth + (x & 1), output, L * width, width);
        }

        return output;
    }
}
