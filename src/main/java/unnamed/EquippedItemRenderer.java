/*
 * Routes each player's cosmetic extras to nine sub-renderers, gated by flags on the shared
 * ModuleBase instance. Both entry points return at once when the settings are inactive. Unless
 * noFallModule is enabled, they also skip every player other than game.player. The item type, bow
 * state, buff state and staff id from the player's info each pick a renderer, and each draw sits
 * inside its own push and pop so transforms do not carry between them. renderItemAbilities draws
 * against model parts passed in, while renderItemOverlay first attaches to bones of a MobRenderer
 * and also draws the cape in non-first-person views.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EquippedItemRenderer extends EntityModel {

    private final HeldItemRenderer glowRenderer;
    private final WingRenderer potionRenderer;
    private final ArmorRenderer fishingRodRenderer;
    /**
     * Maps animation ids 1..9 to their animations; the map is public and is filled once in the
     * constructor.
     */
    public final Map<Integer, FrameAnimation> frameAnimations;
    private final RotatingPartRenderer debuffRenderer;
    private final BowRenderer bowRenderer;
    private final AnimatedPartRenderer buffRenderer;
    private final GameClient2 game;
    private final ModuleBase settings;
    private final ArrowRenderer shieldRenderer;
    public final ChainRenderer specialRenderer;
    private final PlayerModelLayer staffRenderer;

    /**
     * Poses the cape. It returns without drawing unless remote info exists, the player is visible,
     * the cape part is worn and a cape texture is set. The push below is popped at the end of
     * whichever branch runs.
     */
    public void renderFirstPersonHand(AbstractClientPlayer player, HumanoidRenderer renderer, float partialTicks) {
        if (!player.hasRemoteInfo() || player.isInvisible() || !player.isWearing(PlayerModelPart.CAPE) || player.getCapeTexture() == null) {
            return;
        }
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        renderer.bindTexture(player.getCapeTexture());
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.0F, 0.125F);
        // Uses the same chasing-minus-render offset as BowRenderer, interpolated with the
        // partialTicks argument.
        double dx = player.prevChasingPosX + (player.chasingPosX - player.prevChasingPosX) * partialTicks
                - (player.lastRenderPosX + (player.renderPosX - player.lastRenderPosX) * partialTicks);
        double dy = player.prevChasingPosY + (player.chasingPosY - player.prevChasingPosY) * partialTicks
                - (player.lastRenderPosY + (player.renderPosY - player.lastRenderPosY) * partialTicks);
        double dz = player.prevChasingPosZ + (player.chasingPosZ - player.prevChasingPosZ) * partialTicks
                - (player.lastRenderPosZ + (player.renderPosZ - player.lastRenderPosZ) * partialTicks);
        float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
        double sinYaw = MathHelper.sin(yaw * 3.14159283F / 180.0F);
        double negCosYaw = -MathHelper.cos(yaw * 3.14159283F / 180.0F);
        // Vertical bob is 10 times dy, clamped to -6..32.
        float bob = (float) dy * 10.0F;
        bob = MathHelper.clamp(bob, -6.0F, 32.0F);
        // Projects the position gap onto the yaw direction and its perpendicular, then holds tiltX
        // in 0..165. At yaw 0 (sin 0, negCos -1) with dx 0 and dz -0.5, tiltX is 50 and tiltZ is
        // 0.
        float tiltX = (float) (dx * sinYaw + dz * negCosYaw) * 100.0F;
        float tiltZ = (float) (dx * negCosYaw - dz * sinYaw) * 100.0F;
        if (tiltX < 0.0F) {
            tiltX = 0.0F;
        }
        if (tiltX > 165.0F) {
            tiltX = 165.0F;
        }
        // With scaled models, the 25-degree lift and the shift always apply, multiplied by the
        // size scale; scale 1 gives the sneaking values 0.142 and -0.0178. Without scaled models,
        // they apply only while sneaking.
        if (ClientSettings.INSTANCE.scaledModels.isEnabled()) {
            float landFactor = player.prevLandMovementFactor + (player.landMovementFactor - player.prevLandMovementFactor) * partialTicks;
            float offset = (float) (bob + MathHelper.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * partialTicks)
                    * 6.0F) * 32.0F * landFactor
                    + 25.0 * player.getSize().getScale());
            GlStateManager.translate(0.0, 0.142 * player.getSize().getScale(), -0.0178 * player.getSize().getScale());
            // The rotations run X, then Z, then Y, then 180 degrees about Y. Matrix rotations do
            // not commute, so reordering them changes the pose.
            GlStateManager.rotate(6.0F + tiltX / 2.0F + offset, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(tiltZ / 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(-tiltZ / 2.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            renderer.getModel().setAngle(0.0625F);
            GlStateManager.popMatrix();
        } else {
            float landFactor = player.prevLandMovementFactor + (player.landMovementFactor - player.prevLandMovementFactor) * partialTicks;
            float offset = bob + MathHelper.sin((player.prevDistanceWalked
                    + (player.distanceWalked - player.prevDistanceWalked) * partialTicks) * 6.0F)
                    * 32.0F * landFactor;
            if (player.isSneaking()) {
                offset += 25.0F;
                GlStateManager.translate(0.0F, 0.142F, -0.0178F);
            }
            GlStateManager.rotate(6.0F + tiltX / 2.0F + offset, 1.0F, 0.0F, 0.0F);
            GlStateManager.rotate(tiltZ / 2.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.rotate(-tiltZ / 2.0F, 0.0F, 1.0F, 0.0F);
            GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
            renderer.getModel().setAngle(0.0625F);
            GlStateManager.popMatrix();
        }
    }

    /**
     * No bone lookup happens here, so each renderer draws relative to the current matrix with the
     * passed model, or with handModel for the staff id.
     */
    public void renderItemAbilities(AbstractClientPlayer entity, float tickDelta, float partialTicks, ModelPart model, ModelPart handModel) {
        if (!settings.getActive()) {
            return;
        }
        // This is an identity check, so when noFallModule is off only the exact game.player object
        // passes.
        if (!settings.noFallModule.isEnabled() && entity != game.player) {
            return;
        }
        if (settings.tracerModule.isEnabled()) {
            Integer abilityId = entity.getPlayerInfo().getItemType();
            if (abilityId != null) {
                GlStateManager.pushMatrix();
                // Ids above 8 go to the chain renderer with the id itself. Ids 1–4 share the wing
                // renderer, 5 goes to the armor renderer, 6 to the layer renderer and 7–8 to the
                // arrow renderer. Ids 0 and below draw nothing but still push and pop.
                if (abilityId.intValue() > 8) {
                    specialRenderer.render(entity, model, abilityId.intValue());
                } else {
                    switch (abilityId) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            potionRenderer.renderWings(entity, partialTicks, abilityId, model);
                            break;
                        case 5:
                            fishingRodRenderer.render(entity, abilityId, model);
                            break;
                        case 6:
                            staffRenderer.renderLayer(entity, partialTicks, abilityId, tickDelta, model);
                            break;
                        case 7:
                        case 8:
                            shieldRenderer.renderArrows(entity, abilityId, model);
                            break;
                        default:
                            break;
                    }
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.flyModule.isEnabled()) {
            // The item, bow, buff and staff blocks are independent, so one call may draw all four
            // for a player.
            Integer bowState = entity.getPlayerInfo().getBowState();
            if (bowState != null) {
                GlStateManager.pushMatrix();
                bowRenderer.renderBow(entity, partialTicks, bowState, model);
                GlStateManager.popMatrix();
            }
        }
        if (settings.nameTagModule.isEnabled()) {
            Integer buffState = entity.getPlayerInfo().getBuffState();
            if (buffState != null) {
                GlStateManager.pushMatrix();
                // Here a buff state of 0 goes to debuffRenderer, whereas renderItemOverlay sends 0
                // to buffRenderer.
                if (buffState > 0) {
                    buffRenderer.renderOverlay(entity, buffState);
                } else {
                    debuffRenderer.renderPart(entity, buffState);
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.speedModule.isEnabled() && entity.getPlayerInfo().getStaffId() != null) {
            GlStateManager.pushMatrix();
            glowRenderer.render(entity, entity.getPlayerInfo().getStaffId(), handModel);
            GlStateManager.popMatrix();
        }
    }

    /**
     * game and settings are assigned before the sub-renderers, which receive game and in three
     * cases this instance. frameAnimations is created before initFrameAnimations fills it.
     */
    public EquippedItemRenderer(GameClient2 game) {
        this.game = game;
        settings = ModuleBase.instance;
        potionRenderer = new WingRenderer(game, this);
        specialRenderer = new ChainRenderer(game);
        fishingRodRenderer = new ArmorRenderer(game, this);
        staffRenderer = new PlayerModelLayer(game, this);
        shieldRenderer = new ArrowRenderer(game);
        buffRenderer = new AnimatedPartRenderer(game);
        debuffRenderer = new RotatingPartRenderer(game);
        glowRenderer = new HeldItemRenderer(game);
        bowRenderer = new BowRenderer(game);
        frameAnimations = new HashMap<>();
        initFrameAnimations();
    }

    private void initFrameAnimations() {
        // last frame index per animation; animation ids start at 1
        int[] frameCounts = new int[] {10, 15, 13, 1, 14, 9, 4, 14, 10};
        for (int i = 0; i < frameCounts.length; i++) {
            // Ids are offset by one, so frameCounts[0] = 10 becomes animation 1 with frames 0..10.
            int frameIndex = i + 1;
            frameAnimations.put(frameIndex, new FrameAnimation(game, frameIndex, frameCounts[i]));
        }
    }

    /**
     * Uses the same gating and dispatch as renderItemAbilities, but each block first applies a
     * bone's matrix from mobRenderer, flips 180 degrees about Z, and uses the humanoid model's arm
     * or hand part. The item and bow blocks share one bone and also flip about Y. The buffs and
     * the cape share a second bone with a -0.375 Y shift, and the staff glow uses a third bone
     * with its own offset.
     */
    public void renderItemOverlay(AbstractClientPlayer player, HumanoidRenderer renderer, MobRenderer mobRenderer, float swing, float partialTicks) {
        if (!settings.getActive()) {
            return;
        }
        if (!settings.noFallModule.isEnabled() && player != game.player) {
            return;
        }
        if (settings.tracerModule.isEnabled()) {
            Integer abilityId = player.getPlayerInfo().getItemType();
            if (abilityId != null) {
                GlStateManager.pushMatrix();
                // The bone's matrix is applied before the flips, so the flips happen in the bone's
                // space.
                mobRenderer.applyMatrix(mobRenderer.getBone(StringTables.strings[224]));
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                if (abilityId.intValue() > 8) {
                    specialRenderer.render(player, renderer.getModel().armModel, abilityId.intValue());
                } else {
                    switch (abilityId) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            potionRenderer.renderWings(player, partialTicks, abilityId, renderer.getModel().armModel);
                            break;
                        case 5:
                            fishingRodRenderer.render(player, abilityId, renderer.getModel().armModel);
                            break;
                        case 6:
                            staffRenderer.renderLayer(player, partialTicks, abilityId, swing, renderer.getModel().armModel);
                            break;
                        case 7:
                        case 8:
                            shieldRenderer.renderArrows(player, abilityId, renderer.getModel().armModel);
                            break;
                        default:
                            break;
                    }
                }
                GlStateManager.popMatrix();
            }
        }
        if (settings.flyModule.isEnabled()) {
            Integer bowState = player.getPlayerInfo().getBowState();
            if (bowState != null) {
                GlStateManager.pushMatrix();
                mobRenderer.applyMatrix(mobRenderer.getBone(StringTables.strings[224]));
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(180.0F, 0.0F, 1.0F, 0.0F);
                bowRenderer.renderBow(player, partialTicks, bowState, renderer.getModel().armModel);
                GlStateManager.popMatrix();
            }
        }
        if (settings.nameTagModule.isEnabled()) {
            Integer buffState = player.getPlayerInfo().getBuffState();
            if (buffState != null) {
                GlStateManager.pushMatrix();
                mobRenderer.applyMatrix(mobRenderer.getBone(StringTable2.strings[951]));
                GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.translate(0.0F, -0.375F, 0.0F);
                // Negative states go to debuffRenderer, while zero and positive states go to
                // buffRenderer.
                if (buffState < 0) {
                    debuffRenderer.renderPart(player, buffState);
                } else {
                    buffRenderer.renderOverlay(player, buffState);
                }
                GlStateManager.popMatrix();
            }
        }
        // The cape uses game.timer.tickDelta here, not the partialTicks parameter.
        if (game.options.thirdPersonView != 0) {
            GlStateManager.pushMatrix();
            mobRenderer.applyMatrix(mobRenderer.getBone(StringTable2.strings[951]));
            GlStateManager.rotate(180.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.translate(0.0F, -0.375F, 0.0F);
            renderFirstPersonHand(player, renderer, game.timer.tickDelta);
            GlStateManager.popMatrix();
        }
        if (settings.speedModule.isEnabled() && player.getPlayerInfo().getStaffId() != null) {
            GlStateManager.pushMatrix();
            mobRenderer.applyMatrix(mobRenderer.getBone(StringTable2.strings[952]));
            GlStateManager.translate(-0.0625F, -0.6125F, 0.0F);
            glowRenderer.render(player, player.getPlayerInfo().getStaffId(), renderer.getModel().handModel);
            GlStateManager.popMatrix();
        }
    }

    /**
     * Passes every argument unchanged to renderItemOverlay.
     */
    public void renderLayers(AbstractClientPlayer player, HumanoidRenderer renderer, MobRenderer mobRenderer, float swing, float partialTicks) {
        this.renderItemOverlay(player, renderer, mobRenderer, swing, partialTicks);
    }
}
