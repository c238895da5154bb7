/*
 * Draws living entities. renderLivingEntity interpolates body, head and pitch angles, then
 * positions, rotates and scales the matrix. It animates the model, draws it and its layers, and
 * outside simple mode hands over to the base renderer. A hurt or colored tint is made by
 * configuring three texture units with combine environments: renderHurtOverlay sets them up, and
 * setupTextureEnvironment puts them back after each tinted draw. Name tags appear only when
 * canRenderEntity allows and the viewer is within a distance that is shorter for sneaking
 * entities. The model and layers fields are read on every draw, so a subclass may swap them before
 * one.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.nio.FloatBuffer;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.opengl.GL11;

/**
 * Many protected methods only forward to another one, so a subclass can override whichever step it
 * needs without touching the drawing order in renderLivingEntity.
 */
public abstract class LivingRenderer<T extends LivingEntity> extends Renderer2 {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Compared as a square in renderNameTag, so the default 64 means a squared distance below
     * 4096.
     */
    public static float maxNameTagDistance = 64.0F;
    /**
     * Four floats (red, green, blue, alpha) passed to glTexEnv as the texture environment color;
     * renderHurtOverlay rewinds, refills and flips it on every tinted draw.
     */
    protected FloatBuffer colorBuffer = BufferAllocator.createFloatBuffer(4);
    /**
     * Shared by every instance; renderHurtOverlay binds it on texture unit 2 so that stage has a
     * texture to combine with.
     */
    private static final DynamicTexture overlayTexture;
    /**
     * Drawn in list order by renderLayers after the model; a subclass may replace the list
     * reference itself.
     */
    protected List<RenderLayer<T>> layers = Lists.newArrayList();
    /**
     * Used instead of maxNameTagDistance while the entity sneaks: 32 gives a squared limit of
     * 1024.
     */
    public static float sneakNameTagDistance = 32.0F;
    protected EntityModel model;
    /**
     * When true, the model is drawn in a flat team color and the hurt overlay, the layers and the
     * base renderer's renderGeneric are all skipped.
     */
    protected boolean simpleRender = false;

    static {
        // Built once when the class loads; every instance shares this one texture.
        overlayTexture = new DynamicTexture(16, 16);
        int[] pixels = overlayTexture.getPixels();

        // 256 is the 16 by 16 pixel count; -1 sets all bits of each packed pixel, giving opaque
        // white, so modulating with it leaves the previous stage unchanged.
        for (int i = 0; i < 256; ++i) {
            pixels[i] = -1;
        }

        // Pixels are filled first and uploaded once; later draws only bind the texture.
        overlayTexture.upload();
    }

