/*
 * Builds a stack of three cubes and two arms on a 64 by 64 texture, then poses them each frame
 * from the look angles. render calls setRotationAngles before drawing any part. The arm pivots are
 * moved there as well as their angles, which keeps the arms attached as the middle turns.
 */
package unnamed;

/**
 * The snow golem: three snowballs stacked, with two stick arms raised out to the sides. The top
 * snowball (body) turns with the look direction and carries the pumpkin layer; the middle one
 * and the arms turn a quarter as far.
 */
public class SnowGolemModel extends EntityModel {
    public ModelPart body;
    public ModelPart middle;
    public ModelPart base;
    public ModelPart rightArm;
    public ModelPart leftArm;

    public SnowGolemModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.body = new ModelPart(this, 0, 0);
        // The last argument shrinks each box by half a pixel on every side.
        this.body.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
        this.body.setRotationPoint(0.0F, 4.0F, 0.0F);
        this.rightArm = new ModelPart(this, 32, 0);
        // The right arm's box runs from x -11 to 1, reaching outward from its pivot; the left
        // arm's box runs from -1 to 11 the other way.
        this.rightArm.addBox(-11.0F, -1.0F, -1.0F, 12, 2, 2, -0.5F);
        this.rightArm.setRotationPoint(-5.0F, 6.0F, 0.0F);
        this.leftArm = new ModelPart(this, 32, 0);
        this.leftArm.addBox(-1.0F, -1.0F, -1.0F, 12, 2, 2, -0.5F);
        this.leftArm.setRotationPoint(5.0F, 6.0F, 0.0F);
        this.middle = new ModelPart(this, 0, 16);
        this.middle.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, -0.5F);
        this.middle.setRotationPoint(0.0F, 13.0F, 0.0F);
        this.base = new ModelPart(this, 0, 36);
        this.base.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, -0.5F);
        this.base.setRotationPoint(0.0F, 24.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.middle.render(scale);
        this.base.render(scale);
        this.body.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        float toRadians = (float) Math.PI / 180.0F;
        this.body.rotateAngleY = netHeadYaw * toRadians;
        this.body.rotateAngleX = headPitch * toRadians;
        float turn = netHeadYaw * toRadians * 0.25F;
        this.middle.rotateAngleY = turn;
        // The arms sit at the shoulders of the middle snowball and swing round with it.
        this.rightArm.rotateAngleY = turn;
        this.leftArm.rotateAngleY = turn;
        // A fixed roll of 0.5 rad each way lifts both arms.
        this.rightArm.rotateAngleZ = 0.5F;
        this.leftArm.rotateAngleZ = -0.5F;
        // The pivots stay on a circle of radius 5 around the centre; a 180 degree head yaw gives
        // turn = pi / 4, so the right pivot moves to about (-3.54, z 3.54) and the left to (3.54,
        // z -3.54).
        this.rightArm.rotationPointX = -MathHelper.cos(turn) * 5.0F;
        this.rightArm.rotationPointZ = MathHelper.sin(turn) * 5.0F;
        this.leftArm.rotationPointX = MathHelper.cos(turn) * 5.0F;
        this.leftArm.rotationPointZ = -MathHelper.sin(turn) * 5.0F;
    }
}
