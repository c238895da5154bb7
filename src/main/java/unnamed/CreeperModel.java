package unnamed;

/**
 * The creeper: head on a tall body with four short legs. scale inflates every box, which the
 * charged layer uses to draw its glow just outside the body.
 */
public class CreeperModel extends EntityModel {
    public ModelPart head;
    public ModelPart body;
    public ModelPart leg1;
    public ModelPart leg2;
    public ModelPart leg3;
    public ModelPart leg4;

    public CreeperModel() {
        this(0.0F);
    }

    public CreeperModel(float scale) {
        int top = 6;
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
        this.head.setRotationPoint(0.0F, (float) top, 0.0F);
        this.body = new ModelPart(this, 16, 16);
        this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
        this.body.setRotationPoint(0.0F, (float) top, 0.0F);
        this.leg1 = new ModelPart(this, 0, 16);
        this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
        this.leg1.setRotationPoint(-2.0F, (float) (12 + top), 4.0F);
        this.leg2 = new ModelPart(this, 0, 16);
        this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
        this.leg2.setRotationPoint(2.0F, (float) (12 + top), 4.0F);
        this.leg3 = new ModelPart(this, 0, 16);
        this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
        this.leg3.setRotationPoint(-2.0F, (float) (12 + top), -4.0F);
        this.leg4 = new ModelPart(this, 0, 16);
        this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
        this.leg4.setRotationPoint(2.0F, (float) (12 + top), -4.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.leg1.render(scale);
        this.leg2.render(scale);
        this.leg3.render(scale);
        this.leg4.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        float swing = MathHelper.cos(limbSwing * 0.66F) * 1.4F * limbSwingAmount;
        this.leg1.rotateAngleX = swing;
        this.leg2.rotateAngleX = -swing;
        this.leg3.rotateAngleX = -swing;
        this.leg4.rotateAngleX = swing;
    }
}
