/*
 * Builds a spider-like model from a head, neck, body and eight legs. Each frame, render first sets
 * the angles and then draws every part. setRotationAngles turns the head by the view angles and
 * swings the legs from limbSwing, so a model at rest still has its legs fanned and drooped. Legs
 * alternate sides by index, and each two indices share one pair number.
 */
package unnamed;

/**
 * The spider: head, small neck, a round abdomen and eight legs, four to a side, spread wide and
 * stepping in alternating sets.
 */
public class LivingSkinModel extends EntityModel {
    private final ModelPart head;
    private final ModelPart neck;
    private final ModelPart body;
    /**
     * Even indices are right-side legs and odd ones are left; index / 2 is the pair number, with 0
     * at the front.
     */
    private final ModelPart[] legs = new ModelPart[8];

    public LivingSkinModel() {
        float top = 15.0F;
        this.head = new ModelPart(this, 32, 4);
        this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
        this.head.setRotationPoint(0.0F, top, -3.0F);
        this.neck = new ModelPart(this, 0, 0);
        this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
        this.neck.setRotationPoint(0.0F, top, 0.0F);
        this.body = new ModelPart(this, 0, 12);
        this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
        this.body.setRotationPoint(0.0F, top, 9.0F);

        for (int i = 0; i < this.legs.length; ++i) {
            boolean right = i % 2 == 0;
            this.legs[i] = new ModelPart(this, 18, 0);
            // A right leg's box runs from x -15 to 1, reaching outward from its pivot at x -4; a
            // left leg mirrors it from -1 to 15 at x 4.
            this.legs[i].addBox(right ? -15.0F : -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
            // Pairs 0 to 3 sit at z 2, 1, 0 and -1, so the legs run from just ahead of the neck
            // back toward the body.
            this.legs[i].setRotationPoint(right ? -4.0F : 4.0F, top, (float) (2 - i / 2));
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set before drawing so every part renders in this frame's pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.neck.render(scale);
        this.body.render(scale);

        for (ModelPart leg : this.legs) {
            leg.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Converts degrees to radians; a yaw of 90 gives about 1.571.
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;

        for (int i = 0; i < this.legs.length; ++i) {
            boolean right = i % 2 == 0;
            int pair = i / 2;
            // Legs fan out from front to back and droop a little; each pair steps half a cycle
            // after the one before it.
            float spread = ((float) pair - 1.5F) * 0.4F;
            // Pair 0 gives a spread of -0.6 and pair 3 gives 0.6, so the legs fan evenly about the
            // middle.
            float step = MathHelper.cos(limbSwing * 1.3F + (float) pair * (float) Math.PI / 2.0F) * 0.4F * limbSwingAmount;
            // abs keeps lift at zero or above, so legs only rise out of their droop; with
            // limbSwingAmount 0, both step and lift are 0.
            float lift = Math.abs(MathHelper.sin(limbSwing * 0.66F + (float) pair * (float) Math.PI / 2.0F) * 0.4F) * limbSwingAmount;
            // Left legs negate the angles so the two sides mirror each other.
            this.legs[i].rotateAngleY = right ? spread + step : -spread - step;
            this.legs[i].rotateAngleZ = right ? -0.6F + lift : 0.6F - lift;
        }
    }
}
