/*
 * Each constant holds a sound location built from a Tokens token of this class plus a tick range.
 * The range gives the least and the most wait before the music plays again.
 */
package unnamed;

/**
 * The background music for where the player is: its sound (a token of this class, as no table
 * names it), and the least and most ticks to wait before it plays again.
 */
public enum TrackerTarget {
    /**
     * Each sound location is built once, when the enum loads. The token numbers 0 to 6 follow the
     * constants' order.
     */
    MENU(new ResourceLocation(Tokens.of(TrackerTarget.class, 0)), 20, 600),
    GAME(new ResourceLocation(Tokens.of(TrackerTarget.class, 1)), 12000, 24000),
    CREATIVE(new ResourceLocation(Tokens.of(TrackerTarget.class, 2)), 1200, 3600),
    /**
     * Both bounds are the largest int, so the range between them is zero.
     */
    CREDITS(new ResourceLocation(Tokens.of(TrackerTarget.class, 3)), Integer.MAX_VALUE, Integer.MAX_VALUE),
    NETHER(new ResourceLocation(Tokens.of(TrackerTarget.class, 4)), 1200, 3600),
    END_BOSS(new ResourceLocation(Tokens.of(TrackerTarget.class, 5)), 0, 0),
    END(new ResourceLocation(Tokens.of(TrackerTarget.class, 6)), 6000, 24000);

    private final ResourceLocation sound;
    private final int minTicks;
    private final int maxTicks;

    private TrackerTarget(ResourceLocation sound, int minTicks, int maxTicks) {
        this.sound = sound;
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
    }

    public ResourceLocation getSoundLocation() {
        return this.sound;
    }

    public int getMinTicks() {
        return this.minTicks;
    }

    public int getMaxTicks() {
        return this.maxTicks;
    }
}
