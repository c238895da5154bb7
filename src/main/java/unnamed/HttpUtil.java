/*
 * Sends HTTP requests over PersistentConnection objects that are shared per host, port and proxy.
 * executeRequest hands a PendingRequest to the cached connection and, when the connection refuses
 * it, drops that connection and tries a new one. sendSync makes this blocking: it waits on a map
 * that MapResponseCallback fills from the reader thread, then returns the response or rethrows the
 * error. buildRequest turns a URL string into an HttpRequest with a fixed method, version, four
 * headers and an empty body, and fetchBytes adds a 2xx status check on top of sendSync.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpUtil {
    /**
     * Read and changed only inside the static synchronized methods getOrCreateConnection and
     * removeConnection.
     */
    private static final Map<String, PersistentConnection> CONNECTIONS = new HashMap<String, PersistentConnection>();

    public static void executeRequest(final PendingRequest pendingRequest) {
        final HttpRequest target = pendingRequest.getTarget();
        PersistentConnection persistentConnection = getOrCreateConnection(target.getHost(), target.getPort(), target.getProxy());
        // submit returns false once the connection is closed or has hit its request limit; the
        // stale entry is removed and the loop repeats until some connection accepts.
        while (!persistentConnection.submit(pendingRequest)) {
            removeConnection(target.getHost(), target.getPort(), target.getProxy(), persistentConnection);
            persistentConnection = getOrCreateConnection(target.getHost(), target.getPort(), target.getProxy());
        }

    }

    public static byte[] fetchBytes(final String s, final Proxy proxy) throws IOException {
        final HttpResponse sendSync = sendSync(buildRequest(s, proxy));
        // Integer division keeps only the status class: 204 / 100 = 2 passes, while 301 / 100 = 3
        // throws with the status code in the message.
        if (sendSync.getStatus() / 100 != 2) {
            throw new IOException(StringTable.strings[0xa85 & ~0x6f30] + sendSync.getStatus());
        }
        return sendSync.getBody();
    }

    public static HttpRequest buildRequest(final String s, final Proxy proxy) throws IOException {
        final URL url = new URL(s);
        // Only one protocol string is accepted; any other scheme throws before a request is built.
        if (!url.getProtocol().equals(StringTable.strings[0x7b & 0x10fb])) {
            throw new IOException(StringTable.strings[~0x6a82 & 0x27e] + url);
        }
        final String file = url.getFile();
        final String host = url.getHost();
        int port = url.getPort();
        // URL.getPort returns -1 when the URL names no port, so 80 is used then.
        if (port <= 0) {
            port = 80;
        }
        final String method = StringTable.strings[0x64e7 & 0x807];
        final String version = StringTable.strings[0x7d & 0x57f];
        // LinkedHashMap keeps the headers in insertion order; one value is built from a prefix
        // plus a system property.
        final Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(StringTable.strings[0x97f & 0x62fe], StringTable.strings[0x607f & 0xb7f] + System.getProperty(GameStringTable.strings[~0x7c88 & 0xb40]));
        linkedHashMap.put(StringTable.strings[0xe0 & ~0x6f7e], host);
        linkedHashMap.put(StringTable.strings[0x895 & 0x6083], StringTable.strings[0x92 & ~0x633d]);
        linkedHashMap.put(StringTable.strings[~0x7b7c & 0x11b7], StringTable.strings[0x148c & ~0x3d3a]);
        // The request body is always empty.
        byte[] bytes = new byte[0];
        return new HttpRequest(host, port, proxy, method, file, version, linkedHashMap, bytes);
    }

    public static byte[] fetchBytesUnproxied(final String s) throws IOException {
        return fetchBytes(s, Proxy.NO_PROXY);
    }

    public static HttpResponse executeRequest(final HttpRequest httpRequest) throws IOException {
        return sendSync(httpRequest);
    }

    public static HttpResponse sendSync(final HttpRequest httpRequest) throws IOException {
        // The map holds the outcome and is also the monitor the caller waits on.
        final Map linkedHashMap = new HashMap();
        final MapResponseCallback MapResponseCallback = new MapResponseCallback(linkedHashMap);
        // Blocks until the callback stores a response or an error in the map
        synchronized (linkedHashMap) {
            // The request is submitted while this thread holds the map's lock, and the callback
            // must take the same lock, so its notifyAll cannot come before wait starts.
            executeRequest(new PendingRequest(httpRequest, MapResponseCallback));
            try {
                // wait releases the lock so the callback thread can store its result and notify.
                linkedHashMap.wait();
            } catch (InterruptedException ex2) {
                throw new InterruptedIOException(StringTable.strings[0x388e & 0x87]);
            }
            // The error is checked first: IOException and RuntimeException are rethrown as they
            // are, and any other exception is wrapped in a RuntimeException.
            final Exception ex = (Exception) linkedHashMap.get(StringTable.strings[0xb7 & 0x387]);
            if (ex != null) {
                if (ex instanceof IOException) {
                    throw (IOException) ex;
                }
                if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                }
                throw new RuntimeException(ex.getMessage(), ex);
            } else {
                HttpResponse httpResponse = (HttpResponse) linkedHashMap.get(StringTable.strings[0x258b & 0x18ac]);
                // If the thread wakes with neither an error nor a response in the map, an
                // IOException is thrown.
                if (httpResponse == null) {
                    throw new IOException(StringTable.strings[0x5289 & 0x2ccf]);
                }
                return httpResponse;
            }
        }
    }

    private static synchronized PersistentConnection getOrCreateConnection(final String s, final int n, final Proxy proxy) {
        final String connectionKey = connectionKey(s, n, proxy);
        PersistentConnection persistentConnection = CONNECTIONS.get(connectionKey);
        if (persistentConnection == null) {
            persistentConnection = new PersistentConnection(s, n, proxy);
            CONNECTIONS.put(connectionKey, persistentConnection);
        }
        return persistentConnection;
    }

    private static String connectionKey(final String s, final int n, final Proxy proxy) {
        // The key joins host, port and the proxy's string form, so two proxies with the same
        // string form share one connection.
        return s + Strings2.strings[0x1da & 0x2dfa] + n + GameStringTable.strings[0xbd1 & ~0x696c] + proxy;
    }

    private static synchronized void removeConnection(final String s, final int n, final Proxy proxy, final PersistentConnection persistentConnection) {
        final String connectionKey = connectionKey(s, n, proxy);
        // Removes the entry only if it is still this exact instance, so a replacement that another
        // caller has already stored is kept.
        if (CONNECTIONS.get(connectionKey) == persistentConnection) {
            CONNECTIONS.remove(connectionKey);
        }
    }
}
