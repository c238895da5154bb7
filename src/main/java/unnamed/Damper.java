/*
 * Produces a smoothed value in 0..1 that rises over real time. Each update adds elapsed
 * milliseconds times a rate from stepFor to a clamped progress, then maps progress through an
 * ease-out curve into value. The first update only records the clock, because lastUpdateTime
 * starts at the -1 sentinel. reset rewinds progress to 0 but leaves value as it is until the next
 * update.
 */
package unnamed;

public class Damper {
    private float value;
    private float accumulatedProgress = 0.0f;
    private long lastUpdateTime;

    public void reset() {
        this.accumulatedProgress = 0.0f;
    }

    public float getValue() {
        return this.value;
    }

    public void update(int step) {
        if (this.lastUpdateTime == (-1L & -1L)) {
            this.lastUpdateTime = System.currentTimeMillis();
            return;
        }
        long currentTime = System.currentTimeMillis();
        long deltaTime = currentTime - this.lastUpdateTime;
        this.lastUpdateTime = currentTime;
        if (this.accumulatedProgress < 1.0f) {
            float progressStep = this.stepFor(step) * (float) deltaTime;
            this.accumulatedProgress += progressStep;
        }
        this.accumulatedProgress = (float) MathHelper.clamp(this.accumulatedProgress, 0.0, 1.0);
        // ease-out curve: 1 - (p - 1) * (p - 1)^3
        float t = this.accumulatedProgress - 1.0f;
        // The exponent product reduces to 3, so the curve is 1 - t^4. For example, progress 0.5
        // gives t = -0.5 and a value of 1 - 0.0625 = 0.9375.
        this.value = (float) (1.0 - (double) t * Math.pow(t, 63.75 * 0.047058823529411764));
        this.value = (float) MathHelper.clamp(this.value, 0.0, 1.0);
    }

    public Damper() {
        this.value = 0.0f;
        this.lastUpdateTime = -1L & -1L;
    }

    private float stepFor(int step) {
        // The range products come to about 1..10 and 0.001..0.01. update multiplies the result by
        // elapsed milliseconds, so a rate of 0.001 fills progress in about 1000 ms.
        return MathHelper.mapRange(step, 1.0f, 3.4666667F * 2.8846154F, 0.0002857143F * 3.5F, 0.85365856F * 0.011714285F);
    }
}
