/*
 * Extends the player model with outer wear boxes inflated by 0.25, a separate cape and ears, and
 * slim-arm geometry. setRotationAngles must run the superclass first and then copy each limb's
 * angles onto its wear box, so the wear boxes follow the limbs. render draws the base parts
 * through the superclass, then the wear boxes under the same child or sneak transform. After that
 * it hands the body and the right arm to the options' entity manager for player entities.
 */
package unnamed;

/**
 * The player body on a 64 by 64 skin: each limb and the body get a second, slightly larger
 * layer (sleeves, pants, jacket) that the player can switch off, and the left limbs have their
 * own texture. Slim skins have three-pixel arms. The cape and the ear pair are separate parts
 * drawn by their layers.
 */
public class HumanoidModel extends PlayerModel {
    /**
     * Outer layer boxes; each gets its limb's angles copied in setRotationAngles.
     */
    public ModelPart bipedLeftArmwear;
    public ModelPart bipedRightArmwear;
    public ModelPart bipedLeftLegwear;
    public ModelPart bipedRightLegwear;
    public ModelPart bipedBodyWear;
    private final ModelPart bipedCape;
    private final ModelPart bipedEars;
    /** Where back cosmetics (wings, chains, a slung bow) hang: the body. */
    public final ModelPart armModel;
    /** Where held cosmetics go: the right arm. */
    public final ModelPart handModel;
    /**
     * Chosen once at construction; it changes the arm boxes and the held-item pivot in
     * postRenderArm.
     */
    private final boolean smallArms;

