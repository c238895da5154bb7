/*
 * Computes a progress value from the wall clock on every read, with no ticking: start latches
 * once, reset moves the start time, and loop makes progress wrap instead of stopping at 1.
 * Subclasses reshape the value by overriding ease, and both getters go through it.
 */
package unnamed;

/**
 * A timed transition from 0 to 1 over a duration in milliseconds, counted from start() (or the
 * last reset()). Subclasses shape the linear progress in ease(); getValue and getProgress return
 * the shaped value. A looping fade starts over each time the duration runs out.
 */
public class Fade {
    private final long duration;
    /** The progress the fade begins at. */
    private final float from;
    private long startTime;
    private boolean started;
    private boolean looping;

    public Fade(long duration) {
        this(duration, 0.0F);
    }

    public Fade(long duration, float from) {
        // Clamped to at least 1 ms so ease never divides by zero; a duration of 0 or below behaves
        // as 1 ms.
        this.duration = Math.max(1L, duration);
        this.from = from;
    }

    /** Starts the clock the first time; later calls change nothing (reset restarts it). */
    public void start() {
        if (!this.started) {
            this.started = true;
            this.startTime = System.currentTimeMillis();
        }
    }

    public void reset() {
        // Leaves started alone, so before start it has no visible effect, and start overwrites the
        // time anyway.
        this.startTime = System.currentTimeMillis();
    }

    public void loop() {
        // There is no way back: once looping, the fade never finishes, and a started fade stays
        // running.
        this.looping = true;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean hasStarted() {
        return this.started;
    }

    public boolean isFinished() {
        // With duration 500 the fade is finished from 500 ms of elapsed time on, even when from
        // let the value reach 1 sooner.
        return this.started && !this.looping && this.elapsed() >= this.duration;
    }

    public boolean isRunning() {
        return this.started && !this.isFinished();
    }

    private long elapsed() {
        return System.currentTimeMillis() - this.startTime;
    }

    /** The linear progress: from the start value to 1, or 0 to 1 again on each loop. */
    protected float ease() {
        if (!this.started) {
            return this.from;
        }
        if (this.looping) {
            // A looping fade ignores from; with duration 1000 and 2500 ms elapsed this gives 500 /
            // 1000 = 0.5.
            return (float) (this.elapsed() % this.duration) / (float) this.duration;
        }
        // With from 0.25, duration 1000 and 300 ms elapsed this gives 0.55; the value reaches 1
        // after 750 ms and is held there by the min.
        return Math.min(1.0F, this.from + (float) this.elapsed() / (float) this.duration);
    }

    public float getValue() {
        return this.ease();
    }

    public float getProgress() {
        return this.ease();
    }
}
