/*
 * Runs file downloads on a shared cached pool of daemon threads, handing back a Guava future that
 * callers can attach listeners to, and finds a free local port by briefly binding a server socket.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Background work off the game thread: downloads and block scans run on the shared worker pool,
 * and a free local port is found for opening a world to the network.
 */
public class Executors2 {
    static final Logger logger = LogManager.getLogger();

    /** Daemon threads, so pending work never keeps the program alive. */
    public static final ListeningExecutorService WORKER = MoreExecutors.listeningDecorator(
            Executors.newCachedThreadPool(new ThreadFactoryBuilder().setDaemon(true).build()));

    /**
     * Downloads url into file on the worker pool, at most maxSize bytes, sending the headers and
     * reporting progress to the listener when there is one.
     */
    public static ListenableFuture<Object> fetch(File file, String url, Map headers, int maxSize, Reporter listener, Proxy proxy) {
        // The downloader is submitted with a null result, so the future completes with null once
        // the download returns and completes exceptionally with whatever it throws.
        return WORKER.submit(new FileDownloader(listener, url, proxy, headers, file, maxSize), (Object) null);
    }

    /** A port no socket listens on now, as the system hands it out. */
    public static int findFreePort() throws IOException {
        // Port 0 asks the operating system to pick any free port for this socket.
        ServerSocket socket = new ServerSocket(0);

        try {
            return socket.getLocalPort();
        } finally {
            // Closing in finally releases the port for the caller to bind, whether or not reading
            // the port succeeded.
            socket.close();
        }
    }
}
