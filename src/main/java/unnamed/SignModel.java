/*
 * Builds a 24 by 12 by 2 board over a 2 by 14 by 2 post. render draws both at 1/16 scale every
 * time, through public parts that callers may change.
 */
package unnamed;

/**
 * The sign: a flat board on a post. Wall signs hide the post.
 */
public class SignModel extends EntityModel {
    public ModelPart signBoard = new ModelPart(this, 0, 0);
    public ModelPart signStick;

    public SignModel() {
        this.signBoard.addBox(-12.0F, -14.0F, -1.0F, 24, 12, 2, 0.0F);
        this.signStick = new ModelPart(this, 0, 14);
        this.signStick.addBox(-1.0F, -2.0F, -1.0F, 2, 14, 2, 0.0F);
    }

    public void render() {
        this.signBoard.render(0.0625F);
        this.signStick.render(0.0625F);
    }
}
