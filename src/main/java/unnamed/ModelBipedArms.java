/*
 * Player model that, after the base pose, points both arms straight forward and adds a swing and
 * an idle sway to them.
 */
package unnamed;

public class ModelBipedArms extends PlayerModel
{
    protected ModelBipedArms(float scale, float yOffset, int textureWidth, int textureHeight)
    {
        super(scale, yOffset, textureWidth, textureHeight);
    }

    public ModelBipedArms(float scale, boolean smallTexture)
    {
        // smallTexture selects a 64 by 32 texture; otherwise the texture is 64 by 64.
        super(scale, 0.0F, 64, smallTexture ? 32 : 64);
    }

    public ModelBipedArms()
    {
        this(0.0F, false);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        float swing = MathHelper.sin(swingProgress * (float)Math.PI);
        // The eased swing rises faster early on: at swingProgress 0.5, swing is 1 and easedSwing
        // is sin(0.75π), about 0.71, so each arm's X angle drops by 1.2 minus 0.28, about 0.92,
        // beyond -π/2.
        float easedSwing = MathHelper.sin((1.0F - (1.0F - swingProgress) * (1.0F - swingProgress)) * (float)Math.PI);
        bipedRightArm.rotateAngleZ = 0.0F;
        bipedLeftArm.rotateAngleZ = 0.0F;
        bipedRightArm.rotateAngleY = -(0.1F - swing * 0.6F);
        bipedLeftArm.rotateAngleY = 0.1F - swing * 0.6F;
        bipedRightArm.rotateAngleX = -(float)Math.PI / 2F;
        bipedLeftArm.rotateAngleX = -(float)Math.PI / 2F;
        bipedRightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        bipedLeftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        // The sway term stays between 0 and 0.1 and is applied with opposite signs, so the two
        // arms tilt as mirror images.
        bipedRightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        bipedLeftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        bipedRightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        bipedLeftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
