/*
 * Draws a bow-like attachment on a player from four box model parts plus flat textured quads that
 * swing with the player's motion. renderBow requests a texture for the bowType once, caches it on
 * the entity, and draws nothing until the callback has stored it. Once the texture is loaded, it
 * stacks matrix transforms for the boxes. It then derives tilt and sway from the gap between the
 * player's chasing and render positions and bends two three-segment chains of quads by them.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BowRenderer extends PlayerModel {

    private final GameClient2 game;
    private final ModelPart limbRight;
    private final ModelPart limbLeft;
    private final ModelPart bowBody;
    private final ModelPart nockModel;

    /**
     * Emits one quad into the shared buffer and uploads it at once. Texture coordinates are pixel
     * offsets times 1/256, so u = 128 becomes 0.5. The vertices start at the corner (x, y +
     * height) and run around the rectangle.
     */
    private void drawTexturedQuad(double x, double y, double u, double v, double width, double height) {
        float uScale = 0.00390625F;
        float vScale = 0.00390625F;
        RenderContext context = RenderContext.getSharedContext();
        VertexBuilder buffer = context.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.positionTexFormat);
        buffer.vertex3d(x + 0.0, y + height, 0.0).put2d((float) (u + 0.0) * uScale, (float) (v + height) * vScale).nextVertex();
        buffer.vertex3d(x + width, y + height, 0.0).put2d((float) (u + width) * uScale, (float) (v + height) * vScale).nextVertex();
        buffer.vertex3d(x + width, y + 0.0, 0.0).put2d((float) (u + width) * uScale, (float) (v + 0.0) * vScale).nextVertex();
        buffer.vertex3d(x + 0.0, y + 0.0, 0.0).put2d((float) (u + 0.0) * uScale, (float) (v + 0.0) * vScale).nextVertex();
        context.uploadBuffer();
    }

    /**
     * Builds four identical 9x3x1 boxes on a 20x16 texture. They differ only in texture offset and
     * rotation point, with rotation points spaced 100 apart on the second axis (0, 100, 200, 300).
     */
    public BowRenderer(GameClient2 game) {
        this.game = game;
        int texW = 20;
        int texH = 16;
        int depth = 100;
        bowBody = new ModelPart(this, 0, 0).setTextureSize(texW, texH).setRotationPoint(0, 0);
        bowBody.addBox(0.0F, 0.0F, 0.0F, 9, 3, 1);
        limbLeft = new ModelPart(this, depth, 0).setTextureSize(texW, texH).setRotationPoint(0, depth);
        limbLeft.addBox(0.0F, 0.0F, 0.0F, 9, 3, 1);
        limbRight = new ModelPart(this, 0, 0).setTextureSize(texW, texH).setRotationPoint(0, depth * 2);
        limbRight.addBox(0.0F, 0.0F, 0.0F, 9, 3, 1);
        nockModel = new ModelPart(this, 0, 0).setTextureSize(texW, texH).setRotationPoint(0, depth * 3);
        nockModel.addBox(0.0F, 0.0F, 0.0F, 9, 3, 1);
    }

    public void renderBow(PlayerEntity entity, float limbSwing, int bowType, ModelPart model) {
        // The inWater flag marks a request as already sent, so each entity asks for its texture
        // once. bedLocation is filled later by the callback, and until then this method draws
        // nothing.
        if (entity.bedLocation == null) {
            if (!entity.inWater) {
                entity.inWater = true;
                game.gameOptions.requestTexture(Strings2.strings[445] + bowType + StringTables.strings[322], (ResourceLocation bedLocation) -> {
                    entity.bedLocation = bedLocation;
                });
            }
        }
        if (entity.bedLocation != null) {
            GlStateManager.pushMatrix();
            game.getTextureManager().bindTexture(entity.bedLocation);
            // With scaled models the model is lowered by limbSwing times the entity's size scale;
            // otherwise it is lowered by plain limbSwing, and only while sneaking.
            if (ClientSettings.INSTANCE.scaledModels.isEnabled()) {
                GlStateManager.translate(0.0, limbSwing * entity.getSize().getScale(), 0.0);
            } else if (entity.isSneaking()) {
                GlStateManager.translate(0.0F, limbSwing, 0.0F);
            }
            if (entity.clientStats == null || !entity.clientStats.isActive()) {
                GlStateManager.rotate((float) Math.toDegrees(model.rotateAngleY), 0.0F, 1.0F, 0.0F);
                GlStateManager.rotate((float) Math.toDegrees(model.rotateAngleX), 1.0F, 0.0F, 0.0F);
            }
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.292, -0.51, -0.318);
            GlStateManager.scale(1.039, 1.0, 0.6);
            bowBody.render(limbSwing);
            GlStateManager.popMatrix();
            // Limb 0 gets a z offset of -0.295 and limb 1 gets 0.265. Limb 1 is then turned 180
            // degrees about Y and shifted by -0.485 so it mirrors limb 0.
            for (int limb = 0; limb < 2; limb++) {
                GlStateManager.pushMatrix();
                GlStateManager.rotate(10.0F, -1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(90, 0.0F, 1.0F, 0.0F);
                GlStateManager.translate(0.086, 0.05, 0.0);
                GlStateManager.translate(-0.267, -0.5, (limb == 0 ? 1 : -1) * (-0.14 * 2) - 0.015);
                if (limb == 1) {
                    GlStateManager.translate(0.0, 0.0, 0.03);
                    GlStateManager.rotate(180, 0.0F, 1.0F, 0.0F);
                    GlStateManager.translate(-0.485, 0.0, 0.0);
                }
                GlStateManager.scale(1.078, 1, 0.5);
                GlStateManager.translate(-0.057, 0.0, 0.0);
                (limb == 0 ? limbLeft : limbRight).render(limbSwing);
                GlStateManager.popMatrix();
            }
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.293, -0.404, 0.29);
            GlStateManager.rotate(5.0F, -1.0F, 0.0F, 0.0F);
            GlStateManager.scale(1.039, 1, 0.5);
            GlStateManager.rotate(180, 0.0F, 1.0F, 0.0F);
            GlStateManager.translate(-0.563, 0.0, 0.0);
            GlStateManager.translate(0.0, 0.0, -0.06);
            nockModel.render(limbSwing);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            AbstractClientPlayer player = (AbstractClientPlayer) entity;
            float renderPartialTicks = game.timer.renderPartialTicks;
            // Each offset is the interpolated chasing position minus the interpolated render
            // position, both computed as prev + (current - prev) * partialTicks.
            double dx = player.prevChasingPosX + (player.chasingPosX - player.prevChasingPosX) * renderPartialTicks
                    - (player.lastRenderPosX + (player.renderPosX - player.lastRenderPosX) * renderPartialTicks);
            double dy = player.prevChasingPosY + (player.chasingPosY - player.prevChasingPosY) * renderPartialTicks
                    - (player.lastRenderPosY + (player.renderPosY - player.lastRenderPosY) * renderPartialTicks);
            double dz = player.prevChasingPosZ + (player.chasingPosZ - player.prevChasingPosZ) * renderPartialTicks
                    - (player.lastRenderPosZ + (player.renderPosZ - player.lastRenderPosZ) * renderPartialTicks);
            float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * renderPartialTicks;
            double sinYaw = MathHelper.sin(yaw * 3.14159283F / 180.0F);
            double cosYaw = -MathHelper.cos(yaw * 3.14159283F / 180.0F);
            float sway = (float) dy * 10.0F;
            // Vertical sway is ten times dy, held within -6..32; dy = 5 gives 50, which is clamped
            // to 32.
            sway = MathHelper.clamp(sway, -6.0F, 32.0F);
            float tiltX = (float) (dx * sinYaw + dz * cosYaw) * 100.0F;
            float tiltZ = (float) (dx * cosYaw - dz * sinYaw) * 100.0F;
            // tiltX is never negative. At 130 or more it is recomputed as 130 + (tiltX - 180) *
            // 0.2, so 200 becomes 134.
            if (tiltX < 0.0F) {
                tiltX = 0.0F;
            }
            if (tiltX >= 130.0F) {
                tiltX = 130.0F + (tiltX - 180.0F) * 0.2F;
            }
            float landFactor = player.prevLandMovementFactor + (player.landMovementFactor - player.prevLandMovementFactor) * renderPartialTicks;
            // Adds the walking bob, which is the sine of six times the interpolated distance
            // walked, times 32 and the interpolated land movement factor. A factor of 0 leaves
            // only the sway.
            float offset = sway + MathHelper.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * renderPartialTicks)
                        * 6.0F) * 32.0F * landFactor;
            GlStateManager.translate(0.0, -0.28, 0.32);
            double scale = 0.06;
            GlStateManager.scale(scale, scale, scale);
            GlStateManager.color(1.0F, 1.0F, 1.0F);
            GlStateManager.pushMatrix();
            GlStateManager.translate(-0.5, -0.5, 0.2);
            // The centre quad samples the 12.8x16 pixel area at (0, 64), which drawScaledTexture
            // shrinks to a one-unit square.
            drawScaledTexture(0.0, 0.0, 0.0, 64.0, 12.8, 16.0, 1.0, 1.0, 1.1F);
            GlStateManager.popMatrix();
            for (int limb = 0; limb < 2; limb++) {
                GlStateManager.pushMatrix();
                GlStateManager.translate(limb * -1.3 + 0.15, 0.0, 0.0);
                GlStateManager.rotate(6 + tiltX / 2.0F + offset, 1.0F, 0.0F, 0.0F);
                GlStateManager.rotate(-tiltZ / 2.0F, 0.0F, 0.0F, 1.0F);
                GlStateManager.rotate(tiltZ / 2.0F, 0.0F, 1.0F, 0.0F);
                // The segment loop has no push or pop, so each segment's rotations and
                // translations build on the previous one and the three quads form a bending chain.
                // stretch grows with tiltX: tiltX 80 gives 1 + 80/160 = 1.5, which spreads the
                // segments further apart. z advances by segment/50.
                for (int segment = 0; segment < 3; segment++) {
                    double stretch = 1.0 + tiltX / (8.0 * 20.0);
                    GlStateManager.rotate(segment * 4 * (segment % 2 == (limb == 0 ? 2 : 1) ? 1 : -1), 0.0F, 0.0F, 1.0F);
                    GlStateManager.translate(0.0, 0.0, segment / (6.0 * 8.333333333333334));
                    GlStateManager.translate(segment / -4.0 * (limb == 0 ? -1 : 1) * stretch,
                            segment / 4.0 * stretch, 0.0);
                    GlStateManager.rotate(tiltX * (limb == 0 ? -1 : 1) / 20.0F, 0.0F, 0.0F, 1.0F);
                    GlStateManager.rotate(offset * (limb == 0 ? -1 : 1), 0.0F, 0.0F, 1.0F);
                    // Limb 1 samples the strip starting at u = 243.2, and limb 0 samples the strip
                    // at u = 0.
                    if (limb == 1) {
                        drawScaledTexture(0.0, 0.0, 243.2, 0.0, 12.8, 16.0, 1.0, 1.0, 1.1F);
                    } else {
                        drawScaledTexture(0.0, 0.0, 0.0, 0.0, 12.8, 16.0, 1.0, 1.0, 1.1F);
                    }
                }
                GlStateManager.popMatrix();
            }
            // These two pops close the push made before the quads and the push made before the
            // texture bind, which restores the caller's matrix.
            GlStateManager.popMatrix();
            GlStateManager.popMatrix();
        }
    }

    /**
     * Scales the matrix by drawWidth/width and drawHeight/height, then draws a quad of width by
     * height units, so it ends up drawWidth by drawHeight; width 12.8 with drawWidth 1.0 gives a
     * scale of 0.078125. The width and height arguments passed below reduce to width and height.
     * Blending and the alpha colour apply only when alpha is at most 1, and every call in this
     * class passes 1.1F.
     */
    public void drawScaledTexture(double x, double y, double u, double v, double width, double height,
            double drawWidth, double drawHeight, float alpha) {
        GL11.glPushMatrix();
        double scaleX = drawWidth / width;
        double scaleY = drawHeight / height;
        GL11.glScaled(scaleX, scaleY, 0.0);
        if (alpha <= 1.0f) {
            GlStateManager.enableBlend();
            GlStateManager.enableAlpha();
            GlStateManager.color(1.0f, 1.0f, 1.0f, alpha);
        }
        drawTexturedQuad(x / scaleX, y / scaleY, u, v, x / scaleX + width - x / scaleX,
                y / scaleY + height - y / scaleY);
        if (alpha <= 1.0f) {
            GlStateManager.disableAlpha();
            GlStateManager.disableBlend();
        }
        GL11.glPopMatrix();
    }
}
