package unnamed;

/**
 * The fox: a long body on short legs, a pointed head with two ears and a snout, and a bushy tail
 * that lifts while running.
 */
public class FoxModel extends EntityModel {
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart tail;
    private final ModelPart[] legs = new ModelPart[4];

    public FoxModel() {
        this.textureWidth = 48;
        this.textureHeight = 32;
        this.head = new ModelPart(this, 1, 5);
        this.head.addBox(-3.0F, -2.0F, -5.0F, 8, 6, 6);
        this.head.setRotationPoint(-1.0F, 16.5F, -3.0F);
        this.head.setTextureOffset(8, 1).addBox(-3.0F, -4.0F, -4.0F, 2, 2, 1);
        this.head.setTextureOffset(15, 1).addBox(3.0F, -4.0F, -4.0F, 2, 2, 1);
        this.head.setTextureOffset(6, 18).addBox(-1.0F, 2.01F, -8.0F, 4, 2, 3);
        this.body = new ModelPart(this, 24, 15);
        this.body.addBox(-3.0F, 3.999F, -3.5F, 6, 11, 6);
        this.body.setRotationPoint(0.0F, 16.0F, -6.0F);
        this.body.rotateAngleX = (float) Math.PI / 2.0F;

        for (int i = 0; i < this.legs.length; ++i) {
            this.legs[i] = new ModelPart(this, i % 2 == 0 ? 13 : 4, 24);
            this.legs[i].addBox(-1.0F, 0.5F, -1.0F, 2, 6, 2);
            this.legs[i].setRotationPoint(i % 2 == 0 ? -2.0F : 1.0F, 17.5F, i < 2 ? 7.0F : 0.0F);
        }

        this.tail = new ModelPart(this, 30, 0);
        this.tail.addBox(2.0F, 0.0F, -1.0F, 4, 9, 5);
        this.tail.setRotationPoint(-4.0F, 15.0F, -1.0F);
        this.body.addChild(this.tail);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.75F, 0.75F, 0.75F);
            GlStateManager.translate(0.0F, 8.0F * scale, 3.35F * scale);
            this.head.render(scale);
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
        }

        this.body.render(scale);

        for (ModelPart leg : this.legs) {
            leg.render(scale);
        }

        if (this.isChild) {
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        float swing = MathHelper.cos(limbSwing * 0.66F) * 1.4F * limbSwingAmount;
        this.legs[0].rotateAngleX = swing;
        this.legs[1].rotateAngleX = -swing;
        this.legs[2].rotateAngleX = -swing;
        this.legs[3].rotateAngleX = swing;
        this.tail.rotateAngleX = -0.05F - limbSwingAmount * 0.5F;
    }
}
