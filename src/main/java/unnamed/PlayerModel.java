/*
 * Builds seven box parts for a humanoid on a 64x32 skin by default, and poses them every frame.
 * render first calls setRotationAngles, then draws the parts, shrinking them for children.
 * setRotationAngles resets and recomputes the angles in a fixed order: head and walk, riding, held
 * items, attack swing, sneaking, breathing, then bow aim. Because later steps overwrite or add to
 * earlier ones, reordering them changes the pose. The pose flags are public state that
 * setModelAttributes can copy from another model, and the hat layer always ends by taking the
 * head's angles.
 */
package unnamed;

/**
 * The two-legged body of players and humanoid mobs, laid out on the skin texture: head and hat
 * layer at the top, body, arms and legs below. Limbs swing with walking, the head follows the
 * look direction, and held items, sneaking and bow aiming change the arm and body pose.
 */
public class PlayerModel extends EntityModel {
    public ModelPart bipedHead;
    public ModelPart bipedHeadwear;
    public ModelPart bipedBody;
    public ModelPart bipedRightArm;
    public ModelPart bipedLeftArm;
    public ModelPart bipedRightLeg;
    public ModelPart bipedLeftLeg;
    /** 0 nothing held, 1 an item, 3 an item held up as when blocking. */
    public int heldItemLeft;
    /**
     * Uses the same codes as heldItemLeft, but only 1 and 3 change the right arm; any other value
     * leaves its swing untouched.
     */
    public int heldItemRight;
    /**
     * Drives the leaning pose in setRotationAngles, while the 0.2 shift in render reads the
     * entity's own isSneaking() instead.
     */
    public boolean isSneak;
    /**
     * When set, this replaces every arm angle computed earlier in setRotationAngles.
     */
    public boolean aimedBow;

    public PlayerModel() {
        this(0.0F);
    }

    public PlayerModel(float scale) {
        // With the default skin layout, no box is inflated and the body has no vertical offset.
        this(scale, 0.0F, 64, 32);
    }

    /**
     * scale inflates every box without moving its texture (armor layers use 0.5 and 1.0);
     * yOffset moves the whole body up or down.
     */
    public PlayerModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        // Texture offsets are head (0,0), hat (32,0), body (16,16), arms (40,16) and legs (0,16).
        // The left limbs reuse the right limbs' region and are flagged mirror.
        this.bipedHead = new ModelPart(this, 0, 0);
        this.bipedHead.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
        this.bipedHead.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.bipedHeadwear = new ModelPart(this, 32, 0);
        // The hat is the head box grown by a further 0.5 on every side, so it wraps just outside
        // the head.
        this.bipedHeadwear.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
        this.bipedHeadwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.bipedBody = new ModelPart(this, 16, 16);
        this.bipedBody.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
        this.bipedBody.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.bipedRightArm = new ModelPart(this, 40, 16);
        this.bipedRightArm.addBox(-3.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        // Shoulders pivot 5 units out and 2 down. The right box spans x -3..1 and the left -1..3,
        // so with pivots at -5 and 5 the arms cover -8..-4 and 4..8, just outside the body's
        // -4..4.
        this.bipedRightArm.setRotationPoint(-5.0F, 2.0F + yOffset, 0.0F);
        this.bipedLeftArm = new ModelPart(this, 40, 16);
        this.bipedLeftArm.mirror = true;
        this.bipedLeftArm.addBox(-1.0F, -2.0F, -2.0F, 4, 12, 4, scale);
        this.bipedLeftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
        this.bipedRightLeg = new ModelPart(this, 0, 16);
        this.bipedRightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        // Hips pivot 12 down and 1.9 to either side. The 4-wide legs therefore cover -3.9..0.1 and
        // -0.1..3.9, overlapping by 0.2 at the middle.
        this.bipedRightLeg.setRotationPoint(-1.9F, 12.0F + yOffset, 0.0F);
        this.bipedLeftLeg = new ModelPart(this, 0, 16);
        this.bipedLeftLeg.mirror = true;
        this.bipedLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.bipedLeftLeg.setRotationPoint(1.9F, 12.0F + yOffset, 0.0F);
    }

