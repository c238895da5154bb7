/*
 * Builds a head box and twelve 2x8x2 rods. Each frame it places the rods on three rings of four
 * around the head and turns the head to the look angles. render always calls setRotationAngles
 * first, so the rods' positions come only from ageInTicks. The rods themselves are never rotated,
 * only moved.
 */
package unnamed;

/**
 * The blaze: a head floating over twelve rods that circle it in three rings, each ring turning
 * its own way and bobbing with age. The head is headSize / 2 texels wide: the blaze renderer
 * (PigRenderer) passes 16 for the 8-wide head.
 */
public class BlazeModel extends EntityModel {
    private final ModelPart[] rods = new ModelPart[12];
    private final ModelPart head;

    public BlazeModel(int headSize) {
        for (int i = 0; i < this.rods.length; ++i) {
            this.rods[i] = new ModelPart(this, 0, 16);
            this.rods[i].addBox(0.0F, 0.0F, 0.0F, 2, 8, 2);
        }

        // headSize 16 gives half 4, so the head spans -4 to 4 on each axis, an 8-wide cube.
        int half = headSize / 4;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-half, -half, -half, half * 2, half * 2, half * 2);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);

        for (ModelPart rod : this.rods) {
            rod.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Four rods per ring: the top ring turns one way, the middle the other, the bottom back.
        float angle = ageInTicks * (float) Math.PI * -0.1F;

        // Neighbouring rods sit a quarter turn apart. At age 0, rod 0 is at x 9, z 0 and rod 1 is
        // at x 0, z 9.
        for (int i = 0; i < 4; ++i) {
            // Each rod bobs by cos((2i + age) / 4), up to one unit above or below -2. The 2i phase
            // keeps neighbouring rods out of step.
            this.rods[i].rotationPointY = -2.0F + MathHelper.cos(((float) (i * 2) + ageInTicks) * 0.25F);
            this.rods[i].rotationPointX = MathHelper.cos(angle) * 9.0F;
            this.rods[i].rotationPointZ = MathHelper.sin(angle) * 9.0F;
            angle += (float) Math.PI / 2.0F;
        }

        // The middle ring has radius 7 around y 2. It starts an eighth turn ahead and turns at
        // 0.03π per tick, against the top ring's -0.1π.
        angle = (float) Math.PI / 4.0F + ageInTicks * (float) Math.PI * 0.03F;

        for (int i = 4; i < 8; ++i) {
            this.rods[i].rotationPointY = 2.0F + MathHelper.cos(((float) (i * 2) + ageInTicks) * 0.25F);
            this.rods[i].rotationPointX = MathHelper.cos(angle) * 7.0F;
            this.rods[i].rotationPointZ = MathHelper.sin(angle) * 7.0F;
            angle += (float) Math.PI / 2.0F;
        }

        // The bottom ring has radius 5 around y 11 and starts a twelfth turn ahead, turning at
        // -0.05π per tick. Its bob runs twice as fast, with phase 1.5i.
        angle = (float) Math.PI / 6.0F + ageInTicks * (float) Math.PI * -0.05F;

        for (int i = 8; i < 12; ++i) {
            this.rods[i].rotationPointY = 11.0F + MathHelper.cos(((float) i * 1.5F + ageInTicks) * 0.5F);
            this.rods[i].rotationPointX = MathHelper.cos(angle) * 5.0F;
            this.rods[i].rotationPointZ = MathHelper.sin(angle) * 5.0F;
            angle += (float) Math.PI / 2.0F;
        }

        // Yaw and pitch arrive in degrees and are converted to radians.
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
    }
}
