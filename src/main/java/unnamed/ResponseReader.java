/*
 * Thread that reads HTTP/1.1 responses for one PersistentConnection in the order the requests were
 * sent. Each pass peeks at the oldest sent request, blocks for the input stream, parses the status
 * line, the headers and a body, and passes the result to completeRequest. The body size comes from
 * a length header, or the body is read in chunks when a transfer-coding header matches; otherwise
 * it is null. Any failure other than interruption aborts the connection, and interruption ends the
 * thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ResponseReader extends Thread {
    private final PersistentConnection connection;
    /**
     * Status and header lines are decoded as US-ASCII.
     */
    private static final Charset ASCII_CHARSET;

    /**
     * Keeps reading until the array is full and throws EOFException if the stream ends first.
     */
    private void readFully(final byte[] array, final InputStream inputStream) throws IOException {
        int i = 0;
        while (i < array.length) {
            final int read = inputStream.read(array, i, array.length - i);
            if (read < 0) {
                throw new EOFException();
            }
            i += read;
        }
    }

    // Reads exactly the given number of bytes, growing the result only as data arrives
    private byte[] readBytes(final int length, final InputStream inputStream) throws IOException {
        // Reads at most 8192 bytes at a time: 20000 bytes take reads of up to 8192, 8192 and 3616.
        // A length of 0 skips the loop and returns an empty array.
        final int bufferSize = Math.min(length, 8192);
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(bufferSize);
        final byte[] buffer = new byte[bufferSize];
        int remaining = length;
        while (remaining > 0) {
            final int read = inputStream.read(buffer, 0, Math.min(buffer.length, remaining));
            if (read < 0) {
                throw new EOFException();
            }
            byteArrayOutputStream.write(buffer, 0, read);
            remaining -= read;
        }
        return byteArrayOutputStream.toByteArray();
    }

    // Reads up to and including CRLF; the CRLF is cut from the result
    private String readLine(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // n holds the previous byte, so a line ends only on a CR (13) followed by an LF (10).
        int n = -1;
        boolean b = false;
        while (true) {
            final int read = inputStream.read();
            // At end of stream the bytes read so far are returned as they are, and the string may
            // be empty.
            if (read < 0) {
                break;
            }
            byteArrayOutputStream.write(read);
            if (n == 13 && read == 10) {
                b = true;
                break;
            }
            n = read;
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        String s = new String(byteArray, ResponseReader.ASCII_CHARSET);
        if (b) {
            s = s.substring(0, s.length() - 2);
        }
        return s;
    }

    private byte[] readChunkedBody(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int int1;
        do {
            final String line = this.readLine(inputStream);
            // The chunk size is the first token of the line, read as hex: "1a" gives 26. Text that
            // cannot be parsed throws NumberFormatException, which run treats as a failure.
            int1 = Integer.parseInt(DisplayManager.splitTokens(line, StringTable.strings[0x5c2 & 0x9e7])[0], 16);
            if (int1 < 0) {
                throw new IOException("Invalid chunk size: " + line);
            }
            final byte[] array = this.readBytes(int1, inputStream);
            byteArrayOutputStream.write(array);
            // Skips the line break after each chunk's data; a size of 0 ends the loop.
            this.readLine(inputStream);
        } while (int1 != 0);
        return byteArrayOutputStream.toByteArray();
    }

    private HttpResponse readResponse(final InputStream inputStream) throws IOException {
        final String line = this.readLine(inputStream);
        final String[] splitTokens = DisplayManager.splitTokens(line, Strings2.strings[~0x6bb4 & 0x84d]);
        // A status line needs at least three tokens; the second one is the status code.
        if (splitTokens.length < 3) {
            throw new IOException(StringTable.strings[0x1bf & 0x21ff] + line);
        }
        // A status code that cannot be parsed becomes 0.
        final int parseIntOr = DisplayManager.parseIntOr(splitTokens[1], 0);
        final Map linkedHashMap = new LinkedHashMap();
        while (true) {
            final String line2 = this.readLine(inputStream);
            // An empty line ends the header block.
            if (line2.length() <= 0) {
                byte[] array = null;
                // The length header is checked before the transfer-coding header; a length of 0 or
                // one that cannot be parsed leaves the body null.
                final String s = (String) linkedHashMap.get(StringTable.strings[0x5843 & 0x22b7]);
                if (s != null) {
                    final int intOr = DisplayManager.parseIntOr(s, -1);
                    if (intOr > 0) {
                        array = this.readBytes(intOr, inputStream);
                    }
                } else if (DisplayManager.equalsSafe((String) linkedHashMap.get(StringTable.strings[0x39c8 & 0x41c1]), StringTable.strings[0x61c1 & 0x13f9])) {
                    array = this.readChunkedBody(inputStream);
                }
                return new HttpResponse(parseIntOr, linkedHashMap, array);
            }
            final int index = line2.indexOf(Strings2.strings[0x61fa & 0x1de]);
            // Lines with no separator, or with the separator at position 0, are skipped.
            if (index <= 0) {
                continue;
            }
            // Names and values are trimmed, and a later header with the same name replaces the
            // earlier one.
            linkedHashMap.put(line2.substring(0, index).trim(), line2.substring(index + 1).trim());
        }
    }

    public ResponseReader(final PersistentConnection connection) {
        super(StringTable.strings[0x31be & ~0x7c40]);
        this.connection = connection;
    }

    @Override
    public void run() {
        while (!Thread.interrupted()) {
            try {
                // Peeking first means the thread waits for a sent request before it blocks on the
                // socket.
                final PendingRequest peekSentRequest = this.connection.peekSentRequest();
                final HttpResponse readResponse = this.readResponse(this.connection.getInputStream());
                this.connection.completeRequest(peekSentRequest, readResponse);
            } catch (InterruptedException ex) {
                break;
            } catch (Exception abort) {
                // abort makes closeWith interrupt this thread, so the interrupted check at the top
                // of the loop then ends it.
                this.connection.abort(abort);
            }
        }
    }

    static {
        ASCII_CHARSET = StandardCharsets.US_ASCII;
    }
}