    /**
     * A child is drawn with a head three quarters of normal size and the body at half size.
     */
    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The pose is computed before any matrix change, so both branches draw the same angles.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();

        if (this.isChild) {
            GlStateManager.scale(0.75F, 0.75F, 0.75F);
            // This translate happens after the 0.75 scale, so 16 * scale moves the head down only
            // 12 * scale in unscaled units.
            GlStateManager.translate(0.0F, 16.0F * scale, 0.0F);
            this.bipedHead.render(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            // At half size, legs that end 24 units down end at 12 instead. The translate of 24 *
            // scale in halved space adds 12 * scale back, so the feet stay at 24.
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
            this.bipedBody.render(scale);
            this.bipedRightArm.render(scale);
            this.bipedLeftArm.render(scale);
            this.bipedRightLeg.render(scale);
            this.bipedLeftLeg.render(scale);
            this.bipedHeadwear.render(scale);
        } else {
            // Only adults shift for sneaking, and the null check lets the model be drawn with no
            // entity.
            if (entity != null && entity.isSneaking()) {
                GlStateManager.translate(0.0F, 0.2F, 0.0F);
            }

            this.bipedHead.render(scale);
            this.bipedBody.render(scale);
            this.bipedRightArm.render(scale);
            this.bipedLeftArm.render(scale);
            this.bipedRightLeg.render(scale);
            this.bipedLeftLeg.render(scale);
            this.bipedHeadwear.render(scale);
        }

        // Pops the matrix pushed at the start, or the one re-pushed for the child body, so the
        // pushes and pops stay balanced.
        GlStateManager.popMatrix();
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Yaw and pitch arrive in degrees; for example, 90 degrees becomes about 1.571 radians.
        float toRadians = (float) Math.PI / 180.0F;
        this.bipedHead.rotateAngleY = netHeadYaw * toRadians;
        this.bipedHead.rotateAngleX = headPitch * toRadians;
        // Arms and legs swing in opposite pairs, a half turn apart.
        float walk = limbSwing * 0.66F;
        // At full limbSwingAmount the arms swing up to 2.0 * 0.5 = 1.0 radian and the legs up to
        // 1.4. Adding PI negates the cosine, so the right arm moves with the left leg.
        this.bipedRightArm.rotateAngleX = MathHelper.cos(walk + (float) Math.PI) * 2.0F * limbSwingAmount * 0.5F;
        this.bipedLeftArm.rotateAngleX = MathHelper.cos(walk) * 2.0F * limbSwingAmount * 0.5F;
        // These are reset on every call because later steps add to them with +=.
        this.bipedRightArm.rotateAngleZ = 0.0F;
        this.bipedLeftArm.rotateAngleZ = 0.0F;
        this.bipedRightLeg.rotateAngleX = MathHelper.cos(walk) * 1.4F * limbSwingAmount;
        this.bipedLeftLeg.rotateAngleX = MathHelper.cos(walk + (float) Math.PI) * 1.4F * limbSwingAmount;
        this.bipedRightLeg.rotateAngleY = 0.0F;
        this.bipedLeftLeg.rotateAngleY = 0.0F;

        if (this.isRiding) {
            // Seated: arms forward, legs out in front and a little apart.
            this.bipedRightArm.rotateAngleX += -(float) Math.PI / 5.0F;
            this.bipedLeftArm.rotateAngleX += -(float) Math.PI / 5.0F;
            // Riding replaces the leg swing outright: both legs go 72 degrees forward and splay 18
            // degrees apart. The arms keep their swing plus a 36-degree lift.
            this.bipedRightLeg.rotateAngleX = -(float) Math.PI * 2.0F / 5.0F;
            this.bipedLeftLeg.rotateAngleX = -(float) Math.PI * 2.0F / 5.0F;
            this.bipedRightLeg.rotateAngleY = (float) Math.PI / 10.0F;
            this.bipedLeftLeg.rotateAngleY = -(float) Math.PI / 10.0F;
        }

        // A held item lowers the arm's swing by a tenth of a half turn; held up (3) also turns it in.
        if (this.heldItemLeft != 0) {
            // The swing is halved, then PI/10 times the code is subtracted. For example, a swing
            // of 0.4 with code 1 gives 0.2 - 0.314 = -0.114; code 3 subtracts 0.942 instead.
            this.bipedLeftArm.rotateAngleX = this.bipedLeftArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * (float) this.heldItemLeft;
        }

        // Right-arm Y and Z start from zero before the held-item case, which may set Y.
        this.bipedRightArm.rotateAngleY = 0.0F;
        this.bipedRightArm.rotateAngleZ = 0.0F;

        switch (this.heldItemRight) {
            case 1:
                this.bipedRightArm.rotateAngleX = this.bipedRightArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F;
                break;
            case 3:
                // Held up: the swing is halved, 3PI/10 (about 0.94 rad) is subtracted, and the arm
                // is turned PI/6.
                this.bipedRightArm.rotateAngleX = this.bipedRightArm.rotateAngleX * 0.5F - (float) Math.PI / 10.0F * 3.0F;
                this.bipedRightArm.rotateAngleY = -(float) Math.PI / 6.0F;
                break;
            default:
                break;
        }

        this.bipedLeftArm.rotateAngleY = 0.0F;

        // Body yaw and shoulder pivots return to rest on every call, because only the attack swing
        // below moves them and nothing else puts them back.
        this.bipedBody.rotateAngleY = 0.0F;
        this.bipedRightArm.rotationPointZ = 0.0F;
        this.bipedRightArm.rotationPointX = -5.0F;
        this.bipedLeftArm.rotationPointZ = 0.0F;
        this.bipedLeftArm.rotationPointX = 5.0F;

        // An attack swing turns the body and throws the right arm forward and across.
        if (this.swingProgress > 0.0F) {
            float swing = this.swingProgress;
            // The argument sqrt(swing) * 2PI spans one full sine period. Body yaw therefore peaks
            // at 0.2 when swing is 0.0625, returns to 0 at 0.25, reaches -0.2 at 0.5625 and ends
            // at 0.
            this.bipedBody.rotateAngleY = MathHelper.sin(MathHelper.sqrt(swing) * (float) Math.PI * 2.0F) * 0.2F;
            // Shoulder pivots ride a circle of radius 5 that turns with the body yaw, so the arms
            // stay on the turned torso. At yaw 0 they are back at (-5,0) and (5,0).
            this.bipedRightArm.rotationPointZ = MathHelper.sin(this.bipedBody.rotateAngleY) * 5.0F;
            this.bipedRightArm.rotationPointX = -MathHelper.cos(this.bipedBody.rotateAngleY) * 5.0F;
            this.bipedLeftArm.rotationPointZ = -MathHelper.sin(this.bipedBody.rotateAngleY) * 5.0F;
            this.bipedLeftArm.rotationPointX = MathHelper.cos(this.bipedBody.rotateAngleY) * 5.0F;
            this.bipedRightArm.rotateAngleY += this.bipedBody.rotateAngleY;
            this.bipedLeftArm.rotateAngleY += this.bipedBody.rotateAngleY;
            this.bipedLeftArm.rotateAngleX += this.bipedBody.rotateAngleY;
            // eased = 1 - (1 - swing)^4 rises quickly; swing 0.5 already gives 0.9375. The lift
            // sin(eased * PI) therefore peaks near swing 0.16, where eased is 0.5.
            float eased = 1.0F - swing;
            eased = 1.0F - eased * eased * eased * eased;
            float lift = MathHelper.sin(eased * (float) Math.PI);
            // reach grows as the head pitches up. At mid-swing with pitch 0 it is 1 * 0.7 * 0.75 =
            // 0.525, and a pitch of 0.7 cancels it.
            float reach = MathHelper.sin(swing * (float) Math.PI) * -(this.bipedHead.rotateAngleX - 0.7F) * 0.75F;
            this.bipedRightArm.rotateAngleX = this.bipedRightArm.rotateAngleX - (lift * 1.2F + reach);
            // In this branch the right arm receives the body yaw three times over: once above and
            // twice here.
            this.bipedRightArm.rotateAngleY += this.bipedBody.rotateAngleY * 2.0F;
            this.bipedRightArm.rotateAngleZ += MathHelper.sin(swing * (float) Math.PI) * -0.4F;
        }

        if (this.isSneak) {
            // Leaning forward: the body tips, the legs move back and the head drops.
            this.bipedBody.rotateAngleX = 0.5F;
            this.bipedRightArm.rotateAngleX += 0.4F;
            this.bipedLeftArm.rotateAngleX += 0.4F;
            // The legs move 4 back and 3 up (12 to 9). The else branch must restore 12 and 0.1,
            // because nothing else resets these pivots.
            this.bipedRightLeg.rotationPointZ = 4.0F;
            this.bipedLeftLeg.rotationPointZ = 4.0F;
            this.bipedRightLeg.rotationPointY = 9.0F;
            this.bipedLeftLeg.rotationPointY = 9.0F;
            this.bipedHead.rotationPointY = 1.0F;
        } else {
            this.bipedBody.rotateAngleX = 0.0F;
            this.bipedRightLeg.rotationPointZ = 0.1F;
            this.bipedLeftLeg.rotationPointZ = 0.1F;
            this.bipedRightLeg.rotationPointY = 12.0F;
            this.bipedLeftLeg.rotationPointY = 12.0F;
            this.bipedHead.rotationPointY = 0.0F;
        }

        // Idle breathing: the arms sway slightly.
        this.bipedRightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        // The left arm uses the opposite sign, so the arms sway as mirror images. The added 0.05
        // keeps each Z offset between 0 and 0.1 in size. The Z sway repeats about every 70 ticks
        // (2PI/0.09) and the X sway about every 94 (2PI/0.067).
        this.bipedLeftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.bipedRightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        this.bipedLeftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;

        if (this.aimedBow) {
            // Both arms raised toward the look direction, the left one pulling the string.
            this.bipedRightArm.rotateAngleZ = 0.0F;
            this.bipedLeftArm.rotateAngleZ = 0.0F;
            // Both arms point straight ahead (-PI/2), tilted by head pitch. The right arm yaws at
            // head - 0.1 and the left at head + 0.5.
            this.bipedRightArm.rotateAngleY = -0.1F + this.bipedHead.rotateAngleY;
            this.bipedLeftArm.rotateAngleY = 0.1F + this.bipedHead.rotateAngleY + 0.4F;
            this.bipedRightArm.rotateAngleX = -(float) Math.PI / 2.0F + this.bipedHead.rotateAngleX;
            this.bipedLeftArm.rotateAngleX = -(float) Math.PI / 2.0F + this.bipedHead.rotateAngleX;
        }

        // Runs last, so the hat takes the head's final state after the sneak step.
        copyModelAngles(this.bipedHead, this.bipedHeadwear);
    }

    @Override
    public void setModelAttributes(EntityModel model) {
        super.setModelAttributes(model);

        // Pose fields copy only from another PlayerModel; any other model leaves held items, sneak
        // and bow as they were.
        if (model instanceof PlayerModel) {
            PlayerModel biped = (PlayerModel) model;
            this.heldItemLeft = biped.heldItemLeft;
            this.heldItemRight = biped.heldItemRight;
            this.isSneak = biped.isSneak;
            this.aimedBow = biped.aimedBow;
        }
    }

    /**
     * Sets all seven parts at once; single parts can still be changed afterwards through the
     * public fields.
     */
    public void setAllVisible(boolean visible) {
        this.bipedHead.visible = visible;
        this.bipedHeadwear.visible = visible;
        this.bipedBody.visible = visible;
        this.bipedRightArm.visible = visible;
        this.bipedLeftArm.visible = visible;
        this.bipedRightLeg.visible = visible;
        this.bipedLeftLeg.visible = visible;
    }

    /**
     * Moves the matrix to the right hand, for drawing what it holds.
     */
    public void postRenderArm(float scale) {
        // Uses only the right arm's transform, so a held item follows its final pose, including
        // the attack swing and bow aim.
        this.bipedRightArm.postRender(scale);
    }
}
