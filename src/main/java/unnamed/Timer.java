/*
 * Converts elapsed wall-clock time into game ticks. Each updateTimer call measures the time since
 * the last call, scales it by tickLength and timerSpeed, and adds it to a fractional tick count.
 * It then exposes the whole ticks to run (at most 10) and keeps the leftover fraction for
 * rendering. timeScale slowly tracks the ratio between GameClient2.getTimeMillis and
 * System.nanoTime so that the two clocks agree over time.
 */
package unnamed;

public class Timer {
    public float renderPartialTicks;
    public float timerSpeed = 1.0f;
    public int elapsedTicks;
    private long elapsedMs;
    private long lastSyncNanos;
    private long lastSystemTime;
    private double lastSeconds;
    private double timeScale = 1.0D;
    /**
     * Ticks per second of elapsed time at timerSpeed 1; with 20, an elapsed 0.05 s adds one tick.
     */
    float tickLength;
    public float tickDelta;

    public Timer(float tickLength) {
        this.tickLength = tickLength;
        lastSystemTime = GameClient2.getTimeMillis();
        // Stored in milliseconds, the same unit as nowMs in updateTimer.
        lastSyncNanos = System.nanoTime() / 1000000L;
    }

    public void updateTimer() {
        //Calculate system time in millis
        long systemTime = GameClient2.getTimeMillis();
        long systemElapsed = systemTime - lastSystemTime;
        //Calculate nanos in millis
        long nowMs = System.nanoTime() / 1000000L;
        double nowSeconds = (double) nowMs / 1000.0D;

        // Only elapsed times from 0 to 1000 ms count toward clock sync. A backward jump or a gap
        // over a second resets lastSeconds instead, so that call adds no time.
        if (systemElapsed <= 1000L && systemElapsed >= 0L) {
            elapsedMs += systemElapsed;

            if (elapsedMs > 1000L) {
                long syncElapsed = nowMs - lastSyncNanos;
                // Moves timeScale about a fifth of the way toward the clock ratio once per
                // accumulated second; e.g. 1010 ms against 1000 ms moves 1.0 to 1.002.
                double ratio = (double) elapsedMs / (double) syncElapsed;
                timeScale += (ratio - timeScale) * 0.20000000298023224D;
                lastSyncNanos = nowMs;
                elapsedMs = 0L;
            }

            if (elapsedMs < 0L)
                lastSyncNanos = nowMs;
        } else
            lastSeconds = nowSeconds;

        lastSystemTime = systemTime;
        double deltaSeconds = (nowSeconds - lastSeconds) * timeScale;
        lastSeconds = nowSeconds;

        // Clamping keeps one call from adding more than one second of time.
        double clamped = MathHelper.clamp(deltaSeconds, 0.0D, 1.0D);

        tickDelta = (float) ((double) tickDelta + clamped * (double) timerSpeed * (double) tickLength);
        // Whole ticks move to elapsedTicks and the fraction stays; e.g. tickLength 20 and 0.06 s
        // add 1.2, giving 1 tick with 0.2 carried over.
        elapsedTicks = (int) tickDelta;
        tickDelta -= (float) elapsedTicks;

        // Ticks above 10 are dropped rather than carried, so a long stall doesn't run a burst of
        // ticks.
        if (elapsedTicks > 10)
            elapsedTicks = 10;

        renderPartialTicks = tickDelta;
    }
}
