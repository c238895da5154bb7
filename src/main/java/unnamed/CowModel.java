package unnamed;

/**
 * The cow: long legs, a large body with an udder underneath, and two horns on the head.
 */
public class CowModel extends FourLeggedModel {
    public CowModel() {
        super(12, 0.0F);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-4.0F, -4.0F, -6.0F, 8, 8, 6, 0.0F);
        this.head.setRotationPoint(0.0F, 4.0F, -8.0F);
        this.head.setTextureOffset(22, 0).addBox(-5.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.head.setTextureOffset(22, 0).addBox(4.0F, -5.0F, -4.0F, 1, 3, 1, 0.0F);
        this.body = new ModelPart(this, 18, 4);
        this.body.addBox(-6.0F, -10.0F, -7.0F, 12, 18, 10, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        this.body.setTextureOffset(52, 0).addBox(-2.0F, 2.0F, -8.0F, 4, 6, 1);
        this.leg1.rotationPointX -= 1.0F;
        this.leg2.rotationPointX += 1.0F;
        this.leg3.rotationPointX -= 1.0F;
        this.leg4.rotationPointX += 1.0F;
        this.leg3.rotationPointZ -= 1.0F;
        this.leg4.rotationPointZ -= 1.0F;
        this.childZOffset += 2.0F;
    }
}
