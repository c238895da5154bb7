/*
 * The constructor lays out ten parts with texture offsets and pivots. setRotationAngles poses
 * head, ears, nose and legs from the entity's movement and look. render applies that pose, then
 * draws every part, shrinking head and body separately for a child.
 */
package unnamed;

/**
 * The rabbit: a crouched body with long hind feet, short front legs, upright ears, a nose and a
 * round tail. It hops: the hind legs kick back and the body tilts with the jump.
 */
public class VariantModel extends EntityModel {
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart rightEar;
    private final ModelPart leftEar;
    private final ModelPart nose;
    private final ModelPart tail;
    private final ModelPart rightHindFoot;
    private final ModelPart leftHindFoot;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;

    public VariantModel() {
        // Texture offset (26, 24); the box is placed relative to the pivot set next.
        this.rightHindFoot = new ModelPart(this, 26, 24);
        this.rightHindFoot.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        this.rightHindFoot.setRotationPoint(3.0F, 17.5F, 3.7F);
        this.rightHindFoot.mirror = true;
        this.leftHindFoot = new ModelPart(this, 8, 24);
        this.leftHindFoot.addBox(-1.0F, 5.5F, -3.7F, 2, 1, 7);
        this.leftHindFoot.setRotationPoint(-3.0F, 17.5F, 3.7F);
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-3.0F, -2.0F, -10.0F, 6, 5, 10);
        this.body.setRotationPoint(0.0F, 19.0F, 8.0F);
        // -π/9, about -20 degrees, tilts the body.
        this.body.rotateAngleX = -(float) Math.PI / 9.0F;
        this.leftFrontLeg = new ModelPart(this, 8, 15);
        this.leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.leftFrontLeg.setRotationPoint(3.0F, 17.0F, -1.0F);
        this.leftFrontLeg.rotateAngleX = -0.19F;
        this.rightFrontLeg = new ModelPart(this, 0, 15);
        this.rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.rightFrontLeg.setRotationPoint(-3.0F, 17.0F, -1.0F);
        this.rightFrontLeg.rotateAngleX = -0.19F;
        // Head, ears and nose share the pivot (0, 16, -1), so the same angles turn them as one.
        this.head = new ModelPart(this, 32, 0);
        this.head.addBox(-2.5F, -4.0F, -5.0F, 5, 4, 5);
        this.head.setRotationPoint(0.0F, 16.0F, -1.0F);
        this.rightEar = new ModelPart(this, 52, 0);
        this.rightEar.addBox(-2.5F, -9.0F, -1.0F, 2, 5, 1);
        this.rightEar.setRotationPoint(0.0F, 16.0F, -1.0F);
        // Splays the ear outward; setRotationAngles adds this same 0.26 back to the yaw each
        // frame.
        this.rightEar.rotateAngleY = -0.26F;
        this.leftEar = new ModelPart(this, 58, 0);
        this.leftEar.addBox(0.5F, -9.0F, -1.0F, 2, 5, 1);
        this.leftEar.setRotationPoint(0.0F, 16.0F, -1.0F);
        this.leftEar.rotateAngleY = 0.26F;
        this.tail = new ModelPart(this, 52, 6);
        this.tail.addBox(-1.5F, -1.5F, 0.0F, 3, 3, 2);
        this.tail.setRotationPoint(0.0F, 20.0F, 7.0F);
        this.tail.rotateAngleX = -0.35F;
        this.nose = new ModelPart(this, 32, 9);
        this.nose.addBox(-0.5F, -2.5F, -5.5F, 1, 1, 1);
        this.nose.setRotationPoint(0.0F, 16.0F, -1.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set first so every part is drawn in this frame's pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        // A child gets a bigger head relative to its body: head parts are drawn at 0.56 scale and
        // the rest at 0.4.
        if (this.isChild) {
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.56F, 0.56F, 0.56F);
            // The translate applies after the scale, in scaled units, shifting the smaller head to
            // meet the smaller body.
            GlStateManager.translate(0.0F, 22.0F * scale, 2.0F * scale);
            this.head.render(scale);
            this.leftEar.render(scale);
            this.rightEar.render(scale);
            this.nose.render(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.4F, 0.4F, 0.4F);
            // This matrix stays pushed through the body parts and is popped at the end.
            GlStateManager.translate(0.0F, 36.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
            this.leftEar.render(scale);
            this.rightEar.render(scale);
            this.nose.render(scale);
        }

        this.leftHindFoot.render(scale);
        this.rightHindFoot.render(scale);
        this.body.render(scale);
        this.leftFrontLeg.render(scale);
        this.rightFrontLeg.render(scale);
        this.tail.render(scale);

        if (this.isChild) {
            // Pairs with the push made for the child body.
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Degrees to radians: 90 gives π/2.
        float yaw = netHeadYaw * (float) Math.PI / 180.0F;
        float pitch = headPitch * (float) Math.PI / 180.0F;
        this.head.rotateAngleX = pitch;
        this.nose.rotateAngleX = pitch;
        this.rightEar.rotateAngleX = pitch;
        this.leftEar.rotateAngleX = pitch;
        this.head.rotateAngleY = yaw;
        this.nose.rotateAngleY = yaw;
        // The ears keep their ±0.26 splay while following the head.
        this.rightEar.rotateAngleY = yaw - 0.26F;
        this.leftEar.rotateAngleY = yaw + 0.26F;
        // One hop per swing cycle: the feet kick back and the front legs reach forward.
        float hop = Math.abs(MathHelper.sin(limbSwing * 0.66F)) * limbSwingAmount;
        // abs(sin(0.66 x)) repeats every π/0.66, about 4.76 of limbSwing. At a peak with
        // limbSwingAmount 1, hop is 1, so the hind feet turn 1.2 and the front legs -0.99.
        this.leftHindFoot.rotateAngleX = hop * 1.2F;
        this.rightHindFoot.rotateAngleX = hop * 1.2F;
        // At rest hop is 0, so the front legs keep the constructor's -0.19.
        this.leftFrontLeg.rotateAngleX = -0.19F - hop * 0.8F;
        this.rightFrontLeg.rotateAngleX = -0.19F - hop * 0.8F;
    }
}
