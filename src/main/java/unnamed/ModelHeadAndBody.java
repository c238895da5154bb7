/*
 * Model with three heads and a three-part body for a SkullSpittingBoss. setLivingAnimations aims
 * the two side heads from the boss's per-head yaw and pitch. setRotationAngles sways the spine and
 * lower body with a cosine of the age and aims the main head. render runs setRotationAngles, then
 * draws the heads and after them the body parts.
 */
package unnamed;

public class ModelHeadAndBody extends EntityModel
{
    // headParts[0] is the main head, headParts[1] and headParts[2] are the smaller side heads
    private final ModelPart[] headParts;
    /**
     * bodyParts[0] is a 20-wide crossbar, bodyParts[1] is the spine with three rib bars, and
     * bodyParts[2] is the lower body.
     */
    private final ModelPart[] bodyParts;

    public ModelHeadAndBody(float scale)
    {
        textureWidth = 64;
        textureHeight = 64;
        bodyParts = new ModelPart[3];
        bodyParts[0] = new ModelPart(this, 0, 16);
        bodyParts[0].addBox(-10.0F, 3.9F, -0.5F, 20, 3, 3, scale);
        // spine and ribs
        bodyParts[1] = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        bodyParts[1].setRotationPoint(-2.0F, 6.9F, -0.5F);
        bodyParts[1].setTextureOffset(0, 22).addBox(0.0F, 0.0F, 0.0F, 3, 10, 3, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 1.5F, 0.5F, 11, 2, 2, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 4.0F, 0.5F, 11, 2, 2, scale);
        bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 6.5F, 0.5F, 11, 2, 2, scale);
        bodyParts[2] = new ModelPart(this, 12, 22);
        bodyParts[2].addBox(0.0F, 0.0F, 0.0F, 3, 6, 3, scale);
        headParts = new ModelPart[3];
        headParts[0] = new ModelPart(this, 0, 0);
        headParts[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, scale);
        headParts[1] = new ModelPart(this, 32, 0);
        headParts[1].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        headParts[1].rotationPointX = -8.0F;
        headParts[1].rotationPointY = 4.0F;
        headParts[2] = new ModelPart(this, 32, 0);
        headParts[2].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, scale);
        headParts[2].rotationPointX = 10.0F;
        headParts[2].rotationPointY = 4.0F;
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
        // The cast throws ClassCastException for any other entity type; side head i reads the
        // boss's head index i - 1, so indexes 0 and 1.
        SkullSpittingBoss boss = (SkullSpittingBoss)entity;
        for (int i = 1; i < 3; ++i)
        {
            // Yaw is made relative to the body's render yaw and converted from degrees to radians
            // by dividing by 180/π, so a 90-degree difference becomes about 1.57.
            headParts[i].rotateAngleY = (boss.getHeadYaw(i - 1) - entity.renderYawOffset) / 57.295776F;
            headParts[i].rotateAngleX = boss.getHeadPitch(i - 1) / 57.295776F;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity)
    {
        float wave = MathHelper.cos(ageInTicks * 0.1F);
        // With wave between -1 and 1 the spine tilts from 0.015π to 0.115π; at the top, about 0.36
        // rad, the end of its 10-long box lands near y 16.25, z 3.03, which is where the lower
        // body is pinned next.
        bodyParts[1].rotateAngleX = (0.065F + 0.05F * wave) * (float)Math.PI;
        // the lower body hangs from the end of the tilted spine
        bodyParts[2].setRotationPoint(-2.0F, 6.9F + MathHelper.cos(bodyParts[1].rotateAngleX) * 10.0F, -0.5F + MathHelper.sin(bodyParts[1].rotateAngleX) * 10.0F);
        // The lower body tilts further, over a range twice as wide, from 0.165π to 0.365π.
        bodyParts[2].rotateAngleX = (0.265F + 0.1F * wave) * (float)Math.PI;
        headParts[0].rotateAngleY = netHeadYaw / 57.295776F;
        headParts[0].rotateAngleX = headPitch / 57.295776F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        ModelPart[] parts = headParts;
        int count = parts.length;
        int i;
        ModelPart part;
        for (i = 0; i < count; ++i)
        {
            part = parts[i];
            part.render(scale);
        }
        parts = bodyParts;
        count = parts.length;
        for (i = 0; i < count; ++i)
        {
            part = parts[i];
            part.render(scale);
        }
    }
}
