package unnamed;

/**
 * Tween - Represents a single tween instance with timing, easing, and interpolation.
 * A tween interpolates a value from a start value to an end value over a duration,
 * with an easing function applied to the interpolation progress.
 */
public class Tween {
    private double startValue;           // Value at the start of the tween
    private double endValue;             // Target value to interpolate to
    private double currentValue;         // Current interpolated value during animation
    private long startTime;              // Timestamp when the tween started (milliseconds)
    private double duration;             // Total duration of the tween in milliseconds
    private Easing easing = Easings.LINEAR; // Easing function to apply to progress

    /**
     * Gets the current easing function.
     * @return The easing function currently applied to the tween
     */
    public Easing getEasing() {
        return easing;
    }

    /**
     * Gets the total duration of the tween.
     * @return Duration in milliseconds
     */
    public double getDuration() {
        return duration;
    }

    /**
     * Sets the duration of the tween.
     * @param duration Duration in milliseconds
     */
    public void setDuration(double duration) {
        this.duration = duration;
    }

    /**
     * Starts a tween animation to a target value.
     * If onlyIfChanged is true and the tween is still animating, it is not restarted
     * when the target value equals its start, end or current value.
     *
     * @param targetValue The value to tween to
     * @param durationSeconds The duration of the tween in seconds
     * @param easing The easing function to apply
     * @param onlyIfChanged If true, only restart if the target value is different from the running tween's values
     */
    public void animateTo(double targetValue, double durationSeconds, Easing easing, boolean onlyIfChanged) { start(targetValue, durationSeconds, easing, onlyIfChanged); }

    public void start(double targetValue, double durationSeconds, Easing easing, boolean onlyIfChanged) {
        // Targets are compared with exact double equality, so a target that differs only by
        // rounding still restarts the tween.
        if (onlyIfChanged
                && this.isAnimating()
                && (targetValue == this.getStartValue()
                || targetValue == this.getEndValue()
                || targetValue == this.getCurrentValue())) {
            return;
        }
        this.setEndValue(targetValue);
        // The new run starts from the current value, so retargeting mid-animation continues from
        // where the value is instead of jumping back.
        this.setStartValue(this.getCurrentValue());
        this.setStartTime(System.currentTimeMillis());
        // The factor is about 1000 and converts seconds to the milliseconds that getProgress uses.
        // For example, 0.25 seconds gives a duration of 250.
        this.setDuration(durationSeconds * (4.5 * 222.22222222222223));
        this.setEasing(easing);
    }

    /**
     * Gets the value at the start of the tween.
     * @return Start value
     */
    public double getStartValue() {
        return startValue;
    }

    /**
     * Gets the timestamp when the tween started.
     * @return Start time in milliseconds
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Checks if the tween has finished.
     * @return True if progress >= 1.0
     */
    public boolean isFinished() {
        // Both mask expressions are constants: the first is true and the second is false, so this
        // equals progress >= 1.0.
        return this.getProgress() >= 1.0 ? (0x1081 & 3585) != 0 : (~0x53bc & 16672) != 0;
    }

    /**
     * Sets the value at the start of the tween.
     * @param startValue Start value
     */
    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    /**
     * Calculates the progress of the tween (0.0 to 1.0+).
     * Progress is calculated based on elapsed time divided by duration.
     *
     * @return Progress value, where 0.0 is start, 1.0 is end
     */
    public double getProgress() {
        // A new tween has startTime and duration of 0. Any positive elapsed time divided by 0
        // gives infinity, which counts as finished.
        return (double) (System.currentTimeMillis() - this.getStartTime()) / this.getDuration();
    }

    /**
     * Starts a tween with linear easing that always restarts.
     *
     * @param targetValue The value to tween to
     * @param durationSeconds The duration of the tween in seconds
     */
    public void startLinear(double targetValue, double durationSeconds) {
        // The mask expression is false, so this always restarts, even when the target matches a
        // running value.
        this.start(targetValue, durationSeconds, Easings.LINEAR, (48 & ~28669) != 0);
    }

    /**
     * Sets the easing function for the tween.
     * @param easing The easing function to use
     */
    public void setEasing(Easing easing) {
        this.easing = easing;
    }

    /**
     * Gets the target value the tween is animating to.
     * @return Target end value
     */
    public double getEndValue() {
        return endValue;
    }

    /**
     * Starts a tween with linear easing.
     *
     * @param value The target value
     * @param durationSeconds The duration in seconds
     * @param onlyIfChanged If true, only restart if the target value is different from the running tween's values
     */
    public void startEased(double value, double durationSeconds, boolean onlyIfChanged) {
        // This passes Easings.LINEAR, the same curve as startLinear, but it honors onlyIfChanged.
        this.start(value, durationSeconds, Easings.LINEAR, onlyIfChanged);
    }

    /**
     * Gets the current interpolated value of the tween.
     * The value is updated during animation and interpolated between start and end values.
     *
     * @return The current animated value
     */
    public double getCurrentValue() {
        return currentValue;
    }

    /**
     * Sets the target value the tween is animating to.
     * @param endValue The new target value
     */
    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    /**
     * Checks if the tween is currently animating.
     * A tween is animating if it has not finished yet.
     *
     * @return True if the tween is in progress
     */
    public boolean isAnimating() {
        // The masks evaluate to false and true, which makes this the negation of isFinished.
        return this.isFinished() ? (0x500 & 16584) != 0 : (8357 & 5731) != 0;
    }

    /**
     * Sets the timestamp when the tween started.
     * @param startTime Start time in milliseconds (from System.currentTimeMillis())
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets the current interpolated value of the tween.
     * Typically updated by the update() method during animation.
     *
     * @param currentValue The current animated value
     */
    public void setCurrentValue(double currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Linearly interpolates between start and end values.
     *
     * @param start Start value
     * @param end End value
     * @param value Interpolation factor (0.0 = start, 1.0 = end)
     * @return The interpolated value
     */
    public double interpolate(double start, double end, double value) {
        // For example, start 10, end 20 and value 0.25 give 12.5. Factors outside 0 to 1
        // extrapolate.
        return start + (end - start) * value;
    }

    /**
     * Updates the current value based on elapsed time and easing function.
     * This should be called each frame to progress the animation.
     *
     * @return True if the tween is still animating, false if finished
     */
    public boolean update() {
        double value;
        double progress = this.getProgress();
        // Easing runs only while progress is below 1. Once progress reaches 1, the value snaps to
        // exactly the end value.
        if (this.isAnimating()) {
            double easedProgress = this.getEasing().ease(progress);
            value = this.interpolate(this.getStartValue(), this.getEndValue(), easedProgress);
        } else {
            // The mask is 0. Progress then becomes the current clock divided by the duration,
            // which stays far above 1, so the tween keeps reporting finished.
            this.setStartTime(0xe1a640L & 0xe57dbc8350000183L);
            value = this.getEndValue();
        }
        this.setCurrentValue(value);
        // State is checked after the write, so the frame that completes the tween returns false.
        return this.isAnimating();
    }

    /**
     * Reverse-interpolates a value to find the interpolation factor.
     * Given a start value, current value, and target value, returns
     * what interpolation factor would produce that current value.
     * Useful for determining progress within a range.
     *
     * @param start Start value
     * @param value Current value
     * @param end End value
     * @return The interpolation factor (0.0 to 1.0 if value is between start and end)
     */
    public double inverseInterpolate(double start, double value, double end) {
        // When start equals end the divisor is zero, which gives NaN or an infinity rather than an
        // exception. For example, start 10, value 15 and end 20 give 0.5.
        return (value - start) / (end - start);
    }
}