    public HumanoidModel(float scale, boolean smallArms) {
        super(scale, 0.0F, 64, 64);
        this.smallArms = smallArms;
        this.bipedEars = new ModelPart(this, 24, 0);
        this.bipedEars.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, scale);
        this.bipedCape = new ModelPart(this, 0, 0);
        this.bipedCape.setTextureSize(64, 32);
        this.bipedCape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, scale);
        // Slim arms are 3 wide and pivot at y 2.5 instead of 2.
        int armWidth = smallArms ? 3 : 4;
        float armTop = smallArms ? 2.5F : 2.0F;
        this.bipedLeftArm = new ModelPart(this, 32, 48);
        // The left box runs from x -1 to armWidth - 1 about a pivot at 5, so it covers 4 to 8, or
        // 4 to 7 when slim. The right box starts at -armWidth + 1 about a pivot at -5, covering -8
        // to -4, or -7 to -4. The inner edges stay against the body at ±4, and a slim arm loses
        // its outermost pixel.
        this.bipedLeftArm.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale);
        this.bipedLeftArm.setRotationPoint(5.0F, armTop, 0.0F);
        this.bipedRightArm = new ModelPart(this, 40, 16);
        this.bipedRightArm.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale);
        this.bipedRightArm.setRotationPoint(-5.0F, armTop, 0.0F);
        this.bipedLeftArmwear = new ModelPart(this, 48, 48);
        this.bipedLeftArmwear.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale + 0.25F);
        this.bipedLeftArmwear.setRotationPoint(5.0F, armTop, 0.0F);
        this.bipedRightArmwear = new ModelPart(this, 40, 32);
        this.bipedRightArmwear.addBox(-armWidth + 1.0F, -2.0F, -2.0F, armWidth, 12, 4, scale + 0.25F);
        this.bipedRightArmwear.setRotationPoint(-5.0F, armTop, 0.0F);
        this.bipedLeftLeg = new ModelPart(this, 16, 48);
        this.bipedLeftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale);
        this.bipedLeftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.bipedLeftLegwear = new ModelPart(this, 0, 48);
        this.bipedLeftLegwear.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
        this.bipedLeftLegwear.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.bipedRightLegwear = new ModelPart(this, 0, 32);
        this.bipedRightLegwear.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, scale + 0.25F);
        this.bipedRightLegwear.setRotationPoint(-1.9F, 12.0F, 0.0F);
        this.bipedBodyWear = new ModelPart(this, 16, 32);
        this.bipedBodyWear.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale + 0.25F);
        this.bipedBodyWear.setRotationPoint(0.0F, 0.0F, 0.0F);
        // These reference the same part objects as the body and right arm, so they move with them.
        this.armModel = this.bipedBody;
        this.handModel = this.bipedRightArm;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager.pushMatrix();

        // A child is drawn at half size and shifted down 24 units so its feet stay on the ground.
        if (this.isChild) {
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else if (entity != null && entity.isSneaking()) {
            GlStateManager.translate(0.0F, 0.2F, 0.0F);
        }

        // Wear boxes are drawn after super.render and inside their own push/pop, so the child or
        // sneak shift applies only here.
        this.bipedLeftLegwear.render(scale);
        this.bipedRightLegwear.render(scale);
        this.bipedLeftArmwear.render(scale);
        this.bipedRightArmwear.render(scale);
        this.bipedBodyWear.render(scale);
        GlStateManager.popMatrix();

        // The player's cosmetic parts hang on the body and the right arm.
        if (entity instanceof AbstractClientPlayer && GameClient2.getInstance().gameOptions.entityManager != null) {
            GameClient2.getInstance().gameOptions.entityManager.renderItemAbilities((AbstractClientPlayer) entity, ageInTicks, scale, this.armModel, this.handModel);
        }
    }

    /**
     * The ears follow the head's turn but sit on its top corners.
     */
    public void renderEars(float scale) {
        copyModelAngles(this.bipedHead, this.bipedEars);
        // Zeroing the pivot after copying makes the ears turn about the model origin instead of
        // the head's pivot.
        this.bipedEars.rotationPointX = 0.0F;
        this.bipedEars.rotationPointY = 0.0F;
        this.bipedEars.render(scale);
    }

    public void renderCape(float scale) {
        this.bipedCape.render(scale);
    }

    /**
     * Draws only the cape, same as renderCape.
     */
    public void setAngle(float scale) {
        this.renderCape(scale);
    }

    /**
     * Draws only the cape, same as renderCape.
     */
    public void renderHand(float scale) {
        this.renderCape(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        // These copies must come after super.setRotationAngles, or the wear boxes would show the
        // previous frame's limb pose.
        copyModelAngles(this.bipedLeftLeg, this.bipedLeftLegwear);
        copyModelAngles(this.bipedRightLeg, this.bipedRightLegwear);
        copyModelAngles(this.bipedLeftArm, this.bipedLeftArmwear);
        copyModelAngles(this.bipedRightArm, this.bipedRightArmwear);
        copyModelAngles(this.bipedBody, this.bipedBodyWear);

        // The cape hangs lower while sneaking, with the shoulders.
        if (entity != null && entity.isSneaking()) {
            this.bipedCape.rotationPointY = 2.0F;
        } else {
            this.bipedCape.rotationPointY = 0.0F;
        }
    }

    public void renderRightArm() {
        // 0.0625 is 1/16, one unit per pixel, so the arm draws at the normal model scale without a
        // caller-supplied scale.
        this.bipedRightArm.render(0.0625F);
        this.bipedRightArmwear.render(0.0625F);
    }

    public void renderLeftArm() {
        this.bipedLeftArm.render(0.0625F);
        this.bipedLeftArmwear.render(0.0625F);
    }

    @Override
    public void setAllVisible(boolean visible) {
        // Also covers the cape and ears, which the superclass does not know about.
        super.setAllVisible(visible);
        this.bipedLeftArmwear.visible = visible;
        this.bipedRightArmwear.visible = visible;
        this.bipedLeftLegwear.visible = visible;
        this.bipedRightLegwear.visible = visible;
        this.bipedBodyWear.visible = visible;
        this.bipedCape.visible = visible;
        this.bipedEars.visible = visible;
    }

    /**
     * Slim arms are a pixel narrower, so the held item moves in by half a pixel.
     */
    @Override
    public void postRenderArm(float scale) {
        if (this.smallArms) {
            // For the held-item transform the right arm pivot moves one unit toward the body, from
            // -5 to -4. It is put back at once, so later draws of the arm see the original pivot.
            this.bipedRightArm.rotationPointX += 1.0F;
            this.bipedRightArm.postRender(scale);
            this.bipedRightArm.rotationPointX -= 1.0F;
        } else {
            this.bipedRightArm.postRender(scale);
        }
    }
}
