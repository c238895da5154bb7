/*
 * Keeps FourLeggedModel's legs from super(12, 0.0F) and replaces only the head and body, with the
 * same pivots the wool model uses so that both layers line up.
 */
package unnamed;

/**
 * The sheared sheep body: a narrow head and a slim body on long legs. The wool is a separate
 * layer drawn over it.
 */
public class SheepModel extends FourLeggedModel {
    public SheepModel() {
        super(12, 0.0F);
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
        this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
        this.body = new ModelPart(this, 28, 8);
        this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
        this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
    }
}
