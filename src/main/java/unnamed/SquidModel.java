/*
 * Builds a squid from one body box and eight thin tentacle boxes placed evenly on a circle of
 * radius 5 under the body. Each frame, render first calls setRotationAngles and then draws the
 * body followed by the tentacles. setRotationAngles gives every tentacle the same X tilt, so the
 * value passed as ageInTicks is used directly as that tilt and not as a tick count.
 */
package unnamed;

/**
 * The squid: a tall body and a ring of eight tentacles under it that open and close by the angle
 * the renderer passes as age.
 */
public class SquidModel extends EntityModel {
    private final ModelPart body;
    private final ModelPart[] tentacles = new ModelPart[8];

    public SquidModel() {
        this.body = new ModelPart(this, 0, 0);
        this.body.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
        // Moves the body's pivot down eight from its starting value, so the 16-high box, which
        // spans -8 to 8 around it, sits above the tentacle pivots at 15.
        this.body.rotationPointY += 8.0F;

        for (int i = 0; i < this.tentacles.length; ++i) {
            this.tentacles[i] = new ModelPart(this, 48, 0);
            // Angle of tentacle i on the ring is i * 2π / 8, so i = 2 gives π/2: cos is 0 and sin
            // is 1, which puts that tentacle at X 0, Z 5.
            double angle = (double) i * Math.PI * 2.0D / (double) this.tentacles.length;
            this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
            this.tentacles[i].rotationPointX = (float) Math.cos(angle) * 5.0F;
            this.tentacles[i].rotationPointZ = (float) Math.sin(angle) * 5.0F;
            this.tentacles[i].rotationPointY = 15.0F;
            // Each tentacle turns to face outward from the centre.
            angle = (double) i * Math.PI * -2.0D / (double) this.tentacles.length + Math.PI / 2.0D;
            this.tentacles[i].rotateAngleY = (float) angle;
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        for (ModelPart tentacle : this.tentacles) {
            // Every tentacle gets the same angle, so the ring opens and closes evenly; no other
            // argument is read.
            tentacle.rotateAngleX = ageInTicks;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.body.render(scale);

        for (ModelPart tentacle : this.tentacles) {
            tentacle.render(scale);
        }
    }
}
