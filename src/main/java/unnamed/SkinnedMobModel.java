/*
 * Builds a four-legged body from textured boxes and poses it each frame from the walk cycle and
 * the look angles. The constructor lays out neck, head, body, tail and legs with fixed pivots.
 * render calls setRotationAngles before drawing, so the pose always matches the current arguments.
 * The head is a child of the neck and follows every neck rotation.
 */
package unnamed;

/**
 * The horse body on a 128 by 128 texture whose skin is built from layers: head with ears on a
 * raised neck, a long body, tail and four long legs. The head dips while the horse grazes and the
 * neck rises when it rears.
 */
public class SkinnedMobModel extends EntityModel {
    protected final ModelPart head;
    protected final ModelPart neck;
    protected final ModelPart body;
    protected final ModelPart tail;
    protected final ModelPart[] legs = new ModelPart[4];

    public SkinnedMobModel() {
        this.textureWidth = 128;
        this.textureHeight = 128;
        // Texture offsets are pixel positions on the 128 by 128 sheet; setTextureOffset changes
        // them for the next box on the same part.
        this.neck = new ModelPart(this, 0, 12);
        this.neck.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
        this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
        this.neck.rotateAngleX = 0.52F;
        this.neck.setTextureOffset(58, 0).addBox(-1.0F, -11.5F, 5.0F, 2, 16, 4);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
        this.head.setTextureOffset(24, 18).addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
        this.head.setTextureOffset(0, 0).addBox(0.45F, -12.0F, 4.0F, 2, 3, 1);
        this.head.setTextureOffset(0, 0).addBox(-2.45F, -12.0F, 4.0F, 2, 3, 1);
        // As the neck's child the head is drawn by neck.render and inherits its pivot and angles,
        // so render never draws it directly.
        this.neck.addChild(this.head);
        this.body = new ModelPart(this, 0, 34);
        this.body.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
        this.body.setRotationPoint(0.0F, 11.0F, 9.0F);
        this.tail = new ModelPart(this, 24, 3);
        this.tail.addBox(-1.0F, -1.0F, 0.0F, 2, 2, 3);
        this.tail.setTextureOffset(38, 7).addBox(-1.5F, -2.0F, 3.0F, 3, 4, 7);
        this.tail.setRotationPoint(0.0F, 3.0F, 14.0F);
        this.tail.rotateAngleX = -1.13F;

        for (int i = 0; i < this.legs.length; ++i) {
            // Odd indices are left legs and indices 0 and 1 are back legs; i = 2 is the right
            // front leg, textured from (78, 19) and pivoted at (-4, 13, -8).
            boolean left = i % 2 == 1;
            boolean back = i < 2;
            this.legs[i] = new ModelPart(this, left ? 96 : 78, back ? 29 : 19);
            // Left legs reuse the mirrored texture layout of the right ones.
            this.legs[i].mirror = left;
            this.legs[i].addBox(-2.0F, 0.0F, -2.0F, 4, 11, 4);
            this.legs[i].setRotationPoint(left ? 4.0F : -4.0F, 13.0F, back ? 11.0F : -8.0F);
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            // The push and pop pair keeps the half scale for a child from leaking into later
            // drawing; the translate lowers the halved model back onto the ground.
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        }

        this.neck.render(scale);
        this.body.render(scale);
        this.tail.render(scale);

        for (ModelPart leg : this.legs) {
            leg.render(scale);
        }

        if (this.isChild) {
            GlStateManager.popMatrix();
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Replaces the constructor's neck angle each frame, keeping 0.52 rad as the resting tilt
        // and adding the head pitch in radians.
        this.neck.rotateAngleX = 0.52F + headPitch * (float) Math.PI / 180.0F;
        this.neck.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        // The peak swing is 1.4 * 0.8 = 1.12 rad times limbSwingAmount.
        float swing = MathHelper.cos(limbSwing * 0.6F) * 1.4F * limbSwingAmount * 0.8F;
        // Legs 0 and 3 move together and legs 1 and 2 move opposite, so diagonal pairs step in
        // step.
        this.legs[0].rotateAngleX = swing;
        this.legs[1].rotateAngleX = -swing;
        this.legs[2].rotateAngleX = -swing;
        this.legs[3].rotateAngleX = swing;
        // The tail sways up to 0.1 rad, and the sway fades to nothing at full limbSwingAmount.
        this.tail.rotateAngleY = MathHelper.cos(ageInTicks * 0.1F) * 0.1F * (1.0F - limbSwingAmount);
    }
}
