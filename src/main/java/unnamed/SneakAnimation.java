/*
 * Eases a crouch value between 0 and 1 one step per tick, and the three getters all return that
 * same value.
 */
package unnamed;

/**
 * How far a living entity has crouched, eased from 0 (standing) to 1 (sneaking) over four ticks,
 * so the client can lower the head, cape and held items smoothly instead of in one step.
 */
public class SneakAnimation {
    private float progress;

    /** Called once a client tick with whether the entity sneaks now. */
    public void update(boolean sneaking) {
        if (sneaking) {
            // Steps of 0.25 clamped to 0 and 1 take four ticks end to end; from 0.75, one tick of
            // sneaking gives 1.0 and one tick of standing gives 0.5.
            this.progress = Math.min(1.0F, this.progress + 0.25F);
        } else {
            this.progress = Math.max(0.0F, this.progress - 0.25F);
        }
    }

    public float getProgress() {
        return this.progress;
    }

    /** The vertical offset factor, which follows the crouch. */
    public float getOffset() {
        return this.progress;
    }

    /** The scale of sneak-only offsets, which follows the crouch. */
    public float getScale() {
        return this.progress;
    }
}
