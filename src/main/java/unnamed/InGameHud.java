package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public class InGameHud extends GuiDrawer
{
    private static final ResourceLocation pumpkinTexture;
    private static final ResourceLocation hotbarTexture = new ResourceLocation(Exceptions.strings[0x13df & ~0x5448]);
    private float vignetteBrightness = 1.0F;
    private final Random rand = new Random();
    private final GameClient2 minecraft;
    private final ItemRenderer2 itemRenderer;
    private int ticks;
    public String overlayMessage = Lang.strings[0x245e & 0x4111];
    public int overlayMessageTimer;
    private boolean actionBarFlash;
    public CounterDefinition focusedEntity;
    private long lastHealthFlashTick;
    private final ChatOverlay expBar;
    private int heldItemTimer;
    private ItemStack lastHeldItem;
    private final HotbarOverlay2 mountBar;
    private final HotbarOverlay hotbar;
    private final ScoreboardOverlay2 scoreboardOverlay;
    private int titleTimer;
    private String title = Lang.strings[0x2031 & 0x214];
    private String subtitle;
    private int titleFadeIn;
    private int titleStay;
    private int titleFadeOut;
    private long lastHealthChangeTime = 0L;
    private int lastHealth = 0;
    private int displayHealth = 0;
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
        this.setOverlayMessage(Translator.translate(LocaleStrings.strings[0x498f & 0x158f], key), true);
    }

    private void renderHotbarSlot(int index, int val, int y, float partialTicks, PlayerEntity player)
    {
        ItemStack itemstack = player.inventory.mainSlots[index];

        if (itemstack != null)
        {
            // popTime counts down per tick; subtracting partialTicks makes the pop animation
            // smooth between ticks.
            float f = itemstack.popTime - partialTicks;

            if (f > 0.0F)
            {
                GlStateManager.pushMatrix();
                // Squash factor: at f=5, f1=2, giving half width and 1.5x height. It reaches 1 and
                // no distortion as f approaches 0.
                float f1 = 1.0F + f / 5.0F;
                // Translating to the slot centre before scaling and back after keeps the squash
                // centred on the item, not the screen origin.
                GlStateManager.translate((float)(val + 8), (float)(y + 12), 0.0F);
                GlStateManager.scale(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);
                GlStateManager.translate((float)(-(val + 8)), (float)(-(y + 12)), 0.0F);
            }

            this.itemRenderer.renderWithCrashReport(itemstack, val, y);

            // The pop must mirror the conditional push above, or the matrix stack goes unbalanced.
            if (f > 0.0F)
            {
                GlStateManager.popMatrix();
            }

            // Stack count is drawn after the pop, so the number itself is never squashed.
            this.itemRenderer.drawStackSizeDefault(this.minecraft.fontRenderer, itemstack, val, y);
        }
    }

    public HotbarOverlay2 getSpectatorGui()
    {
        return this.mountBar;
    }

    public void tick()
    {
        if (this.overlayMessageTimer > 0)
        {
            --this.overlayMessageTimer;
        }

        if (this.titleTimer > 0)
        {
            --this.titleTimer;

            // The title and subtitle are cleared only at the moment the timer runs out, not while
            // it is idle at 0.
            if (this.titleTimer <= 0)
            {
                this.title = Lang.strings[~0x4eef & 0x4452];
                this.subtitle = Lang.strings[~0x2f25 & 0x2615];
            }
        }

        ++this.ticks;

        if (this.minecraft.player != null)
        {
            ItemStack itemstack = this.minecraft.player.inventory.getCurrentItem();

            if (itemstack == null)
            {
                this.heldItemTimer = 0;
            }
            else if (this.lastHeldItem != null && itemstack.getItem() == this.lastHeldItem.getItem() && ItemStack.tagsEqual(itemstack, this.lastHeldItem) && (itemstack.isDamageableItem() || itemstack.getDamage() == this.lastHeldItem.getDamage()))
            {
                if (this.heldItemTimer > 0)
                {
                    --this.heldItemTimer;
                }
            }
            else
            {
                // A different or new item shows its name for 40 ticks.
                this.heldItemTimer = 40;
            }

            // Stored even when null, so picking the same item back up after an empty hand counts
            // as a change.
            this.lastHeldItem = itemstack;
        }
    }

    private void renderExperienceBar(ScaledResolution sr, int x)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[~0x6854 & 0x418b]);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);

        if (this.minecraft.player.getXpBarCap() > 0)
        {
            int i = 182;
            // Bar width scales the 0..1 value across the 182-pixel bar; at 0.5 that gives 91
            // pixels.
            int j = (int)(this.minecraft.player.foodExhaustionLevel * (float)(i + 1));
            int k = sr.getScaledHeight() - 32 + 3;
            this.drawTexturedModalRect(x, k, 0, 64, i, 5);

            if (j > 0)
            {
                this.drawTexturedModalRect(x, k, 0, 69, j, 5);
            }
        }

        this.minecraft.profiler.pop();

        if (this.minecraft.player.foodLevel > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[0x219c & 0x5ad]);
            int i1 = 8453920;

            if (DisplayManager.isAnisotropic())
            {
                i1 = WorldColors.getSkyColorValue(i1);
            }

            String s = Lang.strings[~0x7b67 & 0x3272] + this.minecraft.player.foodLevel;
            int l = (sr.getScaledWidth() - this.getFontRenderer().getStringWidth(s)) / 2;
            int k1 = sr.getScaledHeight() - 31 - 4;
            // Four black copies offset by one pixel form an outline before the coloured text is
            // drawn on top.
            this.getFontRenderer().drawStringIfEnabled(s, l + 1, k1, 0);
            this.getFontRenderer().drawStringIfEnabled(s, l - 1, k1, 0);
            this.getFontRenderer().drawStringIfEnabled(s, l, k1 + 1, 0);
            this.getFontRenderer().drawStringIfEnabled(s, l, k1 - 1, 0);
            this.getFontRenderer().drawStringIfEnabled(s, l, k1, i1);
            this.minecraft.profiler.pop();
        }
    }

    private void renderHotbar(ScaledResolution sr, float partialTicks)
    {
        if (this.minecraft.getRenderViewEntity() instanceof PlayerEntity)
        {
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            this.minecraft.getTextureManager().bindTexture(hotbarTexture);
            PlayerEntity entityplayer = (PlayerEntity)this.minecraft.getRenderViewEntity();
            int i = sr.getScaledWidth() / 2;
            float f = this.zLevel;
            // The hotbar is drawn at z -90 and the previous zLevel is restored right after, so
            // later GUI drawing is unaffected.
            this.zLevel = -90.0F;
            this.drawTexturedModalRect(i - 91, sr.getScaledHeight() - 22, 0, 0, 182, 22);
            // The selection frame is 24 pixels wide and steps 20 pixels per slot, starting one
            // pixel left of the bar.
            this.drawTexturedModalRect(i - 91 - 1 + entityplayer.inventory.selectedSlot * 20, sr.getScaledHeight() - 22 - 1, 0, 22, 24, 22);
            this.zLevel = f;
            GlStateManager.disableAlpha();
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            LightingHelper.setupLighting();

            for (int j = 0; j < 9; ++j)
            {
                // Item slots are 20 pixels apart, inset 2 pixels inside the 182-pixel bar; slot 0
                // sits at centre-88.
                int k = sr.getScaledWidth() / 2 - 90 + j * 20 + 2;
                int l = sr.getScaledHeight() - 16 - 3;
                this.renderHotbarSlot(j, k, l, partialTicks, entityplayer);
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

    public InGameHud(GameClient2 mcIn)
    {
        this.subtitle = Lang.strings[0x1ab4 & ~0x1eee];
        this.minecraft = mcIn;
        this.itemRenderer = mcIn.getParticleEngine();
        this.scoreboardOverlay = new ScoreboardOverlay2(mcIn);
        this.mountBar = new HotbarOverlay2(mcIn);
        this.expBar = new ChatOverlay(mcIn);
        this.hotbar = new HotbarOverlay(mcIn, this);
        // Title times must be set here, since setTitlesAndTimes sums them when a title arrives.
        this.resetTitleTimes();
    }

    public boolean isCrosshairVisible()
    {
        // Non-spectators always get the crosshair. Spectators get it with serverInfo set or when
        // aimed at a block whose tile entity is a Container.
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

    public void setTitlesAndTimes(String titleIn, String subtitleIn, int timeFadeIn, int displayTime, int timeFadeOut)
    {
        // All-null text and all-negative times clear the title immediately.
        if (titleIn == null && subtitleIn == null && timeFadeIn < 0 && displayTime < 0 && timeFadeOut < 0)
        {
            this.title = Lang.strings[0x413d & 0x2092];
            this.subtitle = Lang.strings[0x5810 & 0x458];
            this.titleTimer = 0;
        }
        else if (titleIn != null)
        {
            this.title = titleIn;
            // A new title restarts the timer with the stored times; the time arguments are ignored
            // in this branch.
            this.titleTimer = this.titleFadeIn + this.titleStay + this.titleFadeOut;
        }
        else if (subtitleIn != null)
        {
            // A subtitle alone never starts the timer; it only shows alongside an active title.
            this.subtitle = subtitleIn;
        }
        else
        {
            // Negative times leave the stored value unchanged.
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

            // A running title restarts with the new total; an idle one stays idle.
            if (this.titleTimer > 0)
            {
                this.titleTimer = this.titleFadeIn + this.titleStay + this.titleFadeOut;
            }
        }
    }

    public void setOverlayMessage(String message, boolean animateColor)
    {
        this.overlayMessage = message;
        // Messages last 60 ticks; the fade in render covers the last 20.
        this.overlayMessageTimer = 60;
        this.actionBarFlash = animateColor;
    }

    private void renderPortalOverlay(float alpha, ScaledResolution sr)
    {
        if (alpha < 1.0F)
        {
            // Squaring twice makes the overlay ease in sharply, then it is lifted to a 0.2 floor.
            // Alpha 0.5 becomes 0.0625*0.8+0.2=0.25.
            alpha = alpha * alpha;
            alpha = alpha * alpha;
            alpha = alpha * 0.8F + 0.2F;
        }

        GlStateManager.disableAlphaTest();
        GlStateManager.disableDepthTest();
        GlStateManager.depthMask(false);
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha);
        this.minecraft.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
        // Texture coordinates come from the portal sprite within the block atlas bound just above.
        AtlasSprite textureatlassprite = this.minecraft.getBlockRenderer().getBlockModels().getTexture(Blocks.PORTAL.getDefaultState());
        float f = textureatlassprite.getMinU();
        float f1 = textureatlassprite.getMinV();
        float f2 = textureatlassprite.getMaxU();
        float f3 = textureatlassprite.getMaxV();
        RenderContext tessellator = RenderContext.getSharedContext();
        VertexBuilder vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(7, DefaultVertexFormats.positionTexFormat);
        vertexbuffer.vertex3d(0.0D, (double)sr.getScaledHeight(), -90.0D).put2d(f, f3).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), (double)sr.getScaledHeight(), -90.0D).put2d(f2, f3).nextVertex();
        vertexbuffer.vertex3d((double)sr.getScaledWidth(), 0.0D, -90.0D).put2d(f2, f1).nextVertex();
        vertexbuffer.vertex3d(0.0D, 0.0D, -90.0D).put2d(f, f1).nextVertex();
        tessellator.uploadBuffer();
        GlStateManager.depthMask(true);
        GlStateManager.enableDepthTest();
        GlStateManager.enableTexture();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void resetHotbar()
    {
        this.hotbar.reset();
    }

    /**
     * The general GUI rendering displayed throughout the game.
     */
    public void render(float partialTicks)
    {
        // Uses the options' scaled resolution when this setting is on, otherwise builds a fresh
        // Scale from the game; every later position in render derives from this one object.
        ScaledResolution scaledresolution = this.minecraft.gameOptions.config.options.customGuiScale.getBooleanValue() ? this.minecraft.gameOptions.getScaledResolution() : new ScaledResolution(this.minecraft);
        int i = scaledresolution.getScaledWidth();
        int j = scaledresolution.getScaledHeight();
        this.minecraft.gameRenderer.setupOverlayRendering();
        GlStateManager.enableBlend();

        if (DisplayManager.isVerticalSyncOn())
        {
            this.renderVignette(this.minecraft.player.getBrightness(partialTicks), scaledresolution);
        }
        else
        {
            GlStateManager.enableDepthTest();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        }

        ItemStack itemstack = this.minecraft.player.inventory.getArmorSlot(3);

        if (this.minecraft.options.thirdPersonView == 0 && itemstack != null && itemstack.getItem() == Item.getByKey(Blocks.PUMPKIN))
        {
            this.renderPumpkinBlur(scaledresolution);
        }

        if (!this.minecraft.player.isPotionActive(StatusEffect2.nausea))
        {
            // Interpolates portal time between the previous and current tick so the overlay fades
            // smoothly between ticks. It is skipped while nausea is active.
            float f = this.minecraft.player.prevChargeProgress + (this.minecraft.player.chargeProgress - this.minecraft.player.prevChargeProgress) * partialTicks;

            if (f > 0.0F)
            {
                this.renderPortalOverlay(f, scaledresolution);
            }
        }

        if (this.minecraft.playerController.isSpectator())
        {
            this.mountBar.render(scaledresolution, partialTicks);
        }
        else
        {
            this.renderHotbar(scaledresolution, partialTicks);
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
        GlStateManager.enableBlend();

        if (!HudOverlay.drawingOverlay)
        {
            OverlayWidget crosshairwidget = OverlayWidget.instance;

            if (crosshairwidget.getActive())
            {
                GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.enableTexture();
                crosshairwidget.render(scaledresolution, scaledresolution.getScaledWidth() / 2, scaledresolution.getScaledHeight() / 2);
            }
            else if (this.isCrosshairVisible())
            {
                GlStateManager.blendFunc(GL11.GL_ONE_MINUS_DST_COLOR, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.enableTexture();
                this.drawTexturedModalRect(i / 2 - 7, j / 2 - 7, 0, 0, 16, 16);
            }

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
            int l = this.minecraft.player.getSleepTimer();
            // Sleep fade ramps up over the first 100 timer ticks, then drops back over the next
            // 10. For example, l=50 gives 0.5 and l=105 gives 1-5/10=0.5.
            float f7 = (float)l / 100.0F;

            if (f7 > 1.0F)
            {
                f7 = 1.0F - (float)(l - 100) / 10.0F;
            }

            // The fade factor becomes the alpha byte, up to 220, and is ORed over a fixed RGB. At
            // f7=0.5 the alpha is 110.
            int j1 = (int)(220.0F * f7) << 24 | 1052704;
            drawRect(0, 0, i, j, j1);
            GlStateManager.enableTexture();
            GlStateManager.enableDepthTest();
            this.minecraft.profiler.pop();
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        int k1 = i / 2 - 91;

        if (this.minecraft.player.isRidingHorse())
        {
            this.renderHorseJumpBar(scaledresolution, k1);
        }
        else if (this.minecraft.playerController.hasExperienceBar())
        {
            this.renderExperienceBar(scaledresolution, k1);
        }

        if (this.minecraft.options.showSubtitles && !this.minecraft.playerController.isSpectator())
        {
            this.renderHeldItemName(scaledresolution);
        }
        else if (this.minecraft.player.isSpectator())
        {
            this.mountBar.renderSelectedName(scaledresolution);
        }

        if (this.minecraft.options.showDebugInfo)
        {
            this.scoreboardOverlay.render(scaledresolution);
        }

        if (this.overlayMessageTimer > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[0x1bc7 & ~0x3e78]);
            float f1 = (float)this.overlayMessageTimer - partialTicks;
            // Alpha is the remaining time scaled so the last 20 ticks fade out. A 60-tick message
            // stays fully opaque for its first 40 ticks, and at 10 ticks left the alpha is 127.
            // Anything at 8 or below is not drawn.
            int k2 = (int)(f1 * 255.0F / 20.0F);

            if (k2 > 255)
            {
                k2 = 255;
            }

            if (k2 > 8)
            {
                GlStateManager.pushMatrix();
                GlStateManager.translate((float)(i / 2), (float)(j - 68), 0.0F);
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                int l2 = 16777215;

                if (this.actionBarFlash)
                {
                    // The flash cycles the hue with remaining time. It is masked to RGB so the
                    // computed alpha can be added into the top byte.
                    l2 = MathHelper.hsvToRgb(f1 / 50.0F, 0.7F, 0.6F) & 16777215;
                }

                this.getFontRenderer().drawStringIfEnabled(this.overlayMessage, -this.getFontRenderer().getStringWidth(this.overlayMessage) / 2, -4, l2 + (k2 << 24 & -16777216));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        if (this.titleTimer > 0)
        {
            this.minecraft.profiler.push(LocaleStrings.strings[~0x7c21 & 0x588]);
            float f2 = (float)this.titleTimer - partialTicks;
            int i1 = 255;

            // Fade-in phase: alpha grows with ticks elapsed since the title started. With the
            // defaults 10/70/20, titleTimer=95 gives 5 elapsed ticks and alpha 127.
            if (this.titleTimer > this.titleFadeOut + this.titleStay)
            {
                float f3 = (float)(this.titleFadeIn + this.titleStay + this.titleFadeOut) - f2;
                i1 = (int)(f3 * 255.0F / (float)this.titleFadeIn);
            }

            // Fade-out phase, checked after fade-in so it takes over for the last titleFadeOut
            // ticks. For example, f2=10 with fadeOut 20 gives 127.
            if (this.titleTimer <= this.titleFadeOut)
            {
                i1 = (int)(f2 * 255.0F / (float)this.titleFadeOut);
            }

            // Keeps the computed alpha within one byte before it is shifted into the colour.
            i1 = MathHelper.clamp(i1, 0, 255);

            if (i1 > 8)
            {
                GlStateManager.pushMatrix();
                GlStateManager.translate((float)(i / 2), (float)(j / 2), 0.0F);
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                GlStateManager.pushMatrix();
                // The title is drawn at 4x scale and the subtitle at 2x. Each has its own
                // push/pop, so the scales do not compound.
                GlStateManager.scale(4.0F, 4.0F, 4.0F);
                int i3 = i1 << 24 & -16777216;
                this.getFontRenderer().drawStringShadowable(this.title, (float)(-this.getFontRenderer().getStringWidth(this.title) / 2), -10.0F, 16777215 | i3, true);
                GlStateManager.popMatrix();
                GlStateManager.pushMatrix();
                GlStateManager.scale(2.0F, 2.0F, 2.0F);
                this.getFontRenderer().drawStringShadowable(this.subtitle, (float)(-this.getFontRenderer().getStringWidth(this.subtitle) / 2), 5.0F, 16777215 | i3, true);
                GlStateManager.popMatrix();
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }

            this.minecraft.profiler.pop();
        }

        Scoreboard scoreboard = this.minecraft.world.getScoreboard();
        CounterDefinition scoreobjective = null;
        ScoreTeam scoreplayerteam = scoreboard.getPlayerTeam(this.minecraft.player.getName());

        if (scoreplayerteam != null)
        {
            // A team colour index n selects display slot 3+n. A negative index means no team slot,
            // and the code falls back to slot 1 below.
            int j3 = scoreplayerteam.getColor().getColorIndex();

            if (j3 >= 0)
            {
                scoreobjective = scoreboard.getObjectiveInDisplaySlot(3 + j3);
            }
        }

        CounterDefinition scoreobjective1 = scoreobjective != null ? scoreobjective : scoreboard.getObjectiveInDisplaySlot(1);

        // focusedEntity only changes when the overlay is active and an objective exists; otherwise
        // it keeps its previous value.
        if (ScoreboardOverlay.instance.getActive() && scoreobjective1 != null)
        {
            this.focusedEntity = scoreobjective1;
        }

        GlStateManager.enableBlend();
        GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.disableAlphaTest();
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, (float)(j - 48), 0.0F);
        this.minecraft.profiler.push(LocaleStrings.strings[0x43a9 & 0x119d]);
        this.expBar.drawChat(this.ticks);
        this.minecraft.profiler.pop();
        GlStateManager.popMatrix();
        CounterDefinition scoreobjective2 = scoreboard.getObjectiveInDisplaySlot(0);

        // The list is shown only when the option is on and one of these holds: not connected, more
        // than one player in the world, or an objective in slot 0. Visibility is pushed to the
        // overlay in both branches.
        if (this.minecraft.options.keyPlayerList.isKeyDown() && (!this.minecraft.isConnected() || this.minecraft.player.connection.getPlayerInfoMap().size() > 1 || scoreobjective2 != null))
        {
            this.hotbar.setVisible(true);
            this.hotbar.render(i, scoreboard, scoreobjective2);
        }
        else
        {
            this.hotbar.setVisible(false);
        }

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
            int i = MathHelper.floor(entityplayer.getHealth());
            // Flash state toggles every 3 ticks until lastHealthFlashTick is reached. With 20
            // ticks left, (20/3)%2=0, so it is off; with 17 left, 5%2=1, so it is on.
            boolean flag = this.lastHealthFlashTick > (long) this.ticks && (this.lastHealthFlashTick - (long) this.ticks) / 3L % 2L == 1L;

            // Damage during hurt resistance flashes for 20 ticks and healing for 10. Both restart
            // the one-second window for displayHealth.
            if (i < this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
                this.lastHealthFlashTick = (long) (this.ticks + 20);
            }
            else if (i > this.lastHealth && entityplayer.hurtResistantTime > 0)
            {
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
                this.lastHealthFlashTick = (long) (this.ticks + 10);
            }

            // displayHealth only catches up once a full second passes without a new change, so it
            // lags behind the real health during a flash.
            if (GameClient2.getTimeMillis() - this.lastHealthChangeTime > 1000L)
            {
                this.lastHealth = i;
                this.displayHealth = i;
                this.lastHealthChangeTime = GameClient2.getTimeMillis();
            }

            this.lastHealth = i;
            int j = this.displayHealth;
            // Seeding from the tick count keeps the random jitter identical across all frames
            // drawn within one tick, so icons do not shake every frame.
            this.rand.setSeed((long) (this.ticks * 312871));
            int k = entityplayer.getFoodStats().getFoodLevel();
            AttributeInstance iattributeinstance = entityplayer.getEntityAttribute(AttributeSerializer.maxHealth);
            int l = sr.getScaledWidth() / 2 - 91;
            int i1 = sr.getScaledWidth() / 2 + 91;
            int j1 = sr.getScaledHeight() - 39;
            float f = (float)iattributeinstance.getValue();
            float f1 = entityplayer.getAbsorptionAmount();
            // k1 is the number of 20-point heart rows, a part row counting. With maxHealth 40 and
            // no absorption, k1=2 and the row spacing l1 is 10.
            int k1 = MathHelper.ceil((f + f1) / 2.0F / 10.0F);
            // Row spacing shrinks as rows grow but never drops below 3 pixels. k1=10 gives
            // max(2,3)=3.
            int l1 = Math.max(10 - (k1 - 2), 3);
            // The armor row sits above all heart rows, one spacing per extra row plus 10 pixels.
            int i2 = j1 - (k1 - 1) * l1 - 10;
            float f2 = f1;
            int j2 = entityplayer.getTotalArmor();
            int k2 = -1;

            if (entityplayer.isPotionActive(StatusEffect2.regeneration))
            {
                // Under regeneration, one heart index chosen by the tick count is lifted 2 pixels,
                // cycling through floor(maxHealth+5) positions.
                k2 = this.ticks % MathHelper.floor(f + 5.0F);
            }

            this.minecraft.profiler.push(Labels.strings[~0x7c42 & 0x2ffc]);

            for (int l2 = 0; l2 < 10; ++l2)
            {
                if (j2 > 0)
                {
                    int i3 = l + l2 * 8;

                    // Each armor icon stands for 2 points. Index n is full when 2n+1 is below
                    // armor, half when it equals armor, and empty above that. For armor 5, icons
                    // 0-1 are full, icon 2 is half, and the rest are empty.
                    if (l2 * 2 + 1 < j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 34, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 == j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 25, 9, 9, 9);
                    }

                    if (l2 * 2 + 1 > j2)
                    {
                        this.drawTexturedModalRect(i3, i2, 16, 9, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.popPush(Lang.strings[0x42fc & 0x2a7d]);

            // Hearts are walked from the highest index down, so absorption, counted from f1
            // downward, fills the upper hearts first.
            for (int j3 = MathHelper.ceil((f + f1) / 2.0F) - 1; j3 >= 0; --j3)
            {
                int k3 = 16;

                if (entityplayer.isPotionActive(StatusEffect2.poison))
                {
                    // Poison and wither shift the icon column by 36 and 72 pixels; poison wins if
                    // both are active.
                    k3 += 36;
                }
                else if (entityplayer.isPotionActive(StatusEffect2.wither))
                {
                    k3 += 72;
                }

                int l3 = 0;

                if (flag)
                {
                    l3 = 1;
                }

                int i4 = MathHelper.ceil((float)(j3 + 1) / 10.0F) - 1;
                int j4 = l + j3 % 10 * 8;
                int k4 = j1 - i4 * l1;

                // At 4 health or less each heart jitters by 0 or 1 pixel, using the per-tick
                // seeded random.
                if (i <= 4)
                {
                    k4 += this.rand.nextInt(2);
                }

                if (j3 == k2)
                {
                    k4 -= 2;
                }

                int l4 = 0;

                if (entityplayer.world.getWorldInfo().isHardcore())
                {
                    // Hardcore worlds use the icon row 5 rows down, at v=45.
                    l4 = 5;
                }

                this.drawTexturedModalRect(j4, k4, 16 + l3 * 9, 9 * l4, 9, 9);

                if (!HeartsModule.instance.disableFlash.getBooleanValue() && flag)
                {
                    if (j3 * 2 + 1 < j)
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 54, 9 * l4, 9, 9);
                    }

                    if (j3 * 2 + 1 == j)
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 63, 9 * l4, 9, 9);
                    }
                }

                if (f2 <= 0.0F)
                {
                    if (j3 * 2 + 1 < i)
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 36, 9 * l4, 9, 9);
                    }

                    if (j3 * 2 + 1 == i)
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 45, 9 * l4, 9, 9);
                    }
                }
                else
                {
                    // An odd absorption total draws its first, topmost absorption heart as a half
                    // icon.
                    if (f2 == f1 && f1 % 2.0F == 1.0F)
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 153, 9 * l4, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(j4, k4, k3 + 144, 9 * l4, 9, 9);
                    }

                    // Each absorption heart consumes 2 points; once f2 reaches 0 the remaining
                    // hearts show normal health.
                    f2 -= 2.0F;
                }
            }

            Entity entity = entityplayer.ridingEntity;

            if (entity == null)
            {
                this.minecraft.profiler.popPush(Labels.strings[0x9d7 & 0x63d7]);

                for (int l5 = 0; l5 < 10; ++l5)
                {
                    int i6 = j1;
                    int i7 = 16;
                    int l7 = 0;

                    if (entityplayer.isPotionActive(StatusEffect2.hunger))
                    {
                        i7 += 36;
                        l7 = 13;
                    }

                    // Food icons shake only with zero saturation, on ticks divisible by food*3+1.
                    // At food 0 that is every tick; at food 10 it is every 31st tick.
                    if (entityplayer.getFoodStats().getSaturationLevel() <= 0.0F && this.ticks % (k * 3 + 1) == 0)
                    {
                        i6 = j1 + (this.rand.nextInt(3) - 1);
                    }

                    int j7 = i1 - l5 * 8 - 9;
                    this.drawTexturedModalRect(j7, i6, 16 + l7 * 9, 27, 9, 9);

                    if (l5 * 2 + 1 < k)
                    {
                        this.drawTexturedModalRect(j7, i6, i7 + 36, 27, 9, 9);
                    }

                    if (l5 * 2 + 1 == k)
                    {
                        this.drawTexturedModalRect(j7, i6, i7 + 45, 27, 9, 9);
                    }
                }
            }
            else if (entity instanceof LivingEntity)
            {
                this.minecraft.profiler.popPush(LocaleStrings.strings[~0x3e30 & 0x19e]);
                LivingEntity entitylivingbase = (LivingEntity)entity;
                int i6 = (int)Math.ceil((double)entitylivingbase.getHealth());
                // Mount hearts are rounded from max health halved and capped at 30 icons, which is
                // at most 3 rows of 10.
                int i7 = (int)(entitylivingbase.getMaxHealth() + 0.5F) / 2;

                if (i7 > 30)
                {
                    i7 = 30;
                }

                int l6 = j1;

                // Each row is drawn 10 pixels higher, and i8 advances by 20 health points per row,
                // so icon k in row r covers points 20r+2k+1 and up.
                for (int i8 = 0; i7 > 0; l6 -= 10)
                {
                    int j8 = Math.min(i7, 10);
                    i7 -= j8;

                    for (int k8 = 0; k8 < j8; ++k8)
                    {
                        int l8 = 52;
                        int i9 = 0;
                        int j9 = i1 - k8 * 8 - 9;
                        this.drawTexturedModalRect(j9, l6, l8 + i9 * 9, 9, 9, 9);

                        if (k8 * 2 + 1 + i8 < i6)
                        {
                            this.drawTexturedModalRect(j9, l6, l8 + 36, 9, 9, 9);
                        }

                        if (k8 * 2 + 1 + i8 == i6)
                        {
                            this.drawTexturedModalRect(j9, l6, l8 + 45, 9, 9, 9);
                        }
                    }

                    i8 += 20;
                }
            }

            this.minecraft.profiler.popPush(Labels.strings[0x609f & 0x1097]);

            if (entityplayer.isInsideOfMaterial(Material2.WATER))
            {
                int k5 = this.minecraft.player.getAir();
                // j6 counts full bubbles and k6 counts one bubble in a popping state at a 30-tick
                // boundary. For k5=150, j6=floor(148/30)=4 and k6=5-4=1.
                int j6 = MathHelper.floor((double)(k5 - 2) * 10.0D / 300.0D);
                int k6 = MathHelper.floor((double)k5 * 10.0D / 300.0D) - j6;

                for (int j7 = 0; j7 < j6 + k6; ++j7)
                {
                    if (j7 < j6)
                    {
                        // Bubbles share the armor row's y and are right-aligned from the right
                        // edge.
                        this.drawTexturedModalRect(i1 - j7 * 8 - 9, i2, 16, 18, 9, 9);
                    }
                    else
                    {
                        this.drawTexturedModalRect(i1 - j7 * 8 - 9, i2, 25, 18, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.pop();
        }
    }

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
        vertexbuffer.begin(7, DefaultVertexFormats.positionTexFormat);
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

    private void renderHorseJumpBar(ScaledResolution sr, int x)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[0x31cf & 0x478a]);
        this.minecraft.getTextureManager().bindTexture(GuiDrawer.ICONS_TEXTURE);
        float f = this.minecraft.player.getHorseJumpPower();
        int i = 182;
        // Jump power from 0 to 1 fills the 182-pixel bar proportionally, drawn over the empty bar
        // at v=84.
        int j = (int)(f * (float)(i + 1));
        int k = sr.getScaledHeight() - 32 + 3;
        this.drawTexturedModalRect(x, k, 0, 84, i, 5);

        if (j > 0)
        {
            this.drawTexturedModalRect(x, k, 0, 89, j, 5);
        }

        this.minecraft.profiler.pop();
    }

    public HotbarOverlay getHotbar()
    {
        return this.hotbar;
    }

    public void resetPlayersOverlayFooterHeader()
    {
        this.hotbar.resetFooterHeader();
    }

    public ChatOverlay getChatGUI()
    {
        return this.expBar;
    }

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
            lightLevel = MathHelper.clamp(1.0F - lightLevel, 0.0F, 1.0F);
            WorldBorder worldborder = this.minecraft.world.getWorldBorder();
            float f = (float)worldborder.getDistanceToPos(this.minecraft.player);
            // Warning distance grows with a moving border: the smaller of the distance covered
            // during the warning time and the remaining size change, but never below the static
            // warning distance.
            double d0 = Math.min(worldborder.getLerpSpeed() * (double)worldborder.getWarningTime() * 1000.0D, Math.abs(worldborder.getTargetSize() - worldborder.getCurrentSize()));
            double d1 = Math.max((double)worldborder.getWarningDistance(), d0);

            if ((double)f < d1)
            {
                // Tint strength rises linearly from 0 at the warning distance to 1 at the border.
                // Halfway inside, f is 0.5.
                f = 1.0F - (float)((double)f / d1);
            }
            else
            {
                f = 0.0F;
            }

            // Vignette brightness eases 1% per frame toward the target, so light changes fade in
            // over many frames.
            this.vignetteBrightness = (float)((double)this.vignetteBrightness + (double)(lightLevel - this.vignetteBrightness) * 0.01D);
            GlStateManager.disableDepthTest();
            GlStateManager.depthMask(false);
            GlStateManager.blendFunc(GL11.GL_ZERO, GL11.GL_ONE_MINUS_SRC_COLOR, GL11.GL_ONE, GL11.GL_ZERO);

            if (f > 0.0F)
            {
                // Near the border the vignette is tinted with zero red and equal green and blue;
                // otherwise it uses the eased grey level.
                GlStateManager.color(0.0F, f, f, 1.0F);
            }
            else
            {
                GlStateManager.color(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
            }

            this.minecraft.getTextureManager().bindTexture(overlayTexture);
            RenderContext tessellator = RenderContext.getSharedContext();
            VertexBuilder vertexbuffer = tessellator.getBuffer();
            vertexbuffer.begin(7, DefaultVertexFormats.positionTexFormat);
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

    public void resetTitleTimes()
    {
        // Defaults total 100 ticks: 10 fade-in, 70 stay, 20 fade-out.
        this.titleFadeIn = 10;
        this.titleStay = 70;
        this.titleFadeOut = 20;
    }

    private void renderHeldItemName(ScaledResolution sr)
    {
        this.minecraft.profiler.push(LocaleStrings.strings[0x21ed & 0x18d]);

        if (this.heldItemTimer > 0 && this.lastHeldItem != null)
        {
            String s = this.lastHeldItem.getName();

            if (this.lastHeldItem.isBroken())
            {
                s = ChatColor.BROKEN + s;
            }

            int l1 = (sr.getScaledWidth() - this.getFontRenderer().getStringWidth(s)) / 2;
            int i2 = sr.getScaledHeight() - 59;

            // Without a health bar, the name moves 14 pixels lower to sit closer to the hotbar.
            if (!this.minecraft.playerController.hasHealthBar())
            {
                i2 += 14;
            }

            // Alpha reaches 255 at 10 ticks and above, so a 40-tick display is opaque for 30
            // ticks. At 5 ticks left it is 128.
            int j2 = (int)((float)this.heldItemTimer * 256.0F / 10.0F);

            if (j2 > 255)
            {
                j2 = 255;
            }

            if (j2 > 0)
            {
                GlStateManager.pushMatrix();
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                // Alpha goes into the top byte added to white. Values of 128 and above make the
                // int negative, but the bits still form the intended ARGB colour.
                this.getFontRenderer().drawString(s, (float)l1, (float)i2, 16777215 + (j2 << 24));
                GlStateManager.disableBlend();
                GlStateManager.popMatrix();
            }
        }

        this.minecraft.profiler.pop();
    }
}
