package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws what the player holds in first person (or the bare arm), with the raise and lower
 * motion when the held item changes, the swing, and the eating, blocking and bow poses; then the
 * screen overlays for being inside a block, under water or on fire. It also draws items held
 * by entities in third person.
 */
public class HandRenderer {
    private static final ResourceLocation underwaterTexture = new ResourceLocation(ClassNameTable.strings[206]);
    private final GameClient2 mc;
    private ItemStack itemToRender;
    /** How far the held item is raised: 0 lowered out of view, 1 fully up. */
    private float equippedProgress;
    private float prevEquippedProgress;
    private int equippedItemSlot = -1;
    /** The arm lags behind quick turns of the view; these follow the view angles each tick. */
    private float armPitch;
    private float prevArmPitch;
    private float armYaw;
    private float prevArmYaw;

    public HandRenderer(GameClient2 mc) {
        this.mc = mc;
    }

    /**
     * Lowers the held item out of view; tick raises it again. The client calls it when the held
     * stack changes in place (a creative pick, an item used up).
     */
    public void resetEquippedProgress() {
        this.equippedProgress = 0.0F;
    }

    /**
     * Draws an item as held by an entity, in the given place. Translucent blocks are drawn
     * without writing depth.
     */
    public void renderItem(LivingEntity entity, ItemStack stack, DisplayPosition position) {
        if (stack != null) {
            Block block = Block.getBlockFromItem(stack.getItem());
            boolean translucent = block != null && block.getOffsetType() == OffsetType.TRANSLUCENT;
            GlStateManager.pushMatrix();

            if (translucent) {
                GlStateManager.depthMask(false);
            }

            this.mc.getItemRenderer().renderItem(stack, entity, position);

            if (translucent) {
                GlStateManager.depthMask(true);
            }

            GlStateManager.popMatrix();
        }
    }

    public void renderHand(float partialTicks) {
        this.renderItemInFirstPerson(partialTicks);
    }

