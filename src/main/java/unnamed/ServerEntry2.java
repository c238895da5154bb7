/*
 * Draws and handles clicks for one row of a saved-server list. A row shows a name, up to two lines
 * of status text, a right-aligned label, a status or ping icon, the server's own 32x32 icon and,
 * when the overlay is shown, buttons for opening and reordering. The first render of a row starts
 * a PingTask2 on the shared 16-thread executor. That task writes lastOnline and uniqueId back into
 * the same ServerData, and later frames read them to pick the icon and tooltips. When the data's
 * resource hash changes, the row decodes it as a Base64 64x64 image into a dynamic texture and
 * asks the screen to save its server list.
 */
package unnamed;

import com.google.common.base.Charsets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ServerEntry2 implements EntryRenderer {
    private static final ResourceLocation unknownServerIcon = new ResourceLocation(ResourceStrings.strings[0x3d0 & 0x6270]);
    private static final ResourceLocation hoverTexture = new ResourceLocation(StringConstants.strings[0x455e & 0x125a]);
    
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Shared by every row. Its threads are daemons, so they do not keep the process alive, and 16
     * core threads let up to that many pings run at once.
     */
    public static ScheduledThreadPoolExecutor pingExecutor = new ScheduledThreadPoolExecutor(16, new ThreadFactoryBuilder().setNameFormat(StringConstants.strings[0x1d9 & 0x79]).setDaemon(true).build());
    final ServerData serverData;
    final GuiLibraryEditor screen;
    private final GameClient2 minecraft;
    private final ResourceLocation serverIconLocation;
    /**
     * The hash that was last turned into a texture. Each frame compares against it, so decoding
     * happens only when the hash changes.
     */
    private String lastIconData;
    /**
     * Null means no texture exists for this server, and the unknown-server icon is drawn instead.
     */
    private DynamicTexture serverIcon;
    /**
     * Time of the previous plain click, used to detect a second click within 250 ms.
     */
    private long lastClickTime;

    public ServerEntry2(GuiLibraryEditor screen, ServerData serverData) {
        this.screen = screen;
        this.serverData = serverData;
        this.minecraft = GameClient2.getInstance();
        // The texture key is built from the server address, so rows with the same address share
        // one texture slot.
        this.serverIconLocation = new ResourceLocation(StringConstants.strings[0x11d1 & 0x2455] + serverData.ip + StringConstants.strings[0x2856 & 0x14d3]);
        // A null result leaves the unknown-server icon in use until updateIcon creates a texture.
        this.serverIcon = (DynamicTexture) this.minecraft.getTextureManager().getTexture(this.serverIconLocation);
    }

    public ServerData getServerData() {
        return this.serverData;
    }

    @Override
    public void renderEntry(int slotIndex, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean isSelected) {
        // The hidden flag marks that a ping has been started, so each ServerData is pinged once,
        // on its first drawn frame. The value -2 is the pending state, which sends the icon logic
        // to the animated branch below.
        if (!this.serverData.hidden) {
            this.serverData.hidden = true;
            this.serverData.lastOnline = -2L;
            this.serverData.uniqueId = Strings2.strings[0x15 & ~0x2b6f];
            this.serverData.icon = Strings2.strings[0x3512 & 0x818];
            // The task runs on a pool thread and writes its results into serverData, where later
            // frames pick them up.
            pingExecutor.submit(new PingTask2(this));
        }

        // Rows backed by a TextureButton get an extra 16x16 marker drawn 24 pixels left of the
        // row's x.
        boolean isTextureButton = this.serverData instanceof TextureButton;
        if (isTextureButton) {
            GlStateManager.enableAlpha();
            this.minecraft.getTextureManager().bindTexture(TextureButton.icon2);
            GuiDrawer.drawCustomTexturedRect(x - 24, y + 6, 0.0F, 0.0F, 16, 16, 16.0F, 16.0F);
            GlStateManager.disableAlpha();
        }

        // Any version other than exactly 47 counts as incompatible. The right label then shows
        // versionName in the error colour instead of the icon text.
        boolean tooNew = this.serverData.version > 47;
        boolean tooOld = this.serverData.version < 47;
        boolean incompatible = tooNew || tooOld;
        this.minecraft.fontRenderer.drawString(this.serverData.name, x + 32 + 3, y + 1, 16777215, true);
        // Status text is wrapped to the row width minus the 32-pixel icon, and at most two wrapped
        // lines are drawn.
        List lines = this.minecraft.fontRenderer.splitToWidth(this.serverData.uniqueId, listWidth - 32 - 2);

        for(int line = 0; line < Math.min(lines.size(), 2); ++line) {
            this.minecraft.fontRenderer.drawString((String)lines.get(line), x + 32 + 3, y + 12 + this.minecraft.fontRenderer.fontHeight * line, 8421504, true);
        }

        String rightText = incompatible ? ChatColor.ERROR_COLOR + this.serverData.versionName : this.serverData.icon;
        int rightTextWidth = this.minecraft.fontRenderer.getStringWidth(rightText);

        // The label ends 17 pixels left of the row's right edge, leaving room for the 10-pixel
        // status icon at listWidth-15.
        this.minecraft.fontRenderer.drawStringWithShadow(rightText, x + listWidth - rightTextWidth - 15 - 2, y + 1, 8421504);

        // column and row of the status icon in the icons texture
        int iconColumn = 0;
        int iconRow;
        String pingTooltip;
        String playerTooltip = null;
        // Three cases pick the icon: an incompatible version, a finished ping (lastOnline is not
        // -2), or a ping still waiting.
        if (incompatible) {
            iconRow = 5;
            pingTooltip = tooNew ? StringConstants.strings[0x153 & 0x6853] : StringConstants.strings[0x874 & 0x315e];
            playerTooltip = this.serverData.gameVersion;
        } else if (this.serverData.hidden && this.serverData.lastOnline != -2L) {
            // Negative values, such as the -1 failure state, use row 5. Otherwise the thresholds
            // 150, 300, 600 and 1000 map the value to rows 0 to 4, so 420 gives row 2.
            if (this.serverData.lastOnline < 0L) {
                iconRow = 5;
            } else if (this.serverData.lastOnline < 150L) {
                iconRow = 0;
            } else if (this.serverData.lastOnline < 300L) {
                iconRow = 1;
            } else if (this.serverData.lastOnline < 600L) {
                iconRow = 2;
            } else if (this.serverData.lastOnline < 1000L) {
                iconRow = 3;
            } else {
                iconRow = 4;
            }

            if (this.serverData.lastOnline < 0L) {
                pingTooltip = StringConstants.strings[0x3955 & ~0x7f28];
            } else {
                pingTooltip = this.serverData.lastOnline + StringConstants.strings[0x28de & 0x76];
                playerTooltip = this.serverData.gameVersion;
            }
        } else {
            // Waiting state: column 1 of the icon sheet holds an animation.
            iconColumn = 1;
            // The frame advances every 100 ms, and each slot is offset by 2 frames. The value 0 to
            // 7 is folded to 0..4..1 (for example 6 becomes 2), giving a back-and-forth cycle of 8
            // frames.
            iconRow = (int)(GameClient2.getTimeMillis() / 100L + (long)(slotIndex * 2) & 7L);
            if (iconRow > 4) {
                iconRow = 8 - iconRow;
            }

            pingTooltip = StringConstants.strings[0xdf & ~0x5ba8];
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
        // Icons are 10x8 cells on a 256x256 sheet starting at v=176, so row 2 in column 1 samples
        // at (10, 192).
        GuiDrawer.drawCustomTexturedRect(x + listWidth - 15, y, (float)(iconColumn * 10), (float)(176 + iconRow * 8), 10, 8, 256.0F, 256.0F);
        // Decodes only when the hash is present and differs from the last one handled. The list is
        // saved afterwards whether or not decoding succeeded. If decoding fails, the hash is
        // cleared, so the next frame does not try again.
        if (this.serverData.getResourceHash() != null && !this.serverData.getResourceHash().equals(this.lastIconData)) {
            this.lastIconData = this.serverData.getResourceHash();
            this.updateIcon();
            this.screen.getSavedServers().save();
        }

        if (this.serverIcon != null) {
            this.drawIcon(x, y, this.serverIconLocation);
        } else {
            this.drawIcon(x, y, unknownServerIcon);
        }

        // Hit areas match the drawing. The 10x8 status icon gets the ping tooltip, and the right
        // label's span gets playerTooltip, which may be null.
        int relX = mouseX - x;
        int relY = mouseY - y;
        if (relX >= listWidth - 15 && relX <= listWidth - 5 && relY >= 0 && relY <= 8) {
            this.screen.setTooltip(pingTooltip);
        } else if (relX >= listWidth - rightTextWidth - 15 - 2 && relX <= listWidth - 15 - 2 && relY >= 0 && relY <= 8) {
            this.screen.setTooltip(playerTooltip);
        }

        // The overlay draws when that option is on or the row is selected. Its button areas match
        // those tested in clickEntry.
        if (this.minecraft.options.showFog || isSelected) {
            this.minecraft.getTextureManager().bindTexture(hoverTexture);
            GuiDrawer.drawRect(x, y, x + 32, y + 32, -1601138544);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            int hoverX = mouseX - x;
            int hoverY = mouseY - y;
            if (this.isSelectable()) {
                // The right half of the icon (x 17 to 31) is the open button, and its highlighted
                // sprite is at v=32.
                if (hoverX < 32 && hoverX > 16) {
                    GuiDrawer.drawCustomTexturedRect(x, y, 0.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                } else {
                    GuiDrawer.drawCustomTexturedRect(x, y, 0.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                }
            }

            // TextureButton rows get no reorder arrows. Other rows get an up arrow in the top-left
            // quarter when isPositiveIndex allows it, and a down arrow in the bottom-left quarter
            // when hasPageAfter allows it.
            if (!isTextureButton) {
                if (this.screen.isPositiveIndex(slotIndex)) {
                    if (hoverX < 16 && hoverY < 16) {
                        GuiDrawer.drawCustomTexturedRect(x, y, 96.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    } else {
                        GuiDrawer.drawCustomTexturedRect(x, y, 96.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }

                if (this.screen.hasPageAfter(slotIndex)) {
                    if (hoverX < 16 && hoverY > 16) {
                        GuiDrawer.drawCustomTexturedRect(x, y, 64.0F, 32.0F, 32, 32, 256.0F, 256.0F);
                    } else {
                        GuiDrawer.drawCustomTexturedRect(x, y, 64.0F, 0.0F, 32, 32, 256.0F, 256.0F);
                    }
                }
            }
        }
    }

    @Override
    public boolean clickEntry(int slotIndex, int mouseX, int mouseY, int mouseEvent, int relativeX, int relativeY) {
        // Clicks on the 32-pixel icon are tested against the same areas the overlay draws. A click
        // at exactly y 16 in the left half hits neither arrow and falls through to a plain click.
        if (relativeX <= 32) {
            if (relativeX < 32 && relativeX > 16 && this.isSelectable()) {
                this.screen.selectEntry(slotIndex);
                this.screen.openSelectedEntry();
                return true;
            }

            if (relativeX < 16 && relativeY < 16 && this.screen.isPositiveIndex(slotIndex)) {
                this.screen.moveEntryUp(slotIndex, GameScreen.isShiftKeyDown());
                return true;
            }

            if (relativeX < 16 && relativeY > 16 && this.screen.hasPageAfter(slotIndex)) {
                this.screen.moveEntryDown(slotIndex, GameScreen.isShiftKeyDown());
                return true;
            }
        }

        // A plain click selects the row, and a second click within 250 ms of the previous one also
        // opens it.
        this.screen.selectEntry(slotIndex);
        if (GameClient2.getTimeMillis() - this.lastClickTime < 250L) {
            this.screen.openSelectedEntry();
        }

        // Stored after the check, so the comparison always uses the previous click's time.
        this.lastClickTime = GameClient2.getTimeMillis();
        return false;
    }

    @Override
    public void releaseEntry(int slotIndex, int x, int y) {
    }

    /**
     * Returns true, so the open button is offered on every row.
     */
    private boolean isSelectable() {
        return true;
    }

    @Override
    public void dragEntry(int slotIndex, int x, int y, int mouseEvent, int relativeX, int relativeY) {
    }

    protected void drawIcon(int x, int y, ResourceLocation texture) {
        this.minecraft.getTextureManager().bindTexture(texture);
        GlStateManager.enableBlend();
        // The texture size is given as 32, so u and v from 0 to 32 cover the whole image. Blending
        // keeps its transparent pixels.
        GuiDrawer.drawCustomTexturedRect(x, y, 0.0F, 0.0F, 32, 32, 32.0F, 32.0F);
        GlStateManager.disableBlend();
    }

    /**
     * Turns the Base64 text from getResourceHash into pixels of serverIcon, or removes the texture
     * when the hash is null.
     */
    private void updateIcon() {
        if (this.serverData.getResourceHash() != null) {
            ByteBuf encoded = Unpooled.copiedBuffer(this.serverData.getResourceHash(), Charsets.UTF_8);
            ByteBuf decoded = null;
            BufferedImage image;

            // Any decode, read or size failure lands in the catch. An image whose size is other
            // than 64x64 fails validState.
            try {
                decoded = Base64.decode(encoded);
                image = TextureUtil.readImage(new ByteBufInputStream(decoded));
                Validate.validState(image.getWidth() == 64, StringTable.strings[0x3a38 & 0x3f]);
                Validate.validState(image.getHeight() == 64, StringTable.strings[0xbb & 0x4e39]);
            } catch (Throwable e) {
                LOGGER.error(StringConstants.strings[~0x77a2 & 0x407a] + this.serverData.name + Strings2.strings[~0x77f8 & 0x600f] + this.serverData.ip + Strings2.strings[0x14f & ~0x3d18], e);
                this.serverData.setResourceHash((String)null);
                return;
            } finally {
                encoded.release();
                if (decoded != null) {
                    decoded.release();
                }
            }

            // A texture is created and registered under the server's key only once. Later icons
            // reuse its pixel array, which relies on each image being 64x64, as checked above.
            if (this.serverIcon == null) {
                this.serverIcon = new DynamicTexture(image.getWidth(), image.getHeight());
                this.minecraft.getTextureManager().loadTexture(this.serverIconLocation, this.serverIcon);
            }

            // Copies ARGB pixels row by row into the texture's array, with the scan width equal to
            // the image width. upload then pushes them to the texture.
            image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.serverIcon.getPixels(), 0, image.getWidth());
            this.serverIcon.upload();
        } else {
            // With no hash, the registered texture is dropped and the unknown-server icon is drawn
            // from then on.
            this.minecraft.getTextureManager().deleteTexture(this.serverIconLocation);
            this.serverIcon = null;
        }

    }
}
