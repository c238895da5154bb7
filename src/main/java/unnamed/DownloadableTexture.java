/*
 * A texture whose image comes from a local file when that file exists and reads, and otherwise
 * from its URL on a daemon ImageDownloadThread. loadTexture starts this. The thread, or
 * downloadImage, fills image through setImage and sets done. The GL upload happens later, once:
 * the first getGlTextureId call after image becomes non-null uploads it. done stays null until an
 * attempt finishes, then tells whether an image was obtained.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DownloadableTexture extends ResourceTexture
{
    final File file;
    /**
     * Set after the one upload, so later getGlTextureId calls skip it.
     */
    private boolean loaded;
    public boolean useProxy;
    final ImageTransformer transformer;
    final String url;
    private Thread downloadThread;
    /**
     * Null until an attempt finishes, then true or false depending on whether image is non-null.
     * The download thread writes it.
     */
    public Boolean done;
    private static final AtomicInteger threadCounter;
    public BufferedImage image;
    static final Logger logger;

    private void uploadTexture() {
        // When a resource location exists, loadTexture may have loaded it as a placeholder, so
        // that GL id is released before the downloaded image is uploaded.
        if (!this.loaded && this.image != null) {
            this.loaded = true;
            if (this.location != null) {
                super.releaseGlId();
            }
            TextureUtil.uploadImage(super.getGlTextureId(), this.image);
        }
    }

    @Override
    public int getGlTextureId() {
        this.uploadTexture();
        return super.getGlTextureId();
    }

    protected void startDownload() {
        (this.downloadThread = new ImageDownloadThread(this, ClassNameTable.values[0xADB & 0x43EB] + DownloadableTexture.threadCounter.incrementAndGet())).setDaemon(true);
        this.downloadThread.start();
    }

    public DownloadableTexture(final File file, final String url, final ResourceLocation resourceLocation, final ImageTransformer transformer) {
        super(resourceLocation);
        this.done = null;
        this.useProxy = false;
        this.file = file;
        this.url = url;
        this.transformer = transformer;
    }

    public void setImage(final BufferedImage image) {
        this.image = image;
        // The transformer is notified before done is set, so code that watches done sees a
        // transformer that has already been told.
        if (this.transformer != null) {
            this.transformer.onImageReady();
        }
        this.done = (this.image != null);
    }

    @Override
    public void loadTexture(final ResourceProvider resourceProvider) {
        // The resource location's texture is loaded as a placeholder only while no image exists
        // yet.
        if (this.image == null && this.location != null) {
            super.loadTexture(resourceProvider);
        }
        // A non-null thread means a download has already started, so repeated calls do not start
        // another.
        if (this.downloadThread == null) {
            if (this.file != null && this.file.isFile()) {
                DownloadableTexture.logger.debug(ClassNameTable.values[~0x5D22 & 0x5ACB], new Object[] { this.file });
                try {
                    // ImageIO.read returns null for a file no reader understands. That leaves done
                    // false without a download; only an IOException falls back to downloading.
                    this.image = ImageIO.read(this.file);
                    if (this.transformer != null) {
                        this.setImage(this.transformer.transform(this.image));
                    }
                    this.done = (this.image != null);
                }
                catch (IOException ex) {
                    DownloadableTexture.logger.error(ClassNameTable.values[0x4ECB & ~0x5D25] + this.file, ex);
                    this.startDownload();
                }
            }
            else {
                this.startDownload();
            }
        }
    }

    /**
     * Fetch path the download thread uses when shouldDownloadDirectly holds. It goes through
     * HttpUtil with the client's proxy and keeps only 2xx replies: status / 100 == 2, so 204
     * passes and 304 does not. With a file set, the body is cached there before being decoded from
     * it. Exceptions are only logged, and finally always records whether an image exists.
     */
    final void downloadImage() {
        try {
            final HttpResponse response = HttpUtil.executeRequest(HttpUtil.buildRequest(this.url, GameClient2.getInstance().getProxy()));
            if (response.getStatusCode() / 100 != 2) {
                return;
            }
            final byte[] body = response.getBody();
            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(body);
            BufferedImage image;
            if (this.file != null) {
                FileUtils.copyInputStreamToFile(byteArrayInputStream, this.file);
                image = ImageIO.read(this.file);
            }
            else {
                image = TextureUtil.readImage(byteArrayInputStream);
            }
            if (this.transformer != null) {
                image = this.transformer.transform(image);
            }
            this.setImage(image);
        }
        catch (Exception ex) {
            DownloadableTexture.logger.error(Strings2.values[0x12BB & 0x4ABF] + ex.getClass().getName() + Strings2.values[0x3F57 & 0x1D7] + ex.getMessage());
        }
        finally {
            this.done = (this.image != null);
        }
    }

    final boolean shouldDownloadDirectly() {
        if (!this.useProxy) {
            return false;
        }
        final Proxy proxy = GameClient2.getInstance().getProxy();
        // True only when useProxy is set, the client proxy is DIRECT or SOCKS, and the URL starts
        // with a fixed prefix from the string table.
        return (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) && this.url.startsWith(StringTable2.values[~0x7605 & 0x2798]);
    }

    static {
        threadCounter = new AtomicInteger(0);
        logger = LogManager.getLogger();
    }
}
