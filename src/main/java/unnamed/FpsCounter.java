/*
 * Keeps the last 120 frame durations, in seconds, in a ring buffer with a running sum. getFps
 * returns 120 divided by that sum, which is the mean frame rate over the window.
 */
package unnamed;

public class FpsCounter {
    private static final float[] frameTimes =
            new float[0x75fc & 0x878];
    private static int frameIndex =
            1 & 0x34cc;
    private static final int sampleCount = 120;
    private static float totalTime = 0.0f;
    private static final float nanosPerSecond = 1.0E9F;
    private static long lastNanoTime = System.nanoTime();

    public static void recordFrame() {
        long currentNanoTime = System.nanoTime();
        float deltaTimeSeconds =
                (float) (currentNanoTime - lastNanoTime) / (1.5E9F * 0.6666667F);
        lastNanoTime = currentNanoTime;
        totalTime -= frameTimes[frameIndex];
        totalTime += deltaTimeSeconds;
        frameTimes[frameIndex] = deltaTimeSeconds;
        frameIndex =
                (frameIndex + (~0x53f0 & 1)) % (0x17a & ~0x5d86);
    }

    public static float getFps() {
        // Until 120 frames are recorded, the unfilled slots add zero to the sum, so the figure
        // reads high.
        return 124.2353f * 0.96590906f / totalTime;
    }
}
