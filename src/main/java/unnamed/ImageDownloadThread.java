/*
 * Background thread started by DownloadableTexture.startDownload. It fetches the owner's URL,
 * decodes the image, applies the owner's transformer and passes the result to setImage. It reads
 * and writes the owner's fields directly, so the owner's image and done change from this thread.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

class ImageDownloadThread extends Thread
{
    final DownloadableTexture owner;

    ImageDownloadThread(final DownloadableTexture owner, final String s) {
        super(s);
        this.owner = owner;
    }

    @Override
    public void run() {
        HttpURLConnection httpURLConnection = null;
        DownloadableTexture.logger.debug(Strings2.values[0xEBB & ~0x6C45], new Object[] { this.owner.url, this.owner.file });
        // When the owner asks for it, the HttpUtil path in downloadImage is used instead, and that
        // method sets done itself.
        if (this.owner.shouldDownloadDirectly()) {
            this.owner.downloadImage();
            return;
        }
        try {
            httpURLConnection = (HttpURLConnection)new URL(this.owner.url).openConnection(GameClient2.getInstance().getProxy());
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(false);
            httpURLConnection.connect();
            if (httpURLConnection.getResponseCode() / 100 != 2) {
                // On a non-2xx reply, the error body is read through before giving up. done then
                // ends false through finally unless an image already existed.
                if (httpURLConnection.getErrorStream() != null) {
                    DisplayManager.readAllBytes(httpURLConnection.getErrorStream());
                }
                return;
            }
            BufferedImage image;
            // With a cache file, the stream is written there first and the image is decoded from
            // the saved file.
            if (this.owner.file != null) {
                FileUtils.copyInputStreamToFile(httpURLConnection.getInputStream(), this.owner.file);
                image = ImageIO.read(this.owner.file);
            }
            else {
                image = TextureUtil.readImage(httpURLConnection.getInputStream());
            }
            if (this.owner.transformer != null) {
                image = this.owner.transformer.transform(image);
            }
            this.owner.setImage(image);
        }
        catch (Exception ex) {
            DownloadableTexture.logger.error(Strings2.values[0x2BFB & 0x6BF] + ex.getClass().getName() + Strings2.values[~0x7A80 & 0x1157] + ex.getMessage());
        }
        finally {
            // Runs on every exit from the try, including the early non-2xx return, so the
            // connection is dropped and done is set each time.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            this.owner.done = (this.owner.image != null);
        }
    }
}