    public void renderItemInFirstPerson(float partialTicks) {
        ClientPlayer player = this.mc.player;

        if (player == null) {
            return;
        }

        float equip = 1.0F - (this.prevEquippedProgress + (this.equippedProgress - this.prevEquippedProgress) * partialTicks);
        float swing = player.getSwingProgress(partialTicks);
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        GlStateManager.pushMatrix();
        GlStateManager.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(yaw, 0.0F, 1.0F, 0.0F);
        LightingHelper.enableLighting();
        GlStateManager.popMatrix();
        int light = this.mc.world.getCombinedLight(new Vec3i(player.posX, player.posY + (double) player.getEyeHeight(), player.posZ), 0);
        GlCompat.multiTexCoord2f(GlCompat.texture1UnitConst, (float) (light & 65535), (float) (light >> 16));
        // The lag of the arm behind the view, a tenth of a degree per degree of difference.
        float armPitchNow = this.prevArmPitch + (this.armPitch - this.prevArmPitch) * partialTicks;
        float armYawNow = this.prevArmYaw + (this.armYaw - this.prevArmYaw) * partialTicks;
        GlStateManager.rotate((player.rotationPitch - armPitchNow) * 0.1F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate((player.rotationYaw - armYawNow) * 0.1F, 0.0F, 1.0F, 0.0F);
        GlStateManager.enableRescaleNormal();
        GlStateManager.pushMatrix();

        if (this.itemToRender != null) {
            if (player.getActiveItemTicks() > 0) {
                UseAction action = this.itemToRender.getUseAnimation();

                switch (action) {
                    case EAT:
                    case DRINK:
                        this.performDrinking(player, partialTicks);
                        this.transformFirstPersonItem(equip, 0.0F);
                        break;
                    case BLOCK:
                        this.transformFirstPersonItem(equip, 0.0F);
                        this.doBlockTransformations();
                        break;
                    case BOW:
                        this.transformFirstPersonItem(equip, 0.0F);
                        this.doBowTransformations(partialTicks, player);
                        break;
                    default:
                        this.transformFirstPersonItem(equip, 0.0F);
                        break;
                }
            } else {
                this.doItemUsedTransformations(swing);
                this.transformFirstPersonItem(equip, swing);
            }

            this.renderItem(player, this.itemToRender, DisplayPosition.FIRST_PERSON);
        } else if (!player.isInvisible()) {
            this.renderPlayerArm(player, equip, swing);
        }

        GlStateManager.popMatrix();
        GlStateManager.disableRescaleNormal();
        LightingHelper.disableLighting();
    }

    /**
     * The held item's resting place at the lower right of the view, lowered by equip and turned
     * by the swing.
     */
    private void transformFirstPersonItem(float equip, float swing) {
        GlStateManager.translate(0.56F, -0.52F, -0.72F);
        GlStateManager.translate(0.0F, equip * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        float swingSquared = MathHelper.sin(swing * swing * (float) Math.PI);
        float swingRoot = MathHelper.sin(MathHelper.sqrt(swing) * (float) Math.PI);
        GlStateManager.rotate(swingSquared * -20.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(swingRoot * -20.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(swingRoot * -80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.scale(0.4F, 0.4F, 0.4F);
    }

    /**
     * The forward thrust of a swing, before the rotation.
     */
    private void doItemUsedTransformations(float swing) {
        float root = MathHelper.sqrt(swing) * (float) Math.PI;
        GlStateManager.translate(-0.4F * MathHelper.sin(root), 0.2F * MathHelper.sin(root * 2.0F), -0.2F * MathHelper.sin(swing * (float) Math.PI));
    }

    /**
     * The food or drink is lifted toward the mouth and bobs while it is used up.
     */
    private void performDrinking(ClientPlayer player, float partialTicks) {
        float remaining = (float) player.getActiveItemTicks() - partialTicks + 1.0F;
        float used = remaining / (float) this.itemToRender.getMaxUseDuration();
        float bob = MathHelper.abs(MathHelper.cos(remaining / 4.0F * (float) Math.PI) * 0.1F);

        if (used >= 0.8F) {
            bob = 0.0F;
        }

        GlStateManager.translate(0.0F, bob, 0.0F);
        float lift = 1.0F - (float) Math.pow((double) used, 27.0D);
        GlStateManager.translate(lift * 0.6F, lift * -0.5F, lift * 0.0F);
        GlStateManager.rotate(lift * 90.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(lift * 10.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(lift * 30.0F, 0.0F, 0.0F, 1.0F);
    }

    /**
     * A sword held across the body to block.
     */
    private void doBlockTransformations() {
        GlStateManager.translate(-0.5F, 0.2F, 0.0F);
        GlStateManager.rotate(30.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-80.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(60.0F, 0.0F, 1.0F, 0.0F);
    }

    /**
     * The bow drawn toward the face, trembling once fully drawn.
     */
    private void doBowTransformations(float partialTicks, ClientPlayer player) {
        GlStateManager.rotate(-18.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(-12.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(-8.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.translate(-0.9F, 0.2F, 0.0F);
        float drawn = (float) this.itemToRender.getMaxUseDuration() - ((float) player.getActiveItemTicks() - partialTicks + 1.0F);
        float power = drawn / 20.0F;
        power = (power * power + power * 2.0F) / 3.0F;

        if (power > 1.0F) {
            power = 1.0F;
        }

        if (power > 0.1F) {
            float tremble = MathHelper.sin((drawn - 0.1F) * 1.3F) * (power - 0.1F);
            GlStateManager.translate(0.0F, tremble * 0.004F, 0.0F);
        }

        GlStateManager.translate(0.0F, 0.0F, power * 0.1F);
        GlStateManager.rotate(-335.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(-50.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.translate(0.0F, 0.5F, 0.0F);
        GlStateManager.scale(1.0F, 1.0F, 1.0F + power * 0.2F);
        GlStateManager.translate(0.0F, -0.5F, 0.0F);
        GlStateManager.rotate(50.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(335.0F, 0.0F, 0.0F, 1.0F);
    }

    /**
     * The bare right arm, with the player's skin, swinging with the punch.
     */
    private void renderPlayerArm(ClientPlayer player, float equip, float swing) {
        float root = MathHelper.sqrt(swing) * (float) Math.PI;
        GlStateManager.translate(-0.3F * MathHelper.sin(root), 0.4F * MathHelper.sin(root * 2.0F), -0.4F * MathHelper.sin(swing * (float) Math.PI));
        GlStateManager.translate(0.64F, -0.6F, -0.72F);
        GlStateManager.translate(0.0F, equip * -0.6F, 0.0F);
        GlStateManager.rotate(45.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(MathHelper.sin(swing * swing * (float) Math.PI) * 70.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.rotate(MathHelper.sin(root) * -20.0F, 0.0F, 0.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(player.getSkinTexture());
        GlStateManager.translate(-1.0F, 3.6F, 3.5F);
        GlStateManager.rotate(120.0F, 0.0F, 0.0F, 1.0F);
        GlStateManager.rotate(200.0F, 1.0F, 0.0F, 0.0F);
        GlStateManager.rotate(-135.0F, 0.0F, 1.0F, 0.0F);
        GlStateManager.scale(1.0F, 1.0F, 1.0F);
        GlStateManager.translate(5.6F, 0.0F, 0.0F);
        Renderer2 renderer = this.mc.getRenderManager().getRenderer(player);

        if (renderer instanceof HumanoidRenderer) {
            GlStateManager.disableCull();
            ((HumanoidRenderer) renderer).renderArmor(player);
            GlStateManager.enableCull();
        }
    }

    /**
     * The screen overlays: the block the eyes are inside, the water surface when submerged, and
     * flames while burning.
     */
    public void renderHandFlat(float partialTicks) {
        ClientPlayer player = this.mc.player;

        if (player == null) {
            return;
        }

        GlStateManager.disableAlpha();

        if (player.isEntityInsideOpaqueBlock()) {
            BlockState state = this.mc.world.getBlockState(new Vec3i(player.posX, player.posY + (double) player.getEyeHeight(), player.posZ));

            if (state.getBlock().getRenderType() != -1) {
                AtlasSprite sprite = this.mc.getBlockRenderer().getBlockStates().getIcon(state);
                this.renderBlockInside(sprite);
            }
        }

        if (!player.isSpectator()) {
            if (player.isInsideOfMaterial(Material2.WATER)) {
                this.renderWaterOverlay(player, partialTicks);
            }

            if (player.isBurning()) {
                this.renderFireInFirstPerson();
            }
        }

        GlStateManager.enableAlpha();
    }

    private void renderBlockInside(AtlasSprite sprite) {
        this.mc.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        GlStateManager.color(0.1F, 0.1F, 0.1F, 0.5F);
        GlStateManager.pushMatrix();
        float minU = sprite.getMinU();
        float maxU = sprite.getMaxU();
        float minV = sprite.getMinV();
        float maxV = sprite.getMaxV();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(-1.0D, -1.0D, -0.5D).put2d(maxU, maxV).nextVertex();
        buffer.vertex3d(1.0D, -1.0D, -0.5D).put2d(minU, maxV).nextVertex();
        buffer.vertex3d(1.0D, 1.0D, -0.5D).put2d(minU, minV).nextVertex();
        buffer.vertex3d(-1.0D, 1.0D, -0.5D).put2d(maxU, minV).nextVertex();
        context.uploadBuffer();
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * The water texture over the whole view, darkened by the light at the eyes and drifting as
     * the player turns.
     */
    private void renderWaterOverlay(ClientPlayer player, float partialTicks) {
        this.mc.getTextureManager().bindTexture(underwaterTexture);
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        float brightness = player.getBrightness(partialTicks);
        GlStateManager.color(brightness, brightness, brightness, 0.5F);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.pushMatrix();
        float driftU = -player.rotationYaw / 64.0F;
        float driftV = player.rotationPitch / 64.0F;
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(-1.0D, -1.0D, -0.5D).put2d(4.0F + driftU, 4.0F + driftV).nextVertex();
        buffer.vertex3d(1.0D, -1.0D, -0.5D).put2d(0.0F + driftU, 4.0F + driftV).nextVertex();
        buffer.vertex3d(1.0D, 1.0D, -0.5D).put2d(0.0F + driftU, 0.0F + driftV).nextVertex();
        buffer.vertex3d(-1.0D, 1.0D, -0.5D).put2d(4.0F + driftU, 0.0F + driftV).nextVertex();
        context.uploadBuffer();
        GlStateManager.popMatrix();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
    }

    /**
     * Flames rising at both lower corners of the view.
     */
    private void renderFireInFirstPerson() {
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        GlStateManager.color(1.0F, 1.0F, 1.0F, 0.9F);
        GlStateManager.depthFunc(GL11.GL_ALWAYS);
        GlStateManager.depthMask(false);
        GlStateManager.enableBlend();
        GlStateManager.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        this.mc.getTextureManager().bindTexture(SpriteAtlas.atlasLocation);
        AtlasSprite sprite = this.mc.getTextureAtlas().getSpriteOrMissing(ClassNameTable.strings[205]);

        for (int side = 0; side < 2; ++side) {
            GlStateManager.pushMatrix();
            float minU = sprite.getMinU();
            float maxU = sprite.getMaxU();
            float minV = sprite.getMinV();
            float maxV = sprite.getMaxV();
            GlStateManager.translate((float) (-(side * 2 - 1)) * 0.24F, -0.3F, 0.0F);
            GlStateManager.rotate((float) (side * 2 - 1) * 10.0F, 0.0F, 1.0F, 0.0F);
            buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
            buffer.vertex3d(-0.5D, -0.5D, -0.5D).put2d(maxU, maxV).nextVertex();
            buffer.vertex3d(0.5D, -0.5D, -0.5D).put2d(minU, maxV).nextVertex();
            buffer.vertex3d(0.5D, 0.5D, -0.5D).put2d(minU, minV).nextVertex();
            buffer.vertex3d(-0.5D, 0.5D, -0.5D).put2d(maxU, minV).nextVertex();
            context.uploadBuffer();
            GlStateManager.popMatrix();
        }

        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
        GlStateManager.depthFunc(GL11.GL_LEQUAL);
    }

    /**
     * Once a tick: the arm follows the view, and the held item lowers when the hand's item or
     * slot changes and rises again with the new one.
     */
    public void tick() {
        ClientPlayer player = this.mc.player;

        if (player == null) {
            return;
        }

        this.prevEquippedProgress = this.equippedProgress;
        this.prevArmPitch = this.armPitch;
        this.prevArmYaw = this.armYaw;
        this.armPitch += (player.rotationPitch - this.armPitch) * 0.5F;
        this.armYaw += (player.rotationYaw - this.armYaw) * 0.5F;
        ItemStack held = player.inventory.getSelected();
        boolean same = this.equippedItemSlot == player.inventory.selectedSlot && held == this.itemToRender;

        if (this.itemToRender == null && held == null) {
            same = true;
        }

        if (held != null && this.itemToRender != null && held != this.itemToRender && held.getItem() == this.itemToRender.getItem() && held.getDamage() == this.itemToRender.getDamage()) {
            // The same item in a new stack object (its count changed) does not lower the hand.
            this.itemToRender = held;
            same = true;
        }

        float target = same ? 1.0F : 0.0F;
        float step = MathHelper.clamp(target - this.equippedProgress, -0.4F, 0.4F);
        this.equippedProgress += step;

        if (this.equippedProgress < 0.1F) {
            this.itemToRender = held;
            this.equippedItemSlot = player.inventory.selectedSlot;
        }
    }
}
