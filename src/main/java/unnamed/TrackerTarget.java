package unnamed;

/**
 * The background music for where the player is: its sound, and the least and most ticks to wait
 * before it plays again.
 */
public enum TrackerTarget {
    MENU(new ResourceLocation("music.menu"), 20, 600),
    GAME(new ResourceLocation("music.game"), 12000, 24000),
    CREATIVE(new ResourceLocation("music.game.creative"), 1200, 3600),
    CREDITS(new ResourceLocation("music.game.end.credits"), Integer.MAX_VALUE, Integer.MAX_VALUE),
    NETHER(new ResourceLocation("music.game.nether"), 1200, 3600),
    END_BOSS(new ResourceLocation("music.game.end.dragon"), 0, 0),
    END(new ResourceLocation("music.game.end"), 6000, 24000);

    private final ResourceLocation sound;
    private final int minTicks;
    private final int maxTicks;

    private TrackerTarget(ResourceLocation sound, int minTicks, int maxTicks) {
        this.sound = sound;
        this.minTicks = minTicks;
        this.maxTicks = maxTicks;
    }

    public ResourceLocation getParticleId() {
        return this.sound;
    }

    public int getMinTicks() {
        return this.minTicks;
    }

    public int getMaxTicks() {
        return this.maxTicks;
    }
}
