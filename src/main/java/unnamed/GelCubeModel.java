/*
 * Builds one of two slime cube variants from the texture row and draws it. The face parts stay
 * null for row 0, and render tests that null, so it is the only marker of which variant was built.
 */
package unnamed;

/**
 * The slime: a cube of gel standing on the ground. Built with texture row 0 it is the outer cube
 * the gel layer (BlazeLayer) draws translucent over the body; built with a lower texture row (the
 * renderer passes 16) it is what shows through: a smaller core with two eyes and a mouth on its
 * front. The renderer stretches and squashes the whole cube as the slime hops, so no part moves
 * on its own.
 */
public class GelCubeModel extends EntityModel {
    private final ModelPart cube;
    private ModelPart rightEye;
    private ModelPart leftEye;
    private ModelPart mouth;

    public GelCubeModel(int textureRow) {
        this.cube = new ModelPart(this, 0, textureRow);

        // Any positive row selects the core, not only 16.
        if (textureRow > 0) {
            // The core sits one unit inside the outer cube on every side.
            this.cube.addBox(-3.0F, 17.0F, -3.0F, 6, 6, 6);
            // Each face part sits at z -3.5 with depth 1, so it reaches half a unit out from the
            // core's front face at z -3.
            this.rightEye = new ModelPart(this, 32, 0);
            this.rightEye.addBox(-2.5F, 18.5F, -3.5F, 2, 2, 1);
            this.leftEye = new ModelPart(this, 32, 4);
            this.leftEye.addBox(0.5F, 18.5F, -3.5F, 2, 2, 1);
            this.mouth = new ModelPart(this, 32, 8);
            this.mouth.addBox(-1.0F, 21.0F, -3.5F, 2, 1, 1);
        } else {
            // The outer cube spans y 16 to 24; the core, at 17 to 23, shares its centre at y 20.
            this.cube.addBox(-4.0F, 16.0F, -4.0F, 8, 8, 8);
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        this.cube.render(scale);

        // Only rightEye is tested because the three face parts are always built together.
        if (this.rightEye != null) {
            this.rightEye.render(scale);
            this.leftEye.render(scale);
            this.mouth.render(scale);
        }
    }
}
