/*
 * Replaces PlayerModel's biped parts with thin sticks and adds four parts of its own: two body
 * sticks, a waist bar and a base plate. setRotationAngles lets PlayerModel pose the biped first.
 * For an ArmorStand it then overwrites each limb with the stand's stored pose in degrees, sets the
 * arms' and plate's visibility from the stand's flags, and copies the body rotation to the sticks
 * and waist. render draws the inherited parts through PlayerModel, then its own four, halved for a
 * child.
 */
package unnamed;

/**
 * The armor stand: a wooden figure on the biped skeleton (head post, shoulder bar, two body
 * sticks, hip bar, arms and legs as thin sticks) standing on a stone base plate. Each part takes
 * its pose from the stand.
 */
public class ArmorStandModel extends PlayerModel {
    private final ModelPart rightBodyStick;
    private final ModelPart leftBodyStick;
    private final ModelPart waist;
    private final ModelPart basePlate;

    public ArmorStandModel() {
        // Scale and Y offset 0 on the 64 by 64 texture; every biped field is then reassigned
        // below.
        super(0.0F, 0.0F, 64, 64);
        this.bipedHead = new ModelPart(this, 0, 0);
        // The head is a 2 by 7 by 2 post rising from its pivot at Y 1.
        this.bipedHead.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, 0.0F);
        this.bipedHead.setRotationPoint(0.0F, 1.0F, 0.0F);
        this.bipedBody = new ModelPart(this, 0, 26);
        // The body is only the 12-wide shoulder bar; the sticks and waist under it are separate
        // parts.
        this.bipedBody.addBox(-6.0F, 0.0F, -1.5F, 12, 3, 3, 0.0F);
        this.bipedRightArm = new ModelPart(this, 24, 0);
        this.bipedRightArm.addBox(-2.0F, -2.0F, -1.0F, 2, 12, 2, 0.0F);
        this.bipedRightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
        // Left limbs take their own texture regions, 32, 16 and 40, 16, and are also mirrored.
        this.bipedLeftArm = new ModelPart(this, 32, 16);
        this.bipedLeftArm.mirror = true;
        this.bipedLeftArm.addBox(0.0F, -2.0F, -1.0F, 2, 12, 2, 0.0F);
        this.bipedLeftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
        this.bipedRightLeg = new ModelPart(this, 8, 0);
        this.bipedRightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, 0.0F);
        this.bipedRightLeg.setRotationPoint(-1.9F, 12.0F, 0.0F);
        this.bipedLeftLeg = new ModelPart(this, 40, 16);
        this.bipedLeftLeg.mirror = true;
        this.bipedLeftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, 0.0F);
        this.bipedLeftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.rightBodyStick = new ModelPart(this, 16, 0);
        // The sticks run from Y 3 to 10, just inside the shoulder bar's ends, at X -3 to -1 and 1
        // to 3.
        this.rightBodyStick.addBox(-3.0F, 3.0F, -1.0F, 2, 7, 2, 0.0F);
        this.leftBodyStick = new ModelPart(this, 48, 16);
        this.leftBodyStick.addBox(1.0F, 3.0F, -1.0F, 2, 7, 2, 0.0F);
        this.waist = new ModelPart(this, 0, 48);
        // The waist bar spans X -4 to 4 and Y 10 to 12, joining the foot of the sticks.
        this.waist.addBox(-4.0F, 10.0F, -1.0F, 8, 2, 2, 0.0F);
        this.basePlate = new ModelPart(this, 0, 32);
        this.basePlate.addBox(-6.0F, 11.0F, -6.0F, 12, 1, 12, 0.0F);
        // The box at 11 below a pivot at 12 puts the plate at Y 23 to 24.
        this.basePlate.setRotationPoint(0.0F, 12.0F, 0.0F);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // The parent pose runs first so a stand's values overwrite it; any other entity keeps the
        // parent pose and the extra parts keep their last angles.
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (entity instanceof ArmorStand) {
            ArmorStand stand = (ArmorStand) entity;
            // Stand poses are kept in degrees; this factor turns 90 into about 1.571.
            float toRadians = (float) Math.PI / 180.0F;
            // Both arms follow the one hasArms flag.
            this.bipedLeftArm.visible = stand.hasArms();
            this.bipedRightArm.visible = stand.hasArms();
            this.basePlate.visible = !stand.hasNoBasePlate();
            pose(this.bipedHead, stand.getHeadPose(), toRadians);
            pose(this.bipedBody, stand.getBodyPose(), toRadians);
            pose(this.bipedLeftArm, stand.getLeftArmPose(), toRadians);
            pose(this.bipedRightArm, stand.getRightArmPose(), toRadians);
            pose(this.bipedLeftLeg, stand.getLeftLegPose(), toRadians);
            pose(this.bipedRightLeg, stand.getRightLegPose(), toRadians);
            // Legs pivot at Y 11 here, not the constructor's 12, so each 11-unit leg box ends at Y
            // 22.
            this.bipedLeftLeg.setRotationPoint(1.9F, 11.0F, 0.0F);
            this.bipedRightLeg.setRotationPoint(-1.9F, 11.0F, 0.0F);
            // Sticks and waist copy the body rotation so they turn with the shoulder bar as one
            // torso.
            this.rightBodyStick.rotateAngleX = this.bipedBody.rotateAngleX;
            this.rightBodyStick.rotateAngleY = this.bipedBody.rotateAngleY;
            this.rightBodyStick.rotateAngleZ = this.bipedBody.rotateAngleZ;
            this.leftBodyStick.rotateAngleX = this.bipedBody.rotateAngleX;
            this.leftBodyStick.rotateAngleY = this.bipedBody.rotateAngleY;
            this.leftBodyStick.rotateAngleZ = this.bipedBody.rotateAngleZ;
            this.waist.rotateAngleX = this.bipedBody.rotateAngleX;
            this.waist.rotateAngleY = this.bipedBody.rotateAngleY;
            this.waist.rotateAngleZ = this.bipedBody.rotateAngleZ;
            // The plate ignores the body pose and turns only against the entity's yaw: yaw 90
            // gives about -1.571.
            this.basePlate.rotateAngleX = 0.0F;
            this.basePlate.rotateAngleY = toRadians * -entity.rotationYaw;
            this.basePlate.rotateAngleZ = 0.0F;
        }
    }

    /**
     * Each axis is converted on its own, with the pose's X, Y and Z going to rotateAngleX, Y and
     * Z.
     */
    private static void pose(ModelPart part, Vector3f2 rotation, float toRadians) {
        part.rotateAngleX = toRadians * rotation.getX();
        part.rotateAngleY = toRadians * rotation.getY();
        part.rotateAngleZ = toRadians * rotation.getZ();
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The parent draws the biped parts; the four extra parts follow under their own matrix
        // push.
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Push and pop keep the child scaling from reaching anything drawn afterward.
        GlStateManager.pushMatrix();

        if (this.isChild) {
            // Halving and then moving 24 * scale in the halved space maps Y to (Y + 24) / 2, so
            // the plate's bottom at 24 stays at 24 and the child stands on the same floor.
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        }

        this.rightBodyStick.render(scale);
        this.leftBodyStick.render(scale);
        this.waist.render(scale);
        this.basePlate.render(scale);
        GlStateManager.popMatrix();
    }
}
