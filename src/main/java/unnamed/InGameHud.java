/*
 * Draws the in-game heads-up layer each frame and keeps the per-tick timers that drive its fades.
 * tick() counts down the action-bar message and title timers, advances a tick counter and tracks
 * the held item. render(partialTicks) reads those timers, blending in partialTicks for smooth
 * fades, and paints the screen overlays, hotbar, crosshair, status bars, progress bars, texts,
 * chat and player list in a fixed order. Setters such as setOverlayMessage and setTitlesAndTimes
 * only store text and reset timers, and the next render draws the result. Health-flash fields and
 * a Random reseeded from the tick count persist between frames, so heart shake and blinking stay
 * steady within one tick.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Uses GuiDrawer's drawTexturedModalRect, drawRect and zLevel for all icon and bar drawing; each
 * icon call picks a 9x9 cell by its u and v offsets in the bound texture.
 */
public class InGameHud extends GuiDrawer
{
    /**
     * Assigned in the static block below and bound only by renderPumpkinBlur.
     */
    private static final ResourceLocation pumpkinTexture;
    /**
     * Bound by renderHotbar for the bar background and the selection frame.
     */
    private static final ResourceLocation hotbarTexture = new ResourceLocation(Exceptions.strings[0x13df & ~0x5448]);
    /**
     * Smoothed darkness for the vignette; renderVignette moves it one percent toward its target
     * per call, starting from 1.0.
     */
    private float vignetteBrightness = 1.0F;
    private final Random rand = new Random();
    private final GameClient2 minecraft;
    private final ItemRenderer2 itemRenderer;
    /**
     * Counts tick() calls; it is the time base for the chat, the heart-flash deadline, the
     * regeneration wave and the Random seed.
     */
    private int ticks;
    /**
     * Shown while overlayMessageTimer is positive; setOverlayMessage sets both together.
     */
    public String overlayMessage = Lang.strings[0x245e & 0x4111];
    public int overlayMessageTimer;
    /**
     * When true, the action-bar text cycles its hue instead of using plain white.
     */
    private boolean actionBarFlash;
    /**
     * Set in render to the objective picked for the sidebar slot, only while ScoreboardOverlay is
     * active; it is never cleared here.
     */
    public CounterDefinition focusedEntity;
    /**
     * Tick value until which the hearts blink; render compares it against ticks.
     */
    private long lastHealthFlashTick;
    private final ChatOverlay chatOverlay;
    /**
     * Reset to 40 when the held item changes and counted down in tick(); renderHeldItemName fades
     * the name over its last 10 ticks.
     */
    private int heldItemTimer;
    private ItemStack lastHeldItem;
    private final HotbarOverlay2 spectatorGui;
    private final HotbarOverlay playerListOverlay;
    private final ScoreboardOverlay2 scoreboardOverlay;
    /**
     * Counts down the whole title display, fade-in plus stay plus fade-out; zero means no title is
     * drawn.
     */
    private int titleTimer;
    private String title = Lang.strings[0x2031 & 0x214];
    private String subtitle;
    /**
     * The three title phase lengths, in ticks, set by resetTitleTimes and setTitlesAndTimes.
     */
    private int titleFadeIn;
    private int titleStay;
    private int titleFadeOut;
    /**
     * Milliseconds of the last heart change, health as of the previous frame, and the lagging
     * value drawn during a flash.
     */
    private long lastHealthChangeTime = 0L;
    private int lastHealth = 0;
    private int displayHealth = 0;
    /**
     * Bound by renderVignette for the darkening quad.
     */
    private static final ResourceLocation overlayTexture = new ResourceLocation(Labels.strings[0x2fe & 0x22ff]);

    static
    {
        pumpkinTexture = new ResourceLocation(LocaleStrings.strings[0x1d0 & 0x1db8]);
    }

    private FontRenderer2 getFontRenderer()
    {
        return this.minecraft.fontRenderer;
    }

    public void setOverlayMessageComponent(TextComponent message, boolean animate)
    {
        this.setOverlayMessage(message.getUnformattedText(), animate);
    }

    public void setTranslatedOverlayMessage(String key)
    {
        // Passes the key to Translator.translate with a fixed LocaleStrings entry as the first
        // argument, and always shows the result with colour animation on.
        this.setOverlayMessage(Translator.translate(LocaleStrings.strings[0x498f & 0x158f], key), true);
    }

    /**
     * Draws the item in hotbar slot index at (val, y); an empty slot draws nothing, not even a
     * count.
     */
    private void renderHotbarSlot(int index, int val, int y, float partialTicks, PlayerEntity player)
    {
        ItemStack itemstack = player.inventory.mainSlots[index];

        if (itemstack != null)
        {
            // popLeft interpolates the stack's pop countdown between ticks; it stays positive only
            // for a short while after the stack changed.
            float popLeft = itemstack.popTime - partialTicks;

            if (popLeft > 0.0F)
            {
                GlStateManager.pushMatrix();
                // Squash factor: at popLeft=5, squash=2, giving half width and 1.5x height. It
                // reaches 1 and no distortion as popLeft approaches 0.
                float squash = 1.0F + popLeft / 5.0F;
                // Translate, scale, translate back scales around (val+8, y+12), the centre of the
                // 16-pixel icon near its bottom edge, so the item squashes in place instead of
                // sliding toward the origin.
                GlStateManager.translate((float)(val + 8), (float)(y + 12), 0.0F);
                GlStateManager.scale(1.0F / squash, (squash + 1.0F) / 2.0F, 1.0F);
                GlStateManager.translate((float)(-(val + 8)), (float)(-(y + 12)), 0.0F);
            }

            this.itemRenderer.renderWithCrashReport(itemstack, val, y);

            // The pop must match the push above, which happened only under the same condition.
            if (popLeft > 0.0F)
            {
                GlStateManager.popMatrix();
            }

            // The count is drawn after the matrix is restored, so the number is never squashed.
            this.itemRenderer.drawStackSizeDefault(this.minecraft.fontRenderer, itemstack, val, y);
        }
    }

