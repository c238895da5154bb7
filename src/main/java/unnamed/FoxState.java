/*
 * Each constant fixes four values at declaration; they are read only through getters and never
 * changed. LANDED has no speed and no hop, SPRINT has the shortest duration of 1, and ATTACK has
 * the highest speed and hop.
 */
package unnamed;

/**
 * How a hopping animal moves: each state has a speed factor, the strength of its hop, how long a
 * hop lasts and the pause before the next.
 */
public enum FoxState {
    /**
     * Values run speed, hop strength, duration, cooldown, in the constructor's order.
     */
    LANDED(0.0F, 0.0F, 30, 1),
    WALK(0.8F, 0.2F, 20, 10),
    JUMP(1.0F, 0.45F, 14, 14),
    SPRINT(1.75F, 0.4F, 1, 8),
    ATTACK(2.0F, 0.7F, 7, 8);

    private final float speedMultiplier;
    private final float jumpStrength;
    private final int duration;
    private final int cooldown;

    private FoxState(float speedMultiplier, float jumpStrength, int duration, int cooldown) {
        this.speedMultiplier = speedMultiplier;
        this.jumpStrength = jumpStrength;
        this.duration = duration;
        this.cooldown = cooldown;
    }

    public float getSpeedMultiplier() {
        return this.speedMultiplier;
    }

    public float getJumpStrength() {
        return this.jumpStrength;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getCooldown() {
        return this.cooldown;
    }
}
