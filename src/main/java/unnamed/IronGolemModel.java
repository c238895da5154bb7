/*
 * Builds the golem's boxes, then poses them in two steps. setRotationAngles, which render calls,
 * sets only the head and legs. setLivingAnimations sets only the arms from the entity's timers,
 * and its angles persist because nothing else writes them. IronGolemFlowerLayer reads
 * rightArm.rotateAngleX, so any change to the arm pose also moves the drawn flower.
 */
package unnamed;

/**
 * The iron golem on a 128 by 128 texture: a small head with a long nose over a broad chest, a
 * narrow waist, two heavy legs and long arms hanging to its knees. The legs swing while it walks
 * and the arms swing against them. When it strikes (ShooterCreature's attack cooldown, ten ticks)
 * both arms sweep up and back down; while it offers a flower (its anger ticks) the right arm is
 * held out, which the flower layer (IronGolemFlowerLayer) follows.
 */
public class IronGolemModel extends EntityModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart rightArm;
    public ModelPart leftArm;
    public ModelPart rightLeg;
    public ModelPart leftLeg;

    public IronGolemModel() {
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -10.0F, -6.0F, 8, 10, 8);
        this.head.setRotationPoint(0.0F, -10.0F, -1.0F);
        // The second box is the nose, on the same part so it turns with the head; it uses texture
        // offset 32,0.
        this.head.setTextureOffset(32, 0).addBox(-1.0F, -3.0F, -8.0F, 2, 4, 2);
        // The chest spans y -10 to 3, the waist below it down to the hips at 9.
        this.body = new ModelPart(this, 0, 40);
        this.body.addBox(-9.0F, -10.0F, -5.5F, 18, 13, 11);
        this.body.setTextureOffset(0, 70).addBox(-4.5F, 3.0F, -3.0F, 9, 6, 6);
        this.rightArm = new ModelPart(this, 90, 0);
        this.rightArm.addBox(-4.0F, -2.0F, -3.0F, 4, 30, 6);
        this.rightArm.setRotationPoint(-9.0F, -8.0F, 0.0F);
        this.leftArm = new ModelPart(this, 90, 40);
        this.leftArm.addBox(0.0F, -2.0F, -3.0F, 4, 30, 6);
        this.leftArm.setRotationPoint(9.0F, -8.0F, 0.0F);
        this.rightLeg = new ModelPart(this, 40, 0);
        this.rightLeg.addBox(-3.0F, 0.0F, -2.5F, 6, 16, 5);
        this.rightLeg.setRotationPoint(-4.5F, 8.0F, 0.0F);
        this.leftLeg = new ModelPart(this, 64, 0);
        this.leftLeg.addBox(-3.0F, 0.0F, -2.5F, 6, 16, 5);
        this.leftLeg.setRotationPoint(4.5F, 8.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Degrees to radians: 45 degrees gives π/4.
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        // The legs move in opposite directions by up to 1.2 radians times limbSwingAmount;
        // standing still (amount 0) leaves them straight.
        float swing = MathHelper.cos(limbSwing * 0.5F) * 1.2F * limbSwingAmount;
        this.rightLeg.rotateAngleX = swing;
        this.leftLeg.rotateAngleX = -swing;
    }

    /**
     * The arms, from the golem's timers; partialTicks smooths them between ticks. Set here rather
     * than in setRotationAngles, which render calls again and which would undo them.
     */
    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        int attackCooldown = 0;
        int angerTicks = 0;

        // Other entities keep both timers at 0 and fall through to the walking swing.
        if (entity instanceof ShooterCreature) {
            attackCooldown = ((ShooterCreature) entity).getAttackCooldown();
            angerTicks = ((ShooterCreature) entity).getAngerTicks();
        }

        if (attackCooldown > 0) {
            // Up and down once over the ten ticks: sin of 0..pi, highest halfway.
            float progress = ((float) attackCooldown - partialTicks) / 10.0F;
            float raise = -2.0F * MathHelper.sin(progress * (float) Math.PI);
            this.rightArm.rotateAngleX = raise;
            this.leftArm.rotateAngleX = raise;
        } else if (angerTicks > 0) {
            // Held out in front, bobbing a little.
            this.rightArm.rotateAngleX = -0.8F + 0.05F * MathHelper.sin(((float) angerTicks - partialTicks) * 0.1F);
            this.leftArm.rotateAngleX = 0.0F;
        } else {
            // Walking: each arm gets the opposite sign of the leg on its side, with the smaller
            // amplitude 0.8.
            float swing = MathHelper.cos(limbSwing * 0.5F) * 0.8F * limbSwingAmount;
            this.rightArm.rotateAngleX = -swing;
            this.leftArm.rotateAngleX = swing;
        }
    }
}
