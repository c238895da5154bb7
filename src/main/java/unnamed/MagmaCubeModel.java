/*
 * Builds eight slices, each one unit tall, from y 16 to 23, and a core box from y 18 to 22. Each
 * frame, setLivingAnimations moves each slice's pivot by the interpolated squish, and then render
 * draws the core and the slices. Entities that are not slimes get a squish of 0 and render closed.
 */
package unnamed;

/**
 * The magma cube: eight flat slices stacked into a cube around a small glowing core. At rest the
 * slices lie on one another; as the cube stretches in a jump (the slime's squish factor) they
 * part upward from the bottom one and the core shows between them. The renderer scales the whole
 * model by the cube's size.
 */
public class MagmaCubeModel extends EntityModel {
    private final ModelPart[] slices = new ModelPart[8];
    private final ModelPart core;

    public MagmaCubeModel() {
        for (int i = 0; i < this.slices.length; ++i) {
            // Each slice's sides take the next texture row, so the stacked sides read as one face.
            this.slices[i] = new ModelPart(this, 0, i);
            // Slice i spans y 16+i to 17+i, so slice 0 is the top and slice 7 the bottom.
            this.slices[i].addBox(-4.0F, (float) (16 + i), -4.0F, 8, 1, 8);
        }

        this.core = new ModelPart(this, 32, 16);
        this.core.addBox(-2.0F, 18.0F, -2.0F, 4, 4, 4);
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        float squish = 0.0F;

        if (entity instanceof Slime) {
            Slime slime = (Slime) entity;
            // Blends last tick's squish and this tick's by partialTicks; with prev 0.2, current
            // 0.6 and partialTicks 0.5, it gives 0.4.
            squish = slime.prevSquishFactor + (slime.squishFactor - slime.prevSquishFactor) * partialTicks;
        }

        // A negative squish is the cube flattening as it lands: the slices stay closed.
        if (squish < 0.0F) {
            squish = 0.0F;
        }

        // The bottom slice stays on the ground; each slice above it rises one unit per unit of
        // squish for every slice it lies over the bottom one.
        for (int i = 0; i < this.slices.length; ++i) {
            // At squish 0.5, slice 0 gets -7 * 0.5 = -3.5 and slice 7 gets 0.
            this.slices[i].rotationPointY = -(float) (this.slices.length - 1 - i) * squish;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.core.render(scale);

        for (ModelPart slice : this.slices) {
            slice.render(scale);
        }
    }
}
