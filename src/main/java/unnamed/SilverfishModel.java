/*
 * The constructor lays the segments out once from the size table. setRotationAngles reassigns each
 * segment's yaw and sideways offset from age every frame, and render calls it itself before
 * drawing.
 */
package unnamed;

/**
 * The silverfish: a low crawler of six segments laid end to end along z, widest at the third and
 * tapering to a thin tail. While it lives the segments wave from side to side with age, the
 * wave running down the body; the third segment stays on the line.
 */
public class SilverfishModel extends EntityModel {
    /** Width, height and depth of each segment, head first. */
    private static final int[][] SEGMENT_SIZES = new int[][] {{3, 2, 2}, {4, 3, 2}, {6, 4, 3}, {4, 3, 3}, {3, 2, 3}, {1, 1, 2}};
    private final ModelPart[] segments = new ModelPart[SEGMENT_SIZES.length];

    public SilverfishModel() {
        // The depths add to 15, so the body runs from z -7 to 8.
        float z = -7.0F;
        int textureRow = 0;

        for (int i = 0; i < this.segments.length; ++i) {
            int[] size = SEGMENT_SIZES[i];
            this.segments[i] = new ModelPart(this, 0, textureRow);
            // Each segment stands on the ground (y 24) and starts where the one before ends.
            this.segments[i].addBox((float) size[0] * -0.5F, 0.0F, 0.0F, size[0], size[1], size[2]);
            // The pivot sits the segment's height above the ground: the 4-high middle segment
            // pivots at y 20, and its box reaches down to 24.
            this.segments[i].setRotationPoint(0.0F, (float) (24 - size[1]), z);
            z += (float) size[2];
            // A box takes depth + height texture rows; the segments' texture is stacked down the sheet.
            textureRow += size[2] + size[1];
        }
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        for (int i = 0; i < this.segments.length; ++i) {
            float phase = ageInTicks * 0.9F + (float) i * 0.5F;
            // The middle segment, index 2, gets no sideways offset and a yaw swing of 0.1; the
            // tail, index 5, swings 0.4 radians and shifts by up to 1.2.
            int fromMiddle = Math.abs(i - 2);
            this.segments[i].rotateAngleY = MathHelper.cos(phase) * 0.1F * (float) (1 + fromMiddle);
            this.segments[i].rotationPointX = MathHelper.sin(phase) * 0.4F * (float) fromMiddle;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        for (ModelPart segment : this.segments) {
            segment.render(scale);
        }
    }
}
