package unnamed;

/**
 * The ghast: a large cube body with nine tentacles of random length hanging from its underside,
 * swaying slowly with age.
 */
public class GhastModel extends EntityModel {
    private final ModelPart body;
    private final ModelPart[] tentacles = new ModelPart[9];

    public GhastModel() {
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-8.0F, -8.0F, -8.0F, 16, 16, 16);
        this.body.rotationPointY += 8.0F;
        // Fixed seed, so every ghast has the same tentacles.
        java.util.Random random = new java.util.Random(1660L);

        for (int i = 0; i < this.tentacles.length; ++i) {
            this.tentacles[i] = new ModelPart(this, 0, 0);
            float x = (float) (i % 3 - 1) * 5.0F + (float) (i / 3 % 2) * 2.5F - 1.25F;
            float z = (float) (i / 3 - 1) * 5.0F;
            int length = random.nextInt(7) + 8;
            this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, length, 2);
            this.tentacles[i].rotationPointX = x;
            this.tentacles[i].rotationPointZ = z;
            this.tentacles[i].rotationPointY = 15.0F;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        for (int i = 0; i < this.tentacles.length; ++i) {
            this.tentacles[i].rotateAngleX = 0.2F * MathHelper.sin(ageInTicks * 0.3F + (float) i) + 0.4F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        GlStateManager.pushMatrix();
        GlStateManager.translate(0.0F, 0.6F, 0.0F);
        this.body.render(scale);

        for (ModelPart tentacle : this.tentacles) {
            tentacle.render(scale);
        }

        GlStateManager.popMatrix();
    }
}
