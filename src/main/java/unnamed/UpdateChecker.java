/*
 * Two static entry points share the client stored by init. checkForUpdate runs one daemon thread
 * at a time, and that thread sets updateAvailable on the client's options layer. downloadUpdate
 * streams the release on the worker pool and returns at once a panel that counts the bytes.
 * Neither call blocks its caller.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Asks, off the main thread, whether a newer release than this build exists, and marks the
 * client's layer so the title screen can react; the title screen then has the release fetched.
 */
public class UpdateChecker {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Fallback client for checkForUpdate when it is passed null.
     */
    private static GameClient2 game;
    /**
     * Read and replaced only inside the synchronized checkForUpdate, so two calls cannot start two
     * checks.
     */
    private static Thread checkThread;

    public static void init(GameClient2 client) {
        game = client;
    }

    /**
     * Starts a check unless one is still running. The answer lands in GameClient.updateAvailable.
     */
    public static synchronized void checkForUpdate(GameClient2 client) {
        // A thread that has finished is simply replaced by a new one.
        if (checkThread != null && checkThread.isAlive()) {
            return;
        }

        // A null client uses the one from init, so init must have run before null is passed.
        GameClient layer = (client != null ? client : game).gameOptions;
        // checkUpdate answers whether this build is current (true also when the remote version is
        // unknown); only a newer remote release gives false.
        checkThread = new Thread(() -> layer.updateAvailable = !layer.checkUpdate(), "Update check");
        // As a daemon thread, a pending check never keeps the JVM from exiting.
        checkThread.setDaemon(true);
        checkThread.start();
    }

    /**
     * Fetches the new release on the worker pool from the release server, or the address the system
     * property unnamed.releaseAddress names, into a temporary file in the game folder, then moves it
     * to the release's place there and logs where it is. The panel it returns, which the caller
     * shows, follows the bytes written against the length the server gives; a failed download
     * brings the title screen back.
     */
    public static DownloadProgressPanel downloadUpdate(GameClient2 client) {
        File temp = new File(client.runDirectory, StringTable3.strings[462]);
        File release = new File(client.runDirectory, StringTable3.strings[464]);
        // The system property, when set, overrides the default address.
        String address = System.getProperty("unnamed.releaseAddress", StringTable3.strings[463]);
        DownloadProgressPanel panel = new DownloadProgressPanel();
        Executors2.WORKER.submit(() -> {
            try {
                URLConnection connection = new URL(address).openConnection(client.getProxy());
                // This is -1 when the server sends no length, so the panel then has no total to
                // compare against.
                panel.bytesTotal = connection.getContentLengthLong();
                temp.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    // read returns -1 only at the end of the stream.
                    while ((read = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, read);
                        panel.bytesDone += read;
                    }
                }
                // Moving only after the stream is fully written keeps a half-downloaded file out
                // of the release path; an older release already there is replaced.
                Files.move(temp.toPath(), release.toPath(), StandardCopyOption.REPLACE_EXISTING);
                LOGGER.info(StringTable3.strings[465] + " {}", release.getAbsolutePath());
            } catch (IOException e) {
                LOGGER.error(StringTable3.strings[466], e);
                // The screen change goes through client.submit instead of being made from the
                // worker thread.
                client.submit(() -> client.setScreen(new SpinningBackgroundScreen()));
            }
        });
        return panel;
    }
}
