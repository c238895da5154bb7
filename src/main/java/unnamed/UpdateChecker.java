package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Asks, off the main thread, whether a newer release than this build exists, and marks the
 * client's layer so the title screen can react; the title screen then has the release fetched.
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
     * Fetches the new release on the worker pool (Executors2.fetch) from the release server, or the
     * address the system property unnamed.releaseAddress names, into a temporary file in the game
     * folder, then moves it to the release's place there and logs where it is.
     */
    public static void downloadUpdate(GameClient2 client) {
        File temp = new File(client.runDirectory, StringTable3.strings[462]);
        File release = new File(client.runDirectory, StringTable3.strings[464]);
        String address = System.getProperty("unnamed.releaseAddress", StringTable3.strings[463]);
        Executors2.fetch(temp, address, new HashMap(), 0, null, client.getProxy()).addListener(() -> {
            try {
                Files.move(temp.toPath(), release.toPath(), StandardCopyOption.REPLACE_EXISTING);
                LOGGER.info(StringTable3.strings[465] + " {}", release.getAbsolutePath());
            } catch (IOException e) {
                LOGGER.error(StringTable3.strings[466], e);
            }
        }, Executors2.WORKER);
    }
}
