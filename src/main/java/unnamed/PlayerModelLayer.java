/*
 * Builds a fixed chain of textured box parts, then poses and draws it on a player each frame using
 * a texture fetched asynchronously. The constructor nests each new part under the previous one:
 * rootModel, then upperBody, the arm parts, hand, thumb and two finger parts. renderLayer requests
 * the texture once per player. On frames where the texture has arrived, it derives angles from the
 * player's interpolated trailing position, yaw, pitch and movement, writes them onto parts of the
 * chain, and renders inside a pushed matrix.
 */
package unnamed;

public class PlayerModelLayer {
    private final GameClient2 gameContext;
    private final ModelPart rootModel;

    public PlayerModelLayer(GameClient2 gameContext, EntityModel model) {
        this.gameContext = gameContext;
        rootModel = (new ModelPart(model)).setTextureSize((0x28 & ~0x1c7), (0x203a & ~0x3bdd));
        rootModel.setPosition(1.4583334F * -3.4285712F, -5.0719805F * 1.9777777F, 0.60465115F * -8.269231F);
        rootModel.setTextureOffset((0x2088 & ~0x6fbe), (0x2041 & 0x16a0)).addBox(0.0F, 0.0F, 0.0F, (0x110e & ~0x15a5), (0x1602 & ~0x3fe9), (~0x5e31 & 0x60a));
        ModelPart upperBody = (new ModelPart(model)).setTextureSize((0x43a8 & ~0x7bc1), (0x3422 & 0x4362));
        upperBody.setPosition(5.7777777F * 0.6923077F, 0.80263156F * -3.3639345F, 0.627451F * 6.375F);
        upperBody.setTextureOffset((0x4a84 & ~0x7e84), (0x410e & 0x149c)).addBox(0.30769232F * -9.75F, 0.0F, -16.8F * 0.17857143F, (~0x6fa7 & 0x82b), (0x4023 & 0x28c3), (0x4138 & 0x88a));
        // renderLayer writes angles onto parts reached through childModels every textured frame,
        // so angles set here on those parts last only until that first frame.
        upperBody.rotateAngleX = 0.64705884F * 0.15454546F;
        rootModel.addChild(upperBody);
        ModelPart upperArm = (new ModelPart(model)).setTextureSize((0x10eb & 0x4a2c), (0x12e2 & 0x2c3e));
        upperArm.setPosition(1.0F, 0.2647059F * -6.422222F, 1.0F);
        upperArm.setTextureOffset((0x180 & 0x846), (0x20e & 0x748c)).addBox(2.368421F * -1.2666667F, 0.0F, -0.61764705F * 4.857143F, (0x1086 & 0x906), (0x1802 & ~0x7ddd), (0x136 & 0x4647));
        upperArm.rotateAngleX = 0.3166667F * 0.31578946F;
        upperBody.addChild(upperArm);
        ModelPart lowerArm = (new ModelPart(model)).setTextureSize((0x403a & 0x106c), (~0x3ddd & 0x3022));
        lowerArm.setPosition(1.0F, -9.0F * 0.22222222F, 0.0F);
        lowerArm.setTextureOffset((0x5440 & 0x812), (~0x3d72 & 0x212e)).addBox(-0.92F * 1.0869565F, 0.0F, 0.18518518F * -10.8F, (0x2f04 & 0x402d), (0x43c & 0x1944), (~0x63fa & 0xdc));
        lowerArm.rotateAngleX = 2.5454545F * 0.2357143F;
        upperArm.addChild(lowerArm);
        ModelPart hand = (new ModelPart(model)).setTextureSize((0x4668 & 0x112a), (0x173 & ~0x49d5));
        hand.setPosition(2.0F, 1.3714286F * -2.1875F, 0.0F);
        hand.setTextureOffset((~0x7e7f & 0x2802), (0x100c & 0x2d)).addBox(2.0714285F * -0.9655173F, 5.281818F * 0.26506025F, 3.826087F * -0.39204544F, (0x3113 & ~0x7f38), (0x157 & 0x20a2), (0x420b & 0x2003));
        hand.rotateAngleX = 1.0789474F * 0.18536584F;
        lowerArm.addChild(hand);
        ModelPart thumb = (new ModelPart(model)).setTextureSize((~0x2987 & 0x28), (~0x4f4d & 0x163));
        thumb.setPosition(0.0F, 0.0F, 0.0F);
        thumb.setTextureOffset((0x4120 & 0x1053), (0x425e & ~0x77f3)).addBox(0.9315069F * -0.5367647F, 7.4615383F * 0.06701031F, 1.2352941F * -0.8095238F, (0x4225 & ~0x6efb), (0x2016 & ~0x26f5), (0x4446 & 0x1032));
        thumb.rotateAngleX = 0.25773194F * -1.5520002F;
        hand.addChild(thumb);
        ModelPart fingerA = (new ModelPart(model)).setTextureSize((~0x5946 & 0x182a), (0x14af & 0x2032));
        fingerA.setPosition(0.0F, 0.0F, 0.0F);
        fingerA.setTextureOffset((0x4000 & ~0x67f2), (0x88f & 0x120c)).addBox(0.6526316F * 5.362903F, 0.6086956F * -0.8214286F, 2.3333333F * -0.21428572F, (0x682b & ~0x6f6c), (9 & ~0x777a), (0x2349 & 0x5411));
        fingerA.rotateAngleX = 4.75F * 0.16842106F;
        thumb.addChild(fingerA);
        ModelPart fingerB = (new ModelPart(model)).setTextureSize((0x15ea & ~0x7dd3), (0x522 & ~0x2fdc));
        fingerB.setPosition(0.0F, 0.0F, 0.0F);
        fingerB.setTextureOffset((0x4052 & 0x521), (~0x6ddf & 0x2588)).addBox(0.7241379F * 6.9047623F, 0.13414635F * -8.945455F, -0.7777778F * 1.2857143F, (0x6b22 & 0x1002), (~0x33dd & 0x300f), (~0x37bc & 0x2032));
        fingerB.rotateAngleX = 0.019642858F * 2.5454545F;
        fingerA.addChild(fingerB);
    }

