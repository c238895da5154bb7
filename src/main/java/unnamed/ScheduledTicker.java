/*
 * tick runs once a second on the executor's own daemon thread, starting one second after
 * construction, until stop shuts the executor down. Because the executor has one thread, ticks
 * never overlap. tick reads the client's current screen from that thread, and the volatile session
 * lets other threads see whether a countdown is running.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The countdown behind the cheat detection screen (AboutScreen): once a second, while that screen
 * is shown, the session's count goes down from the configured number of seconds, and at zero the
 * game stops running. Leaving the screen drops the session.
 */
public class ScheduledTicker {
    /** The countdown in progress, null while the detection screen is not shown. */
    public volatile SessionInfo session;
    private final GameClient2 game;
    private final int seconds;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, ScheduledTicker.class.getSimpleName());
        thread.setDaemon(true);
        return thread;
    });

    public ScheduledTicker(GameClient2 game, int seconds) {
        this.game = game;
        this.seconds = seconds;
        this.executor.scheduleAtFixedRate(this::tick, 1L, 1L, TimeUnit.SECONDS);
    }

    private void tick() {
        if (!(this.game.currentScreen instanceof AboutScreen)) {
            this.session = null;
            return;
        }

        // With seconds 3, the first tick on the screen sets the count to 3 and the next three
        // ticks take it to 2, 1 and 0. The last of these calls stopRunning, and every later tick
        // calls it again while the screen stays open.
        SessionInfo current = this.session;
        if (current == null) {
            this.session = new SessionInfo(this.seconds);
        } else if (--current.count <= 0) {
            this.game.stopRunning();
        }
    }

    public void stop() {
        this.executor.shutdownNow();
    }
}
