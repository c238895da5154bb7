/*
 * Builds five plank boxes once and positions and turns them in the constructor. render draws all
 * five with no per-frame posing, so neither the entity nor ageInTicks changes the shape.
 */
package unnamed;

/**
 * The boat: a flat bottom and four low sides, each a thin plank.
 */
public class BoatModel extends EntityModel {
    public ModelPart[] boatSides = new ModelPart[5];

    public BoatModel() {
        // The bottom takes its texture from v 8, and the four side planks share the region at 0,
        // 0.
        this.boatSides[0] = new ModelPart(this, 0, 8);
        this.boatSides[1] = new ModelPart(this, 0, 0);
        this.boatSides[2] = new ModelPart(this, 0, 0);
        this.boatSides[3] = new ModelPart(this, 0, 0);
        this.boatSides[4] = new ModelPart(this, 0, 0);
        int length = 24;
        int height = 6;
        int width = 20;
        int depth = 4;
        // With integer halves, the bottom box is 24 by 16 by 4 and starts at x -12, y -8, z -3.
        this.boatSides[0].addBox((float) (-length / 2), (float) (-width / 2 + 2), -3.0F, length, width - 4, 4, 0.0F);
        this.boatSides[0].setRotationPoint(0.0F, (float) depth, 0.0F);
        // Each side plank is 20 long, 6 high and 2 thick, with its top at y -7 and its long edge
        // centred.
        this.boatSides[1].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        // End planks sit at x -11 and 11 and side planks at z -9 and 9, all at y 4.
        this.boatSides[1].setRotationPoint((float) (-length / 2 + 1), (float) depth, 0.0F);
        this.boatSides[2].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        this.boatSides[2].setRotationPoint((float) (length / 2 - 1), (float) depth, 0.0F);
        this.boatSides[3].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        this.boatSides[3].setRotationPoint(0.0F, (float) depth, (float) (-width / 2 + 1));
        this.boatSides[4].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        this.boatSides[4].setRotationPoint(0.0F, (float) depth, (float) (width / 2 - 1));
        // The bottom lies flat; the two end planks face along x, the side planks along z.
        this.boatSides[0].rotateAngleX = (float) Math.PI / 2.0F;
        this.boatSides[1].rotateAngleY = (float) Math.PI * 3.0F / 2.0F;
        this.boatSides[2].rotateAngleY = (float) Math.PI / 2.0F;
        // boatSides[4] keeps its unturned box, while boatSides[3] gets a half turn.
        this.boatSides[3].rotateAngleY = (float) Math.PI;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // All five parts render every frame at the given scale.
        for (ModelPart side : this.boatSides) {
            side.render(scale);
        }
    }
}
