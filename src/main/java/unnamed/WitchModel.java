/*
 * Humanoid model on a 64×128 texture that adds a small nose to the head and a four-tier hat to the
 * headwear, each tier nested in the one before so their tilts add up. setRotationAngles lets the
 * base model pose the body, then replaces the head's pose with a slow per-entity wobble, or with a
 * fixed lowered pose while holdingItem is set.
 */
package unnamed;

public class WitchModel extends AnimatedModel {
    public boolean holdingItem;
    private final ModelPart nose;
    private final ModelPart hat;

    public WitchModel(float scale) {
        super(scale, 0.0F, 64, 128);
        this.nose = (new ModelPart(this)).setTextureSize(64, 128);
        this.nose.setRotationPoint(0.0F, -2.0F, 0.0F);
        this.nose.setTextureOffset(0, 0).addScaledBox(0.0F, 3.0F, -6.75F, 1, 1, 1, -0.25F);
        this.head.addChild(this.nose);
        this.hat = (new ModelPart(this)).setTextureSize(64, 128);
        this.hat.setRotationPoint(-5.0F, -10.03125F, -5.0F);
        this.hat.setTextureOffset(0, 64).addBox(0.0F, 0.0F, 0.0F, 10, 2, 10);
        this.headwear.addChild(this.hat);
        ModelPart hatLower = (new ModelPart(this)).setTextureSize(64, 128);
        hatLower.setRotationPoint(1.75F, -4.0F, 2.0F);
        hatLower.setTextureOffset(0, 76).addBox(0.0F, 0.0F, 0.0F, 7, 4, 7);
        // Tilts are in radians: -0.05235988 is -3° and 0.02617994 is 1.5°, doubling for each
        // higher tier.
        hatLower.rotateAngleX = -0.05235988F;
        hatLower.rotateAngleZ = 0.02617994F;
        this.hat.addChild(hatLower);
        ModelPart hatMiddle = (new ModelPart(this)).setTextureSize(64, 128);
        hatMiddle.setRotationPoint(1.75F, -4.0F, 2.0F);
        hatMiddle.setTextureOffset(0, 87).addBox(0.0F, 0.0F, 0.0F, 4, 4, 4);
        hatMiddle.rotateAngleX = -0.10471976F;
        hatMiddle.rotateAngleZ = 0.05235988F;
        hatLower.addChild(hatMiddle);
        ModelPart hatTip = (new ModelPart(this)).setTextureSize(64, 128);
        hatTip.setRotationPoint(1.75F, -2.0F, 2.0F);
        hatTip.setTextureOffset(0, 95).addScaledBox(0.0F, 0.0F, 0.0F, 1, 2, 1, 0.25F);
        hatTip.rotateAngleX = -0.20943952F;
        hatTip.rotateAngleZ = 0.10471976F;
        hatMiddle.addChild(hatTip);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.offsetX = this.head.offsetY = this.head.offsetZ = 0.0F;
        // Wobble speed depends on the entity id: id 23 gives 0.03 rad per tick, while ids that are
        // multiples of 10 give 0, leaving the head at 0 pitch and a constant 2.5° roll.
        float wobbleSpeed = 0.01F * (float) (entity.getEntityId() % 10);
        this.head.rotateAngleX = MathHelper.sin((float) entity.ticksExisted * wobbleSpeed) * 4.5F * 3.1415927F / 180.0F;
        this.head.rotateAngleY = 0.0F;
        this.head.rotateAngleZ = MathHelper.cos((float) entity.ticksExisted * wobbleSpeed) * 2.5F * 3.1415927F / 180.0F;

        // Holding an item overrides the wobble with a fixed -0.9 rad pitch and shifts the head's
        // offsets.
        if (this.holdingItem) {
            this.head.rotateAngleX = -0.9F;
            this.head.offsetZ = -0.09375F;
            this.head.offsetY = 0.1875F;
        }

    }
}
