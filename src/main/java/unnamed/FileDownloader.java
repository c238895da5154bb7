/*
 * Runnable that downloads a URL through a given proxy into a destination file and reports progress
 * to an optional Reporter. It sets each request header and opens the response. If the existing
 * file already has the reported content length it skips the download; otherwise it replaces the
 * file and copies the body in 4096-byte chunks. A positive maxSize caps both the reported length
 * and the bytes actually read. Every exit path resets the listener when one is set, and the
 * finally block closes both streams; failures are caught and printed, not rethrown.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

final class FileDownloader implements Runnable {
    /**
     * Zero or negative turns the size limit off.
     */
    final int maxSize;
    final String url;
    final File destination;
    /**
     * Must not be null: run reads its entries with no check.
     */
    final Map headers;
    /**
     * May be null; each use in run is guarded.
     */
    final Reporter listener;
    final Proxy proxy;

    FileDownloader(final Reporter listener, final String url, final Proxy proxy, final Map headers, final File destination, final int maxSize) {
        super();
        this.listener = listener;
        this.url = url;
        this.proxy = proxy;
        this.headers = headers;
        this.destination = destination;
        this.maxSize = maxSize;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        if (this.listener != null) {
            this.listener.setName(LocaleStrings.strings[~0x1c4b & 0x1696]);
            this.listener.setDescription(LocaleStrings.strings[~0x7c6a & 0x6b5]);
        }
        try {
            final byte[] buffer = new byte[4096];
            httpURLConnection = (HttpURLConnection)new URL(this.url).openConnection(this.proxy);
            float progress = 0.0f;
            // progress first counts headers so the listener shows header setup as 0–100; with 4
            // headers it reports 25, 50, 75, 100, and with none the loop never divides.
            final float headerCount = this.headers.entrySet().size();
            for (final Map.Entry entry : (Set<Map.Entry>) this.headers.entrySet()) {
                httpURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                if (this.listener != null) {
                    this.listener.setIndex((int)(++progress / headerCount * 100.0f));
                }
            }
            inputStream = httpURLConnection.getInputStream();
            // getContentLength is -1 when the server sends no length; then an existing file never
            // matches and is replaced, the size pre-check cannot trip, and only the in-loop check
            // limits the size.
            final float totalSize = (float)httpURLConnection.getContentLength();
            final int contentLength = httpURLConnection.getContentLength();
            if (this.listener != null) {
                // The size is divided by 1000 twice for the format string; 2,500,000 bytes gives
                // 2.5.
                this.listener.setDescription(String.format(LocaleStrings.strings[~0x5d69 & 0x12be], totalSize / 1000.0f / 1000.0f));
            }
            // An existing file of the same length counts as already downloaded and is kept; any
            // mismatch is logged, the file deleted, and the download starts over.
            if (this.destination.exists()) {
                final long length = this.destination.length();
                if (length == contentLength) {
                    if (this.listener != null) {
                        this.listener.reset();
                    }
                    return;
                }
                Executors2.logger.warn(EffectStrings.strings[0x469f & 0x28b] + this.destination + LocaleStrings.strings[0x397 & 0x12f7] + contentLength + LocaleStrings.strings[0x3699 & 0x4398] + length + LocaleStrings.strings[0x4f9b & 0x2d9]);
                FileUtils.deleteQuietly(this.destination);
            }
            else if (this.destination.getParentFile() != null) {
                // The mkdirs result is ignored; if the directory can't be made, opening the
                // FileOutputStream fails and the catch below handles it.
                this.destination.getParentFile().mkdirs();
            }
            // Opening the stream creates the file or truncates it before any bytes are copied.
            outputStream = (OutputStream)new DataOutputStream(new FileOutputStream(this.destination));
            if (this.maxSize > 0 && totalSize > this.maxSize) {
                if (this.listener != null) {
                    this.listener.reset();
                }
                throw new IOException(LocaleStrings.strings[0x6ada & 0x69a] + progress + LocaleStrings.strings[0x5bdf & ~0x7d64] + this.maxSize + Lang.strings[0x2c7 & ~0x7bb8]);
            }
            int read;
            // read returns -1 at end of stream, which ends the loop.
            while ((read = inputStream.read(buffer)) >= 0) {
                progress += read;
                if (this.listener != null) {
                    this.listener.setIndex((int)(progress / totalSize * 100.0f));
                }
                // Checked after counting but before writing, so the chunk that crosses the limit
                // is never written.
                if (this.maxSize > 0 && progress > this.maxSize) {
                    if (this.listener != null) {
                        this.listener.reset();
                    }
                    throw new IOException(LocaleStrings.strings[0x2a9c & 0x529c] + progress + LocaleStrings.strings[~0x7542 & 0x2dd] + this.maxSize + Lang.strings[0x1047 & 0xa77]);
                }
                // Thread.interrupted clears the interrupt flag as it checks it; the check runs
                // once per chunk, and the bytes written so far stay on disk.
                if (Thread.interrupted()) {
                    Executors2.logger.error(LocaleStrings.strings[0x4a9f & 0x6fe]);
                    if (this.listener != null) {
                        this.listener.reset();
                    }
                    return;
                }
                outputStream.write(buffer, 0, read);
            }
            if (this.listener != null) {
                this.listener.reset();
            }
        }
        catch (Throwable throwable) {
            // Catches Throwable, including the size-limit IOExceptions thrown above; if a
            // connection exists, its error stream, when the server sent one, is logged to show the
            // HTTP failure.
            throwable.printStackTrace();
            if (httpURLConnection != null) {
                final InputStream errorStream = httpURLConnection.getErrorStream();
                try {
                    if (errorStream != null) {
                        Executors2.logger.error(IOUtils.toString(errorStream));
                    }
                }
                catch (IOException obj) {
                    obj.printStackTrace();
                }
            }
            if (this.listener != null) {
                this.listener.reset();
            }
        }
        finally {
            // closeQuietly accepts null, which covers failures before either stream was opened.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(outputStream);
        }
    }
}
