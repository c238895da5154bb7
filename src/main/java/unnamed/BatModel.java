package unnamed;

/**
 * The bat: head with ears, a small body, and two jointed wings that beat while flying. A bat
 * hanging from a ceiling folds its wings and hangs upside down.
 */
public class BatModel extends EntityModel {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightWing;
    private final ModelPart leftWing;
    private final ModelPart outerRightWing;
    private final ModelPart outerLeftWing;

    public BatModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
        ModelPart rightEar = new ModelPart(this, 24, 0);
        rightEar.addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
        this.head.addChild(rightEar);
        ModelPart leftEar = new ModelPart(this, 24, 0);
        leftEar.mirror = true;
        leftEar.addBox(1.0F, -6.0F, -2.0F, 3, 4, 1);
        this.head.addChild(leftEar);
        this.body = new ModelPart(this, 0, 16);
        this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
        this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
        this.rightWing = new ModelPart(this, 42, 0);
        this.rightWing.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
        this.outerRightWing = new ModelPart(this, 24, 16);
        this.outerRightWing.setRotationPoint(-12.0F, 1.0F, 1.5F);
        this.outerRightWing.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
        this.leftWing = new ModelPart(this, 42, 0);
        this.leftWing.mirror = true;
        this.leftWing.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
        this.outerLeftWing = new ModelPart(this, 24, 16);
        this.outerLeftWing.mirror = true;
        this.outerLeftWing.setRotationPoint(12.0F, 1.0F, 1.5F);
        this.outerLeftWing.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
        this.body.addChild(this.rightWing);
        this.body.addChild(this.leftWing);
        this.rightWing.addChild(this.outerRightWing);
        this.leftWing.addChild(this.outerLeftWing);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        if (((Bat) entity).isResting()) {
            // Hanging: head and body upside down but still facing forward (a half turn about Z;
            // for the body, half turns about X and Y, which come to the same), so the body rises
            // from the head and its feet reach the ceiling. The half turn mirrors the head's yaw
            // and pitch, so they are negated.
            this.head.rotateAngleX = -headPitch * (float) Math.PI / 180.0F;
            this.head.rotateAngleY = -netHeadYaw * (float) Math.PI / 180.0F;
            this.head.rotateAngleZ = (float) Math.PI;
            // The wings hinge at the body's back corners and sweep forward round its sides to
            // meet in front; the outer halves fold back inside them.
            this.rightWing.setRotationPoint(-3.0F, 0.0F, 3.0F);
            this.leftWing.setRotationPoint(3.0F, 0.0F, 3.0F);
            this.body.rotateAngleX = (float) Math.PI;
            this.body.rotateAngleY = (float) Math.PI;
            this.rightWing.rotateAngleY = -(float) Math.PI * 0.6F;
            this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
            this.outerRightWing.rotateAngleY = (float) Math.PI * 0.95F;
            this.outerLeftWing.rotateAngleY = -this.outerRightWing.rotateAngleY;
            return;
        }

        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        this.head.rotateAngleZ = 0.0F;
        this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.rightWing.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.leftWing.setRotationPoint(0.0F, 0.0F, 0.0F);
        this.body.rotateAngleX = (float) Math.PI / 4.0F + MathHelper.cos(ageInTicks * 0.1F) * 0.15F;
        this.body.rotateAngleY = 0.0F;
        // A fast beat: the inner wing sweeps, the outer half follows at half the angle.
        this.rightWing.rotateAngleY = MathHelper.cos(ageInTicks * 1.3F) * (float) Math.PI * 0.25F;
        this.leftWing.rotateAngleY = -this.rightWing.rotateAngleY;
        this.outerRightWing.rotateAngleY = this.rightWing.rotateAngleY * 0.5F;
        this.outerLeftWing.rotateAngleY = -this.rightWing.rotateAngleY * 0.5F;
    }
}
