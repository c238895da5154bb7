/*
 * Builds the PlayerModel body, then, unless armor is set, swaps all four limbs for 2 by 12 by 2
 * boxes, with the arms pivoting at x ±5 and the legs at x ±2. aimedBow is set from the held item
 * every frame.
 */
package unnamed;

/**
 * The skeleton: the two-legged body with thin arms and legs. The armour layer builds it with
 * armor set, keeping the full-width limbs for the armour to cover. A skeleton holding a bow
 * raises both arms to aim it.
 */
public class SkeletonModel extends PlayerModel {

    public SkeletonModel() {
        this(0.0F, false);
    }

    public SkeletonModel(float scale, boolean armor) {
        super(scale, 0.0F, 64, 32);

        if (!armor) {
            this.bipedRightArm = new ModelPart(this, 40, 16);
            this.bipedRightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
            this.bipedRightArm.setRotationPoint(-5.0F, 2.0F, 0.0F);
            this.bipedLeftArm = new ModelPart(this, 40, 16);
            // The left limbs reuse the right limbs' texture area, drawn mirrored.
            this.bipedLeftArm.mirror = true;
            this.bipedLeftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 12, 2, scale);
            this.bipedLeftArm.setRotationPoint(5.0F, 2.0F, 0.0F);
            this.bipedRightLeg = new ModelPart(this, 0, 16);
            this.bipedRightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
            this.bipedRightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
            this.bipedLeftLeg = new ModelPart(this, 0, 16);
            this.bipedLeftLeg.mirror = true;
            this.bipedLeftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 12, 2, scale);
            this.bipedLeftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
        }
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        ItemStack held = entity.getHeldItem();
        // No held item gives false. The flag is set before the parent's call, which therefore runs
        // with this frame's value.
        this.aimedBow = held != null && held.getItem() == Items.bow;
        super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
    }
}
