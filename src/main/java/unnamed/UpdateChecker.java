package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Asks, off the main thread, whether a newer release than this build exists, and marks the
 * client's layer so the title screen can react. The download itself is a stand-in: the release
 * server cannot be reached from here, so downloadUpdate only reports that.
 */
public class UpdateChecker {
    private static final Logger LOGGER = LogManager.getLogger();
    private static GameClient2 game;
    private static Thread checkThread;

    public static void init(GameClient2 client) {
        game = client;
    }

    /**
     * Starts a check unless one is still running. The answer lands in GameClient.updateAvailable.
     */
    public static synchronized void checkForUpdate(GameClient2 client) {
        if (checkThread != null && checkThread.isAlive()) {
            return;
        }

        GameClient layer = (client != null ? client : game).gameOptions;
        // checkUpdate answers whether this build is current (true also when the remote version is
        // unknown); only a newer remote release gives false.
        checkThread = new Thread(() -> layer.updateAvailable = !layer.checkUpdate(), "Update check");
        checkThread.setDaemon(true);
        checkThread.start();
    }

    /**
     * Stand-in for fetching the new release.
     */
    public static void downloadUpdate(GameClient2 client) {
        LOGGER.info("A newer release of {} is available; fetching it needs the release server", client.gameOptions.gameTitle);
    }
}
