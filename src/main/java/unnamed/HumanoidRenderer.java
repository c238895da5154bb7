/*
 * Draws AbstractClientPlayer entities with a HumanoidModel and the layers LayerHumanoidArmor,
 * HeldItemLayer, LayerParticles, LayerEars, LayerFishingLine and a LayerHeadItem tied to the
 * model's head. Each LivingEntity or Entity override casts to AbstractClientPlayer and forwards to
 * a same-named overload, so other entity types throw ClassCastException. setModelState runs before
 * each draw, in doRender and in both single-arm methods, to set part visibility, sneak and
 * held-item poses on the one shared model. Alpha blending is switched on just before each draw and
 * off just after.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class HumanoidRenderer extends LivingRenderer
{
   /**
    * heldItem goes straight into the HumanoidModel constructor; the one-argument constructor
    * passes false. Layers are added in the order listed.
    */
   public HumanoidRenderer(RenderManager renderManager, boolean heldItem)
    {
        super(renderManager, new HumanoidModel(0.0F, heldItem), 0.5F);
        addLayer(new LayerHumanoidArmor(this));
        addLayer(new HeldItemLayer(this));
        this.addLayer(new LayerParticles(this));
        this.addLayer(new LayerEars(this));
        this.addLayer(new LayerFishingLine(this));
        // getModel is usable here because the super constructor has already stored the model,
        // whose bipedHead the head-item layer keeps.
        this.addLayer(new LayerHeadItem(this.getModel().bipedHead));
    }

    public HumanoidRenderer(RenderManager renderManager)
    {
        this(renderManager, false);
    }

    /**
     * The cast holds because the constructor always stores a HumanoidModel; getMainModel returns
     * the same instance through here.
     */
    public HumanoidModel getModel()
    {
        return (HumanoidModel)super.getMainModel();
    }

    @Override
    public EntityModel getMainModel()
    {
        return this.getModel();
    }

    /**
     * Draws only the model's right arm for the given player, in full white with alpha blending.
     * swingProgress, isSneak and isRiding are cleared before setRotationAngles so no swing, sneak
     * or riding pose left by an earlier draw feeds into the angles.
     */
    public void renderArmor(AbstractClientPlayer player)
    {
        final float float2 = 1.0f;
        GlStateManager.colorRgb(float2, float2, float2);
        HumanoidModel modelBiped = this.getModel();
        this.setModelState(player);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        modelBiped.swingProgress = 0.0f;
        modelBiped.isSneak = false;
        modelBiped.isRiding = false;
        modelBiped.setRotationAngles(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f, player);
        modelBiped.renderRightArm();
        GlStateManager.disableBlend();
    }

    /**
     * Follows the renderArmor sequence but draws the left arm and does not clear isRiding, so that
     * flag keeps whatever the model last held.
     */
    public void renderHeldItem(AbstractClientPlayer abstractClientPlayer)
    {
        final float float2 = 1.0f;
        GlStateManager.colorRgb(float2, float2, float2);
        HumanoidModel modelBiped = this.getModel();
        this.setModelState(abstractClientPlayer);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        modelBiped.isSneak = false;
        modelBiped.swingProgress = 0.0f;
        modelBiped.setRotationAngles(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0625f, abstractClientPlayer);
        modelBiped.renderLeftArm();
        GlStateManager.disableBlend();
    }

    @Override
    public void render(final LivingEntity livingEntity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.doRender((AbstractClientPlayer)livingEntity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public void render(final Entity entity, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        this.doRender((AbstractClientPlayer)entity, x, y, z, entityYaw, partialTicks);
    }
    
    public void doRender(final AbstractClientPlayer abstractClientPlayer, final double x, final double y, final double z, final float entityYaw, final float partialTicks) {
        // Nothing is drawn when clientStats' render returns true, or when isPushedByWater holds for any
        // player other than renderManager.apJ.
        if ((abstractClientPlayer.clientStats != null && abstractClientPlayer.clientStats.render(abstractClientPlayer, this, x, y, z, partialTicks, this.canRenderEntity(abstractClientPlayer))) || (abstractClientPlayer.isPushedByWater() && this.renderManager.renderViewEntity != abstractClientPlayer)) {
            return;
        }
        double drawY = y;
        // drawY drops by 0.125 when iE() is true, except when the buttonTwo setting is on and the
        // player is a ClientPlayer; then y is kept. x and z always pass through unchanged.
        if (abstractClientPlayer.iE() && (!ClientSettings.INSTANCE.buttonTwo.getBooleanValue() || !(abstractClientPlayer instanceof ClientPlayer))) {
            drawY -= 0.125;
        }
        // Model state is set before super.render so the base draw sees this player's visibility
        // and pose flags, not the previous player's.
        this.setModelState(abstractClientPlayer);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        super.render(abstractClientPlayer, x, drawY, z, entityYaw, partialTicks);
        GlStateManager.disableBlend();
    }

    @Override
    protected void preRender(final LivingEntity entity, final float partialTicks) {
        this.preRender((AbstractClientPlayer)entity, partialTicks);
    }

    /**
     * Uniform 0.9375 scale before the model is drawn; partialTicks does not change it.
     */
    protected void preRender(final AbstractClientPlayer player, final float partialTicks) {
        final float scale = 0.9375f;
        GlStateManager.scale(scale, scale, scale);
    }

    @Override
    protected void translateToEntity(final LivingEntity entity, final double x, final double y, final double z) {
        this.translateToEntity((AbstractClientPlayer)entity, x, y, z);
    }
    
    /**
     * When both xP() and isSleeping() are true, the bed offsets and renderOffset shift the
     * position before the base translation; otherwise the coordinates are unchanged.
     */
    protected void translateToEntity(final AbstractClientPlayer abstractClientPlayer, double x, double y, double z) {
        if (abstractClientPlayer.xP() && abstractClientPlayer.isSleeping()) {
            x += abstractClientPlayer.bedOffsetX;
            y += abstractClientPlayer.renderOffset;
            z += abstractClientPlayer.bedOffsetZ;
        }
        super.translateToEntity(abstractClientPlayer, x, y, z);
    }

    @Override
    protected void applyRotations(final LivingEntity entity, final float ageInTicks, final float rotationYaw, final float partialTicks) {
        this.applyRotations((AbstractClientPlayer)entity, ageInTicks, rotationYaw, partialTicks);
    }
    
    /**
     * In that same case the base rotations are replaced: bed yaw about y, then getMaxRotation
     * about z, then a further 270 degrees about y. Any other state uses the base applyRotations.
     */
    protected void applyRotations(final AbstractClientPlayer abstractClientPlayer, final float ageInTicks, final float rotationYaw, final float partialTicks) {
        if (abstractClientPlayer.xP() && abstractClientPlayer.isSleeping()) {
            GlStateManager.rotate(abstractClientPlayer.getBedOrientationYaw(), 0.0f, 1.0f, 0.0f);
            GlStateManager.rotate(this.getMaxRotation(abstractClientPlayer), 0.0f, 0.0f, 1.0f);
            GlStateManager.rotate(270.0f, 0.0f, 1.0f, 0.0f);
        }
        else {
            super.applyRotations(abstractClientPlayer, ageInTicks, rotationYaw, partialTicks);
        }
    }

    @Override
    protected ResourceLocation getEntityTexture(final Entity entity) {
        return this.getEntityTexture((AbstractClientPlayer)entity);
    }
    
    protected ResourceLocation getEntityTexture(final AbstractClientPlayer abstractClientPlayer) {
        // The texture comes from the player object rather than a static location, so it can differ
        // from player to player.
        return abstractClientPlayer.getSkinTexture();
    }
    
    @Override
    public void transformHeldItem() {
        // Lifts the held item by 0.1875 with no other offset.
        GlStateManager.translate(0.0f, 0.1875f, 0.0f);
    }

    @Override
    protected void renderOffsetNameLabel(final Entity entity, final double x, final double y, final double z, final String label, final float scale, final double distanceSq) {
        this.renderOffsetNameLabel((AbstractClientPlayer)entity, x, y, z, label, scale, distanceSq);
    }
    
    /**
     * The score line is only drawn when distanceSq is below 100. y is then raised so the name sits above
     * it, e.g. fontHeight 9, scale 0.025 gives 9 * 1.15 * 0.025 = 0.25875.
     */
    protected void renderOffsetNameLabel(final AbstractClientPlayer abstractClientPlayer, final double x, double y, final double z, final String label, final float scale, final double distanceSq) {
        if (distanceSq < 100.0) {
            final Scoreboard scoreboard = abstractClientPlayer.getScoreboard();
            // Display slot 2 is queried; with no objective there, no score line is drawn and y
            // stays as passed.
            final CounterDefinition scoreObjective = scoreboard.getObjectiveInDisplaySlot(2);
            if (scoreObjective != null) {
                final Counter score = scoreboard.getOrCreateScore(abstractClientPlayer.getName(), scoreObjective);
                // The score line joins the score value, a table string and the objective's display
                // name, drawn at the unraised y.
                this.renderNameLabel(abstractClientPlayer, score.getValue() + Strings2.strings[0x25d & ~0x5fb4] + scoreObjective.getDisplayName(), x, y, z, 64);
                y += (double)(this.getFontRenderer().fontHeight * 1.15f * scale);
            }
        }
        // The name label is always drawn, whether or not y was raised above a score line.
        super.renderOffsetNameLabel(abstractClientPlayer, x, y, z, label, scale, distanceSq);
    }
    
    /**
     * When it() is true only head and headwear stay visible, and the held-item, bow and sneak
     * fields keep their previous values. Otherwise all parts show and each overlay part follows
     * the player's model-part settings.
     */
    private void setModelState(final AbstractClientPlayer abstractClientPlayer) {
        final HumanoidModel mainModel = this.getModel();
        if (abstractClientPlayer.it()) {
            mainModel.setAllVisible(false);
            mainModel.bipedHead.visible = true;
            mainModel.bipedHeadwear.visible = true;
        }
        else {
            final ItemStack getHeldItem = abstractClientPlayer.inventory.getSelected();
            mainModel.setAllVisible(true);
            mainModel.bipedHeadwear.visible = abstractClientPlayer.isWearing(PlayerModelPart.HAT);
            mainModel.bipedBodyWear.visible = abstractClientPlayer.isWearing(PlayerModelPart.JACKET);
            mainModel.bipedLeftLegwear.visible = abstractClientPlayer.isWearing(PlayerModelPart.LEFT_PANTS_LEG);
            mainModel.bipedRightLegwear.visible = abstractClientPlayer.isWearing(PlayerModelPart.RIGHT_PANTS_LEG);
            mainModel.bipedLeftArmwear.visible = abstractClientPlayer.isWearing(PlayerModelPart.LEFT_SLEEVE);
            mainModel.bipedRightArmwear.visible = abstractClientPlayer.isWearing(PlayerModelPart.RIGHT_SLEEVE);
            // Left hand and bow flags are reset every call so a pose from the previous player
            // cannot leak through the shared model.
            mainModel.heldItemLeft = 0;
            mainModel.aimedBow = false;
            mainModel.isSneak = abstractClientPlayer.iE();
            // Ts is 0 for an empty hand and 1 when holding. It becomes 3 for BLOCK while the item is
            // in use; BOW sets Tu instead and leaves Ts at 1.
            if (getHeldItem == null) {
                mainModel.heldItemRight = 0;
            }
            else {
                mainModel.heldItemRight = 1;
                // The BLOCK and BOW poses apply only while getActiveItemTicks is above 0; any
                // other use action leaves heldItemRight at 1.
                if (abstractClientPlayer.getActiveItemTicks() > 0) {
                    final UseAction getItemAction = getHeldItem.getUseAnimation();
                    if (getItemAction == UseAction.BLOCK) {
                        mainModel.heldItemRight = 3;
                    }
                    else if (getItemAction == UseAction.BOW) {
                        mainModel.aimedBow = true;
                    }
                }
            }
        }
    }
    
}
