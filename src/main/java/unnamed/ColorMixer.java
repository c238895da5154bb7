/*
 * Smooths a stream of target colours over wall-clock time. Each call takes a new target and
 * returns a vector moved toward it by the fraction of a second since the previous move. The only
 * state kept between calls is the last returned vector and the time of the last move.
 */
package unnamed;

public class ColorMixer {
    /**
     * Starts at construction time, but the first call snaps to its target without reading it.
     */
    private long lastTimeMillis;
    private Vec3 current;

    public ColorMixer() {
        this.current = null;
        this.lastTimeMillis = System.currentTimeMillis();
    }

    /**
     * The first call snaps straight to the target. Each later call moves part of the way toward
     * it.
     */
    public Vec3 interpolate(double x, double y, double z) {
        if (current == null) {
            current = new Vec3(x, y, z);
            return current;
        }
        long timeNow = System.currentTimeMillis();
        long millis = timeNow - lastTimeMillis;
        // A second call within the same millisecond returns the old vector and leaves the clock
        // alone, so that millisecond still counts toward the next move.
        if (millis == 0) {
            return current;
        }
        // The clock is reset before the dead-zone check, so time spent inside the dead zone does
        // not build up.
        lastTimeMillis = timeNow;
        double diffX = x - current.xCoord;
        double diffY = y - current.yCoord;
        double diffZ = z - current.zCoord;
        double distance = 0.004;
        if (Math.abs(diffX) < distance && Math.abs(diffY) < distance && Math.abs(diffZ) < distance) {
            return current;
        }
        // The fraction is elapsed seconds, capped at 1. For example, 250 ms covers a quarter of
        // the gap, and 1 s or more jumps straight to the target.
        double frac = millis * 0.001;
        frac = DisplayManager.clampDouble(frac, 0, 1.0);
        current = new Vec3(current.xCoord + diffX * frac, current.yCoord + diffY * frac, current.zCoord + diffZ * frac);
        return current;
    }
}
