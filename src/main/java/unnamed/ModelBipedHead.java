/*
 * Player model whose head is rebuilt from the texture layout that the smallTexture flag chooses,
 * with the same forward-pointing, swinging arms as ModelBipedArms.
 */
package unnamed;

public class ModelBipedHead extends PlayerModel
{
    public ModelBipedHead(float scale, float yOffset, boolean smallTexture)
    {
        // The base always gets yOffset 0; yOffset is applied only to the head's rotation point
        // below.
        super(scale, 0.0F, 64, smallTexture ? 32 : 64);
        if (smallTexture)
        {
            // Small texture: the head is one 8 by 8 by 8 box from texture origin 0,0.
            bipedHead = new ModelPart(this, 0, 0);
            bipedHead.addBox(-4.0F, -10.0F, -4.0F, 8, 8, 8, scale);
            bipedHead.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        }
        else
        {
            bipedHead = new ModelPart(this);
            bipedHead.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
            // Large texture: an 8 by 10 by 8 head plus a 2 by 4 by 2 box at z -6, both taken from
            // texture row 32.
            bipedHead.setTextureOffset(0, 32).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
            bipedHead.setTextureOffset(24, 32).addBox(-1.0F, -3.0F, -6.0F, 2, 4, 2, scale);
        }
    }

    public ModelBipedHead()
    {
        this(0.0F, 0.0F, false);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // At swingProgress 0 both swing terms are 0, so before the idle sway is added the arms
        // rest at Y angles -0.1 and 0.1 and X angle -π/2.
        float swing = MathHelper.sin(swingProgress * (float)Math.PI);
        float easedSwing = MathHelper.sin((1.0F - (1.0F - swingProgress) * (1.0F - swingProgress)) * (float)Math.PI);
        bipedRightArm.rotateAngleZ = 0.0F;
        bipedLeftArm.rotateAngleZ = 0.0F;
        bipedRightArm.rotateAngleY = -(0.1F - swing * 0.6F);
        bipedLeftArm.rotateAngleY = 0.1F - swing * 0.6F;
        bipedRightArm.rotateAngleX = -(float)Math.PI / 2F;
        bipedLeftArm.rotateAngleX = -(float)Math.PI / 2F;
        bipedRightArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        bipedLeftArm.rotateAngleX -= swing * 1.2F - easedSwing * 0.4F;
        bipedRightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        bipedLeftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        bipedRightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
        bipedLeftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
