/*
 * Draws a row of four boxes along Z that wriggle over time. Sizes and texture origins come from
 * static tables; the constructor places each pivot so neighbouring segments meet,
 * setRotationAngles sways them from the age value, and render calls it before drawing.
 */
package unnamed;

public class SegmentedBodyModel extends EntityModel
{
    private final ModelPart[] segments;
    private static final int[][] texOffsets;
    private static final int[][] segmentSizes;
    private static final int segmentCount;
    
    @Override
    public void setRotationAngles(float swing, final float swingAmount, float age, float yaw, float pitch, float scale, Entity entity) {
        for (int l = 0; l < this.segments.length; ++l) {
            // The sway grows with distance from segment 2: the yaw factor 1 + |l - 2| is 3, 2, 1,
            // 2 for l = 0 to 3, the X shift uses |l - 2| so segment 2 stays centred, and each
            // segment lags the one before by 0.15π.
            this.segments[l].rotateAngleY = MathHelper.cos(age * 0.9f + l * 0.15f * 3.1415927f) * 3.1415927f * 0.01f * (1 + Math.abs(l - 2));
            this.segments[l].rotationPointX = MathHelper.sin(age * 0.9f + l * 0.15f * 3.1415927f) * 3.1415927f * 0.1f * Math.abs(l - 2);
        }
    }
    
    public SegmentedBodyModel() {
        this.segments = new ModelPart[SegmentedBodyModel.segmentCount];
        float pivotZ = -3.5f;
        for (int l = 0; l < this.segments.length; ++l) {
            this.segments[l] = new ModelPart(this, SegmentedBodyModel.texOffsets[l][0], SegmentedBodyModel.texOffsets[l][1]);
            this.segments[l].addBox(SegmentedBodyModel.segmentSizes[l][0] * -0.5f, 0.0f, SegmentedBodyModel.segmentSizes[l][2] * -0.5f, SegmentedBodyModel.segmentSizes[l][0], SegmentedBodyModel.segmentSizes[l][1], SegmentedBodyModel.segmentSizes[l][2]);
            // A Y pivot of 24 minus the box height puts each box's base at 24.
            this.segments[l].setRotationPoint(0.0f, 24 - SegmentedBodyModel.segmentSizes[l][1], pivotZ);
            if (l < this.segments.length - 1) {
                // The next pivot moves by half of this depth plus half of the next: Z pivots come
                // out as -3.5, 0, 3 and 4.
                pivotZ += (SegmentedBodyModel.segmentSizes[l][2] + SegmentedBodyModel.segmentSizes[l + 1][2]) * 0.5f;
            }
        }
    }
    
    @Override
    public void render(Entity entity, float swing, float swingAmount, float age, float yaw, float pitch, float scale) {
        this.setRotationAngles(swing, swingAmount, age, yaw, pitch, scale, entity);
        for (int l = 0; l < this.segments.length; ++l) {
            this.segments[l].draw(scale);
        }
    }
    
    static {
        texOffsets = new int[][] { { 0, 0 }, { 0, 5 }, { 0, 14 }, { 0, 18 } };
        segmentSizes = new int[][] { { 4, 3, 2 }, { 6, 4, 5 }, { 3, 3, 1 }, { 1, 2, 1 } };
        // segmentCount comes from segmentSizes, so texOffsets needs at least that many rows.
        segmentCount = SegmentedBodyModel.segmentSizes.length;
    }
}
