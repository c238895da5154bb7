/*
 * Draws a fixed-height (18 px) element showing a label, which is a fixed string in singleplayer
 * and the current server's IP otherwise, with an optional icon, background and border. The icon
 * comes from a two-step hand-off. loadServerImage decodes the server's Base64 text into a
 * BufferedImage and stores it in image. The next tick turns that image into a dynamic texture,
 * deleting the one it replaces, and clears image. render binds that texture, or defaultTexture
 * while none exists, and recomputes the width that getWidth reports.
 */
package unnamed;

import com.google.common.base.Charsets;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;
import org.lwjgl.opengl.GL11;

public class Base64ImageOverlay extends AbstractSizedElement
{
    private final SettingBuilder showBorderToggle;
    private final SettingBuilder backgroundColor;
    private final SettingBuilder showImageToggle;
    private final SettingBuilder textColor;
    private final SettingBuilder shadowToggle;
    private final SettingBuilder borderColor;
    private final SettingBuilder borderWidth;
    protected final SettingBuilder backgroundToggle;
    private final int height;
    /**
     * Set only by render, so getWidth returns 0 until the first render and afterwards the width
     * from the most recent frame.
     */
    private int textWidth;
    /**
     * Null makes render fall back to defaultTexture; it is replaced in tick and cleared by
     * releaseTexture or by loadServerImage when the server has no icon text.
     */
    public ResourceLocation dynamicTexture = null;
    /**
     * Pending image handed from loadServerImage to tick; non-null only between a successful decode
     * and the next tick.
     */
    public BufferedImage image = null;
    public static Base64ImageOverlay instance;
    public final ResourceLocation defaultTexture = new ResourceLocation(OverlayStrings.strings[591], OverlayStrings.strings[592]);

    @Override
    public int getWidth()
    {
        return textWidth;
    }

    public Base64ImageOverlay()
    {
        super(OverlayStrings.strings[590], 18);
        instance = this;
        this.height = 18;
        // The builder is not kept, so only what its constructor does with this element has any
        // effect.
        new SettingBuilder(this, OverlayStrings.strings[593]);
        showImageToggle = new SettingBuilder(this, OverlayStrings.strings[594]).setBoolean(true);
        new SettingBuilder(this, StringTable.strings[111]);
        backgroundToggle = new SettingBuilder(this, StringTable.strings[112]).setBoolean(true);
        backgroundColor = new SettingBuilder(this, Strings2.strings[388]).setIntPair(new Color(0, 0, 0, 75).getRGB(),
                0);
        showBorderToggle = new SettingBuilder(this, StringTable.strings[115]).setBoolean(false);
        borderColor = new SettingBuilder(this, StringTable.strings[116]).setIntPair(new Color(0, 0, 0, 178).getRGB(),
                0);
        // The products come to about 0.5 for setNumber, and to about 0.5, 2.0 and 0.1 for the
        // three setColor arguments.
        borderWidth = new SettingBuilder(this, StringTable.strings[117]).setNumber(0.33802816F * 1.4791667F)
                .setColor(1.8571428F * 0.26923078F, 2.0F, 0.053846154F * 1.8571428F);
        shadowToggle = new SettingBuilder(this, Strings2.strings[390]).setBoolean(false);
        textColor = new SettingBuilder(this, StringTable.strings[118]).setIntPair(new Color(255, 255, 255).getRGB(),
                0);

    }

