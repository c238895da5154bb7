/*
 * Captures the current frame from OpenGL into a shared pixel array, optionally re-rendering at a
 * larger size first, then writes it as an image file to a screenshot folder under the client's run
 * directory and announces the file in chat. takeScreenshot fills pixels and then either saves at
 * once through saveScreenshot or hands a private copy to the client's worker pool. saveScreenshot
 * reads the static pixels array, so both paths hold the class lock while it runs. When scaling is
 * on, saveScreenshot also undoes the GUI scale and size changes that takeScreenshot made.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class Screenshot {
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared with queued saves; it grows together with pixelBuffer and is swapped temporarily
     * while a worker save runs.
     */
    private static int[] pixels;
    private static final File screenshotDir;
    private static IntBuffer pixelBuffer;
    private static final DateFormat dateFormat = new SimpleDateFormat(StringTable.strings[~0x3f88 & 0x3833]);

    private static File nextScreenshotFile() {

        // Names start from the current date and time. Iteration 1 uses one suffix, and later tries
        // append another suffix plus the count, so if the first two names exist the loop settles
        // on iteration 3.
        String baseName = dateFormat.format(new Date());
        int iteration = 1;

        while (true) {

            String fileName = baseName + (iteration == 1 ? Strings2.strings[0x5c & 0x1410] : StringTable2.strings[~0x3026 & 0x3d9] + iteration) + Strings2.strings[0x6152 & 0x1ea];

            File screenshotFile = new File(screenshotDir, fileName);

            if (!screenshotFile.exists())
                return screenshotFile;
            ++iteration;
        }
    }

    /**
     * Synchronized, as the worker's save below, so a save on a worker thread and a new capture
     * never use pixels at the same time.
     */
    public static synchronized void takeScreenshot(int width, int height, Framebuffer framebuffer) {
        try {
            if (!screenshotDir.exists())
                screenshotDir.mkdir();

            // Kept so that saveScreenshot can resize back after a scaled capture.
            final int oldWidth = width;
            final int oldHeight = height;

            final GameClient2 client = GameClient2.getInstance();
            boolean accessibilityFlag = client.gameOptions.worldSession.resourceManager.textures.isEnabled();
            final int oldGuiScale = client.options.guiScale;
            final int scale = new ScaledResolution(client).getScale();
            final int scaleMultiplier = client.options.tutorialStep;

            // Scaling needs framebuffer support and a multiplier above 1. With a multiplier of 2
            // on a 1280x720 window, the client is resized to 2560x1440 and the world is rendered
            // again before reading.
            final boolean doScaling = GlCompat.isFboEnabled() && scaleMultiplier > 1;

            if (doScaling) {
                client.options.guiScale = scale * scaleMultiplier;
                client.resize(width * scaleMultiplier, height * scaleMultiplier);
                GlStateManager.pushState();
                GlStateManager.clear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                client.getFramebuffer().bindFramebuffer(true);
                client.gameRenderer.renderWorld(client.timer.renderPartialTicks, System.nanoTime());
            }

            if (GlCompat.isFboEnabled()) {
                // With framebuffers the whole texture is read, and it may be larger than the
                // visible area; saveScreenshot crops it back.
                width = framebuffer.textureWidth;
                height = framebuffer.textureHeight;
            }

            final int totalPixels = width * height;

            // Reallocated only when too small, with pixels reallocated alongside, so both have the
            // same length of at least totalPixels; e.g. 1920x1080 needs 2,073,600 ints.
            if (pixelBuffer == null || pixelBuffer.capacity() < totalPixels) {
                pixelBuffer = BufferUtils.createIntBuffer(totalPixels);
                pixels = new int[totalPixels];
            }

            //Read texture data into buffer
            GL11.glPixelStorei(GL11.GL_PACK_ALIGNMENT, 1);
            // Byte alignment 1 stops GL from padding rows, so the buffer holds the pixels row
            // after row with no gaps.
            GL11.glPixelStorei(GL11.GL_UNPACK_ALIGNMENT, 1);
            // clear() resets the position, so the read below fills the buffer from its start.
            pixelBuffer.clear();

            if (GlCompat.isFboEnabled()) {
                GlStateManager.bindTexture(framebuffer.texture);
                GL11.glGetTexImage(GL11.GL_TEXTURE_2D, 0, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
            } else {
                GL11.glReadPixels(0, 0, width, height, GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, pixelBuffer);
            }

            // pixels has the same length as the buffer because the two were allocated together.
            pixelBuffer.get(pixels);

            //Flip pixels
            TextureUtil.flipPixels(pixels, width, height);

            //Save on a worker thread when the flag is set and no scaling has to be undone
            if (accessibilityFlag && !doScaling) {
                final int finalWidth = width;
                final int finalHeight = height;
                // The worker saves from its own copy, because a later capture may overwrite pixels
                // before the queued save runs.
                final int[] capturedPixels = pixels.clone();
                GameClient.getInstance().workerPool.submit(() -> {
                    synchronized (Screenshot.class) {
                        // Swaps the copy into the shared array under the class lock for the save,
                        // and the finally puts the previous array back even if the save throws.
                        int[] currentPixels = pixels;
                        pixels = capturedPixels;
                        try {
                            // The resize values are zero because this branch runs only when
                            // doScaling is false, so saveScreenshot never uses them.
                            saveScreenshot(client, finalWidth, finalHeight, 0, 0, framebuffer, false, 0);
                        } finally {
                            pixels = currentPixels;
                        }
                    }
                });
            } else {
                saveScreenshot(client, width, height, oldWidth, oldHeight, framebuffer, doScaling, oldGuiScale);
            }
        } catch (Exception e) {
            // Any failure during capture is logged and reported in chat with the exception message
            // instead of propagating.
            LOGGER.warn(StringConstants.strings[0x627e & ~0x70d1], e);
            GameClient2.getInstance().inGameGui.getChatGUI().addMessage(new TranslatableComponent(StringConstants.strings[0x22f & ~0x3c50], e.getMessage()));
        }

    }

    public static void saveScreenshot(GameClient2 client, int width, int height, int oldWidth, int oldHeight, Framebuffer framebuffer, boolean doScaling, int oldGuiScale) {
        try {

            //Create and fill image from pixels
            BufferedImage image;

            // In framebuffer mode the width and height parameters are unused; the image takes the
            // framebuffer's visible size.
            if (GlCompat.isFboEnabled()) {
                image = new BufferedImage(framebuffer.width, framebuffer.height, BufferedImage.TYPE_INT_RGB);
                // Copies the last rows of the texture-sized array. With textureHeight 1024 and
                // height 768, rows 256 to 1023 fill image rows 0 to 767, each row indexed by
                // textureWidth.
                int yStart = framebuffer.textureHeight - framebuffer.height;

                for (int y = yStart; y < framebuffer.textureHeight; ++y) {
                    for (int x = 0; x < framebuffer.width; ++x) {
                        image.setRGB(x, y - yStart, pixels[y * framebuffer.textureWidth + x]);
                    }
                }
            } else {
                image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                // Without framebuffers the pixels come in width-sized rows, so one bulk setRGB
                // with scan size width fills the image.
                image.setRGB(0, 0, width, height, pixels, 0, width);
            }

            if (doScaling) {
                // Undoes takeScreenshot's changes in reverse order: unbind, restore the GL state,
                // then the GUI scale and the window size. This runs after the pixels are in the
                // image but before the file write.
                client.getFramebuffer().unbindFramebuffer();
                GlStateManager.popState();
                client.options.guiScale = oldGuiScale;
                client.resize(oldWidth, oldHeight);
            }

            // Canonical form resolves the path before its name and absolute path go into the chat
            // message.
            File screenshotFile = nextScreenshotFile().getCanonicalFile();
            ImageIO.write(image, Labels.strings[0x3e3 & 0x77f7], screenshotFile);
            TextComponent textcomponent = new LeafNode(screenshotFile.getName());
            // Clicking the bold file name in chat opens the saved file.
            textcomponent.getStyle().setClickEvent(new NamedKey(ClickAction.OPEN_FILE, screenshotFile.getAbsolutePath()));
            textcomponent.getStyle().setBold(Boolean.TRUE);
            GameClient2.getInstance().inGameGui.getChatGUI().addMessage(new TranslatableComponent(StringConstants.strings[0xa34 & 0x27b], textcomponent));
        } catch (Exception e) {
            LOGGER.warn(StringConstants.strings[0x132e & ~0x1dc0], e);
            GameClient2.getInstance().inGameGui.getChatGUI().addMessage(new TranslatableComponent(StringConstants.strings[0x62f & 0x43af], e.getMessage()));
        }
    }

    static {
        // Resolved once, at class load, from the client instance, so the client must exist before
        // Screenshot is first used.
        screenshotDir = new File(GameClient2.getInstance().runDirectory, StringConstants.strings[0x279 & 0x1631]);
    }
}
