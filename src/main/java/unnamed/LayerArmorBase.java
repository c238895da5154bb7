/*
 * Draws worn armor over a living entity in four passes, one per armor slot, from the slot-4 item
 * down to slot 1. Each pass fetches the stack and picks the leggings model for slot 2 or the armor
 * model otherwise. It then copies the main model's pose, lets the subclass choose the visible
 * parts, binds a cached texture and draws. Leather is drawn tinted, then drawn again with an
 * overlay texture, and a two-pass scrolling glint may follow. Subclasses supply the two models
 * through initModels and the part visibility through setModelVisibility.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.lwjgl.opengl.GL11;

public abstract class LayerArmorBase<T extends EntityModel> implements RenderLayer<LivingEntity>
{
    /**
     * Texture bound by renderGlint for both glint passes; shared by every instance.
     */
    protected static final ResourceLocation glintTexture = new ResourceLocation(StringTable2.strings[646]);

    /** The model used in the armor render layer */
    protected EntityModel armorModel;

    /** The model used in the leggings render layer */
    protected EntityModel leggingsModel;

    /** The LivingRenderer that uses this armor layer */
    private final LivingRenderer renderer;

    private final float opacity = 1.0F;
    private final float brightness = 1.0F;
    private final float overlayAlpha = 1.0F;
    private final float glintAlpha = 1.0F;

    /** Texture locations for base armor */
    private static final Map textureCache = Maps.newHashMap();

    /**
     * Base texture: the overlay lookup with no type.
     */
    private ResourceLocation armorTexture(ArmorItem itemHat, boolean leggings) {
        return armorTextureOverlay(itemHat, leggings, null);
    }

    /**
     * Receives the model that getArmorModel returns for the slot, cast to T. It is called before
     * every draw of that slot, so it must set visibility for every part it cares about.
     */
    protected abstract void setModelVisibility(T model, int slotIn);

    @Override
    public boolean shouldCombineTextures() {
        return false;
    }

    /**
     * Runs only when the glint option is on, when shaders are off or armor glint is enabled, and
     * when no shadow pass is running under the GL display. Draws the already-posed model twice
     * more with additive blending and depth test GL_EQUAL, so the glint lands only on pixels where
     * the armor was just drawn at the same depth. depthMask(false) leaves the depth buffer
     * unchanged.
     */
    private void renderGlint(LivingEntity entitylivingbaseIn, EntityModel modelbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (GameClient.getInstance().worldSession.options.enchantmentGlint.getBooleanValue()) {
            if (!DisplayManager.isShadersEnabled() || FeatureFlags.isArmorGlintEnabled()) {
                if (!DisplayManager.isGlDisplayActive() || !AttribLocations.isShadowPass) {
                    float glintTime = (float) entitylivingbaseIn.ticksExisted + partialTicks;
                    this.renderer.bindTexture(glintTexture);

                    if (DisplayManager.isGlDisplayActive()) {
                        FramebufferPipeline.resetRenderState();
                    }

                    GlStateManager.saveAttributes();
                    GlStateManager.enableBlend();
                    GlStateManager.depthFunc(GL11.GL_EQUAL);
                    GlStateManager.depthMask(false);
                    float grey = 0.5F;
                    GlStateManager.color4f(grey, grey, grey, 1.0F);

                    // The tint comes from a packed 0xRRGGBB int. For 0xFF8000 this gives r=1.0,
                    // g=128/255≈0.502 and b=0, and after the 0.76 scale the colour is about (0.76,
                    // 0.38, 0).
                    int i = OptionsButtonsScreen.instance.rightButton.getIntValue();
                    float r = (float) (i >> 16 & 255) / 255.0F;
                    float g = (float) (i >> 8 & 255) / 255.0F;
                    float b = (float) (i & 255) / 255.0F;

                    // Pass 0 rotates the texture by 30° and pass 1 by -30°, so the two scrolling
                    // stripes cross.
                    for (int j = 0; j < 2; ++j) {
                        GlStateManager.blendFunc(GL11.GL_SRC_COLOR, GL11.GL_ONE);
                        float tintScale = 0.76F;
                        GlStateManager.color4f(tintScale * r, tintScale * g, tintScale * b, 1.0F);
                        // The glint transform goes on the texture matrix, not the model, and
                        // loading the identity each pass discards the previous pass's transform.
                        GlStateManager.matrixMode(GL11.GL_TEXTURE);
                        GlStateManager.loadIdentity();
                        float uvScale = 0.33333334F;
                        GlStateManager.scale(uvScale, uvScale, uvScale);
                        GlStateManager.rotate(30.0F - (float) j * 60.0F, 0.0F, 0.0F, 1.0F);
                        // The scroll offset is glintTime*0.02 for pass 0 and glintTime*0.08 for pass 1. At glintTime=100
                        // ticks that is 2.0 and 8.0 texture units.
                        GlStateManager.translate(0.0F, glintTime * (0.001F + (float) j * 0.003F) * 20.0F, 0.0F);
                        GlStateManager.matrixMode(GL11.GL_MODELVIEW);
                        modelbaseIn.render(entitylivingbaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
                    }

                    // Resets the texture matrix so later draws are not scaled, rotated or
                    // scrolled, then undoes the depth and blend setup.
                    GlStateManager.matrixMode(GL11.GL_TEXTURE);
                    GlStateManager.loadIdentity();
                    GlStateManager.matrixMode(GL11.GL_MODELVIEW);
                    GlStateManager.disableBlend();
                    GlStateManager.depthMask(true);
                    GlStateManager.depthFunc(GL11.GL_LEQUAL);
                    GlStateManager.restoreAttributes();

                    if (DisplayManager.isGlDisplayActive()) {
                        FramebufferPipeline.selectRenderState();
                    }
                }
            }
        }
    }

    protected EntityModel modifyArmorModel(LivingEntity LivingEntity, ItemStack itemstack, int slotId, EntityModel armorModel) {
        return armorModel;
    }

    /**
     * Slots are 1-based here and 0-based on the entity: slot 4 reads getArmorItem(3) and slot 1
     * reads getArmorItem(0). A null result is treated as empty by renderArmorSlot.
     */
    public ItemStack getArmorStack(LivingEntity entity, int slot) {
        return entity.getArmorItem(slot - 1);
    }

    /**
     * initModels runs inside this constructor, before any subclass field initializers, so
     * implementations should only assign the inherited model fields and must not rely on their own
     * fields.
     */
    public LayerArmorBase(LivingRenderer rendererIn)
    {
        this.renderer = rendererIn;
        this.initModels();
    }

    private ResourceLocation armorTextureOverlay(ArmorItem itemHat, boolean leggings, String type) {
        // The key combines the variant name, 2 for leggings or 1 otherwise, and either the
        // formatted type or a fixed suffix when type is null. Leggings and the other pieces of the
        // same material therefore get different textures.
        String key = String.format(StringConstants.strings[972], itemHat.getVariantType().getName(), leggings ? 2 : 1, type == null ? Strings2.strings[16] : String.format(StringConstants.strings[973], type));
        ResourceLocation resourcelocation = (ResourceLocation)textureCache.get(key);

        // On a cache miss the location is created and stored, so later calls with the same key
        // return the same instance.
        if (resourcelocation == null)
        {
            resourcelocation = new ResourceLocation(key);
            textureCache.put(key, resourcelocation);
        }

        return resourcelocation;
    }

    /**
     * Sets the model instanes of the armor layer
     */
    protected abstract void initModels();

    @Override
    public void render(LivingEntity livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        // Order is fixed from slot 4 to slot 1. Each call is independent and does nothing for an
        // empty slot.
        this.renderArmorSlot(livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 4);
        this.renderArmorSlot(livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 3);
        this.renderArmorSlot(livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 2);
        this.renderArmorSlot(livingEntity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, 1);
    }

    /**
     * Only slot 2 uses the leggings model and the leggings texture variant.
     */
    private boolean isLegSlot(int slot) {
        return slot == 2;
    }

    /**
     * Does nothing for an empty slot or for an item that is not an ArmorItem. The model copies
     * the main model's pose and gets its visibility set before it is drawn.
     */
    private void renderArmorSlot(LivingEntity livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, int slot) {
        ItemStack itemStack = this.getArmorStack(livingEntity, slot);

        if (itemStack != null && itemStack.getItem() instanceof ArmorItem) {
            ArmorItem armor = (ArmorItem)itemStack.getItem();
            EntityModel model = this.getArmorModel(slot);
            // Pose and animations must be set before setModelVisibility and render, because the
            // armor model is shared across slots and keeps whatever the previous slot left on it.
            model.setModelAttributes(renderer.getMainModel());
            model.setLivingAnimations(livingEntity, limbSwing, limbSwingAmount, partialTicks);
            this.setModelVisibility((T) model, slot);
            boolean legSlot = isLegSlot(slot);

            // With shaders on and armor texture skipping enabled, no texture is bound and the
            // model draws with whatever texture is current.
            if (!DisplayManager.isShadersEnabled() || !FeatureFlags.isArmorTextureSkipped()) {
                this.renderer.bindTexture(this.armorTexture(armor, legSlot));
            }

            // LEATHER has no break. It draws once tinted with the dye colour, binds the overlay,
            // then falls into the shared case and draws again untinted.
            switch (armor.getVariantType()) {
                case LEATHER:
                    // The dye colour is packed 0xRRGGBB; 0x3366FF gives r=0.2, g=0.4 and b=1.0.
                    int j = armor.getColor(itemStack);
                    float r = (float)(j >> 16 & 255) / 255.0F;
                    float g = (float)(j >> 8 & 255) / 255.0F;
                    float b = (float)(j & 255) / 255.0F;
                    GlStateManager.color4f(1.0F * r, 1.0F * g, 1.0F * b, this.opacity);
                    model.render(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);

                    if (!DisplayManager.isShadersEnabled() || !FeatureFlags.isArmorTextureSkipped()) {
                        this.renderer.bindTexture(this.armorTextureOverlay(armor, legSlot, GameStringTable.strings[802]));
                    }
                case CHAIN:
                case IRON:
                case GOLD:
                case DIAMOND:
                    GlStateManager.color4f(1.0F, 1.0F, 1.0F, this.opacity);
                    model.render(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            }

            // Glint is drawn only when isHidden() is true and the shader settings do not skip it,
            // reusing the model as posed for this slot.
            if (itemStack.isHidden() && (!DisplayManager.isShadersEnabled() || !FeatureFlags.isArmorGlintSkipped())) {
                renderGlint(livingEntity, model, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
            }
        }
    }

    /**
     * Used to determine which armor model slot should be used to render the given slot.
     */
    public EntityModel getArmorModel(int slot)
    {
        // Maps slot 2 to leggingsModel and slots 1, 3 and 4 to armorModel.
        return this.isLegSlot(slot) ? this.leggingsModel : this.armorModel;
    }
}
