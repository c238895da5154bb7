/*
 * The constructor builds six flat plates once, and each plate's rotation point and angle stand it
 * in place; render only moves one plate and then draws all six. sideModels[0] is the floor,
 * sideModels[1] to sideModels[4] are the walls, and sideModels[5] is an inner plate whose height
 * render sets from ageInTicks.
 */
package unnamed;

/**
 * The minecart: a floor and four walls; the floor sits a little above the bottom edge of the
 * walls.
 */
public class ModelMinecart extends EntityModel {
    /**
     * An array of six; the constructor fills every slot and render draws them in index order.
     */
    public ModelPart[] sideModels = new ModelPart[6];

    public ModelMinecart() {
        this.sideModels[0] = new ModelPart(this, 0, 10);
        this.sideModels[1] = new ModelPart(this, 0, 0);
        this.sideModels[2] = new ModelPart(this, 0, 0);
        this.sideModels[3] = new ModelPart(this, 0, 0);
        this.sideModels[4] = new ModelPart(this, 0, 0);
        this.sideModels[5] = new ModelPart(this, 44, 10);
        // Sizes in model units: the cart is 20 long and 16 wide with walls 8 high, and depth is
        // the y of every rotation point.
        int length = 20;
        int height = 8;
        int width = 16;
        int depth = 4;
        // Floor: 20 by 16 by 2, centred at -10 and -8, then turned a quarter turn about x so that
        // its 16 side runs along z.
        this.sideModels[0].addBox((float) (-length / 2), (float) (-width / 2), -1.0F, length, width, 2, 0.0F);
        this.sideModels[0].setRotationPoint(0.0F, (float) depth, 0.0F);
        // The inner plate is one unit smaller than the floor on each side, 18 by 14 by 1, and is
        // turned the opposite way about x.
        this.sideModels[5].addBox((float) (-length / 2 + 1), (float) (-width / 2 + 1), -1.0F, length - 2, width - 2, 1, 0.0F);
        this.sideModels[5].setRotationPoint(0.0F, (float) depth, 0.0F);
        // Every wall is 16 long (length - 4) and 8 high, spanning y -9 to -1 relative to its
        // rotation point; the four walls differ only in rotation point and angle.
        this.sideModels[1].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        // The short walls stand at x = -9 and x = 9 (length / 2 - 1) and are turned 270 and 90
        // degrees about y.
        this.sideModels[1].setRotationPoint((float) (-length / 2 + 1), (float) depth, 0.0F);
        this.sideModels[2].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        this.sideModels[2].setRotationPoint((float) (length / 2 - 1), (float) depth, 0.0F);
        this.sideModels[3].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        // The long walls stand at z = -7 and z = 7; sideModels[3] is turned half a turn and
        // sideModels[4] keeps angle 0.
        this.sideModels[3].setRotationPoint(0.0F, (float) depth, (float) (-width / 2 + 1));
        this.sideModels[4].addBox((float) (-length / 2 + 2), (float) (-height - 1), -1.0F, length - 4, height, 2, 0.0F);
        this.sideModels[4].setRotationPoint(0.0F, (float) depth, (float) (width / 2 - 1));
        this.sideModels[0].rotateAngleX = (float) Math.PI / 2.0F;
        this.sideModels[1].rotateAngleY = (float) Math.PI * 3.0F / 2.0F;
        this.sideModels[2].rotateAngleY = (float) Math.PI / 2.0F;
        this.sideModels[3].rotateAngleY = (float) Math.PI;
        this.sideModels[5].rotateAngleX = -(float) Math.PI / 2.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Set on every frame before drawing: at ageInTicks 0 the plate sits at y 4, level with the
        // others, and each unit of ageInTicks lowers rotationPointY by one. The compiled list is
        // not rebuilt, because the rotation point is applied at draw time.
        this.sideModels[5].rotationPointY = 4.0F - ageInTicks;

        for (ModelPart side : this.sideModels) {
            side.render(scale);
        }
    }
}
