/*
 * Builds the six parts once in the constructor, placed according to legHeight. Each render sets
 * the angles first, then draws head, body and legs, wrapping a child in two matrix scopes.
 */
package unnamed;

/**
 * Shared body of the four-legged animals: head, body lying along the z axis and four legs of a
 * given height. The legs swing in diagonal pairs while walking; children get a larger head.
 */
public class FourLeggedModel extends EntityModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart leg1;
    public ModelPart leg2;
    public ModelPart leg3;
    public ModelPart leg4;
    /** How far the head of a child is moved up and forward, in model units. */
    protected float childYOffset = 8.0F;
    protected float childZOffset = 4.0F;

    public FourLeggedModel(int legHeight, float scale) {
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
        // Heights follow legHeight so the feet always end at y 24. With legHeight 6, the head
        // pivot is at 12, the body at 11, and the legs hang from 18 to 24.
        this.head.setRotationPoint(0.0F, (float) (18 - legHeight), -6.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
        this.body.setRotationPoint(0.0F, (float) (17 - legHeight), 2.0F);
        this.leg1 = new ModelPart(this, 0, 16);
        this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        // leg1 and leg2 sit at z 7, and leg3 and leg4 at z -5, each three units either side of the
        // centre on x.
        this.leg1.setRotationPoint(-3.0F, (float) (24 - legHeight), 7.0F);
        this.leg2 = new ModelPart(this, 0, 16);
        this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.leg2.setRotationPoint(3.0F, (float) (24 - legHeight), 7.0F);
        this.leg3 = new ModelPart(this, 0, 16);
        this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.leg3.setRotationPoint(-3.0F, (float) (24 - legHeight), -5.0F);
        this.leg4 = new ModelPart(this, 0, 16);
        this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
        this.leg4.setRotationPoint(3.0F, (float) (24 - legHeight), -5.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set before any part is drawn.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            // The child's head is drawn at full size but moved by the offsets. Its matrix is
            // popped before the body's scope opens.
            GlStateManager.pushMatrix();
            GlStateManager.translate(0.0F, this.childYOffset * scale, this.childZOffset * scale);
            this.head.render(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            // The rest is drawn at half size and moved down by 24 units times scale.
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
        }

        this.body.render(scale);
        this.leg1.render(scale);
        this.leg2.render(scale);
        this.leg3.render(scale);
        this.leg4.render(scale);

        if (this.isChild) {
            // Closes the half-size scope, which is opened only for children.
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Degrees to radians.
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        // The body box stands upright in the texture, so it is laid down along z.
        this.body.rotateAngleX = (float) Math.PI / 2.0F;
        // cos keeps the swing within ±1.4 radians times limbSwingAmount. leg1 pairs with leg4 and
        // leg2 with leg3, each pair swinging opposite to the other.
        float swing = MathHelper.cos(limbSwing * 0.66F) * 1.4F * limbSwingAmount;
        this.leg1.rotateAngleX = swing;
        this.leg2.rotateAngleX = -swing;
        this.leg3.rotateAngleX = -swing;
        this.leg4.rotateAngleX = swing;
    }
}