    public HotbarOverlay2 getSpectatorGui()
    {
        return this.spectatorGui;
    }

    /**
     * Advances every HUD timer by one step; render fills in the time between steps with
     * partialTicks.
     */
    public void tick()
    {
        if (this.overlayMessageTimer > 0)
        {
            --this.overlayMessageTimer;
        }

        if (this.titleTimer > 0)
        {
            --this.titleTimer;

            // When the title expires, title and subtitle go back to fixed Lang entries so the next
            // title does not inherit the old subtitle.
            if (this.titleTimer <= 0)
            {
                this.title = Lang.strings[~0x4eef & 0x4452];
                this.subtitle = Lang.strings[~0x2f25 & 0x2615];
            }
        }

        ++this.ticks;

        // Without a player the held-item tracking is skipped and lastHeldItem keeps its previous
        // value.
        if (this.minecraft.player != null)
        {
            ItemStack itemstack = this.minecraft.player.inventory.getCurrentItem();

            // An empty hand zeroes the timer at once, so the name disappears without fading.
            if (itemstack == null)
            {
                this.heldItemTimer = 0;
            }
            else if (this.lastHeldItem != null && itemstack.getItem() == this.lastHeldItem.getItem() && ItemStack.tagsEqual(itemstack, this.lastHeldItem) && (itemstack.isDamageableItem() || itemstack.getDamage() == this.lastHeldItem.getDamage()))
            {
                // Reached when the stack matches the last one: same item, equal tags, and equal
                // damage unless the item is damageable, so wear on a tool does not restart the
                // name display.
                if (this.heldItemTimer > 0)
                {
                    --this.heldItemTimer;
                }
            }
            else
            {
                // A different or newly held item restarts the 40-tick name display.
                this.heldItemTimer = 40;
            }

            // Stored every tick so the next tick compares against this stack.
            this.lastHeldItem = itemstack;
        }
    }

