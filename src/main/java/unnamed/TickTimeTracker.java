/*
 * Keeps the last 240 long samples in a ring, where sampleIndex is the next slot to write and
 * sampleCount grows up to 240. sampleStart is 0 until the ring is full and then follows the write
 * position. toScaledValue turns a sample into an int relative to 16,666,666 for display.
 */
package unnamed;

public class TickTimeTracker {
    private int sampleCount;
    private int sampleStart;
    private int sampleIndex;
    private final long[] samples;

    public int toScaledValue(final long time, final int scale) {
        // Example: time=33,333,332 and scale=10 gives 33,333,332 / 16,666,666 × 10 = 20.
        return (int)(time / 1.6666666E7 * scale);
    }

    public int wrapIndex(final int i) {
        // Maps any non-negative index into 0–239; 240 becomes 0 and 241 becomes 1.
        return i % 240;
    }

    public int getSampleStart() {
        return this.sampleStart;
    }

    public void addSample(final long n) {
        this.samples[this.sampleIndex] = n;
        ++this.sampleIndex;
        // Wraps the write slot, so once the ring is full the oldest sample is overwritten next.
        if (this.sampleIndex == 240) {
            this.sampleIndex = 0;
        }
        if (this.sampleCount < 240) {
            this.sampleStart = 0;
            ++this.sampleCount;
        }
        else {
            // Once full, the start comes from the slot after the next write; sampleIndex 239 gives
            // wrapIndex(240) = 0.
            this.sampleStart = this.wrapIndex(this.sampleIndex + 1);
        }
    }

    /**
     * Returns the live array, not a copy, so callers see later writes.
     */
    public long[] getSamples() {
        return this.samples;
    }

    public int getSampleIndex() {
        return this.sampleIndex;
    }

    public TickTimeTracker() {
        super();
        this.samples = new long[240];
    }
}