    @Override
    public void render(float x, float y)
    {
        String label = (String) getLabel();
        final boolean showImage = showImageToggle.getBooleanValue();

        // The padding matches where the text is drawn below: it starts at x+22 with the icon or
        // x+4 without, leaving 4 px on the right. A 50 px label gives 76 with the icon and 58
        // without.
        this.textWidth = GameClient2.getInstance().fontRenderer.getStringWidth(label) + (showImage ? 26 : 8);

        if (backgroundToggle.getBooleanValue()) ColorUtils.fillRect(x, y, x + textWidth, y + height, backgroundColor.getIntValue());

        if (showImage)
        {
            ResourceLocation identifier = this.dynamicTexture == null ? defaultTexture : this.dynamicTexture;
            IconWidget.getTextureManager().bindTexture(identifier);
            GlStateManager.enableBlend();
            // The icon's transparency blends over the background.
            GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            // Resets the current colour to opaque white so the texture is drawn untinted.
            GlStateManager.color(1, 1, 1, 1);
            // Both trailing products evaluate to 18, the same as the 18x18 drawn size.
            ColorUtils.drawTexturedRect(x, y, 0, 0, 18, 18,
                    5.142857F * 3.5F, 0.6F * 29.999998F);
            // Turns blending back off so later drawing is not affected by the blend state set
            // above.
            GlStateManager.disableBlend();

        }
        // Centres the text vertically in the 18 px box; with a font height of 9 the text top is y
        // + 9 - 3.5 = y + 5.5.
        ColorUtils.drawText(label, x + (showImage ? 22 : 4),
                y + height / 2F - (GameClient2.getInstance().fontRenderer.fontHeight - 2) / 2F,
                textColor.getIntValue(), shadowToggle.getBooleanValue());
        if (showBorderToggle.getBooleanValue())
        {
            ColorUtils.drawOutline(x, y, x + this.textWidth, y + this.height, borderWidth.getFloatValueRaw(),
                    borderColor.getIntValue());
        }
    }

    /**
     * Returns null for a null stream, and ImageIO.read also returns null when no reader recognises
     * the data. The stream is closed whether reading succeeds or throws.
     */
    public BufferedImage readImage(InputStream inputStream) throws IOException
    {
        if (inputStream == null)
        {
            return null;
        }
        try
        {
            return ImageIO.read(inputStream);
        }
        finally
        {
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Copies the string into a buffer as UTF-8 bytes, Base64-decodes it and reads the result as an
     * image. An IOException is printed and yields an empty Optional, as does data ImageIO cannot
     * recognise. Both buffers are released in every case.
     */
    public Optional<BufferedImage> decodeBase64Image(String s)
    {
        final ByteBuf byteBuf = Unpooled.copiedBuffer(s, Charsets.UTF_8);

        final ByteBuf byteBuf1 = Base64.decode(byteBuf);
        try
        {
            return Optional.ofNullable(readImage(new ByteBufInputStream(byteBuf1)));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            byteBuf.release();
            byteBuf1.release();
        }
        return Optional.empty();
    }

    public Object getLabel()
    {
        return IconWidget.isSingleplayer() ? Strings2.strings[316]
                : IconWidget.getCurrentServerData().ip;
    }

    /**
     * Only stores the decoded image; the texture itself is built later in tick. With no server
     * data or empty icon text, the dynamic texture reference is cleared so render shows the
     * default. A failed decode changes nothing.
     */
    public void loadServerImage()
    {
        ServerData serverInfo = IconWidget.getCurrentServerData();
        if (serverInfo != null && serverInfo.getResourceHash() != null && !serverInfo.getResourceHash().isEmpty())
        {
            this.decodeBase64Image(serverInfo.getResourceHash()).ifPresent((image) -> this.image = image);
            return;
        }
        this.dynamicTexture = null;
    }


    @Override
    public int getHeight()
    {
        return height;
    }

    /**
     * Deletes the registered texture and nulls the reference so render falls back to the default;
     * a second call finds null and does nothing.
     */
    public void releaseTexture()
    {
        if (this.dynamicTexture != null)
        {
            IconWidget.getTextureManager().deleteTexture(this.dynamicTexture);
            this.dynamicTexture = null;
        }
    }


    @Override
    public void tick()
    {
        // Runs only when an image is pending. The old texture is deleted first so only one stays
        // registered, and clearing image afterwards keeps each loaded image from being converted
        // twice.
        if (this.image != null)
        {
            if (this.dynamicTexture != null)
                IconWidget.getTextureManager().deleteTexture(this.dynamicTexture);

            DynamicTexture nativeImageBackedTexture = new DynamicTexture(this.image);
            this.dynamicTexture = IconWidget.getTextureManager().getDynamicTextureLocation(OverlayStrings.strings[595], nativeImageBackedTexture);
            this.image = null;
        }
    }

}
