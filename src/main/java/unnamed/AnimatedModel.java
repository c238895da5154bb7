/*
 * Builds the villager's parts once in the constructor and poses them on every render.
 * setRotationAngles sets the head from the look angles, pins the arms and swings the legs in
 * opposite phase, then render draws head, body, legs and arms. The nose and headwear are added to
 * the head as children and have no render call of their own. yOffset moves every part's pivot
 * along Y by the same amount, and scale inflates every box.
 */
package unnamed;

/**
 * The villager body: a tall head with a nose, a robe over the body, folded arms and two legs,
 * on a 64 by 64 texture. The head follows the look direction and the legs swing with walking.
 */
public class AnimatedModel extends EntityModel {
    public ModelPart head;
    /** Child of the head, for things worn over it (the witch's hat hangs here). */
    public ModelPart headwear;
    public ModelPart body;
    public ModelPart arms;
    public ModelPart rightLeg;
    public ModelPart leftLeg;
    public ModelPart nose;

    public AnimatedModel(float scale) {
        // Pivots unshifted, on the 64 by 64 texture.
        this(scale, 0.0F, 64, 64);
    }

    public AnimatedModel(float scale, float yOffset, int textureWidth, int textureHeight) {
        // Set on the model first; each part is also given the same size directly through
        // setTextureSize.
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.head = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        this.head.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        // The head box is 8 wide, 10 tall and 8 deep, spanning Y -10 to 0, so the neck sits at the
        // pivot and the head turns about it.
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, scale);
        this.headwear = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        this.headwear.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.head.addChild(this.headwear);
        this.nose = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        this.nose.setRotationPoint(0.0F, yOffset - 2.0F, 0.0F);
        // The nose box spans Z -6 to -4, standing out from the head's front face at Z -4.
        this.nose.setTextureOffset(24, 0).addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, scale);
        this.head.addChild(this.nose);
        this.body = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
        this.body.setTextureOffset(16, 20).addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, scale);
        // The robe hangs over the body, half a unit larger all round.
        this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, scale + 0.5F);
        this.arms = new ModelPart(this).setTextureSize(textureWidth, textureHeight);
        // setRotationAngles replaces this pivot with fixed Y 3 and Z -1 on every pose, so this
        // value only lasts until the first render.
        this.arms.setRotationPoint(0.0F, 0.0F + yOffset + 2.0F, 0.0F);
        // Two arm boxes sit either side of the body, at X -8 to -4 and 4 to 8, and share texture
        // offset 44, 22; the bar below joins them across X -4 to 4.
        this.arms.setTextureOffset(44, 22).addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        this.arms.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, scale);
        this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, scale);
        // Legs take texture offset 0, 22 through the constructor and hang from the hip at Y 12, 2
        // units either side of centre.
        this.rightLeg = new ModelPart(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
        this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.leftLeg = new ModelPart(this, 0, 22).setTextureSize(textureWidth, textureHeight);
        // The left leg reuses the right leg's texture region, mirrored.
        this.leftLeg.mirror = true;
        this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The parts are fields of one model shared by every entity drawn with it, so the pose must
        // be set from this entity's values before anything is drawn.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.rightLeg.render(scale);
        this.leftLeg.render(scale);
        this.arms.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Degrees to radians by dividing by 180/π: a netHeadYaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.head.rotateAngleX = headPitch / (180.0F / (float) Math.PI);
        // The folded arms tip forward a little.
        this.arms.rotationPointY = 3.0F;
        this.arms.rotationPointZ = -1.0F;
        this.arms.rotateAngleX = -0.75F;
        // Peak swing is 1.4 * 0.5 = 0.7 times limbSwingAmount. The left leg runs half a cycle
        // behind, so at limbSwing 0 and amount 1 the right leg is at 0.7 and the left at -0.7.
        this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.66F) * 1.4F * limbSwingAmount * 0.5F;
        this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.66F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        this.rightLeg.rotateAngleY = 0.0F;
        this.leftLeg.rotateAngleY = 0.0F;
    }
}
