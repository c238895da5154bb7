/*
 * Animates a four-part chain on a player with damped springs driven by the player's motion and
 * yaw. updateTime must run each frame before render: it stores the seconds since its last call in
 * frameDelta, which render uses to step every spring. Spring state lives per player in a
 * PhysicsState that getState creates lazily and keeps on the player, so each player swings on its
 * own. render resets spring targets from walking phase, speed and jumping, steps the springs,
 * copies four results into part angles and draws from baseSegment.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class ChainRenderer extends EntityModel {
    public ModelPart upperSegment;
    /**
     * Clock reading from the previous updateTime call, in milliseconds.
     */
    public double lastUpdateTime;
    private final GameClient2 renderer;
    public ModelPart tipSegment;
    public ModelPart lowerSegment;
    public ModelPart baseSegment;
    /**
     * Seconds between the last two updateTime calls; while it is zero, damping becomes 1 and every
     * spring and the walking phase stay frozen.
     */
    public double frameDelta;

    public void render(PlayerEntity player, ModelPart parent, int id) {
        if (player.cachedPosition == null && !player.isSwimmingFlag) {
            player.isSwimmingFlag = (0x21b & ~0x375e) != 0;
            this.renderer.gameOptions.requestTexture(GameStringTable.strings[~0x5a55 & ~0x1e55 & (~0x7a25 & 0x64be)] + id + Strings2.strings[0x7d67 & 0x755a & (0x7fc6 & ~0x7435)], (texture) -> {
                player.cachedPosition = texture;
            });
        }

        if (player.cachedPosition != null) {
            double delta = this.frameDelta;
            // Created on first use, so the player's spring values carry over between frames.
            PhysicsState state = this.getState(player);
            GL11.glPushMatrix();
            if (player.clientStats == null || !player.clientStats.isActive()) {
                // Zero angles are skipped; the rest are scaled from radians to degrees (each
                // product is about 57.2958).
                if (parent.rotateAngleZ != 0.0F) {
                    GlStateManager.rotate(parent.rotateAngleZ * (3.580986F * 16.0F), 0.0F, 0.0F, 1.0F);
                }

                if (parent.rotateAngleY != 0.0F) {
                    GlStateManager.rotate(parent.rotateAngleY * (53.47606F * 1.0714285F), 0.0F, 1.0F, 0.0F);
                }

                if (parent.rotateAngleX != 0.0F) {
                    GlStateManager.rotate(parent.rotateAngleX * (1.0232558F * 55.9936F), 1.0F, 0.0F, 0.0F);
                }
            }

            double step = 0.1375 * 1.4545454545454546;
            // The first three targets are reset every frame, so the airborne shifts below never
            // build up across frames.
            state.setXPosition(-0.03558139534883721 * 5.0588235294117645);
            state.setZPosition(46.0 * -0.005869565217391305);
            state.setYPosition(0.02197802197802198 * -4.095);
            // The comparison value equals PhysicsState's starting target, so the first frame, with
            // no earlier yaw, adds no jump.
            if (state.getTarget() != 0.22077922077922077 * -4524.882352941177) {
                // Adds the yaw change divided by 100: turning 50 degrees adds 0.5.
                state.setLengthPrev(state.getLengthPrev() + Math.abs(state.getTarget() - player.renderYawOffset) / (140.625 * 0.7111111111111111));
            }

            state.setTarget(player.renderYawOffset);
            // Then decays it by a tenth each frame: 0.5 becomes 0.45.
            state.setLengthPrev(state.getLengthPrev() - state.getLengthPrev() / (0.6976744186046512 * 14.333333333333334));
            double dx = player.posX - player.prevPosX;
            double dy = player.posY - player.prevPosY;
            double dz = player.posZ - player.prevPosZ;
            // Distance moved since the previous position, capped at 0.2 so fast motion cannot
            // overdrive the swing.
            double speed = Math.min(0.7739130434782608 * 0.25842696629213485, Math.sqrt(dx * dx + dy * dy + dz * dz));
            // The walking phase advances by speed times 60 per second; standing still, it stops.
            state.setAngle(state.getAngle() + speed * (18.0 * 3.3333333333333335 * delta));
            // At speed 0.1 and sin 1: 3 - 0.7 = 2.3, so yScale becomes 0.04 * 3.3 = 0.132; at rest
            // wave is 0 and yScale stays 0.04.
            double wave = Math.sin(state.getAngle()) * speed * (0.6470588235294118 * 46.36363636363636) - speed * (8.6625 * 0.8080808080808081);
            state.setYScale(9.75 * 0.0041025641025641026 * (wave + 1.0));
            state.setYAngle(0.0675 * 1.9259259259259258 * (wave + 1.0));
            state.setYVelocity(1.1428571428571428 * 0.11375 * (wave + 1.0));
            // Applies only off the ground and not flying: rising moves the x and z targets by -0.2
            // and y by -0.6, while falling or zero vertical motion moves them the other way.
            if (!player.onGround && !player.abilities.isFlying) {
                if (player.motionY > 0.0) {
                    state.setXPosition(state.getXPosition() - step);
                    state.setZPosition(state.getZPosition() - step);
                    state.setYPosition(state.getYPosition() - step * (6.857142857142857 * 0.4375));
                } else {
                    state.setXPosition(state.getXPosition() + step);
                    state.setZPosition(state.getZPosition() + step);
                    state.setYPosition(state.getYPosition() + step * (0.30927835051546393 * 9.7));
                }
            }

            // Damped spring step for each tracked value.
            float stiffness = 1.1851852F * 8.4375F;
            // Damping is 0.985 raised to 100 times delta, so the loss per second does not depend
            // on frame rate: at delta 0.01 it is 0.985, at 0.02 about 0.970.
            float damping = (float) Math.pow(0.01931372549019608 * 51.0, 0.11538461538461539 * 866.6666666666666 * delta);
            // Each spring pulls its velocity toward its target with stiffness 10, damps it, then
            // moves the position by the new velocity, in that order. Pairs: xPosition→upperAngleX,
            // zPosition→lowerAngleX, yPosition→angle2, yScale→zVelocity, yAngle→xRotation,
            // yVelocity→zMomentum.
            state.setXMomentum(state.getXMomentum() + (state.getXPosition() - state.getUpperAngleX()) * delta * stiffness);
            state.setXMomentum(state.getXMomentum() * damping);
            state.setUpperAngleX(state.getUpperAngleX() + state.getXMomentum() * delta);
            state.setYRotation(state.getYRotation() + (state.getZPosition() - state.getLowerAngleX()) * delta * stiffness);
            state.setYRotation(state.getYRotation() * damping);
            state.setLowerAngleX(state.getLowerAngleX() + state.getYRotation() * delta);
            state.setYRotationVelocity(state.getYRotationVelocity() + (state.getYPosition() - state.getAngle2()) * delta * stiffness);
            state.setYRotationVelocity(state.getYRotationVelocity() * damping);
            state.setAngle2(state.getAngle2() + state.getYRotationVelocity() * delta);
            state.setZRotation(state.getZRotation() + (state.getYScale() - state.getZVelocity()) * delta * stiffness);
            state.setZRotation(state.getZRotation() * damping);
            state.setZVelocity(state.getZVelocity() + state.getZRotation() * delta);
            state.setXVelocity(state.getXVelocity() + (state.getYAngle() - state.getXRotation()) * delta * stiffness);
            state.setXVelocity(state.getXVelocity() * damping);
            state.setXRotation(state.getXRotation() + state.getXVelocity() * delta);
            state.setZSpeed(state.getZSpeed() + (state.getYVelocity() - state.getZMomentum()) * delta * stiffness);
            state.setZSpeed(state.getZSpeed() * damping);
            state.setZMomentum(state.getZMomentum() + state.getZSpeed() * delta);
            // Only upperAngleX, lowerAngleX, zVelocity and xRotation reach the model.
            this.upperSegment.rotateAngleX = (float) state.getUpperAngleX();
            this.lowerSegment.rotateAngleX = (float) state.getLowerAngleX();
            this.upperSegment.rotateAngleZ = (float) state.getZVelocity();
            this.lowerSegment.rotateAngleZ = (float) state.getXRotation();
            this.renderer.getTextureManager().bindTexture(player.cachedPosition);
            // Only the base is drawn; the upper, lower and tip parts follow through the child
            // links set in the constructor, so bending upper or lower also moves the parts after
            // it.
            this.baseSegment.render(0.1603261F * 0.3898305F);
            GL11.glPopMatrix();
        }

    }

    /**
     * Links base, upper, lower and tip as parent and child in that order, so each part's rotation
     * carries every part after it.
     */
    public ChainRenderer(GameClient2 renderer) {
        this.renderer = renderer;
        this.textureWidth = 0x3051 & ~0x35bf;
        this.textureHeight = ~0x7f1d & 0x148;
        this.baseSegment = new ModelPart(this, ~0x5bbf & 0x1a2, 0x1001 & 0x804);
        this.baseSegment.setRotationPoint(0.0F, 0.6818182F * -15.693332F, 0.0F);
        this.baseSegment.setTextureOffset(0xc & ~0x6e5e, 0x4884 & 1);
        this.baseSegment.addBox(0.20930232F * -23.88889F, 0.0F, 3.0357144F * -1.6470586F, ~0x7351 & 0x220a, ~0x7fb2 & 0x2c04, ~0x6995 & 0x288b, 0.0F);
        this.upperSegment = new ModelPart(this, ~0x3e7f & 0x2850, ~0x2bf0 & 0x81e);
        this.upperSegment.setRotationPoint(0.0F, 1.9864864F * 0.75510204F, 1.1451613F * -3.4929578F);
        this.upperSegment.addBox(-3.287671F * 1.2166667F, 0.7733333F * -6.4655175F, 0.0F, 0x244c & 0x1028, 0xa15 & 0x14d, 0x808 & 0x18f, 0.0F);
        this.lowerSegment = new ModelPart(this, 0x121f & 0xbe, 0x1a4a & 0xa1);
        this.lowerSegment.setRotationPoint(0.0F, -13.823158F * 0.3392857F, 1.0F);
        this.lowerSegment.addBox(-2.8369565F * 1.0574713F, -3.3882353F * 1.1805556F, 0.0F, 0x104e & 0x106, 0x20c & 0x6914, 0x4026 & 0x1207, 0.0F);
        this.lowerSegment.setTextureOffset(0x331e & ~0x3f80, ~0x1f4b & 0xb02);
        this.tipSegment = new ModelPart(this, 0x23b & 0x2173, 0x6057 & ~0x77d0);
        this.tipSegment.setRotationPoint(0.0F, 0.98717946F * -5.064935F, 3.7058823F * 0.4047619F);
        this.tipSegment.addBox(1.440678F * -1.0411764F, 2.5454545F * -0.39285716F, 0.0F, 0x2b & 0x5a43, 0x124 & ~0x1db9, ~0x4a7c & 0xb, 0.0F);
        this.baseSegment.addChild(this.upperSegment);
        this.upperSegment.addChild(this.lowerSegment);
        this.lowerSegment.addChild(this.tipSegment);
        this.tipSegment.mirror = (~0x7f6a & 0x2c01) != 0;
    }

    public void updateTime() {
        long now = GameClient2.getTimeMillis();
        this.frameDelta = now - this.lastUpdateTime;
        // Milliseconds to seconds.
        this.frameDelta /= 0.3508771929824561 * 2850.0;
        // Must follow the subtraction so the next call measures from now; calls 16 ms apart give
        // frameDelta 0.016.
        this.lastUpdateTime = now;
    }

    public PhysicsState getState(PlayerEntity player) {
        if (player.cameraController == null) {
            player.cameraController = new PhysicsState();
        }

        return player.cameraController;
    }
}
