/*
 * Draws a lone 8×8×8 head box, and optionally an overlay box inflated by 0.25 on every side. Both
 * are turned by yaw and pitch given in degrees. The public constructor picks the texture offset
 * and size and never adds the overlay; the no-argument constructor adds it at texture offset 32,0.
 */
package unnamed;

/**
 * A mob or player head on its own, for placed skulls: the head box from the given texture
 * offset, and for player heads a hat layer half a unit larger over it. The yaw turns it.
 */
public class HumanoidHeadModel extends SkullModel {
    private final ModelPart skull;
    private final ModelPart skullHat;

    /**
     * A player head: 64 by 64 skin with the hat layer.
     */
    public HumanoidHeadModel() {
        this(0, 0, 64, 64, true);
    }

    public HumanoidHeadModel(int u, int v, int textureWidth, int textureHeight) {
        this(u, v, textureWidth, textureHeight, false);
    }

    /**
     * The box spans y -8 to 0 around a pivot at the origin, so it sits on top of the point it
     * turns about.
     */
    private HumanoidHeadModel(int u, int v, int textureWidth, int textureHeight, boolean withHat) {
        super(0.0F, false);
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.skull = new ModelPart(this, u, v);
        this.skull.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
        this.skull.setRotationPoint(0.0F, 0.0F, 0.0F);

        if (withHat) {
            this.skullHat = new ModelPart(this, 32, 0);
            this.skullHat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.25F);
            this.skullHat.setRotationPoint(0.0F, 0.0F, 0.0F);
        } else {
            // Without the overlay the field is null, which render and setRotationAngles both
            // check.
            this.skullHat = null;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.skull.render(scale);

        if (this.skullHat != null) {
            this.skullHat.render(scale);
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Converts degrees to radians by dividing by 180/π; a yaw of 90 becomes π/2. The overlay
        // copies these angles so both boxes turn together.
        this.skull.rotateAngleY = netHeadYaw / (180.0F / (float) Math.PI);
        this.skull.rotateAngleX = headPitch / (180.0F / (float) Math.PI);

        if (this.skullHat != null) {
            this.skullHat.rotateAngleY = this.skull.rotateAngleY;
            this.skullHat.rotateAngleX = this.skull.rotateAngleX;
        }
    }
}
