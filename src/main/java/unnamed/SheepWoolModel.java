/*
 * Repeats the sheared model's pivots exactly and grows each box by its last argument, replacing
 * the legs as well with short inflated ones.
 */
package unnamed;

/**
 * The sheep's fleece: the sheep's shape with every box inflated, drawn over the sheared body
 * with the fur texture.
 */
public class SheepWoolModel extends FourLeggedModel {
    public SheepWoolModel() {
        super(12, 0.0F);
        this.head = new ModelPart(this, 0, 0);
        // The head box is 6 deep from z -4, against the sheared head's 8 from -6, so with 0.6
        // growth the fleece spans -4.6 to 2.6 and the front of the face stays bare.
        this.head.addBox(-3.0F, -4.0F, -4.0F, 6, 6, 6, 0.6F);
        this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 1.75F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
        // Shared by all four legs, whose boxes are only 6 tall below their pivot at y 12.
        float legScale = 0.5F;
        this.leg1 = new ModelPart(this, 0, 16);
        this.leg1.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legScale);
        this.leg1.setRotationPoint(-3.0F, 12.0F, 7.0F);
        this.leg2 = new ModelPart(this, 0, 16);
        this.leg2.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legScale);
        this.leg2.setRotationPoint(3.0F, 12.0F, 7.0F);
        this.leg3 = new ModelPart(this, 0, 16);
        this.leg3.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legScale);
        this.leg3.setRotationPoint(-3.0F, 12.0F, -5.0F);
        this.leg4 = new ModelPart(this, 0, 16);
        this.leg4.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, legScale);
        this.leg4.setRotationPoint(3.0F, 12.0F, -5.0F);
    }
}
