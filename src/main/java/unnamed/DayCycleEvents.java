/*
 * Extends the server world so that each tick can hold the clock inside a day-only or night-only
 * span, consume a pending region-refresh flag, and clear the weather when weather is switched off.
 * Display settings read through DisplayManager drive all three. The time clamp runs after the base
 * tick, while the weather reset runs before the base world tick.
 */
package unnamed;

public class DayCycleEvents extends ServerWorld
{
    private final GameBase game;

    public DayCycleEvents(
        GameBase game,
        SaveHandler saveHandler,
        WorldSettings settings,
        int i,
        SectionProfiler profiler) {
        super(game, saveHandler, settings, i, profiler);

        this.game = game;
    }

    /**
     * Clears the stored weather state and broadcasts the cleared values.
     */
    private void resetPlayerState() {
        // Both flags are cleared below, so this guard is false afterwards and the three broadcasts
        // go out once per change rather than every tick.
        if (worldSettings.isHidden() || worldSettings.isReady()) {
            worldSettings.setLevel(0);
            worldSettings.setHidden(false);
            setRainStrength(0.0F);
            worldSettings.setStackLimit(0);
            worldSettings.setReady(false);
            setThunderStrength(0.0F);
            game.getPlayerList().broadcast(new StatusEffect(2, 0.0F));
            game.getPlayerList().broadcast(new StatusEffect(7, 0.0F));
            game.getPlayerList().broadcast(new StatusEffect(8, 0.0F));
        }

    }

    /**
     * Runs the base tick, then the time adjustment and a pending region
     * refresh.
     */
    @Override
    public void tick() {
        super.tick();

        if (!DisplayManager.isTimeDefault()) {
            updateTimedEvents();
        }

        if (DisplayManager.windowResizable) {
            // Clearing the flag before the refresh gives one refresh per time the flag is set.
            DisplayManager.windowResizable = false;
            ChunkFixer.refreshRegions(
                DisplayManager.getSettings(), this);
        }
    }

    /**
     * Resets the weather state unless disabled, then runs the base world
     * tick.
     */
    @Override
    protected void tickWorld() {
        if (!DisplayManager.isWeatherEnabled()) {
            resetPlayerState();
        }

        super.tickWorld();
    }

    /**
     * Keeps the world time inside a fixed part of the day when enabled.
     */
    private void updateTimedEvents() {
        if (worldSettings.getKind().getId() == 1) {
            long worldTime = getWorldTime();
            // Day-only keeps dayTime within 1001..10999 and night-only within 14001..21999. For
            // example, in day-only mode worldTime 59000 gives dayTime 11000, so the clock moves to
            // 48000 + 24001 = 72001, which has dayTime 1001.
            long dayTime = worldTime % 24000L;

            if (DisplayManager.isTimeDayOnly()) {

                if (dayTime <= 1000L) {
                    setTime(worldTime - dayTime + 1001L);
                }

                if (dayTime >= 11000L) {
                    setTime(worldTime - dayTime + 24001L);
                }
            }

            if (DisplayManager.isTimeNightOnly()) {
                if (dayTime <= 14000L) {
                    setTime(worldTime - dayTime + 14001L);
                }

                if (dayTime >= 22000L) {
                    setTime(worldTime - dayTime + 24000L + 14001L);
                }
            }
        }
    }
}
