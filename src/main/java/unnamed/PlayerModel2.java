/*
 * Poses a tall, thin biped lifted 14 units, whose arms and legs are 30-unit boxes sharing one
 * texture region. setRotationAngles takes the parent's base pose, halves the arm and leg pitch,
 * clamps it to plus or minus 0.4 radians, and then sets fixed pivots so the parts line up with the
 * lifted body. The public flags isHoldingItem and isSneaking change the arm pose and the head
 * height when set.
 */
package unnamed;

public class PlayerModel2 extends PlayerModel
{
    public boolean isSneaking;
    public boolean isHoldingItem;
    
    @Override
    public void setRotationAngles(final float swing, final float swingAmount, final float age, final float yaw, final float pitch, final float scale, final Entity entity) {
        // The parent's base angles must come first, since every line below adjusts or overwrites
        // them.
        super.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
        this.bipedHead.visible = true;
        // Matches the constructor's 14-unit lift so the pivots set below line up with the boxes.
        final float y = -14.0f;
        this.bipedBody.rotateAngleX = 0.0f;
        this.bipedBody.rotationPointY = y;
        this.bipedBody.rotationPointZ = -0.0f;
        this.bipedRightLeg.rotateAngleX -= 0.0f;
        this.bipedLeftLeg.rotateAngleX -= 0.0f;
        // Halving then clamping: a swing of 0.6 becomes 0.3, while 1.2 becomes 0.6 and is capped
        // at 0.4.
        this.bipedRightArm.rotateAngleX *= 0.5;
        this.bipedLeftArm.rotateAngleX *= 0.5;
        this.bipedRightLeg.rotateAngleX *= 0.5;
        this.bipedLeftLeg.rotateAngleX *= 0.5;
        final float maxSwing = 0.4f;
        if (this.bipedRightArm.rotateAngleX > maxSwing) {
            this.bipedRightArm.rotateAngleX = maxSwing;
        }
        if (this.bipedLeftArm.rotateAngleX > maxSwing) {
            this.bipedLeftArm.rotateAngleX = maxSwing;
        }
        if (this.bipedRightArm.rotateAngleX < -maxSwing) {
            this.bipedRightArm.rotateAngleX = -maxSwing;
        }
        if (this.bipedLeftArm.rotateAngleX < -maxSwing) {
            this.bipedLeftArm.rotateAngleX = -maxSwing;
        }
        if (this.bipedRightLeg.rotateAngleX > maxSwing) {
            this.bipedRightLeg.rotateAngleX = maxSwing;
        }
        if (this.bipedLeftLeg.rotateAngleX > maxSwing) {
            this.bipedLeftLeg.rotateAngleX = maxSwing;
        }
        if (this.bipedRightLeg.rotateAngleX < -maxSwing) {
            this.bipedRightLeg.rotateAngleX = -maxSwing;
        }
        if (this.bipedLeftLeg.rotateAngleX < -maxSwing) {
            this.bipedLeftLeg.rotateAngleX = -maxSwing;
        }
        // Holding an item replaces the clamped arm pitch with a fixed -0.5 and tilts the arms
        // outward with opposite Z signs.
        if (this.isHoldingItem) {
            this.bipedRightArm.rotateAngleX = -0.5f;
            this.bipedLeftArm.rotateAngleX = -0.5f;
            this.bipedRightArm.rotateAngleZ = 0.05f;
            this.bipedLeftArm.rotateAngleZ = -0.05f;
        }
        // Pivots are rewritten on every call, so no value from the base pose survives.
        this.bipedRightArm.rotationPointZ = 0.0f;
        this.bipedLeftArm.rotationPointZ = 0.0f;
        this.bipedRightLeg.rotationPointZ = 0.0f;
        this.bipedLeftLeg.rotationPointZ = 0.0f;
        // Leg pivots end up at 9 + y = -5, three units above the 12 + y used in the constructor.
        this.bipedRightLeg.rotationPointY = 9.0f + y;
        this.bipedLeftLeg.rotationPointY = 9.0f + y;
        this.bipedHead.rotationPointZ = -0.0f;
        this.bipedHead.rotationPointY = y + 1.0f;
        // The headwear copies the head's pivot and angles before the sneak shift, so sneaking
        // moves only the head pivot by -5 in Y.
        this.bipedHeadwear.rotationPointX = this.bipedHead.rotationPointX;
        this.bipedHeadwear.rotationPointY = this.bipedHead.rotationPointY;
        this.bipedHeadwear.rotationPointZ = this.bipedHead.rotationPointZ;
        this.bipedHeadwear.rotateAngleX = this.bipedHead.rotateAngleX;
        this.bipedHeadwear.rotateAngleY = this.bipedHead.rotateAngleY;
        this.bipedHeadwear.rotateAngleZ = this.bipedHead.rotateAngleZ;
        if (this.isSneaking) {
            this.bipedHead.rotationPointY -= 5.0f;
        }
    }
    
    public PlayerModel2(final float scale) {
        super(0.0f, -14.0f, 64, 32);
        final float y = -14.0f;
        this.bipedHeadwear = new ModelPart(this, 0, 16);
        // The headwear box is sized with scale - 0.5, so it differs from the other boxes' size by
        // half a unit.
        this.bipedHeadwear.addScaledBox(-4.0f, -8.0f, -4.0f, 8, 8, 8, scale - 0.5f);
        this.bipedHeadwear.setRotationPoint(0.0f, 0.0f + y, 0.0f);
        (this.bipedBody = new ModelPart(this, 32, 16)).addScaledBox(-4.0f, 0.0f, -2.0f, 8, 12, 4, scale);
        this.bipedBody.setRotationPoint(0.0f, 0.0f + y, 0.0f);
        (this.bipedRightArm = new ModelPart(this, 56, 0)).addScaledBox(-1.0f, -2.0f, -1.0f, 2, 30, 2, scale);
        this.bipedRightArm.setRotationPoint(-3.0f, 2.0f + y, 0.0f);
        (this.bipedLeftArm = new ModelPart(this, 56, 0)).mirror = true;
        this.bipedLeftArm.addScaledBox(-1.0f, -2.0f, -1.0f, 2, 30, 2, scale);
        this.bipedLeftArm.setRotationPoint(5.0f, 2.0f + y, 0.0f);
        (this.bipedRightLeg = new ModelPart(this, 56, 0)).addScaledBox(-1.0f, 0.0f, -1.0f, 2, 30, 2, scale);
        this.bipedRightLeg.setRotationPoint(-2.0f, 12.0f + y, 0.0f);
        (this.bipedLeftLeg = new ModelPart(this, 56, 0)).mirror = true;
        this.bipedLeftLeg.addScaledBox(-1.0f, 0.0f, -1.0f, 2, 30, 2, scale);
        this.bipedLeftLeg.setRotationPoint(2.0f, 12.0f + y, 0.0f);
    }
}