    /** Sets the lightmap coordinates to the entity's own brightness. */
    public void setLightmap(T entity, float partialTicks) {
        int brightness = entity.getBrightnessForRender(partialTicks);
        // The packed brightness carries two coordinates: the remainder by 65536 and the quotient.
        // For example, 15728880 splits into 240 and 240, which go to texture unit 1.
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) (brightness % 65536), (float) (brightness / 65536));
    }

    protected boolean shouldRenderOverlay(T entity, float partialTicks) {
        // Passes true so a hurt or dying entity is tinted even when getOverlayColor gives no
        // color.
        return this.renderHurtOverlay(entity, partialTicks, true);
    }

    protected void renderModelPart(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {

        // Invisible entities are still drawn translucently when the local player is allowed to see
        // them; otherwise nothing is drawn.
        boolean render = !entity.isInvisible();
        boolean transparentRenderEffect = !render && !entity.isInvisibleToPlayer(GameClient2.getInstance().player);

        if (render || transparentRenderEffect) {
            // Without a bound texture the model is not drawn at all.
            if (!this.bindEntityTexture(entity)) {
                return;
            }

            if (transparentRenderEffect) {
                GlStateManager.pushMatrix();
                // Alpha 0.15 makes the model faint, and turning off depth writes keeps it from
                // hiding what is drawn behind it later.
                GlStateManager.color(1.0F, 1.0F, 1.0F, 0.15F);
                GlStateManager.depthMask(false);
                GlStateManager.enableBlend();
                GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                // The threshold is about one 255th, so almost fully transparent pixels still pass
                // the alpha test.
                GlStateManager.alphaFunc(GL11.GL_GREATER, 0.003921569F);
            }

            this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

            if (transparentRenderEffect) {
                GlStateManager.disableBlend();
                // Puts the alpha threshold back to the 0.1 used elsewhere in this class.
                GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);
                GlStateManager.popMatrix();
                GlStateManager.depthMask(true);
            }
        }
    }

    protected void setupTextureEnvironment() {
        // Returns the units to plain modulation after a tint. Unit 0 multiplies its texture by the
        // primary color, unit 1 multiplies its texture by the previous stage, and unit 2 is
        // disabled with no texture bound. Unit 0 is left active, as callers expect.
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
        GlStateManager.enableTexture2D();
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GlCompat.texture0UnitConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.combinePrimaryColorConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GlCompat.texture0UnitConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1AlphaConst, GlCompat.combinePrimaryColorConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1AlphaConst, GL11.GL_SRC_ALPHA);
        GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GL11.GL_TEXTURE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.combinePreviousConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GL11.GL_TEXTURE);
        // The current color is reset to opaque white so a tint color cannot carry into later
        // draws.
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.setActiveTexture(GlCompat.texture2UnitConst);
        GlStateManager.disableTexture2D();
        GlStateManager.bindTexture(0);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GL11.GL_TEXTURE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.combinePreviousConst);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_MODULATE);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
        GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GL11.GL_TEXTURE);
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);

        // The overlay color kept by AttribLocations is cleared too, matching the value
        // renderHurtOverlay set while the display is active.
        if (DisplayManager.isGlDisplayActive()) {
            AttribLocations.setOverlayColor(0.0F, 0.0F, 0.0F, 0.0F);
        }
    }

    protected float getSwingProgress(T entity, float partialTicks) {
        return entity.getSwingProgress(partialTicks);
    }

    protected void renderLayers(T entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Each layer gets its own overlay setup, with its shouldCombineTextures result as the
        // transparent flag. The environment is restored right after the layer draws, so one
        // layer's tint never reaches the next.
        for (RenderLayer layer : this.layers) {
            boolean hasOverlay = this.renderHurtOverlay(entity, partialTicks, layer.shouldCombineTextures());
            layer.doRenderLayer(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);

            if (hasOverlay) {
                this.setupTextureEnvironment();
            }
        }

    }

    protected float getAgeInTicks(T entity, float partialTicks) {
        // For example, 100 ticks at partialTicks 0.5 gives 100.5.
        return (float) entity.ticksExisted + partialTicks;
    }

    @Override
    public void renderNameTagEntry(Entity entity, double x, double y, double z) {
        // Unchecked cast; callers must pass an entity of this renderer's type, or the first use of
        // it as T fails.
        this.renderNameTag((T) entity, x, y, z);
    }

    protected void translateToEntity(T entity, double x, double y, double z) {
        GlStateManager.translate((float) x, (float) y, (float) z);
    }

    protected void resetTextureEnvironment() {
        GlStateManager.enableLighting();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
        GlStateManager.enableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
        GlStateManager.enableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
    }

    protected int getOverlayColor(T entity, float brightness, float partialTicks) {
        // Returning 0 means an alpha byte of 0, so by default renderHurtOverlay only tints for
        // hurt or death time.
        return 0;
    }

    public void renderLivingEntity(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // The matrix is pushed before the try and popped after it, so an exception inside still
        // leaves the matrix stack balanced.
        GlStateManager.pushMatrix();
        GlStateManager.disableCull();
        // These model flags are set before any angle work, because setLivingAnimations and
        // setRotationAngles read them.
        this.model.swingProgress = this.getSwingProgress(entity, partialTicks);
        this.model.isRiding = entity.isRiding();
        this.model.isChild = entity.isChild();

        try {
            float bodyYaw = interpolateAngle(entity.prevRenderYawOffset, entity.renderYawOffset, partialTicks);
            float headYaw = interpolateAngle(entity.prevRotationYawHead, entity.rotationYawHead, partialTicks);
            // Head yaw relative to the body is what the model turns the head by.
            float netHeadYaw = headYaw - bodyYaw;
            float ageInTicks;
            float angle;

            // A rider takes its body yaw from the mount. The head offset is clamped to 85 degrees
            // either side, and the body follows the head. For example, head yaw 100 on a mount
            // facing 0 gives an offset of 100, clamped to 85, so bodyYaw is 15. Since 85 squared
            // exceeds 2500, a further 85 * 0.2 = 17 is added, giving 32. netHeadYaw keeps the
            // unclamped 100.
            if (this.model.isRiding && entity.ridingEntity instanceof LivingEntity) {
                LivingEntity ridingEntity = (LivingEntity) entity.ridingEntity;
                bodyYaw = interpolateAngle(ridingEntity.prevRenderYawOffset, ridingEntity.renderYawOffset, partialTicks);
                netHeadYaw = headYaw - bodyYaw;
                angle = MathHelper.wrapDegrees(netHeadYaw);
                if (angle < -85.0F) {
                    angle = -85.0F;
                }

                if (angle >= 85.0F) {
                    angle = 85.0F;
                }

                bodyYaw = headYaw - angle;
                if (angle * angle > 2500.0F) {
                    bodyYaw += angle * 0.2F;
                }
            }

            // The variable angle is reused here for the interpolated pitch, which is passed on as
            // the head pitch.
            angle = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
            this.translateToEntity(entity, x, y, z);
            ageInTicks = this.getAnimationProgress(entity, partialTicks);
            this.applyRotations(entity, ageInTicks, bodyYaw, partialTicks);
            GlStateManager.enableRescaleNormal();
            // Mirrors the X and Y axes before the model draws; rescale normal is enabled first so
            // lighting normals survive the scaling.
            GlStateManager.scale(-1.0F, -1.0F, 1.0F);
            this.preRender(entity, partialTicks);
            // This offset comes after preRender, so any scale applied there also scales it.
            GlStateManager.translate(0.0F, -1.5078125F, 0.0F);
            float limbSwingAmount = entity.prevLimbSwingAmount + (entity.limbSwingAmount - entity.prevLimbSwingAmount) * partialTicks;
            // Steps the swing back by the part of this tick not yet elapsed. For example,
            // limbSwing 10, amount 0.8 and partialTicks 0.25 give 10 - 0.8 * 0.75 = 9.4.
            float limbSwing = entity.limbSwing - entity.limbSwingAmount * (1.0F - partialTicks);

            if (entity.isChild()) {
                // Child entities move their limbs three times as fast for the same distance.
                limbSwing *= 3.0F;
            }

            if (limbSwingAmount > 1.0F) {
                // The interpolated amount is capped at 1 before it reaches the model.
                limbSwingAmount = 1.0F;
            }

            GlStateManager.enableAlpha();
            this.model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
            // 0.0625 is one sixteenth, the same scale passed on to renderModel and the layers.
            this.model.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, angle, 0.0625F, entity);
            boolean hasOverlay;

            if (this.simpleRender) {
                // applyTeamColor always returns true, so the texture units it disables are always
                // turned back on by resetTextureEnvironment.
                hasOverlay = this.applyTeamColor(entity);
                this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, angle, 0.0625F);

                if (hasOverlay) {
                    this.resetTextureEnvironment();
                }
            } else {
                // The overlay is set up before the model draws and reset after, so only this draw
                // is tinted.
                hasOverlay = this.shouldRenderOverlay(entity, partialTicks);
                this.renderModel(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, angle, 0.0625F);

                if (hasOverlay) {
                    this.setupTextureEnvironment();
                }

                // Depth writes are turned back on here because the translucent path in
                // renderModelPart may have turned them off.
                GlStateManager.depthMask(true);

                // Spectating players are drawn without their layers.
                if (!(entity instanceof PlayerEntity) || !((PlayerEntity) entity).isSpectator()) {
                    this.renderLayers(entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, angle, 0.0625F);
                }
            }

            GlStateManager.disableRescaleNormal();
        } catch (Exception e) {
            logger.error(StringPool.strings[0x57c8 & ~0x7cd0], e);
        }

        // Unit 1 texturing is turned back on after a draw that may have disabled it, and unit 0 is
        // left active.
        GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
        GlStateManager.enableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
        GlStateManager.enableCull();
        GlStateManager.popMatrix();

        if (!this.simpleRender) {
            // Calls the parent class's renderGeneric on purpose: this class's own renderGeneric
            // goes to doRender and would re-enter this method.
            super.renderGeneric(entity, x, y, z, entityYaw, partialTicks);
        }

    }

    public void renderNameTag(T entity, double x, double y, double z) {
        if (this.shouldRender(entity)) {
            // Distance is measured to the render view entity, which need not be the local player.
            double distSq = entity.getDistanceSq(this.renderManager.renderViewEntity);
            float maxDistance = entity.isSneaking() ? sneakNameTagDistance : maxNameTagDistance;

            // Squares are compared to avoid a square root. For example, a sneaking entity at
            // squared distance 1100 is past 32 * 32 = 1024 and gets no tag.
            if (distSq < (double) (maxDistance * maxDistance)) {
                String name = entity.getDisplayName().getFormattedText();
                GlStateManager.alphaFunc(GL11.GL_GREATER, 0.1F);

                // A sneaking entity's tag is drawn by hand below; any other entity goes to
                // renderLabel.
                if (entity.isSneaking()) {
                    FontRenderer2 fontRenderer = this.getFontRenderer();
                    GlStateManager.pushMatrix();
                    // Puts the tag half a block above the head; children are lowered by half their
                    // height.
                    GlStateManager.translate((float) x, (float) y + entity.height + 0.5F - (entity.isChild() ? entity.height / 2.0F : 0.0F), (float) z);
                    GL11.glNormal3f(0.0F, 1.0F, 0.0F);
                    GlStateManager.rotate(-this.renderManager.renderOptions.game.gameOptions.camera.adjustYaw(this.renderManager.renderYaw), 0.0F, 1.0F, 0.0F);
                    float pitch = this.renderManager.renderOptions.game.gameOptions.camera.adjustPitch(this.renderManager.renderPitch);
                    // The pitch is negated when thirdPersonView is 2.
                    GlStateManager.rotate(this.renderManager.renderOptions.thirdPersonView == 2 ? -pitch : pitch, 1.0F, 0.0F, 0.0F);
                    // Mirrors X and Y and shrinks font units to world size, then shifts the text
                    // up by a fixed offset in those units.
                    GlStateManager.scale(-0.02666667F, -0.02666667F, 0.02666667F);
                    GlStateManager.translate(0.0F, 9.374999F, 0.0F);
                    GlStateManager.disableLighting();
                    GlStateManager.depthMask(false);
                    GlStateManager.enableBlend();
                    GlStateManager.disableTexture2D();
                    // Depth writes are off and blending is on, so the background and text do not
                    // hide each other or the world behind them.
                    GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
                    // Despite its name, sneaking is 1 only when an icon should be drawn. That
                    // requires a client player entity with showIcon enabled that either has
                    // hasIcon set or is the local player.
                    int sneaking = entity instanceof AbstractClientPlayer && this.renderManager.renderOptions.game.gameOptions.worldSession.nameTags.showIcon.isEnabled() && (((AbstractClientPlayer) entity).hasIcon || entity == this.renderManager.renderOptions.game.player) ? 1 : 0;

                    if (this.renderManager.renderOptions.game.gameOptions.worldSession.nameTags.showBackground.isEnabled()) {
                        // The icon widens only the left side. For a 40-unit name, halfWidth is 20,
                        // or 29 with the icon. The left edge is then at -30 and, after 9 is taken
                        // back off, the right edge is at 21. Without the icon the edges are -21
                        // and 21.
                        int halfWidth = fontRenderer.getStringWidth(name) / 2;
                        if (sneaking != 0) {
                            halfWidth += 9;
                        }

                        RenderContext tessellator = RenderContext.getSharedContext();
                        VertexBuilder buffer = tessellator.getBuffer();
                        // One quad of four vertices in 25 percent black, drawn when uploadBuffer
                        // runs.
                        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
                        buffer.vertex3d((double) (-halfWidth - 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        buffer.vertex3d((double) (-halfWidth - 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        if (sneaking != 0) {
                            halfWidth -= 9;
                        }

                        buffer.vertex3d((double) (halfWidth + 1), 8.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        buffer.vertex3d((double) (halfWidth + 1), -1.0D, 0.0D).color(0.0F, 0.0F, 0.0F, 0.25F).nextVertex();
                        tessellator.uploadBuffer();
                    }

                    if (sneaking != 0) {
                        GlStateManager.pushMatrix();
                        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                        // The icon is drawn with depth and texturing on, inside its own matrix
                        // push, unlike the background.
                        GlStateManager.enableDepth();
                        GlStateManager.depthMask(true);
                        GlStateManager.enableTexture2D();
                        this.renderManager.renderOptions.game.getTextureManager().bindTexture(GameClient.iconId);
                        // A 9 by 9 icon placed just left of the centered text, matching the 9
                        // units added to the left edge of the background.
                        GuiDrawer.drawCustomTexturedRect(-fontRenderer.getStringWidth(entity.getDisplayName().getFormattedText()) / 2 - 10, -1, 9.0F, 9.0F, 9, 9, 9.0F, 9.0F);
                        GlStateManager.popMatrix();
                    }

                    GlStateManager.enableTexture2D();
                    GlStateManager.depthMask(true);
                    fontRenderer.drawStringIfEnabled(name, -fontRenderer.getStringWidth(name) / 2, 0, 553648127);
                    // Lighting, blending and color are put back to the state this method found,
                    // for the draws that follow.
                    GlStateManager.enableLighting();
                    GlStateManager.disableBlend();
                    GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                    GlStateManager.popMatrix();
                } else {
                    // Uses the same 0.02666667 scale as the hand-drawn path; children's labels are
                    // lowered by half their height.
                    this.renderLabel(entity, x, y - (entity.isChild() ? (double) (entity.height / 2.0F) : 0.0D), z, name, 0.02666667F, distSq);
                }
            }
        }

    }

    @Override
    protected boolean shouldRender(Entity entity) {
        return this.canRenderEntity((T) entity);
    }

    protected void setupRotations(T entity, float ageInTicks, float rotationYaw, float partialTicks) {

        // Turns the model to face 180 minus the body yaw around the vertical axis.
        GlStateManager.rotate(180.0F - rotationYaw, 0.0F, 1.0F, 0.0F);

        if (entity.deathTime > 0) {
            // Dying entities fall over on the Z axis. For example, deathTime 5 with partialTicks 0
            // gives sqrt(4 / 20 * 1.6) = sqrt(0.32), about 0.566, times the default 90, about 51
            // degrees. From deathTime 14 on, the tilt is capped at the full 90.
            float tilt = MathHelper.sqrt((entity.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F);

            if (tilt > 1.0F) {
                tilt = 1.0F;
            }

            GlStateManager.rotate(tilt * this.getMaxRotation(entity), 0.0F, 0.0F, 1.0F);
        } else {
            // Formatting is stripped before comparing, so colored names match too.
            String name = ChatColor.stripFormatting(entity.getName());

            // An entity whose name matches either of the two Lang.strings entries is drawn upside
            // down, moved up by its height plus 0.1. For players this happens only while they wear
            // the CAPE part.
            if (name != null && (name.equals(Lang.strings[0x2afc & ~0x7c43]) || name.equals(Lang.strings[0x26bf & 0x13fd])) && (!(entity instanceof PlayerEntity) || ((PlayerEntity) entity).isWearing(PlayerModelPart.CAPE))) {
                GlStateManager.translate(0.0F, entity.height + 0.1F, 0.0F);
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            }
        }

    }

    protected float interpolateAngle(float from, float to, float partialTicks) {
        float delta;
        // The difference is wrapped into [-180, 180) so the turn takes the short way. For example,
        // from 170 to -170 the delta -340 becomes 20, so half a tick gives 180, not 0.
        for (delta = to - from; delta < -180.0F; delta += 360.0F) {
        }

        while (delta >= 180.0F) {
            delta -= 360.0F;
        }

        return from + partialTicks * delta;
    }

    protected boolean applyTeamColor(LivingEntity entity) {
        // 16777215 is full white in 0xRRGGBB, used when the entity is not a player, has no team,
        // or its prefix has fewer than two format characters.
        int color = 16777215;
        if (entity instanceof PlayerEntity) {
            ScoreTeam team = (ScoreTeam) entity.getTeam();
            if (team != null) {
                String prefix = FontRenderer2.getFormatCodes(team.getPrefix());
                if (prefix.length() >= 2) {
                    // The color comes from the second character of the prefix's format codes.
                    color = this.getFontRenderer().getColorCode(prefix.charAt(1));
                }
            }
        }

        // Each channel is taken from the packed color and scaled to 0..1.
        float red = (float) (color >> 16 & 255) / 255.0F;
        float green = (float) (color >> 8 & 255) / 255.0F;
        float blue = (float) (color & 255) / 255.0F;
        GlStateManager.disableLighting();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
        GlStateManager.color(red, green, blue, 1.0F);
        // Texturing is turned off on units 0 and 1, so the model shows only the flat color;
        // resetTextureEnvironment turns it back on.
        GlStateManager.disableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
        GlStateManager.disableTexture2D();
        GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
        return true;
    }

    @Override
    public void renderGeneric(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.doRender((T) entity, x, y, z, entityYaw, partialTicks);
    }

    protected boolean canRenderEntity(T entity) {

        ClientPlayer clientPlayer = GameClient2.getInstance().player;

        if (entity instanceof ClientPlayer && this.renderManager.renderOptions.game.gameOptions.worldSession.nameTags.showOwn.isEnabled()) {
            return true;
        } else if (entity instanceof PlayerEntity && entity != clientPlayer) {
            Element elem = entity.getTeam();
            Element ourElem = clientPlayer.getTeam();

            if (elem != null) {

                Category category = elem.getDeathMessageVisibility();

                switch (category) {
                    case ALWAYS:
                        return true;

                    case NEVER:
                        return false;

                    case OWN_TEAM:
                        // A viewer with no team sees tags for both OWN_TEAM and OTHER_TEAMS.
                        return ourElem == null || elem.isSame(ourElem);

                    case OTHER_TEAMS:
                        return ourElem == null || !elem.isSame(ourElem);

                    default:
                        return true;
                }
            }
        }

        return GameClient2.isActiveTick() && entity != this.renderManager.renderViewEntity && !entity.isInvisibleToPlayer(clientPlayer) && entity.rider == null;

    }

    public void initRender() {
    }

    public <V extends LivingEntity, U extends RenderLayer<V>> boolean addLayer(U layer) {
        // Unchecked cast; the layer must actually accept this renderer's entity type, or it fails
        // when drawn.
        return this.layers.add((RenderLayer<T>) layer);
    }

    public void setSimpleRender(boolean simpleRender) {
        this.simpleRender = simpleRender;
    }

    public LivingRenderer(RenderManager renderManager, EntityModel model, float shadowSize) {
        // shadowSize is a field of the parent class, set after the parent constructor.
        super(renderManager);
        this.model = model;
        this.shadowSize = shadowSize;
    }

    protected float getMaxRotation(T entity) {
        // The death tilt limit comes from getShadowSize, which returns 90 unless overridden.
        return this.getShadowSize(entity);
    }

    protected void preRender(T entity, float partialTicks) {
        this.preRenderCallback(entity, partialTicks);
    }

    protected <V extends LivingEntity, U extends RenderLayer<V>> boolean removeLayer(U layer) {
        // Removes the first equal layer in the list and reports false if none was present.
        return this.layers.remove(layer);
    }

    protected boolean renderHurtOverlay(T entity, float partialTicks, boolean transparent) {
        // Returns whether the texture units were changed, so the caller knows to call
        // setupTextureEnvironment afterwards. It returns false when there is neither an overlay
        // color nor hurt or death time. It also returns false for a hurt entity with no overlay
        // color when transparent is false.
        int overlayColor = this.getOverlayColor(entity, entity.getBrightness(partialTicks), partialTicks);
        // Only the top byte of the ARGB overlay color counts: any alpha above 0 turns the tint on.
        boolean hasColor = (overlayColor >> 24 & 255) > 0;
        boolean hurt = entity.hurtTime > 0 || entity.deathTime > 0;

        if (hasColor || hurt) {
            if (!hasColor && !transparent) {
                return false;
            } else {
                GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
                GlStateManager.enableTexture2D();
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GL11.GL_MODULATE);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GlCompat.texture0UnitConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.combinePrimaryColorConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
                // Unit 0 multiplies texture color by vertex color but keeps the texture's alpha
                // unchanged, so the tint cannot change transparency.
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_REPLACE);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GlCompat.texture0UnitConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
                GlStateManager.setActiveTexture(GlCompat.texture1UnitConst);
                GlStateManager.enableTexture2D();
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GlCompat.combineInterpolateConst);
                // Unit 1 combines the constant color and the previous stage, with operand 2
                // reading the constant's alpha. The fourth float written to colorBuffer therefore
                // sets the weight of this stage.
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GlCompat.combineConstantConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.combinePreviousConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source2RgbConst, GlCompat.combineConstantConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand2RgbConst, GL11.GL_SRC_ALPHA);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_REPLACE);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GlCompat.combinePreviousConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
                // Rewound before the four puts and flipped after them, so glTexEnv reads exactly
                // the four values written this call.
                this.colorBuffer.position(0);

                float alpha;
                float red;
                float green;
                float blue;
                // Hurt or death time takes precedence: the configured color is used even when
                // getOverlayColor also returned one.
                if (hurt) {
                    // Hurt tint comes from the configured ARGB hurt color
                    int hurtColor = ModuleBase.INSTANCE.hurtColor.getIntValue();
                    alpha = (float) (hurtColor >> 24 & 255) / 255.0F;
                    red = (float) (hurtColor >> 16 & 255) / 255.0F;
                    green = (float) (hurtColor >> 8 & 255) / 255.0F;
                    blue = (float) (hurtColor & 255) / 255.0F;
                    this.colorBuffer.put(red);
                    this.colorBuffer.put(green);
                    this.colorBuffer.put(blue);
                    this.colorBuffer.put(alpha);
                    if (DisplayManager.isGlDisplayActive()) {
                        AttribLocations.setOverlayColor(red, green, blue, alpha);
                    }
                } else {
                    alpha = (float) (overlayColor >> 24 & 255) / 255.0F;
                    red = (float) (overlayColor >> 16 & 255) / 255.0F;
                    green = (float) (overlayColor >> 8 & 255) / 255.0F;
                    blue = (float) (overlayColor & 255) / 255.0F;
                    this.colorBuffer.put(red);
                    this.colorBuffer.put(green);
                    this.colorBuffer.put(blue);
                    // The overlay color stores 1 minus its alpha. An alpha byte of 255 therefore
                    // gives a weight of 0, and a byte of 0 would give 1.
                    this.colorBuffer.put(1.0F - alpha);
                    if (DisplayManager.isGlDisplayActive()) {
                        AttribLocations.setOverlayColor(red, green, blue, 1.0F - alpha);
                    }
                }

                this.colorBuffer.flip();
                GL11.glTexEnv(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_COLOR, this.colorBuffer);
                GlStateManager.setActiveTexture(GlCompat.texture2UnitConst);
                GlStateManager.enableTexture2D();
                // The all-white texture on unit 2 lets that stage combine the previous result with
                // texture unit 1.
                GlStateManager.bindTexture(overlayTexture.getGlTextureId());
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_MODE, GlCompat.combineEnvConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineRgbConst, GL11.GL_MODULATE);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0RgbConst, GlCompat.combinePreviousConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source1RgbConst, GlCompat.texture1UnitConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0RgbConst, GL11.GL_SRC_COLOR);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand1RgbConst, GL11.GL_SRC_COLOR);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.combineAlphaConst, GL11.GL_REPLACE);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.source0AlphaConst, GlCompat.combinePreviousConst);
                GL11.glTexEnvi(GL11.GL_TEXTURE_ENV, GlCompat.operand0AlphaConst, GL11.GL_SRC_ALPHA);
                // Unit 0 is left active, as the rest of this class expects after any overlay
                // setup.
                GlStateManager.setActiveTexture(GlCompat.texture0UnitConst);
                return true;
            }
        } else {
            return false;
        }
    }

    public EntityModel getMainModel() {
        // Returns whatever model is current; a subclass that swaps models per draw returns the
        // last one set.
        return this.model;
    }

    /*
     * The names the renderers below override for the steps above. Each hands over to the next,
     * and the last one runs the step, so a subclass may override any one of them.
     */

    /**
     * The living draw: model, layers and the name label.
     */
    public void doRender(T entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.renderLivingEntity(entity, x, y, z, entityYaw, partialTicks);
    }

    public void render(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Unchecked cast to T, the same precondition as renderNameTagEntry.
        this.renderLivingEntity((T) entity, x, y, z, entityYaw, partialTicks);
    }

    public void renderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.render(entity, x, y, z, entityYaw, partialTicks);
    }

    protected void preRenderCallback(LivingEntity entity, float partialTicks) {
        this.preRenderScale(entity, partialTicks);
    }

    protected void preRenderScale(LivingEntity entity, float partialTicks) {
        this.applyScale(entity, partialTicks);
    }

    /**
     * Empty by default, so no extra scale is applied unless a subclass overrides it.
     */
    protected void applyScale(LivingEntity entity, float partialTicks) {
    }

    protected void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
        this.setupRotations((T) entity, ageInTicks, rotationYaw, partialTicks);
    }

    protected float getAnimationProgress(LivingEntity entity, float partialTicks) {
        return this.getAnimationAngle(entity, partialTicks);
    }

    protected float getAnimationAngle(LivingEntity entity, float partialTicks) {
        return this.getAgeInTicks((T) entity, partialTicks);
    }

    /**
     * How far over a dying entity falls, in degrees.
     */
    protected float getShadowSize(LivingEntity entity) {
        return 90.0F;
    }

    protected void renderModel(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderModelPart((T) entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    protected boolean shouldRenderName(LivingEntity entity) {
        // Uses the same visibility rules as shouldRender and the name tag.
        return this.canRenderEntity((T) entity);
    }

    /**
     * Moves the matrix from the hand to where a held item is drawn; models whose hands sit
     * elsewhere override it.
     */
    public void transformHeldItem() {
    }
}