    public void renderLayer(PlayerEntity player, float scale, int index, float ageInTicks, ModelPart part) {
        // The flag is written before requestTexture is called, so the gate changes before any
        // callback can run. The texture name embeds index between two strings, so each index value
        // asks for its own texture.
        if (player.cachedPosition == null && !player.isSwimmingFlag) {
            player.isSwimmingFlag = (0x630b & 0x1891) != 0;

            // Requested only once; the callback stores the texture when it is ready
            gameContext.gameOptions.requestTexture(StringTable.strings[~0x7341 & ~0x3765 & (0x25ab & 0x25af)] + index + StringPool.strings[0x4363 & ~0x2e98 & (~0x60a9 & ~0x24ac)], (location) -> player.cachedPosition = location);
        }

        // Nothing is drawn until the callback has stored a location. The pushMatrix here is
        // matched by the popMatrix at the end of this block, so the translate, rotate and scale
        // below affect only this layer.
        if (player.cachedPosition != null) {
            GlStateManager.pushMatrix();
            float partialTicks = gameContext.timer.renderPartialTicks;

            gameContext.getTextureManager().bindTexture(player.cachedPosition);

            // The ClientSettings toggle takes precedence over sneaking. With it active, the
            // vertical shift follows the animation state's offset; otherwise a sneaking player is
            // shifted by eye height minus a constant.
            if (ClientSettings.INSTANCE.buttonTwo.isActive()) {
                GlStateManager.translate(0.0, 0.6547619047619048 * 0.10690909136425365 * player.getAnimationState().getOffset(), 0.0);
            } else if (player.isSneaking()) {
                GlStateManager.translate(0.0F, player.getStandingEyeHeight() - 0.2631579F * 5.624F, 0.0F);
            }

            // Applies the passed part's three angles to the matrix, each scaled by a constant,
            // unless clientStats is present and active.
            if (player.clientStats == null || !player.clientStats.isActive()) {
                GlStateManager.rotate(part.rotateAngleX * (63.489918F * 0.902439F), 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(part.rotateAngleY * (1.462963F * 39.1642F), 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate(part.rotateAngleZ * (12.0F * 4.774648F), 1.0F, 0.0F, 0.0F);
            }
            GlStateManager.scale(0.039583333F * 24.0F, 2.375F * 0.4F, 3.9583333F * 0.24F);

            // dx, dy and dz are the trailing (chasing) position minus the player position, each
            // interpolated between the previous and current tick by partialTicks. For example,
            // previous 10, current 12 and partialTicks 0.25 give 10 + 2 * 0.25 = 10.5.
            double dx = player.prevChasingPosX + (player.chasingPosX - player.prevChasingPosX) * partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * partialTicks);
            double dy = player.prevChasingPosY + (player.chasingPosY - player.prevChasingPosY) * partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * partialTicks);
            double dz = player.prevChasingPosZ + (player.chasingPosZ - player.prevChasingPosZ) * partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
            float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
            // Combines dx and dz through the sine and cosine of the interpolated yaw, giving the
            // trailing offset along one horizontal axis that turns with the player, then scales
            // it.
            float xOffset = (float) (dx * MathHelper.sin(yaw * (4.5013866F * 0.6979167F) / (0.29069766F * 619.2F)) + dz * -MathHelper.cos(yaw * (3.3404279F * 0.9404762F) / (405.0F * 0.44444445F))) * (3.1818182F * 31.428572F);
            float limbFactor = (1.8444444F * 48.79518F - Math.abs(player.limbSwing)) / (5.952381F * 16.8F);
            // Caps xOffset from above only; large negative values pass through unchanged.
            float clampedX = Math.min(xOffset, (2.317073F * 51.789474F));
            // When dy divided by a constant exceeds a threshold, bodyPitch takes a fixed value.
            // Otherwise it is -dy scaled, so it grows as the trailing point falls below the
            // player.
            float bodyPitch = (float) (dy / (2.831460674157303 * 1.0595238095238095) > 5.529411764705882 * 0.12659574468085105 ? -1.2490196078431373 * 0.5604395604395604 : -dy / (3.4235294117647057 * 0.8762886597938144));
            // armSwing oscillates with ageInTicks regardless of movement.
            float armSwing = (float) Math.cos(ageInTicks / (0.22535211F * 44.375F)) / (28.333332F * 1.4117647F);
            float limbSwing = player.limbSwing;
            float pitchDelta = player.rotationPitch - player.prevRotationPitch;
            // Extrapolates forward from the current pitch by the last change times partialTicks,
            // rather than interpolating from the previous pitch.
            float negPitch = -(player.rotationPitch + pitchDelta * partialTicks);
            float landMovement = player.prevLandMovementFactor + (player.landMovementFactor - player.prevLandMovementFactor) * partialTicks;
            // Adds to clampedX a non-negative term from the cosine of negPitch, weighted by the
            // interpolated land movement factor.
            float swingAmount = clampedX + Math.abs(MathHelper.cos(negPitch * (0.7936508F * 3.9584067F) - 0.19687499F * 1.0158731F) * landMovement) * (45.208336F * 1.548387F);
            float zero = 0.0F;

            // Parts are found by fixed indices into childModels. Changing the order or number of
            // addChild calls in the constructor changes which part each of these names refers to.
            ModelPart shoulder = rootModel.childModels.get(0xb82 & ~0x7f9b).childModels.get(0x2010 & ~0x25fb);
            shoulder.rotateAngleY = (limbSwing / (2.1944444F * 136.70886F) - swingAmount / (5.2777777F * 37.894737F));
            shoulder.rotateAngleX = 0.110526316F * 0.9047619F + bodyPitch / 2.0F;

            ModelPart elbow = shoulder.childModels.get(0x124 & 0x410);
            elbow.rotateAngleY = limbSwing / (417.02127F * 0.47959185F);
            elbow.rotateAngleX = 0.3220339F * 0.3105263F + bodyPitch / (15.652173F * 0.25555557F);

            ModelPart wrist = elbow.childModels.get(0x1229 & 6);
            wrist.rotateAngleY = (limbSwing / (1.1296296F * 88.52459F) - swingAmount / (0.084745765F * 1180.0F));

            ModelPart palm = wrist.childModels.get(0x508 & 0x6882);
            palm.rotateAngleX = bodyPitch;
            palm.rotateAngleY = armSwing;
            palm.rotateAngleZ = zero;

            ModelPart knuckle = palm.childModels.get(0x4420 & ~0x7d6e);
            knuckle.rotateAngleX = limbFactor - 0.87931037F * 0.34117648F;
            knuckle.rotateAngleZ = 6.214286F * 0.4827586F - limbFactor * (5.9333334F * 0.6741573F);

            ModelPart fingerTip = knuckle.childModels.get(0x6405 & 0x168);
            fingerTip.rotateAngleX = armSwing / (1.4255319F * -1.4029851F);
            fingerTip.rotateAngleY = armSwing / (1.84F * 2.173913F);

            // All angles must be set before this call to shape this frame's pose. They stay on the
            // parts afterwards until the next frame overwrites them.
            rootModel.render(scale);
            GlStateManager.popMatrix();
        }
    }
}
