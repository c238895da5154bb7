/*
 * Draws a player through an animated skeletal model, with a name tag, a head item and held items
 * placed on its bones, while an animation is active. setAnimation installs an AnimationPlayer and
 * shows the SpriteAnimator through a RenderContextAdapter. updateAnimation advances the animation,
 * counts down the start delay and cancels it on movement. render checks isActive, syncs the skin
 * textures and draws through renderModel and renderParts, while computeTransform turns bone points
 * back into world positions for the animation. The cooldown counter and needsReset tie these calls
 * together and restore the camera view after a forced switch.
 */
package unnamed;

import java.nio.FloatBuffer;
import java.util.Iterator;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class MobRenderer {
    /**
     * Scratch array and native buffer that applyMatrix uses to hand a bone matrix to glMultMatrix;
     * both are static, so every instance shares them.
     */
    public static final float[] matrixValues = new float[16];
    public static final FloatBuffer MATRIX_BUFFER = BufferUtils.createFloatBuffer(16);
    private final GameClient2 minecraft;
    public SkeletonData modelData;
    public ConfigSection definition;
    /**
     * Read by renderHandItems; firstPersonView chooses between the override map and the bone map,
     * and the adapter's setVisible sets it.
     */
    public boolean firstPersonView = true;
    public ItemStack heldItem = null;
    public float transitionProgress = 0.0F;
    public SpriteAnimator animation;
    public AnimationPlayer animator;
    /**
     * Entity position at the previous updateAnimation call, used to measure movement between
     * calls.
     */
    private double lastX;
    private double lastY;
    private double lastZ;
    /**
     * Counts updateAnimation calls; isActive is false while it is above zero, and it stops
     * decreasing at -1.
     */
    private int cooldown = 0;
    /**
     * Set when setAnimation forced view mode 2 for the client's player, so updateAnimation later
     * puts the view back to 0.
     */
    public boolean needsReset = false;
    /**
     * Scratch objects reused by computeTransform; the Vec4 it returns is this same instance.
     */
    private final Matrix4 transformMatrix = new Matrix4();
    private final Vec4 tempMatrix = new Vec4();
    /**
     * Passed to every show and hide call; its entity field is set just before, so the callbacks
     * work on the right entity.
     */
    private final RenderContextAdapter listener;
    /**
     * Set once render has switched to the secondary model; no shown code clears it, so the switch
     * happens at most once per instance.
     */
    private boolean modelSwapped;

    public void renderNameTag(AbstractClientPlayer player, double x, double y, double z) {
        RenderManager renderManager = this.minecraft.getRenderManager();
        // Squared distances are compared, so no square root is needed; maxDistance multiplies out
        // to 64, so a tag shows within a squared distance of 4096.
        double distanceSq = player.distanceSqTo(renderManager.renderViewEntity);
        double maxDistance = 52.65822784810127 * 1.2153846153846153;
        String name = player.getProfile().getName();
        if (distanceSq <= maxDistance * maxDistance) {
            FontRenderer2 fontRenderer = renderManager.getFontRenderer();
            // The factors multiply to about 0.0267 per font unit; the scale below negates x and y
            // to turn the font's axes into world axes.
            float scale = 2.2619047F * 0.0073684216F * (31.68F * 0.05050505F);
            GlStateManager.pushMatrix();
            // The tag sits 0.5 above the entity's height.
            GlStateManager.translate((float) x + 0.0F, (float) y + player.height + 1.1410257F * 0.43820223F, (float) z);
            GL11.glNormal3f(0.0F, 1.0F, 0.0F);
            // These two rotations turn the tag toward the camera; pitch is negated when
            // thirdPersonView is 2.
            GlStateManager.rotate(-this.minecraft.getRenderManager().renderOptions.game.gameOptions.camera.computeYaw(this.minecraft.getRenderManager().renderYaw), 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate((float) (this.minecraft.getRenderManager().renderOptions.thirdPersonView == 2 ? -1 : 1) * this.minecraft.getRenderManager().renderOptions.game.gameOptions.camera.computePitch(this.minecraft.getRenderManager().renderPitch), 1.0F, 0.0F, 0.0F);
            GlStateManager.scale(-scale, -scale, scale);
            GlStateManager.disableLighting();
            GlStateManager.depthMask(false);
            GlStateManager.enableBlend();
            GlStateManager.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            RenderContext context = RenderContext.getSharedContext();
            VertexBuilder buffer = context.getBuffer();
            int yOffset = 0;
            // For one particular name from the string table, the tag is shifted by -10 on y.
            if (name.equals(StringTable.strings[651])) {
                yOffset = -10;
            }

            // The icon needs the setting to be on and the player to be local or the client's own
            // player.
            boolean showIcon = this.minecraft.gameOptions.worldSession.settings.showIcon.getBooleanValue() && (player.isLocalPlayer || player == this.minecraft.player);
            if (this.minecraft.gameOptions.worldSession.settings.showNames.getBooleanValue()) {
                int halfWidth = fontRenderer.getStringWidth(name) / 2;
                // the background is widened on the left to make room for the icon
                if (showIcon) {
                    halfWidth += 9;
                }

                GlStateManager.disableTexture2D();
                buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionColorFormat);
                // Every corner alpha multiplies out to 0.25, so the background is a translucent
                // black quad drawn without a texture.
                buffer.vertex3d((double) (-halfWidth - 1), (double) (-1 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.96907216F * 0.25797874F).nextVertex();
                buffer.vertex3d((double) (-halfWidth - 1), (double) (8 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.11315789F * 2.2093024F).nextVertex();
                // The two left vertices used the widened value, so restoring it before the right
                // vertices keeps the right edge at the text. For example, a 40-wide name gives
                // halfWidth 20, and with the icon the quad spans -21 - 9 = -30 to 21.
                if (showIcon) {
                    halfWidth -= 9;
                }

                buffer.vertex3d((double) (halfWidth + 1), (double) (8 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.65178573F * 0.38356164F).nextVertex();
                buffer.vertex3d((double) (halfWidth + 1), (double) (-1 + yOffset), 0.0D).color(0.0F, 0.0F, 0.0F, 0.90740746F * 0.2755102F).nextVertex();
                context.uploadBuffer();
            }

            if (showIcon) {
                GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
                GlStateManager.enableRescaleNormal();
                GlStateManager.depthMask(true);
                GlStateManager.enableTexture2D();
                this.minecraft.getTextureManager().bindTexture(GameClient.iconId);
                // The icon sits left of the centred text, at half the name width plus 10.
                GuiDrawer.drawCustomTexturedRect(-fontRenderer.getStringWidth(player.getProfile().getName()) / 2 - 10, yOffset - 1, 1.2285714F * 7.3255816F, 1.8658537F * 4.8235292F, 9, 9, 10.622951F * 0.8472222F, 1.1363636F * 7.92F);
            }

            // Texturing is turned back on here because the background step may have disabled it.
            GlStateManager.enableTexture2D();
            // The name is drawn twice at the same centred spot: first with depth writes off and
            // the first colour, then with depth writes on and colour -1.
            fontRenderer.drawStringIfEnabled(name, -fontRenderer.getStringWidth(name) / 2, yOffset, 553648127);
            GlStateManager.enableRescaleNormal();
            GlStateManager.depthMask(true);
            fontRenderer.drawStringIfEnabled(name, -fontRenderer.getStringWidth(name) / 2, yOffset, -1);
            GlStateManager.disableRescaleNormal();
            GlStateManager.enableAlpha();
            GlStateManager.disableBlend();
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.popMatrix();
        }
    }

    public MobRenderer(ConfigSection definition, SkeletonData sourceData) {
        // The adapter keeps a reference back to this renderer; the client comes from the shared
        // instance.
        this.listener = new RenderContextAdapter(this);
        this.definition = definition;
        this.modelData = new SkeletonData();
        this.modelData.copyFrom(sourceData);
        this.minecraft = GameClient2.getInstance();
    }

    /**
     * Draws only those meshes of the definition whose model has the mirrored flag set, each with
     * the texture state stored under the mesh's name.
     */
    private void updatePartPoses(LivingEntity entity, float partialTicks) {
        Iterator iterator = this.definition.nodes.iterator();

        while (true) {
            MeshRenderer mesh;
            do {
                if (!iterator.hasNext()) {
                    return;
                }

                mesh = (MeshRenderer) iterator.next();
            } while (!mesh.model.mirrored);

            mesh.render(this.modelData.textures.get(mesh.name));
        }
    }

    public void setAnimation(LivingEntity entity, SpriteAnimator newAnimation) {
        if (newAnimation != null) {
            // The sequence is looked up by the animation's full name; a null animation or an
            // unknown name leaves everything unchanged.
            ModelGroup group = this.definition.source.sequences.get(newAnimation.getFullName());
            if (group != null) {
                AnimationPlayer player = new AnimationPlayer(group);
                // frameCount sets the loop count, and a count above one also turns looping on.
                player.loops = newAnimation.frameCount;
                if (newAnimation.frameCount > 1) {
                    player.looping = true;
                }

                // Starting from an inactive state delays activation by five updateAnimation calls;
                // switching while one is already active keeps the current cooldown, so the new
                // animation shows at once.
                if (!this.isActive()) {
                    this.cooldown = 5;
                }

                // The entity is set before hide and show, so both callbacks see it.
                this.listener.entity = entity;
                if (this.animation != null) {
                    this.animation.hide(this.listener);
                }

                this.animator = player;
                this.animation = newAnimation;
                this.animation.show(this.listener);
                // The client's own player is forced into view mode 2, and needsReset records that
                // the view must be restored later.
                if (this.minecraft.options.thirdPersonView != 2 && entity == this.minecraft.player) {
                    this.minecraft.options.thirdPersonView = 2;
                    this.needsReset = true;
                }

            }
        }
    }

    public void clearAnimation() {
        this.stopAnimation(5);
    }

    /**
     * Hides the current animation and clears both fields; the cooldown given delays the view
     * restore in updateAnimation, with clearAnimation passing 5 and an interruption passing 0.
     */
    public void stopAnimation(int cooldown) {
        if (this.animation != null) {
            this.animation.hide(this.listener);
        }

        this.animation = null;
        this.animator = null;
        this.cooldown = cooldown;
    }

    public boolean render(AbstractClientPlayer player, HumanoidRenderer renderer, double x, double y, double z, float partialTicks, boolean showNameTag) {
        // Returns false at once unless the platform is supported, the player is not a spectator
        // and the prompt screen is active; otherwise it returns isActive, which is true only when
        // the model was drawn here.
        if (this.minecraft.gameOptions.isSupportedPlatform && !player.isSpectator() && PromptScreen.instance.getActive()) {
            RenderState2 skinState;
            ResourceLocation skin;
            if (this.isActive()) {
                skinState = this.modelData.textures.get(StringTable.strings[643]);
                if (skinState != null) {
                    skin = player.getSkinTexture();
                    RenderState2 hatState = this.modelData.textures.get(StringTable.strings[644]);
                    RenderState2 jacketState = this.modelData.textures.get(StringTable.strings[645]);
                    RenderState2 leftSleeveState = this.modelData.textures.get(StringTable.strings[646]);
                    RenderState2 leftPantsState = this.modelData.textures.get(StringTable.strings[647]);
                    RenderState2 rightSleeveState = this.modelData.textures.get(StringTable.strings[648]);
                    RenderState2 rightPantsState = this.modelData.textures.get(StringTable.strings[649]);
                    // Textures are reassigned only when the skin's namespace or path differs from
                    // the one already held, and all six overlay states then get that same skin.
                    if (skinState.texture == null || !skin.getNamespace().equals(skinState.texture.getNamespace()) || !skin.getPath().equals(skinState.texture.getPath())) {
                        hatState.texture = skinState.texture = skin;
                        jacketState.texture = skinState.texture;
                        leftSleeveState.texture = skinState.texture;
                        leftPantsState.texture = skinState.texture;
                        rightSleeveState.texture = skinState.texture;
                        rightPantsState.texture = skinState.texture;
                    }

                    // Overlay visibility follows the player's model-part settings on every call,
                    // and every alpha is reset to 1.
                    hatState.enabled = player.isWearing(PlayerModelPart.HAT);
                    jacketState.enabled = player.isWearing(PlayerModelPart.JACKET);
                    leftSleeveState.enabled = player.isWearing(PlayerModelPart.LEFT_SLEEVE);
                    leftPantsState.enabled = player.isWearing(PlayerModelPart.LEFT_PANTS_LEG);
                    rightSleeveState.enabled = player.isWearing(PlayerModelPart.RIGHT_SLEEVE);
                    rightPantsState.enabled = player.isWearing(PlayerModelPart.RIGHT_PANTS_LEG);
                    rightPantsState.alpha = 1.0F;
                    rightSleeveState.alpha = 1.0F;
                    leftPantsState.alpha = 1.0F;
                    leftSleeveState.alpha = 1.0F;
                    jacketState.alpha = 1.0F;
                    hatState.alpha = 1.0F;
                    skinState.alpha = 1.0F;
                    skinState.enabled = true;
                    // When the player's model name differs from a table value, the definition and
                    // data switch to the registry's secondary pair. The current animation is then
                    // shown again, so the listener's getModel answers with the new source.
                    if (!this.modelSwapped && !player.getModelName().equals(StringTable.strings[247])) {
                        this.definition = this.minecraft.gameOptions.worldRegistry.secondarySection;
                        this.modelData.copyFrom(this.minecraft.gameOptions.worldRegistry.secondaryData);
                        if (this.animation != null) {
                            this.animation.show(this.listener);
                        }

                        this.modelSwapped = true;
                    }
                }

                // The skeleton drawn is the sprite entry under a fixed table key, the same one
                // getBone reads.
                this.renderModel(player, renderer, this.definition.source.sprites.get(Strings2.strings[650]), x, y, z, partialTicks);
                if (showNameTag) {
                    this.renderNameTag(player, x, y, z);
                }
            }

            return this.isActive();
        } else {
            return false;
        }
    }

    /**
     * Maps a point from bone space to world space in this order: bone transform, yaw rotation,
     * model scale, then the interpolated entity position. This matches the order renderModel's GL
     * stack applies. The returned Vec4 is the shared tempMatrix, so the next call overwrites it
     * and callers must copy it first.
     */
    public Vec4 computeTransform(LivingEntity entity, ModelBone bone, float x, float y, float z, float partialTicks) {
        this.tempMatrix.set(x, y, z, 1.0F);
        bone.boneTransform.transform(this.tempMatrix);
        this.transformMatrix.setIdentity();
        // The constant pairs multiply to 180, 180, 180 and about 3.1416, so the angle is 360 minus
        // rotationYaw, in radians; a yaw of 90 gives 270 degrees.
        this.transformMatrix.rotateY((2.3939395F * 75.18987F - entity.rotationYaw + 4.390244F * 41.0F) / (0.8666667F * 207.6923F) * (6.7115846F * 0.4680851F));
        this.transformMatrix.transform(this.tempMatrix);
        this.tempMatrix.scale(this.modelData.scale);
        // Positions are interpolated between the previous and the current tick; a partialTicks of
        // 0.5 gives the midpoint.
        float posX = (float) (entity.prevPosX + (entity.posX - entity.prevPosX) * (double) partialTicks);
        float posY = (float) (entity.prevPosY + (entity.posY - entity.prevPosY) * (double) partialTicks);
        float posZ = (float) (entity.prevPosZ + (entity.posZ - entity.prevPosZ) * (double) partialTicks);
        this.tempMatrix.x += posX;
        this.tempMatrix.y += posY;
        this.tempMatrix.z += posZ;
        return this.tempMatrix;
    }

    private void renderParts(AbstractClientPlayer player, HumanoidRenderer renderer, ModelSkeleton skeleton, float yaw, float partialTicks) {
        ModelBone headBone = skeleton.bonesByName.get(this.modelData.modelName);
        if (headBone != null) {
            // The head bone gets the pitch and the head's yaw relative to the body, both turned
            // from degrees to radians by constant pairs that multiply to 180 and about 3.1416. For
            // example, a yaw of 30 with a body yaw of 10 gives offsetX of about 0.349.
            float bodyYaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
            float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
            float headYaw = (yaw - bodyYaw) / (2.5714285F * 70.0F) * (1.6035212F * 1.9591837F);
            headBone.offsetY = pitch / (512.3077F * 0.35135135F) * (2.8001153F * 1.1219512F);
            headBone.offsetX = headYaw;
        }

        // The animator is applied after the head offsets are set.
        if (this.animator != null) {
            this.animator.applyTo(skeleton, partialTicks);
        }

        Iterator iterator = skeleton.boneList.iterator();

        ModelBone bone;
        // Each bone's transform is stored at its order index before the bone is reset, so the
        // array holds this frame's pose.
        while (iterator.hasNext()) {
            bone = (ModelBone) iterator.next();
            skeleton.bones[bone.order] = bone.getTransform();
            bone.reset();
        }

        iterator = this.definition.nodes.iterator();

        // Vertex buffers are refreshed only after every bone slot has been filled.
        while (iterator.hasNext()) {
            MeshRenderer mesh = (MeshRenderer) iterator.next();
            mesh.refreshVertexBuffer();
        }

        // GL_RESCALE_NORMAL corrects normal lengths after the uniform glScalef in renderModel.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        this.updatePartPoses(player, partialTicks);
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        this.renderHandItems(player, skeleton);
        this.renderHeldItem(player, headBone);
        this.minecraft.gameOptions.entityManager.renderLayers(player, renderer, this, 0.0F, 0.93846154F * 0.06659836F);
    }

    /** A bone of the model skeleton renderModel draws, by name. */
    public ModelBone getBone(String name) {
        return this.definition.source.sprites.get(Strings2.strings[650]).bonesByName.get(name);
    }

    public void applyMatrix(ModelBone bone) {
        // clear, put and flip leave the buffer at position 0 with limit 16, so glMultMatrix reads
        // exactly this matrix; it multiplies onto the current GL matrix, so callers push first.
        Matrix4 matrix = bone.boneTransform;
        MATRIX_BUFFER.clear();
        MATRIX_BUFFER.put(matrix.toArray(matrixValues));
        MATRIX_BUFFER.flip();
        GL11.glMultMatrix(MATRIX_BUFFER);
    }

    private void renderHeldItem(LivingEntity entity, ModelBone bone) {
        // Draws the item in equipment slot 4 at the given bone, which renderParts passes as the
        // head bone, using the HEAD display position; an ArmorItem whose meta is 4 is skipped.
        ItemStack stack = entity.getEquipmentInSlot(4);
        if (stack != null && bone != null) {
            Item item = stack.getItem();
            if (item instanceof ArmorItem && ((ArmorItem) item).meta == 4) {
                return;
            }

            GlStateManager.pushMatrix();
            this.applyMatrix(bone);
            // Lifts the item 0.25 along the bone. Non-skull items turn 180 degrees about y, while
            // skulls instead rise a further 0.05. All items then scale by 0.625 on every axis.
            GlStateManager.translate(0.0F, 0.390625F * 0.64F, 0.0F);
            if (!(item instanceof SkullItem)) {
                GlStateManager.rotate(0.35227272F * 510.96774F, 0.0F, 1.0F, 0.0F);
            } else {
                GlStateManager.translate(0.0F, 1.2222222F * 0.040909093F, 0.0F);
            }

            GlStateManager.scale(1.3035715F * 0.47945204F, 0.12632978F * 4.9473686F, 0.07042254F * 8.875F);
            this.minecraft.getHandRenderer().renderItem(entity, stack, DisplayPosition.HEAD);
            GlStateManager.popMatrix();
        }
    }

    // true while an animation plays and its start delay has run out
    public boolean isActive() {
        return this.animator != null && this.cooldown <= 0;
    }

    public void renderModel(AbstractClientPlayer player, HumanoidRenderer renderer, ModelSkeleton skeleton, double x, double y, double z, float partialTicks) {
        // Nothing is drawn when there is no definition or when it has no nodes.
        if (this.definition != null && this.definition.nodes.size() > 0) {
            float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
            float scale = this.modelData.scale;
            GL11.glPushMatrix();
            GL11.glTranslated(x, y, z);
            GL11.glScalef(scale, scale, scale);
            // The constant pairs each multiply to 180, so the rotation is 360 minus the
            // interpolated yaw, the same form computeTransform uses.
            GL11.glRotatef(165.0F * 1.0909091F - (yaw - 23.294119F * 7.7272725F), 0.0F, 1.0F, 0.0F);
            this.renderParts(player, renderer, skeleton, yaw, partialTicks);
            GL11.glPopMatrix();
        }
    }

    public void updateAnimation(LivingEntity entity) {
        // The animator advances only while active, that is, with an animator present and the
        // cooldown run out.
        if (this.animator != null && this.cooldown <= 0) {
            this.animator.update();
            double dx = entity.posX - this.lastX;
            double dy = entity.posY - this.lastY;
            double dz = entity.posZ - this.lastZ;
            boolean moved = false;
            // The constants give a squared threshold of 0.0025, so moving more than 0.05 between
            // calls counts as movement.
            if (dx * dx + dy * dy + dz * dz > 0.00020270270270270272 * 12.333333333333334) {
                moved = true;
            }

            boolean grounded = false;
            // This flag is true when the entity is off the ground, mid-swing or sleeping.
            if (!entity.onGround || entity.swingProgress != 0.0F || entity.isSleeping()) {
                grounded = true;
            }

            // any of these cancels the animation at once instead of after the usual delay
            boolean interrupted = entity.isMoving() || moved || grounded;
            if (this.animator.isFinished() || interrupted) {
                this.listener.entity = entity;
                // An interruption stops with cooldown 0, while a natural finish goes through
                // clearAnimation with 5.
                if (interrupted) {
                    this.stopAnimation(0);
                } else {
                    this.clearAnimation();
                }
            }
        }

        // The cooldown counts down to -1 and stops there. With needsReset set, the view returns to
        // 0 on the call that sees a cooldown of exactly 0. That is the same call after an
        // interruption, or the sixth call after a natural finish, because the finishing call
        // already drops 5 to 4.
        if (this.cooldown >= 0) {
            if (this.needsReset && this.animator == null && this.cooldown == 0) {
                this.needsReset = false;
                this.minecraft.options.thirdPersonView = 0;
            }

            --this.cooldown;
        }

        // The position is stored on every call, even when inactive, so the first active call
        // compares against the call before it.
        this.lastX = entity.posX;
        this.lastY = entity.posY;
        this.lastZ = entity.posZ;
    }

    private void renderHandItems(LivingEntity entity, ModelSkeleton skeleton) {
        // Items are drawn only when modelData.visible is set, and offsetY serves as their scale.
        if (this.modelData.visible) {
            float itemScale = this.modelData.offsetY;
            ItemStack mainHandItem = entity.getHeldItemMainhand();
            // With heldItem set, nothing is drawn until transitionProgress is above zero, and the
            // scale is multiplied by it, so 0.5 gives half size.
            if (this.heldItem != null) {
                if (this.transitionProgress <= 0.0F) {
                    return;
                }

                Iterator iterator = (this.firstPersonView ? this.modelData.overrides : this.modelData.bones).values().iterator();

                while (iterator.hasNext()) {
                    Transform override = (Transform) iterator.next();
                    this.renderItemLayer(entity, this.heldItem, skeleton, override, override.name, itemScale * this.transitionProgress, this.firstPersonView);
                }
            } else if (mainHandItem != null && this.modelData.overrides != null) {
                Iterator iterator = this.modelData.overrides.values().iterator();

                while (iterator.hasNext()) {
                    Transform override = (Transform) iterator.next();
                    this.renderItemLayer(entity, mainHandItem, skeleton, override, override.name, itemScale, true);
                }
            }

        }
    }

    private void renderItemLayer(LivingEntity entity, ItemStack stack, ModelSkeleton skeleton, Transform override, String boneName, float scale, boolean firstPerson) {
        Item item = stack.getItem();
        ModelBone bone = skeleton.bonesByName.get(boneName);
        // Overrides whose bone is not in the skeleton are skipped.
        if (bone != null) {
            GlStateManager.pushMatrix();
            this.applyMatrix(bone);
            if (!firstPerson) {
                // The x offset works out to 0.0625 times (2 - 3 times (1 - transitionProgress)):
                // 0.125 at a progress of 1 and -0.0625 at 0.
                GlStateManager.translate(0.6363636F * 0.09821429F * (2.0F - 2.4269662F * 1.2361112F * (1.0F - this.transitionProgress)), 1.4716982F * -0.084935896F, 0.006617647F * 28.333334F);
                GlStateManager.rotate(118.75F * 0.75789475F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(-44.5F * 1.011236F, 0.0F, 1.0F, 0.0F);
            } else {
                GlStateManager.translate(0.0F, 0.6363636F * -0.09821429F, 5.6666665F * 0.011029412F);
            }

            // Each axis uses scale times one of three fields of the override.
            GlStateManager.scale(scale * override.scaleX, scale * override.rotationY, scale * override.scaleY);
            // Block items of render type 2 get an extra translation, two rotations and a scale
            // with negative x and y factors.
            if (item instanceof BlockItem && Block.getBlockFromItem(item).getRenderType() == 2) {
                GlStateManager.translate(0.0F, 0.8681319F * 0.215981F, 0.16981132F * -1.8402778F);
                GlStateManager.rotate(0.78350514F * 25.526316F, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(72.76595F * 0.6184211F, 0.0F, 1.0F, 0.0F);
                GlStateManager.scale(-0.5855263F * 0.64044946F, -36.375F * 0.010309278F, 71.0F * 0.00528169F);
            }

            this.minecraft.getHandRenderer().renderItem(entity, stack, DisplayPosition.FIRST_PERSON);
            GlStateManager.popMatrix();
        }
    }
}
