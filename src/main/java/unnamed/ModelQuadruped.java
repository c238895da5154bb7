/*
 * Four-legged model with a head, body, chest and tail, posed from a Chicken3 entity.
 * setLivingAnimations switches between a sitting layout and a walking one, in which diagonal leg
 * pairs swing in opposite phase, and it sets the tail and the per-part roll angles.
 * setRotationAngles then adds the head look and a tail angle, and render draws every part,
 * shrinking all but the head for a child.
 */
package unnamed;

public class ModelQuadruped extends EntityModel
{
    public ModelPart rightHindLeg;
    ModelPart chest;
    public ModelPart head;
    public ModelPart leftFrontLeg;
    public ModelPart leftHindLeg;
    public ModelPart rightFrontLeg;
    public ModelPart body;
    ModelPart tail;

    public ModelQuadruped()
    {
        float scale = 0.0F;
        float headY = 13.5F;
        head = new ModelPart(this, 0, 0);
        head.addBox(-3.0F, -3.0F, -2.0F, 6, 6, 4, scale);
        head.setRotationPoint(-1.0F, headY, -7.0F);
        body = new ModelPart(this, 18, 14);
        body.addBox(-4.0F, -2.0F, -3.0F, 6, 9, 6, scale);
        body.setRotationPoint(0.0F, 14.0F, 2.0F);
        chest = new ModelPart(this, 21, 0);
        chest.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 7, scale);
        chest.setRotationPoint(-1.0F, 14.0F, 2.0F);
        leftHindLeg = new ModelPart(this, 0, 18);
        leftHindLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, scale);
        leftHindLeg.setRotationPoint(-2.5F, 16.0F, 7.0F);
        rightHindLeg = new ModelPart(this, 0, 18);
        rightHindLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, scale);
        rightHindLeg.setRotationPoint(0.5F, 16.0F, 7.0F);
        leftFrontLeg = new ModelPart(this, 0, 18);
        leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, scale);
        leftFrontLeg.setRotationPoint(-2.5F, 16.0F, -4.0F);
        rightFrontLeg = new ModelPart(this, 0, 18);
        rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, scale);
        rightFrontLeg.setRotationPoint(0.5F, 16.0F, -4.0F);
        tail = new ModelPart(this, 9, 18);
        tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, scale);
        tail.setRotationPoint(-1.0F, 12.0F, 8.0F);
        // The two small boxes at the top and the box at z -5 are added to the head part itself, so
        // they rotate together with the head.
        head.setTextureOffset(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2, 2, 1, scale);
        head.setTextureOffset(16, 14).addBox(1.0F, -5.0F, 0.0F, 2, 2, 1, scale);
        head.setTextureOffset(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3, 3, 4, scale);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        // Called again here so the head and tail angles are current for this frame; the leg angles
        // come from setLivingAnimations, and setRotationAngles leaves them alone.
        setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        if (isChild)
        {
            // For a child the head is drawn at full size, only shifted by 5 and 2 times scale,
            // while the rest is drawn at half size, 1 / 2.0, and moved 24 times scale along y.
            float childScale = 2.0F;
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0F, 5.0F * scale, 2.0F * scale);
            head.renderWithRotation(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(1.0F / childScale, 1.0F / childScale, 1.0F / childScale);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
            body.render(scale);
            leftHindLeg.render(scale);
            rightHindLeg.render(scale);
            leftFrontLeg.render(scale);
            rightFrontLeg.render(scale);
            tail.renderWithRotation(scale);
            chest.render(scale);
            GlStateManager.popMatrix();
        }
        else
        {
            head.renderWithRotation(scale);
            body.render(scale);
            leftHindLeg.render(scale);
            rightHindLeg.render(scale);
            leftFrontLeg.render(scale);
            rightFrontLeg.render(scale);
            tail.renderWithRotation(scale);
            chest.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scaleFactor, Entity entity)
    {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
        // Degrees to radians: a headPitch of 45 gives about 0.785.
        head.rotateAngleX = headPitch / 57.295776F;
        head.rotateAngleY = netHeadYaw / 57.295776F;
        tail.rotateAngleX = ageInTicks;
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
    {
        Chicken3 animal = (Chicken3)entity;
        // An angry animal keeps its tail yaw at 0; otherwise the tail wags with the walk cycle.
        if (animal.isAngry())
        {
            tail.rotateAngleY = 0.0F;
        }
        else
        {
            tail.rotateAngleY = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        }

        if (animal.isSitting())
        {
            // Sitting layout: the chest tilts 2π/5 (72 degrees), the body π/4, the hind legs
            // rotate to 3π/2 and the front legs to a fixed 5.811947 rad, and the pivots move to
            // larger y.
            chest.setRotationPoint(-1.0F, 16.0F, -3.0F);
            chest.rotateAngleX = ((float)Math.PI * 2.0F / 5.0F);
            chest.rotateAngleY = 0.0F;
            body.setRotationPoint(0.0F, 18.0F, 0.0F);
            body.rotateAngleX = ((float)Math.PI / 4F);
            tail.setRotationPoint(-1.0F, 21.0F, 6.0F);
            leftHindLeg.setRotationPoint(-2.5F, 22.0F, 2.0F);
            leftHindLeg.rotateAngleX = ((float)Math.PI * 3F / 2F);
            rightHindLeg.setRotationPoint(0.5F, 22.0F, 2.0F);
            rightHindLeg.rotateAngleX = ((float)Math.PI * 3F / 2F);
            leftFrontLeg.rotateAngleX = 5.811947F;
            leftFrontLeg.setRotationPoint(-2.49F, 17.0F, -4.0F);
            rightFrontLeg.rotateAngleX = 5.811947F;
           rightFrontLeg.setRotationPoint(0.51F, 17.0F, -4.0F);
        }
        else
        {
            // The standing layout restores the constructor pivots except the chest's, whose z is
            // -3 here against 2 at construction; body and chest both pitch π/2.
            body.setRotationPoint(0.0F, 14.0F, 2.0F);
            body.rotateAngleX = ((float)Math.PI / 2F);
            chest.setRotationPoint(-1.0F, 14.0F, -3.0F);
            chest.rotateAngleX = body.rotateAngleX;
            tail.setRotationPoint(-1.0F, 12.0F, 8.0F);
            leftHindLeg.setRotationPoint(-2.5F, 16.0F, 7.0F);
            rightHindLeg.setRotationPoint(0.5F, 16.0F, 7.0F);
            leftFrontLeg.setRotationPoint(-2.5F, 16.0F, -4.0F);
            rightFrontLeg.setRotationPoint(0.5F, 16.0F, -4.0F);
            // The left hind and right front legs share a phase and the other two are offset by π;
            // with limbSwing 0 and limbSwingAmount 1, the first pair sits at 1.4 rad and the
            // second at -1.4.
            leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
            rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
            leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
            rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        }

        // Each part asks for the shake angle with its own second argument, from 0 for the head
        // down to -0.2 for the tail; the head also adds its roll angle.
        head.rotateAngleZ = animal.getHeadRollAngle(partialTicks) + animal.getShakeAngle(partialTicks, 0.0F);
        chest.rotateAngleZ = animal.getShakeAngle(partialTicks, -0.08F);
        body.rotateAngleZ = animal.getShakeAngle(partialTicks, -0.16F);
        tail.rotateAngleZ = animal.getShakeAngle(partialTicks, -0.2F);
    }
}
