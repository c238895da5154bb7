/*
 * Runs pipelined HTTP requests over one socket for a single host, port and proxy, with a writer
 * thread and a reader thread that are started in the constructor. submit puts each request on two
 * lists: queuedRequests, from which the writer takes requests to send, and sentRequests, whose
 * head the reader pairs with the next response it parses. completeRequest removes that head,
 * either follows a redirect or passes the response to the callback, and then applies the response
 * headers. Until attachSocket is called, the stream getters block. closeWith closes the socket,
 * stops both threads and fails or resubmits the requests still waiting. All shared state is
 * guarded by this object's monitor.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

public class PersistentConnection {
    private Socket socket;
    private InputStream inputStream;
    private OutputStream outputStream;
    private Proxy proxy;
    private String host;
    private int port;
    /**
     * Kept in submission order; responses are matched to requests only by position, so the head is
     * always the oldest request still waiting for a response.
     */
    private final List<PendingRequest> sentRequests;
    /**
     * Requests not yet taken by the writer thread.
     */
    private final List<PendingRequest> queuedRequests;
    private PacketSenderThread writer;
    private ResponseReader reader;
    private int requestCount;
    /**
     * Becomes true on the first completed response and is never reset; failPending uses it to
     * choose how to treat the head request.
     */
    private boolean busy;
    /**
     * In milliseconds; starts at 5000 and can be replaced from a response header value given in
     * seconds.
     */
    private long idleTimeout;
    /**
     * Starts at 1000 and can be lowered or raised by a response header; it is compared with
     * requestCount, which counts every submit.
     */
    private int maxRequests;
    private long lastUsedTime;
    private boolean closed;
    private static final Pattern ABSOLUTE_URL_PATTERN = Pattern.compile(StringTable2.strings[~0x4663 & 0x5bc]);

    public synchronized PendingRequest peekSentRequest() throws InterruptedException {
        // Only peeks; the head stays in the list until completeRequest removes it after its
        // response has been parsed.
        return pollRequest(sentRequests, false);
    }

    public synchronized boolean isClosed() {
        // With the default limit of 1000, the 1000th submit makes this true, so HttpUtil opens a
        // new connection for the next request.
        return closed || requestCount >= maxRequests;
    }

    /**
     * Splits only at the first occurrence: "a=b=c" gives ["a", "b=c"], and a string without c
     * gives a one-element array.
     */
    private String[] splitOnce(final String s, final char c) {
        final int index = s.indexOf(c);
        if (index < 0) {
            return new String[]{s};
        }

        final String substring = s.substring(0, index);
        final String substring2 = s.substring(index + 1);
        return new String[]{substring, substring2};
    }

    public synchronized InputStream getInputStream() throws InterruptedException {
        // Waits in one-second steps and checks the idle limit each time. closeWith interrupts the
        // reader and writer threads, which ends this wait with InterruptedException.
        while (inputStream == null) {
            checkTimeout();
            wait(1000L);
        }

        return inputStream;
    }

    public synchronized void abort(final Exception ex) {
        closeWith(ex);
    }

    public synchronized PendingRequest takeQueuedRequest() throws IOException, InterruptedException {
        // Flushes the buffered stream only when no request is waiting to be written, so several
        // queued requests can go out before one flush.
        if (queuedRequests.size() <= 0 && outputStream != null) {
            outputStream.flush();
        }
        return pollRequest(queuedRequests, true);
    }

    public synchronized OutputStream getOutputStream() throws InterruptedException {
        while (outputStream == null) {
            checkTimeout();
            wait(1000L);
        }
        return outputStream;
    }

    /**
     * Makes a redirect target absolute: values matching ABSOLUTE_URL_PATTERN are returned as they
     * are, and others get a prefix built from the request's host. Relative values are attached to
     * the request path up to and including the last occurrence of a separator string.
     */
    private String resolveUrl(final String s, final HttpRequest httpRequest) {
        if (PersistentConnection.ABSOLUTE_URL_PATTERN.matcher(s).matches()) {
            return s;
        }
        if (s.startsWith(ArgStrings.strings[~0x15d7 & 0x22a])) {
            return StringTable2.strings[~0x7060 & 0x5197] + s;
        }
        String s2 = httpRequest.getHost();
        // The port is added to the host only when it is not 80.
        if (httpRequest.getPort() != 80) {
            s2 = s2 + Strings2.strings[0x1fa & 0x21da] + httpRequest.getPort();
        }
        if (s.startsWith(Strings2.strings[~0x7d79 & 0x4846])) {
            return StringTable2.strings[0x1d9 & 0x479c] + s2 + s;
        }
        final String path = httpRequest.getPath();
        final int lastIndex = path.lastIndexOf(Strings2.strings[0xc06 & ~0x1da9]);
        // When the path has no separator, a fixed separator is put between the host part and the
        // value instead.
        if (lastIndex >= 0) {
            return StringTable2.strings[0x19b & 0x2198] + s2 + path.substring(0, lastIndex + 1) + s;
        }
        return StringTable2.strings[0x4198 & ~0x5026] + s2 + Strings2.strings[~0x38e9 & 0xe] + s;
    }

    public String getHost() {
        return host;
    }

    public synchronized void markActive() {
        if (!closed) {
            markUsed();
        }
    }

    private void enqueue(final PendingRequest pendingRequest, final List<PendingRequest> list) {
        list.add(pendingRequest);
        // Wakes the threads blocked in pollRequest so they can see the new entry.
        notifyAll();
    }

    private void checkTimeout() {
        // Without a socket no idle limit applies, so a connection still waiting for attachSocket
        // is not closed here.
        if (socket == null) {
            return;
        }
        long idleTimeout = this.idleTimeout;
        // While responses are outstanding the limit is 5000 ms, whatever value a header has set;
        // for example, after a header sets 60000, one pending request brings it back to 5000.
        if (sentRequests.size() > 0) {
            idleTimeout = 5000L;
        }
        if (System.currentTimeMillis() > lastUsedTime + idleTimeout) {
            // Closing also fails or resubmits pending requests, with the limit used included in
            // the exception message.
            closeWith(new InterruptedException(StringTable2.strings[~0x7a2a & 0x6197] + idleTimeout));
        }
    }

    // Until a response has arrived the oldest request gets the error; the others are submitted again
    private void failPending(final Exception ex) {
        if (sentRequests.size() > 0) {
            if (!busy) {
                final PendingRequest pendingRequest = sentRequests.remove(0);
                pendingRequest.getCallback().onFailure(ex);
                pendingRequest.setClosed(true);
            }
            while (sentRequests.size() > 0) {
                // closeWith sets closed before calling this, so submit on this connection refuses
                // and HttpUtil sends these requests to a fresh connection.
                HttpUtil.executeRequest(sentRequests.remove(0));
            }
        }
    }

    /**
     * Called by the reader thread once it has parsed a response for the request it peeked.
     */
    public synchronized void completeRequest(final PendingRequest pendingRequest, final HttpResponse httpResponse) {
        if (closed) {
            return;
        }
        busy = true;
        markUsed();
        // Only the head request can be completed; a mismatch throws, which the reader thread
        // catches and turns into an abort.
        if (sentRequests.size() <= 0 || sentRequests.get(0) != pendingRequest) {
            throw new IllegalArgumentException(StringTable2.strings[0x419e & 0x31f6] + pendingRequest);
        }
        sentRequests.remove(0);
        pendingRequest.setClosed(true);
        final String header = httpResponse.getHeader(GameStringTable.strings[0x27c9 & ~0x7c6e]);
        // 3xx responses are followed, at most five times
        if (httpResponse.getStatus() / 100 == 3 && header != null && pendingRequest.getTarget().getStatus() < 5) {
            try {
                // If the target fails in buildRequest, for example with an unsupported protocol,
                // the original callback gets the IOException.
                final HttpRequest buildRequest = HttpUtil.buildRequest(resolveUrl(header, pendingRequest.getTarget()), pendingRequest.getTarget().getProxy());
                buildRequest.setStatus(pendingRequest.getTarget().getStatus() + 1);
                // The new request carries the same callback, so the caller only sees the final
                // response or error.
                HttpUtil.executeRequest(new PendingRequest(buildRequest, pendingRequest.getCallback()));
            } catch (IOException ex) {
                pendingRequest.getCallback().onFailure(ex);
            }
        } else {
            pendingRequest.getCallback().onSuccess(httpResponse);
        }
        // Runs after the callback, so a close requested by these headers affects only requests
        // that are still pending.
        applyHeaders(httpResponse);
    }

    // Closes the connection or updates its timeout and request limit from the response headers
    private void applyHeaders(final HttpResponse httpResponse) {
        final String header = httpResponse.getHeader(StringTable.strings[0x387 & 0x4093]);
        // Any value other than the expected token closes the connection with an EOFException, so
        // requests still pending are failed or resubmitted.
        if (header != null && !header.equalsIgnoreCase(StringTable.strings[0x409c & ~0x6f5b])) {
            closeWith(new EOFException(StringTable2.strings[~0x3266 & 0x33bb]));
        }
        final String header2 = httpResponse.getHeader(StringTable2.strings[0x119e & 0x39a]);
        if (header2 != null) {
            // Each token is split into name and value at its first '='; tokens without a value are
            // skipped.
            final String[] splitTokens = DisplayManager.splitTokens(header2, StringTable2.strings[~0x5c64 & 0x19b]);
            for (final String s : splitTokens) {
                final String[] splitOnce = this.splitOnce(s, '=');
                if (splitOnce.length >= 2) {
                    if (splitOnce[0].equals(ArgStrings.strings[0x12ef & 0x233c])) {
                        final int parseIntOr = DisplayManager.parseIntOr(splitOnce[1], -1);
                        // The value is in seconds, so "5" gives an idle limit of 5000 ms; values
                        // that cannot be parsed give -1, and any value of zero or less is ignored.
                        if (parseIntOr > 0) {
                            idleTimeout = parseIntOr * 1000;
                        }
                    }
                    if (splitOnce[0].equals(StringTable.strings[~0x7cc1 & 0x6bed])) {
                        final int parseIntOr2 = DisplayManager.parseIntOr(splitOnce[1], -1);
                        if (parseIntOr2 > 0) {
                            maxRequests = parseIntOr2;
                        }
                    }
                }
            }
        }
    }

    /**
     * With b true the head is removed (writer path); with b false it stays in place (reader path).
     */
    private PendingRequest pollRequest(final List<PendingRequest> list, final boolean b) throws InterruptedException {
        while (list.size() <= 0) {
            checkTimeout();
            wait(1000L);
        }
        // Each request handed out resets the idle clock that checkTimeout measures from.
        markUsed();
        if (b) {
            return list.remove(0);
        }
        return list.get(0);
    }

    public int getPort() {
        return port;
    }

    /**
     * The closed flag makes repeated calls do nothing, and an IOException from closing the socket
     * is ignored.
     */
    private synchronized void closeWith(final Exception ex) {
        if (closed) {
            return;
        }
        closed = true;
        failPending(ex);
        if (writer != null) {
            writer.interrupt();
        }
        if (reader != null) {
            reader.interrupt();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ex2) {
        }
        // Setting the streams to null makes the stream getters block again until the waiting
        // thread is interrupted.
        socket = null;
        inputStream = null;
        outputStream = null;
    }

    private void markUsed() {
        lastUsedTime = System.currentTimeMillis();
    }

    public synchronized boolean submit(final PendingRequest pendingRequest) {
        if (isClosed()) {
            return false;
        }
        // The same request goes on both lists: one is drained by the writer, the other by the
        // reader.
        enqueue(pendingRequest, sentRequests);
        enqueue(pendingRequest, queuedRequests);
        ++requestCount;
        return true;
    }

    /**
     * Both threads are started right away and wait until attachSocket supplies the streams.
     */
    public PersistentConnection(final String host, final int port, final Proxy proxy) {
        this.proxy = Proxy.NO_PROXY;
        this.host = null;
        this.port = 0;
        this.sentRequests = new LinkedList<PendingRequest>();
        this.queuedRequests = new LinkedList<PendingRequest>();
        this.socket = null;
        this.inputStream = null;
        this.outputStream = null;
        this.writer = null;
        this.reader = null;
        this.requestCount = 0;
        this.busy = false;
        this.idleTimeout = 5000L;
        this.maxRequests = 1000;
        this.lastUsedTime = System.currentTimeMillis();
        this.closed = false;
        this.host = host;
        this.port = port;
        this.proxy = proxy;
        (this.writer = new PacketSenderThread(this)).start();
        (this.reader = new ResponseReader(this)).start();
    }

    /**
     * Can be called only once; a second socket throws, and after a close the socket is not stored.
     */
    public synchronized void attachSocket(final Socket socket) throws IOException {
        if (closed) {
            return;
        }
        if (this.socket != null) {
            throw new IllegalArgumentException(StringTable2.strings[~0x5861 & 0x1b5]);
        }
        this.socket = socket;
        // Nagle's algorithm is turned off; output goes through a BufferedOutputStream that
        // takeQueuedRequest flushes.
        this.socket.setTcpNoDelay(true);
        this.inputStream = this.socket.getInputStream();
        this.outputStream = new BufferedOutputStream(this.socket.getOutputStream());
        this.markUsed();
        // Wakes threads waiting for the streams in getInputStream and getOutputStream.
        this.notifyAll();
    }

    public synchronized void fail(final Exception ex) {
        closeWith(ex);
    }

    public Proxy getProxy() {
        return proxy;
    }
}
