/*
 * Builds the seven boxes once as fields and sets the fixed pivots in the constructor; render poses
 * them through setRotationAngles, then draws each at the given scale. All the posing rests on one
 * angle: the covers and page blocks turn by it in opposite directions, and the flipping pages
 * sweep from plus to minus that angle as their page values go from 0 to 1.
 */
package unnamed;

/**
 * The book over the enchanting table: two covers on a spine, two page blocks and two flipping
 * pages. It is drawn with the page positions (0 to 1) in the limb swing amount and age slots and
 * how far it is open (0 to 1) in the yaw slot.
 */
public class BookModel extends EntityModel {
    private final ModelPart coverRight = new ModelPart(this).setTextureOffset(0, 0).addBox(-6.0F, -5.0F, 0.0F, 6, 10, 0);
    private final ModelPart coverLeft = new ModelPart(this).setTextureOffset(16, 0).addBox(0.0F, -5.0F, 0.0F, 6, 10, 0);
    private final ModelPart pagesRight = new ModelPart(this).setTextureOffset(0, 10).addBox(0.0F, -4.0F, -0.99F, 5, 8, 1);
    private final ModelPart pagesLeft = new ModelPart(this).setTextureOffset(12, 10).addBox(0.0F, -4.0F, -0.01F, 5, 8, 1);
    private final ModelPart flippingPageRight = new ModelPart(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
    private final ModelPart flippingPageLeft = new ModelPart(this).setTextureOffset(24, 10).addBox(0.0F, -4.0F, 0.0F, 5, 8, 0);
    private final ModelPart bookSpine = new ModelPart(this).setTextureOffset(12, 0).addBox(-1.0F, -5.0F, 0.0F, 2, 10, 0);

    public BookModel() {
        // The covers hinge one unit to either side of the centre, at the edges of the spine.
        this.coverRight.setRotationPoint(0.0F, 0.0F, -1.0F);
        this.coverLeft.setRotationPoint(0.0F, 0.0F, 1.0F);
        // The flat spine box is turned a quarter turn so it spans from one cover's pivot to the
        // other.
        this.bookSpine.rotateAngleY = (float) Math.PI / 2.0F;
    }

    @Override
    public void render(Entity entity, float limbSwing, float leftPage, float rightPage, float openAmount, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, leftPage, rightPage, openAmount, headPitch, scale, entity);
        this.coverRight.render(scale);
        this.coverLeft.render(scale);
        this.bookSpine.render(scale);
        this.pagesRight.render(scale);
        this.pagesLeft.render(scale);
        this.flippingPageRight.render(scale);
        this.flippingPageLeft.render(scale);
    }

    @Override
    public void setRotationAngles(float limbSwing, float leftPage, float rightPage, float openAmount, float headPitch, float scale, Entity entity) {
        // Fully open the covers stand almost flat; closed they meet over the pages.
        float angle = (MathHelper.sin(limbSwing * 0.02F) * 0.1F + 1.25F) * openAmount;
        // The right cover's box reaches to negative x, so a half turn plus the angle swings it
        // onto the side opposite the left cover.
        this.coverRight.rotateAngleY = (float) Math.PI + angle;
        this.coverLeft.rotateAngleY = -angle;
        this.pagesRight.rotateAngleY = angle;
        this.pagesLeft.rotateAngleY = -angle;
        // Fully open with the sine term at 0 the angle is 1.25; a page value of 0.5 then gives
        // 1.25 - 1.25 = 0, a page standing straight up from the spine, and 1 gives -1.25.
        this.flippingPageRight.rotateAngleY = angle - angle * 2.0F * leftPage;
        this.flippingPageLeft.rotateAngleY = angle - angle * 2.0F * rightPage;
        // The page blocks sit against the spine, moving out as the book opens.
        this.pagesRight.rotationPointX = MathHelper.sin(angle);
        this.pagesLeft.rotationPointX = MathHelper.sin(angle);
        this.flippingPageRight.rotationPointX = MathHelper.sin(angle);
        this.flippingPageLeft.rotationPointX = MathHelper.sin(angle);
    }
}
