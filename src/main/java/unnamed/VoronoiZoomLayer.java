/*
 * Quadruples a parent layer's resolution by nearest-point assignment. Each parent cell gets a
 * feature point jittered around the corner of its 4x4 block, and each output cell copies the value
 * of whichever of the four surrounding parent cells has the nearest point. The work is done on a
 * scratch grid offset by -2, which is then cropped to the requested window. Buffers come from
 * IntArrayCache.
 */
package unnamed;

public class VoronoiZoomLayer extends Layer {
    public VoronoiZoomLayer(long seed, Layer layer) {
        super(seed);
        this.parent = layer;
    }

    @Override
    public int[] generate(int x, int z, int w, int h) {
        // The crop at the end starts at column bX & 3 and row bZ & 3, so output column 0 maps to
        // world x - 2. E.g. x=7 gives bX=5 and pX=1, the grid starts at 4, and copying begins at
        // column 1.
        int bX = x - 2;
        int bZ = z - 2;
        int pX = bX >> 2;
        int pZ = bZ >> 2;
        int pW = (w >> 2) + 2;
        int pH = (h >> 2) + 2;
        int[] p = this.parent.generate(pX, pZ, pW, pH);
        int rW = pW - 1 << 2;
        int rH = pH - 1 << 2;
        int[] r = IntArrayCache.acquire(rW * rH);

        for (int z2 = 0; z2 < pH - 1; z2++) {
            int x2 = 0;
            int topLeft = p[x2 + 0 + (z2 + 0) * pW];
            int bottomLeft = p[x2 + 0 + (z2 + 1) * pW];

            for (; x2 < pW - 1; x2++) {
                double jitter = 3.6D;
                // Jittered feature point for each of the four surrounding cells
                initChunkSeed(x2 + pX << 2, z2 + pZ << 2);
                // Each offset is (nextInt(1024)/1024 - 0.5) * 3.6, spanning [-1.8, 1.8) if nextInt
                // returns 0..1023. The +4.0 terms put the right and lower cells' points relative
                // to this block's origin.
                double dx0 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
                double dz0 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D;

                initChunkSeed(x2 + pX + 1 << 2, z2 + pZ << 2);
                double dx1 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
                double dz1 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D;

                initChunkSeed(x2 + pX << 2, z2 + pZ + 1 << 2);
                double dx2 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D;
                double dz2 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;

                initChunkSeed(x2 + pX + 1 << 2, z2 + pZ + 1 << 2);
                double dx3 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;
                double dz3 = ((double) nextInt(1024) / 1024.0D - 0.5D) * 3.6D + 4.0D;

                // Only the right-hand values are masked with & 255. After the first column, the
                // left-hand values are also masked, because they are shifted over from these.
                int topRight = p[x2 + 1 + (z2 + 0) * pW] & 255;
                int bottomRight = p[x2 + 1 + (z2 + 1) * pW] & 255;

                for (int row = 0; row < 4; ++row) {
                    int index = ((z2 << 2) + row) * rW + (x2 << 2);

                    for (int col = 0; col < 4; ++col) {
                        // Squared distances are enough for comparing which point is nearest. A tie
                        // that no strict comparison wins falls to bottomRight.
                        double dist0 = ((row - dz0) * (row - dz0) + (col - dx0) * (col - dx0));
                        double dist1 = ((row - dz1) * (row - dz1) + (col - dx1) * (col - dx1));
                        double dist2 = ((row - dz2) * (row - dz2) + (col - dx2) * (col - dx2));
                        double dist3 = ((row - dz3) * (row - dz3) + (col - dx3) * (col - dx3));
                        if (dist0 < dist1 && dist0 < dist2 && dist0 < dist3) {
                            r[index++] = topLeft;
                        } else if (dist1 < dist0 && dist1 < dist2 && dist1 < dist3) {
                            r[index++] = topRight;
                        } else if (dist2 < dist0 && dist2 < dist1 && dist2 < dist3) {
                            r[index++] = bottomLeft;
                        } else {
                            r[index++] = bottomRight;
                        }
                    }
                }

                // Sliding right reuses this block's right-hand values as the next block's
                // left-hand ones.
                topLeft = topRight;
                bottomLeft = bottomRight;
            }
        }

        int[] a = IntArrayCache.acquire(w * h);

        for (int y = 0; y < h; ++y) {
            System.arraycopy(r, (y + (bZ & 3)) * rW + (bX & 3), a, y * w, w);
        }

        return a;
    }
}