    /**
     * Draws a 182-pixel bar at x, 29 pixels above the bottom, then a centred number above it when
     * foodLevel is positive.
     */
    private void renderExperienceBar(ScaledResolution sr, int x)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[~0x6854 & 0x418b]);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);

        if (this.minecraft.player.getXpBarCap() > 0)
        {
            int barWidth = 182;
            // The filled width is foodExhaustionLevel times 183, truncated; 0.5 gives 91 pixels,
            // and 0 draws only the empty bar.
            int filled = (int)(this.minecraft.player.foodExhaustionLevel * (float)(barWidth + 1));
            int barY = sr.getScaledHeight() - 32 + 3;
            this.drawTexturedModalRect(x, barY, 0, 64, barWidth, 5);

            if (filled > 0)
            {
                this.drawTexturedModalRect(x, barY, 0, 69, filled, 5);
            }
        }

        this.minecraft.profiler.pop();

        if (this.minecraft.player.foodLevel > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[0x219c & 0x5ad]);
            // Base text colour, replaced through WorldColors when DisplayManager.isAnisotropic()
            // returns true.
            int color = 8453920;

            if (DisplayManager.isAnisotropic())
            {
                color = WorldColors.getSkyColorValue(color);
            }

            String text = Lang.strings[~0x7b67 & 0x3272] + this.minecraft.player.foodLevel;
            int textX = (sr.getScaledWidth() - this.getFontRenderer().getStringWidth(text)) / 2;
            int textY = sr.getScaledHeight() - 31 - 4;
            // Four black copies shifted one pixel left, right, up and down form an outline; the
            // coloured copy drawn last sits on top of them.
            this.getFontRenderer().drawStringIfEnabled(text, textX + 1, textY, 0);
            this.getFontRenderer().drawStringIfEnabled(text, textX - 1, textY, 0);
            this.getFontRenderer().drawStringIfEnabled(text, textX, textY + 1, 0);
            this.getFontRenderer().drawStringIfEnabled(text, textX, textY - 1, 0);
            this.getFontRenderer().drawStringIfEnabled(text, textX, textY, color);
            this.minecraft.profiler.pop();
        }
    }

    /**
     * Draws nothing when the view entity is not a player, for example while viewing through
     * another entity.
     */
    private void renderHotbar(ScaledResolution sr, float partialTicks)
    {
        if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity)
        {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(hotbarTexture);
            PlayerEntity entityplayer = (PlayerEntity)this.minecraft.getRenderViewEntity();
            int centerX = sr.getScaledWidth() / 2;
            float prevZLevel = this.zLevel;
            // zLevel -90 puts the bar background behind the items drawn afterwards; the previous
            // value is restored right after.
            this.zLevel = -90.0F;
            this.drawTexturedModalRect(centerX - 91, sr.getScaledHeight() - 22, 0, 0, 182, 22);
            // The 24-pixel frame starts one pixel left of and above the slot and steps 20 pixels
            // per slot; selectedSlot 3 puts it at centerX-92+60.
            this.drawTexturedModalRect(centerX - 91 - 1 + entityplayer.inventory.selectedSlot * 20, sr.getScaledHeight() - 22 - 1, 0, 22, 24, 22);
            this.zLevel = prevZLevel;
            GlStateManager.disableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            // Lighting is enabled just for the item icons and turned off again after the loop.
            LightingHelper.setupLighting();

            // Slot j is drawn at centre-90+20j+2, so slot 0 starts at centre-88 and slot 8 at
            // centre+72.
            for (int j = 0; j < 9; ++j)
            {
                int slotX = sr.getScaledWidth() / 2 - 90 + j * 20 + 2;
                int slotY = sr.getScaledHeight() - 16 - 3;
                this.renderHotbarSlot(j, slotX, slotY, partialTicks, entityplayer);
            }

            LightingHelper.disableLighting();
            GlStateManager.enableAlpha();
            GlStateManager.disableBlend();
        }
    }

    public int getTicks()
    {
        return this.ticks;
    }

    /**
     * Fills the subtitle default, creates the sub-overlays with the same client, and loads the
     * default title timings through resetTitleTimes.
     */
    public InGameHud(GameClient2 mcIn)
    {
        this.subtitle = Lang.strings[0x1ab4 & ~0x1eee];
        this.minecraft = mcIn;
        this.itemRenderer = mcIn.getItemRenderer();
        this.scoreboardOverlay = new ScoreboardOverlay2(mcIn);
        this.spectatorGui = new HotbarOverlay2(mcIn);
        this.chatOverlay = new ChatOverlay(mcIn);
        this.playerListOverlay = new HotbarOverlay(mcIn, this);
        this.resetTitleTimes();
    }

    /**
     * Non-spectators always see the crosshair; a spectator sees it when a session listener exists
     * or when aiming at a block whose tile entity is an IContainerInventory, and not otherwise.
     */
    public boolean isCrosshairVisible()
    {
        if (!this.minecraft.playerController.isSpectator())
        {
            return true;
        }
        else if (this.minecraft.getSessionListener() != null)
        {
            return true;
        }
        else
        {
            if (this.minecraft.crosshairTarget != null && this.minecraft.crosshairTarget.type == RayResultType.BLOCK)
            {
                BlockPos blockpos = this.minecraft.crosshairTarget.getBlockPos();
                BlockEntityBase tileentity = this.minecraft.world.getTileEntity(blockpos);

                if (tileentity instanceof IContainerInventory)
                {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Applies one kind of update per call, checked in order: clear all, set title, set subtitle,
     * or set timings.
     */
    public void setTitlesAndTimes(String titleIn, String subtitleIn, int timeFadeIn, int displayTime, int timeFadeOut)
    {
        if (titleIn == null && subtitleIn == null && timeFadeIn < 0 && displayTime < 0 && timeFadeOut < 0)
        {
            // Only the call with both texts null and all three times negative clears the title and
            // stops the timer.
            this.title = Lang.strings[0x413d & 0x2092];
            this.subtitle = Lang.strings[0x5810 & 0x458];
            this.titleTimer = 0;
        }
        else if (titleIn != null)
        {
            this.title = titleIn;
            // A new title restarts the timer from the stored phase lengths; the time arguments of
            // this call are not applied.
            this.titleTimer = this.titleFadeIn + this.titleStay + this.titleFadeOut;
        }
        else if (subtitleIn != null)
        {
            // A subtitle alone leaves the timer untouched; it shows only while titleTimer is
            // positive.
            this.subtitle = subtitleIn;
        }
        else
        {
            // A negative time keeps the old value for that phase.
            if (timeFadeIn >= 0)
            {
                this.titleFadeIn = timeFadeIn;
            }

            if (displayTime >= 0)
            {
                this.titleStay = displayTime;
            }

            if (timeFadeOut >= 0)
            {
                this.titleFadeOut = timeFadeOut;
            }

            // A title already showing restarts with the new total, for example 5, 40 and 5 give 50
            // ticks; without a title only the stored times change.
            if (this.titleTimer > 0)
            {
                this.titleTimer = this.titleFadeIn + this.titleStay + this.titleFadeOut;
            }
        }
    }

    /**
     * The message shows for 60 ticks and starts fading at 20 remaining; a new message replaces the
     * old one and restarts the count.
     */
    public void setOverlayMessage(String message, boolean animateColor)
    {
        this.overlayMessage = message;
        this.overlayMessageTimer = 60;
        this.actionBarFlash = animateColor;
    }

    /**
     * An alpha below 1 is raised to the fourth power and mapped into 0.2 to 1, so 0.5 gives 0.0625
     * and then 0.25; alpha 1 or more is used as given.
     */
    private void renderPortalOverlay(float alpha, ScaledResolution sr)
    {
        if (alpha < 1.0F)
        {
            alpha = alpha * alpha;
            alpha = alpha * alpha;
            alpha = alpha * 0.8F + 0.2F;
        }

        // Depth testing and depth writes are turned off so the full-screen quad covers everything;
        // both are restored after drawing.
        GlStateManager.disableAlphaTest();
        GlStateManager.disableDepthTest();
        GlStateManager.depthMask(false);
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
        // The quad's texture coordinates come from the portal block's sprite bounds in the block
        // atlas, so it shows that single sprite stretched over the screen at depth -90.
        AtlasSprite textureatlassprite = this.minecraft.getBlockRenderer().getBlockModels().getTexture(Blocks.PORTAL.getDefaultState());
        float minU = textureatlassprite.getMinU();
        float minV = textureatlassprite.getMinV();
        float maxU = textureatlassprite.getMaxU();
        float maxV = textureatlassprite.getMaxV();
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        vertexbuffer.vertex3d(0.0D, (double)sr.getScaledHeight(), -90.0D).put2d(minU, maxV).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), (double)sr.getScaledHeight(), -90.0D).put2d(maxU, maxV).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), 0.0D, -90.0D).put2d(maxU, minV).nextVertex();
        vertexbuffer.vertex3d(0.0D, 0.0D, -90.0D).put2d(minU, minV).nextVertex();
        tessellator.uploadBuffer();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepthTest();
        GlStateManager.enableTexture();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void resetHotbar()
    {
        this.playerListOverlay.reset();
    }

    /**
     * The general GUI rendering displayed throughout the game.
     */
    public void render(float partialTicks)
    {
        // The custom GUI scale option chooses the resolution object from gameOptions; otherwise a
        // fresh one is computed from the client.
        ScaledResolution scaledresolution = this.minecraft.gameOptions.config.options.customGuiScale.getBooleanValue() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
        int width = scaledresolution.getScaledWidth();
        int height = scaledresolution.getScaledHeight();
        // Sets up the overlay projection before anything below is drawn.
        this.minecraft.gameRenderer.setupOverlayRendering();
        GlStateManager.enableBlend();

        // The vignette is drawn only when isVerticalSyncOn is true; otherwise depth testing and
        // standard alpha blending are set directly.
        if (DisplayManager.isVerticalSyncOn())
        {
            this.renderVignette(this.minecraft.player.getBrightness(partialTicks), scaledresolution);
        }
        else
        {
            GlStateManager.enableDepthTest();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }

        // Armour slot 3 is checked for a pumpkin, and the overlay is drawn only in first-person
        // view.
        ItemStack itemstack = this.minecraft.player.inventory.getArmorSlot(3);

        if (this.minecraft.options.thirdPersonView == 0 && itemstack != null && itemstack.getItem() == Item.getByKey(Blocks.PUMPKIN))
        {
            this.renderPumpkinBlur(scaledresolution);
        }

        if (!this.minecraft.player.isPotionActive(StatusEffect2.nausea))
        {
            // Interpolates the portal charge between the previous and current tick; nausea
            // suppresses this overlay entirely.
            float portalTime = this.minecraft.player.prevChargeProgress + (this.minecraft.player.chargeProgress - this.minecraft.player.prevChargeProgress) * partialTicks;

            if (portalTime > 0.0F)
            {
                this.renderPortalOverlay(portalTime, scaledresolution);
            }
        }

        // Spectators get the spectator hotbar instead of the item hotbar.
        if (this.minecraft.playerController.isSpectator())
        {
            this.spectatorGui.render(scaledresolution, partialTicks);
        }
        else
        {
            this.renderHotbar(scaledresolution, partialTicks);
        }

        // Colour and texture are reset because the hotbar and overlays above changed them; the
        // crosshair and status bars use the icons texture.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
        GlStateManager.enableBlend();

        // The crosshair is skipped while HudOverlay.drawingOverlay is set; an active OverlayWidget
        // takes precedence over the default icon.
        if (!HudOverlay.drawingOverlay)
        {
            OverlayWidget crosshairwidget = OverlayWidget.instance;

            if (crosshairwidget.getActive())
            {
                // This blend mixes the icon with the inverse of the scene colour, so the crosshair
                // stays visible on both light and dark backgrounds.
                GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.enableTexture();
                crosshairwidget.render(scaledresolution, scaledresolution.getScaledWidth() / 2, scaledresolution.getScaledHeight() / 2);
            }
            else if (this.isCrosshairVisible())
            {
                GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.enableTexture();
                // The default crosshair is the 16x16 icon at texture origin, placed 7 pixels up
                // and left of the screen centre.
                this.drawTexturedModalRect(width / 2 - 7, height / 2 - 7, 0, 0, 16, 16);
            }

            // Restores standard alpha blending for the elements drawn next.
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }

        if (this.minecraft.playerController.hasHealthBar())
        {
            this.renderStatusBars(scaledresolution);
        }

        GlStateManager.disableBlend();

        if (this.minecraft.player.getSleepTimer() > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[~0x7678 & 0x4186]);
            GlStateManager.disableDepthTest();
            GlStateManager.disableAlphaTest();
            int sleepTimer = this.minecraft.player.getSleepTimer();
            // Sleep fade ramps up over the first 100 timer ticks, then drops back over the next
            // 10. For example, 50 gives 0.5 and 105 gives 1-5/10=0.5.
            float sleepFade = (float)sleepTimer / 100.0F;

            if (sleepFade > 1.0F)
            {
                sleepFade = 1.0F - (float)(sleepTimer - 100) / 10.0F;
            }

            // The fade factor becomes the alpha byte, up to 220, and is ORed over a fixed RGB. At
            // sleepFade=0.5 the alpha is 110.
            int fadeColor = (int)(220.0F * sleepFade) << 24 | 1052704;
            drawRect(0, 0, width, height, fadeColor);
            GlStateManager.enableTexture();
            GlStateManager.enableDepthTest();
            this.minecraft.profiler.pop();
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        // Left edge of the 182-pixel bars centred on the screen.
        int barX = width / 2 - 91;

        // Riding a horse shows the jump bar in place of the experience bar.
        if (this.minecraft.player.isRidingHorse())
        {
            this.renderHorseJumpBar(scaledresolution, barX);
        }
        else if (this.minecraft.playerController.hasExperienceBar())
        {
            this.renderExperienceBar(scaledresolution, barX);
        }

        // The held item's name shows when showSubtitles is on for non-spectators; a spectator
        // player gets the spectator menu's selected name instead.
        if (this.minecraft.options.showSubtitles && !this.minecraft.playerController.isSpectator())
        {
            this.renderHeldItemName(scaledresolution);
        }
        else if (this.minecraft.player.isSpectator())
        {
            this.spectatorGui.renderSelectedName(scaledresolution);
        }

        // The scoreboard overlay is drawn only while showDebugInfo is on.
        if (this.minecraft.options.showDebugInfo)
        {
            this.scoreboardOverlay.render(scaledresolution);
        }

        if (this.overlayMessageTimer > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[0x1bc7 & ~0x3e78]);
            float messageTime = (float)this.overlayMessageTimer - partialTicks;
            // Alpha is the remaining time times 255 over 20, capped at 255, so the text is opaque
            // until its last 20 ticks; 10 ticks left gives 127.
            int messageAlpha = (int)(messageTime * 255.0F / 20.0F);

            if (messageAlpha > 255)
            {
                messageAlpha = 255;
            }

            // Alphas of 8 and below are skipped, since very low alphas would show the text at full
            // strength.
            if (messageAlpha > 8)
            {
                GlStateManager.pushMatrix();
                // The origin moves to the horizontal centre, 68 pixels above the bottom, and the
                // text is centred by subtracting half its width.
                GlStateManager.translate((float)(width / 2), (float)(height - 68), 0.0F);
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                int messageColor = 16777215;

                if (this.actionBarFlash)
                {
                    // The hue follows messageTime divided by 50, so the colour shifts each frame;
                    // the mask keeps only the RGB bits.
                    messageColor = MathHelper.hsvToRgb(messageTime / 50.0F, 0.7F, 0.6F) & 16777215;
                }

                // The alpha is shifted into the top byte, masked, and added to the RGB value.
                this.getFontRenderer().drawStringIfEnabled(this.overlayMessage, -this.getFontRenderer().getStringWidth(this.overlayMessage) / 2, -4, messageColor + (messageAlpha << 24 & -16777216));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        if (this.titleTimer > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[~0x7c21 & 0x588]);
            float titleTime = (float)this.titleTimer - partialTicks;
            int titleAlpha = 255;

            // Fade-in phase: the timer is still above the fade-out and stay lengths. With defaults
            // 10/70/20 the total is 100, and titleTime 95 gives elapsed 5 and alpha 127.
            if (this.titleTimer > this.titleFadeOut + this.titleStay)
            {
                float elapsed = (float)(this.titleFadeIn + this.titleStay + this.titleFadeOut) - titleTime;
                titleAlpha = (int)(elapsed * 255.0F / (float)this.titleFadeIn);
            }

            // Fade-out phase, checked after fade-in so it takes over for the last titleFadeOut
            // ticks. For example, titleTime=10 with fadeOut 20 gives 127.
            if (this.titleTimer <= this.titleFadeOut)
            {
                titleAlpha = (int)(titleTime * 255.0F / (float)this.titleFadeOut);
            }

            // Clamping keeps the alpha a valid byte when partialTicks pushes the fade slightly
            // past its ends.
            titleAlpha = MathHelper.clamp(titleAlpha, 0, 255);

            if (titleAlpha > 8)
            {
                GlStateManager.pushMatrix();
                GlStateManager.translate((float)(width / 2), (float)(height / 2), 0.0F);
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.pushMatrix();
                // The title is drawn at four times size and the subtitle at twice size; both share
                // one alpha and are centred on the screen centre.
                GlStateManager.scale(4.0F, 4.0F, 4.0F);
                int alphaBits = titleAlpha << 24 & -16777216;
                this.getFontRenderer().drawStringShadowable(this.title, (float)(-this.getFontRenderer().getStringWidth(this.title) / 2), -10.0F, 16777215 | alphaBits, true);
                GlStateManager.popMatrix();
                GlStateManager.pushMatrix();
                GlStateManager.scale(2.0F, 2.0F, 2.0F);
                this.getFontRenderer().drawStringShadowable(this.subtitle, (float)(-this.getFontRenderer().getStringWidth(this.subtitle) / 2), 5.0F, 16777215 | alphaBits, true);
                GlStateManager.popMatrix();
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        Scoreboard scoreboard = this.minecraft.world.getScoreboard();
        CounterDefinition scoreobjective = null;
        ScoreTeam scoreplayerteam = scoreboard.getPlayerTeam(this.minecraft.player.getName());

        // A player on a team with a colour index uses display slot 3 plus that index; otherwise,
        // or when that slot is empty, slot 1 is used.
        if (scoreplayerteam != null)
        {
            int teamColor = scoreplayerteam.getColor().getColorIndex();

            if (teamColor >= 0)
            {
                scoreobjective = scoreboard.getObjectiveInDisplaySlot(3 + teamColor);
            }
        }

        CounterDefinition scoreobjective1 = scoreobjective != null ? scoreobjective : scoreboard.getObjectiveInDisplaySlot(1);

        // The chosen objective is only stored in focusedEntity here; nothing in this method draws
        // it.
        if (ScoreboardOverlay.instance.getActive() && scoreobjective1 != null)
        {
            this.focusedEntity = scoreobjective1;
        }

        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.disableAlphaTest();
        GlStateManager.pushMatrix();
        // Chat is drawn with its origin 48 pixels above the bottom and paced by the tick counter.
        GlStateManager.translate(0.0F, (float)(height - 48), 0.0F);
        this.minecraft.profiler.push(LocaleStrings.strings[0x43a9 & 0x119d]);
        this.chatOverlay.drawChat(this.ticks);
        this.minecraft.profiler.pop();
        GlStateManager.popMatrix();
        // The slot-0 objective is handed to the player list.
        CounterDefinition scoreobjective2 = scoreboard.getObjectiveInDisplaySlot(0);

        // The list shows while the key is held and the game is not connected, the player map has
        // more than one entry, or a slot-0 objective exists; visibility is set every frame either
        // way.
        if (this.minecraft.options.keyPlayerList.isKeyDown() && (!this.minecraft.isConnected() || this.minecraft.player.connection.getPlayerInfoMap().size() > 1 || scoreobjective2 != null))
        {
            this.playerListOverlay.setVisible(true);
            this.playerListOverlay.render(width, scoreboard, scoreobjective2);
        }
        else
        {
            this.playerListOverlay.setVisible(false);
        }

        // State is reset before the client's elements render, so they start from white colour, no
        // lighting and texturing on.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableLighting();
        GlStateManager.enableTexture();
        // The client's own on-screen elements go over the game's HUD.
        this.minecraft.gameOptions.elements.render(partialTicks);
    }

    /**
     * Draws armor, health, food or mount health and the air row.
     */
    private void renderStatusBars(ScaledResolution sr)
    {
        if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity)
        {
            PlayerEntity entityplayer = (PlayerEntity)this.minecraft.getRenderViewEntity();
            int health = MathHelper.floor(entityplayer.getHealth());
            // The hearts blink while the flash deadline lies ahead, toggling every 3 ticks: 4
            // ticks left gives 4/3=1, odd, so blinking; 6 gives 2, even, so plain.
            boolean flashing = this.lastHealthFlashTick > (long) this.ticks && (this.lastHealthFlashTick - (long) this.ticks) / 3L % 2L == 1L;

            // A drop in health during hurt resistance flashes for 20 ticks, a rise for 10; either
            // also restarts the one-second catch-up clock.
            if (health < this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
                this.lastHealthFlashTick = (long) (this.ticks + 20);
            }
            else if (health > this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
                this.lastHealthFlashTick = (long) (this.ticks + 10);
            }

            // displayHealth catches up to current health only after more than a second without
            // such a change, so a flash shows the pre-change value.
            if (GameClient2.getTimeMillis() - this.lastHealthChangeTime > 1000L)
            {
                this.lastHealth = health;
                this.displayHealth = health;
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
            }

            // lastHealth is refreshed on every frame, so the next frame compares against this
            // frame's health.
            this.lastHealth = health;
            int shownHealth = this.displayHealth;
            // Reseeding from ticks gives the same shake offsets on every frame within one tick.
            this.rand.setSeed((long) (this.ticks * 312871));
            int food = entityplayer.getFoodStats().getFoodLevel();
            AttributeInstance iattributeinstance = entityplayer.getEntityAttribute(AttributeSerializer.maxHealth);
            int left = sr.getScaledWidth() / 2 - 91;
            int right = sr.getScaledWidth() / 2 + 91;
            int rowY = sr.getScaledHeight() - 39;
            float maxHealth = (float)iattributeinstance.getValue();
            float absorption = entityplayer.getAbsorptionAmount();
            // heartRows counts the 20-point heart rows, a part row counting. With maxHealth 40 and
            // no absorption, heartRows=2 and the row spacing is 10.
            int heartRows = MathHelper.ceil((maxHealth + absorption) / 2.0F / 10.0F);
            // Row spacing shrinks as rows grow but never drops below 3 pixels. heartRows=10 gives
            // max(2,3)=3.
            int rowSpacing = Math.max(10 - (heartRows - 2), 3);
            // The armour row sits 10 pixels above the top heart row; one heart row puts it at
            // rowY-10, two rows at 10-pixel spacing put it at rowY-20.
            int armorY = rowY - (heartRows - 1) * rowSpacing - 10;
            float absorptionLeft = absorption;
            int armor = entityplayer.getTotalArmor();
            int regenHeart = -1;

            if (entityplayer.isPotionActive(StatusEffect2.regeneration))
            {
                // Regeneration raises one heart that cycles through indices 0 to
                // floor(maxHealth+5)-1; with maxHealth 20 the cycle is 25 ticks, and indices past
                // the last heart raise none.
                regenHeart = this.ticks % MathHelper.floor(maxHealth + 5.0F);
            }

            this.minecraft.profiler.push(Labels.strings[~0x7c42 & 0x2ffc]);

            // Ten icons of 2 points each: armour 7 draws icons 0 to 2 full, icon 3 half and the
            // rest empty; armour 0 draws no icons.
            for (int armorIcon = 0; armorIcon < 10; ++armorIcon)
            {
                if (armor > 0)
                {
                    int iconX = left + armorIcon * 8;

                    if (armorIcon * 2 + 1 < armor)
                    {
                        this.drawTexturedModalRect(iconX, armorY, 34, 9, 9, 9);
                    }

                    if (armorIcon * 2 + 1 == armor)
                    {
                        this.drawTexturedModalRect(iconX, armorY, 25, 9, 9, 9);
                    }

                    if (armorIcon * 2 + 1 > armor)
                    {
                        this.drawTexturedModalRect(iconX, armorY, 16, 9, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.popPush(Lang.strings[0x42fc & 0x2a7d]);

            // Hearts are walked from the highest index down, so absorption, counted from its total
            // downward, fills the upper hearts first.
            for (int heart = MathHelper.ceil((maxHealth + absorption) / 2.0F) - 1; heart >= 0; --heart)
            {
                // Poison shifts the heart textures by 36 and wither by 72; poison wins when both
                // are active.
                int textureU = 16;

                if (entityplayer.isPotionActive(StatusEffect2.poison))
                {
                    textureU += 36;
                }
                else if (entityplayer.isPotionActive(StatusEffect2.wither))
                {
                    textureU += 72;
                }

                int flashFrame = 0;

                if (flashing)
                {
                    flashFrame = 1;
                }

                // Hearts 0 to 9 go in row 0 and 10 to 19 in row 1, with each row stacked
                // rowSpacing higher.
                int heartRow = MathHelper.ceil((float)(heart + 1) / 10.0F) - 1;
                int heartX = left + heart % 10 * 8;
                int heartY = rowY - heartRow * rowSpacing;

                // At 4 health or less each heart shakes down by 0 or 1 pixel using the seeded
                // Random.
                if (health <= 4)
                {
                    heartY += this.rand.nextInt(2);
                }

                if (heart == regenHeart)
                {
                    heartY -= 2;
                }

                int textureRow = 0;

                // Hardcore worlds take all heart icons from texture row 5.
                if (entityplayer.world.getWorldInfo().isHardcore())
                {
                    textureRow = 5;
                }

                // The container is drawn first; during a flash the next 9-pixel cell gives the
                // highlighted outline.
                this.drawTexturedModalRect(heartX, heartY, 16 + flashFrame * 9, 9 * textureRow, 9, 9);

                // During a flash, unless HeartsModule disables it, displayHealth is drawn with the
                // +54 and +63 textures before current health, so the span between old and new
                // value stays visible.
                if (!HeartsModule.instance.disableFlash.getBooleanValue() && flashing)
                {
                    if (heart * 2 + 1 < shownHealth)
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 54, 9 * textureRow, 9, 9);
                    }

                    if (heart * 2 + 1 == shownHealth)
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 63, 9 * textureRow, 9, 9);
                    }
                }

                // Once absorption is used up, normal health draws: heart k is full when 2k+1 is
                // below health and half when equal.
                if (absorptionLeft <= 0.0F)
                {
                    if (heart * 2 + 1 < health)
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 36, 9 * textureRow, 9, 9);
                    }

                    if (heart * 2 + 1 == health)
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 45, 9 * textureRow, 9, 9);
                    }
                }
                else
                {
                    // The first absorption heart, the top one, is half when the absorption amount
                    // is odd: absorption 3 draws a half heart and then one full heart below it.
                    if (absorptionLeft == absorption && absorption % 2.0F == 1.0F)
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 153, 9 * textureRow, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(heartX, heartY, textureU + 144, 9 * textureRow, 9, 9);
                    }

                    // Each absorption heart consumes 2 points; once none are left the remaining
                    // hearts show normal health.
                    absorptionLeft -= 2.0F;
                }
            }

            Entity entity = entityplayer.ridingEntity;

            // Food shows when not riding; riding a living entity shows its hearts instead, and
            // riding anything else shows neither.
            if (entity == null)
            {
                this.minecraft.profiler.popPush(Labels.strings[0x9d7 & 0x63d7]);

                for (int foodIcon = 0; foodIcon < 10; ++foodIcon)
                {
                    int iconY = rowY;
                    int textureU = 16;
                    int backgroundIndex = 0;

                    // Hunger switches to the texture set 36 further and background index 13.
                    if (entityplayer.isPotionActive(StatusEffect2.hunger))
                    {
                        textureU += 36;
                        backgroundIndex = 13;
                    }

                    // With no saturation the row jumps by -1 to 1 pixels on ticks divisible by
                    // food*3+1; food 6 shakes every 19 ticks, food 0 every tick.
                    if (entityplayer.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (food * 3 + 1) == 0)
                    {
                        iconY = rowY + (this.rand.nextInt(3) - 1);
                    }

                    // Icons run leftward from the right edge, each 8 pixels apart.
                    int iconX = right - foodIcon * 8 - 9;
                    this.drawTexturedModalRect(iconX, iconY, 16 + backgroundIndex * 9, 27, 9, 9);

                    // Two points per icon: icon k is full when 2k+1 is below food and half when
                    // equal.
                    if (foodIcon * 2 + 1 < food)
                    {
                        this.drawTexturedModalRect(iconX, iconY, textureU + 36, 27, 9, 9);
                    }

                    if (foodIcon * 2 + 1 == food)
                    {
                        this.drawTexturedModalRect(iconX, iconY, textureU + 45, 27, 9, 9);
                    }
                }
            }
            else if (entity instanceof LivingEntity)
            {
                this.minecraft.profiler.popPush(LocaleStrings.strings[~0x3e30 & 0x19e]);
                LivingEntity entitylivingbase = (LivingEntity)entity;
                // Mount health rounds up; the icon count is (maxHealth+0.5)/2 truncated and capped
                // at 30, so 53 gives 26 icons in rows of 10, 10 and 6.
                int mountHealth = (int)Math.ceil((double)entitylivingbase.getHealth());
                int heartsLeft = (int)(entitylivingbase.getMaxHealth() + 0.5F) / 2;

                if (heartsLeft > 30)
                {
                    heartsLeft = 30;
                }

                int mountRowY = rowY;

                // Each row is 10 pixels higher, and rowStart advances by 20 health points per row,
                // so icon k in row r covers points 20r+2k+1 and up.
                for (int rowStart = 0; heartsLeft > 0; mountRowY -= 10)
                {
                    int rowHearts = Math.min(heartsLeft, 10);
                    heartsLeft -= rowHearts;

                    for (int mountIcon = 0; mountIcon < rowHearts; ++mountIcon)
                    {
                        int mountTextureU = 52;
                        int mountBackground = 0;
                        int mountIconX = right - mountIcon * 8 - 9;
                        this.drawTexturedModalRect(mountIconX, mountRowY, mountTextureU + mountBackground * 9, 9, 9, 9);

                        if (mountIcon * 2 + 1 + rowStart < mountHealth)
                        {
                            this.drawTexturedModalRect(mountIconX, mountRowY, mountTextureU + 36, 9, 9, 9);
                        }

                        if (mountIcon * 2 + 1 + rowStart == mountHealth)
                        {
                            this.drawTexturedModalRect(mountIconX, mountRowY, mountTextureU + 45, 9, 9, 9);
                        }
                    }

                    rowStart += 20;
                }
            }

            // Air bubbles show only while the player is in water, right-aligned on the armour row.
            this.minecraft.profiler.popPush(Labels.strings[0x609f & 0x1097]);

            if (entityplayer.isInsideOfMaterial(Material2.WATER))
            {
                int air = this.minecraft.player.getAir();
                // fullBubbles counts full bubbles, poppingBubbles one popping bubble at a 30-tick
                // boundary. For air=150, fullBubbles=floor(148/30)=4 and poppingBubbles=5-4=1.
                int fullBubbles = MathHelper.floor((double)(air - 2) * 10.0D / 300.0D);
                int poppingBubbles = MathHelper.floor((double)air * 10.0D / 300.0D) - fullBubbles;

                for (int bubble = 0; bubble < fullBubbles + poppingBubbles; ++bubble)
                {
                    // Full bubbles use the cell at u=16, the popping bubble the cell at u=25.
                    if (bubble < fullBubbles)
                    {
                        this.drawTexturedModalRect(right - bubble * 8 - 9, armorY, 16, 18, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(right - bubble * 8 - 9, armorY, 25, 18, 9, 9);
                    }
                }
            }

            // Closes the last profiler section opened by push or popPush above.
            this.minecraft.profiler.pop();
        }
    }

    /**
     * Draws the pumpkin texture over the whole screen at depth -90, with depth testing and writes
     * off, restoring both afterwards.
     */
    private void renderPumpkinBlur(ScaledResolution sr)
    {
        GlStateManager.disableDepthTest();
        GlStateManager.depthMask(false);
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableAlphaTest();
        this.minecraft.getTextureManager().bindTexture(pumpkinTexture);
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        vertexbuffer.vertex3d(0.0D, (double)sr.getScaledHeight(), -90.0D).put2d(0.0D, 1.0D).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), (double)sr.getScaledHeight(), -90.0D).put2d(1.0D, 1.0D).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), 0.0D, -90.0D).put2d(1.0D, 0.0D).nextVertex();
        vertexbuffer.vertex3d(0.0D, 0.0D, -90.0D).put2d(0.0D, 0.0D).nextVertex();
        tessellator.uploadBuffer();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepthTest();
        GlStateManager.enableTexture();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Fills the bar with jumpPower times 183 pixels, truncated, at the experience bar's position;
     * 0 draws only the empty bar.
     */
    private void renderHorseJumpBar(ScaledResolution sr, int x)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[0x31cf & 0x478a]);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
        float jumpPower = this.minecraft.player.getHorseJumpPower();
        int barWidth = 182;
        int filled = (int)(jumpPower * (float)(barWidth + 1));
        int barY = sr.getScaledHeight() - 32 + 3;
        this.drawTexturedModalRect(x, barY, 0, 84, barWidth, 5);

        if (filled > 0)
        {
            this.drawTexturedModalRect(x, barY, 0, 89, filled, 5);
        }

        this.minecraft.profiler.pop();
    }

    public HotbarOverlay getPlayerListOverlay()
    {
        return this.playerListOverlay;
    }

    public void resetPlayersOverlayFooterHeader()
    {
        this.playerListOverlay.resetFooterHeader();
    }

    public ChatOverlay getChatGUI()
    {
        return this.chatOverlay;
    }

    /**
     * Nothing is drawn while HudOverlay.drawingOverlay is set; when isVerticalSyncOn is false,
     * only depth testing and the standard blend are set.
     */
    private void renderVignette(float lightLevel, ScaledResolution scaledRes)
    {
        if (HudOverlay.drawingOverlay)
        {
        }
        else if (!DisplayManager.isVerticalSyncOn())
        {
            GlStateManager.enableDepthTest();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }
        else
        {
            // Brightness is inverted into a darkness target: 0.8 gives 0.2.
            lightLevel = MathHelper.clamp(1.0F - lightLevel, 0.0F, 1.0F);
            WorldBorder worldborder = this.minecraft.world.getWorldBorder();
            float f = (float)worldborder.getDistanceToPos(this.minecraft.player);
            // movingWarning is the distance a moving border covers in the warning time, capped by
            // the remaining size change; the larger of this and the fixed warning distance
            // applies.
            double movingWarning = Math.min(worldborder.getLerpSpeed() * (double)worldborder.getWarningTime() * 1000.0D, Math.abs(worldborder.getTargetSize() - worldborder.getCurrentSize()));
            double warningDistance = Math.max((double)worldborder.getWarningDistance(), movingWarning);

            if ((double)f < warningDistance)
            {
                // Border closeness rises from 0 at the warning distance to 1 at the border;
                // distance 2 with warning distance 8 gives 0.75.
                f = 1.0F - (float)((double)f / warningDistance);
            }
            else
            {
                f = 0.0F;
            }

            // vignetteBrightness moves one percent of the way toward the target per call; from 1.0
            // toward 0.2 it becomes 0.992.
            this.vignetteBrightness = (float)((double)this.vignetteBrightness + (double)(lightLevel - this.vignetteBrightness) * 0.01D);
            GlStateManager.disableDepthTest();
            GlStateManager.depthMask(false);
            // This blend multiplies the scene by one minus texture times colour, so a brighter
            // colour darkens more; colour (0, f, f) darkens green and blue but leaves red, tinting
            // the screen near the border.
            GlStateManager.blendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);

            if (f > 0.0F)
            {
                GlStateManager.color(0.0F, f, f, 1.0F);
            }
            else
            {
                GlStateManager.color(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
            }

            this.minecraft.getTextureManager().bindTexture(overlayTexture);
            RenderContext tessellator = RenderContext.getSharedContext();
            VertexBuilder vertexbuffer = tessellator.getBuffer();
            vertexbuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
            vertexbuffer.vertex3d(0.0D, (double)scaledRes.getScaledHeight(), -90.0D).put2d(0.0D, 1.0D).nextVertex();
            vertexbuffer.vertex3d((double)scaledRes.getScaledWidth(), (double)scaledRes.getScaledHeight(), -90.0D).put2d(1.0D, 1.0D).nextVertex();
            vertexbuffer.vertex3d((double)scaledRes.getScaledWidth(), 0.0D, -90.0D).put2d(1.0D, 0.0D).nextVertex();
            vertexbuffer.vertex3d(0.0D, 0.0D, -90.0D).put2d(0.0D, 0.0D).nextVertex();
            tessellator.uploadBuffer();
            GlStateManager.depthMask(true);
            GlStateManager.enableDepthTest();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }
    }

    /**
     * Restores 10/70/20 ticks, a 100-tick total; a title already showing keeps its current timer.
     */
    public void resetTitleTimes()
    {
        this.titleFadeIn = 10;
        this.titleStay = 70;
        this.titleFadeOut = 20;
    }

    /**
     * Draws the last held item's name, centred 59 pixels above the bottom, or 14 pixels lower when
     * there is no health bar.
     */
    private void renderHeldItemName(ScaledResolution sr)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[0x21ed & 0x18d]);

        if (this.heldItemTimer > 0 && this.lastHeldItem != null)
        {
            String name = this.lastHeldItem.getName();

            if (this.lastHeldItem.isBroken())
            {
                // Broken items get the ChatColor.BROKEN prefix before their name.
                name = ChatColor.BROKEN + name;
            }

            int textX = (sr.getScaledWidth() - this.getFontRenderer().getStringWidth(name)) / 2;
            int textY = sr.getScaledHeight() - 59;

            if (!this.minecraft.playerController.hasHealthBar())
            {
                textY += 14;
            }

            // Alpha is the timer times 256 over 10, capped at 255: opaque until 10 ticks remain,
            // and 5 gives 128; it steps once per tick since partialTicks is not used.
            int alpha = (int)((float)this.heldItemTimer * 256.0F / 10.0F);

            if (alpha > 255)
            {
                alpha = 255;
            }

            if (alpha > 0)
            {
                GlStateManager.pushMatrix();
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                // The alpha is shifted into the top byte and added to white.
                this.getFontRenderer().drawString(name, (float)textX, (float)textY, 16777215 + (alpha << 24));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }
        }

        this.minecraft.profiler.pop();
    }
}
