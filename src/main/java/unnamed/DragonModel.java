/*
 * Builds and animates a large winged creature with a long neck and tail out of nested boxes. The
 * constructor registers texture regions in a 256-pixel atlas and sets up part trees: head with
 * snout, wing with wing tip, fore leg to lower leg to foot, and hind body to tail to tail tip.
 * setLivingAnimations stores the partial tick that render reads to blend the boss's wing rotation
 * and movement offsets between ticks. render reuses the one neck part as a chain of five neck
 * segments and twelve tail segments placed from those offsets, and draws the wing and legs once
 * plainly and once mirrored.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DragonModel extends EntityModel
{
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart leftWing;
    private final ModelPart leftWingTip;
    private final ModelPart foreLeg;
    private final ModelPart lowerLeg;
    private final ModelPart foot;
    private final ModelPart tail;
    private final ModelPart tailTip;
    private final ModelPart hindBody;
    private final ModelPart neck;
    private final ModelPart snout;
    private float partialTick;

    public DragonModel(float scale)
    {
        this.textureWidth = 256;
        this.textureHeight = 256;
        // Registers named UV origins in the atlas for the named boxes added below; every origin
        // must fit inside the 256 by 256 texture set just above.
        this.setTextureOffset(NamePool.entries[0x28f8 & 0x374], 0, 0);
        this.setTextureOffset(NamePool.entries[0x71 & 0x1479], -56, 88);
        this.setTextureOffset(NamePool.entries[~0x5e8d & 0x167a], -56, 144);
        this.setTextureOffset(NamePool.entries[~0x6f0c & 0x497b], 0, 0);
        this.setTextureOffset(NamePool.entries[~0x7f8b & 0x467c], 112, 0);
        this.setTextureOffset(NamePool.entries[0x14f7 & 0x407d], 196, 0);
        this.setTextureOffset(NamePool.entries[0x76 & ~0x7b00], 112, 30);
        this.setTextureOffset(NamePool.entries[~0x7b88 & 0x28f7], 112, 88);
        this.setTextureOffset(NamePool.entries[~0x1583 & 0x78], 176, 44);
        this.setTextureOffset(NamePool.entries[0x18f9 & ~0x3e86], 176, 65);
        this.setTextureOffset(NamePool.entries[~0x3d84 & 0x97a], 112, 104);
        this.setTextureOffset(NamePool.entries[~0x7584 & 0x107b], 112, 136);
        this.setTextureOffset(NamePool.entries[0x107e & 0x3fd], 144, 104);
        this.setTextureOffset(NamePool.entries[~0x1502 & 0x17f], 192, 104);
        this.setTextureOffset(NamePool.entries[0x347f & ~0x7c81], 226, 138);
        this.setTextureOffset(NamePool.entries[0x7f & 0x7f], 220, 53);
        this.setTextureOffset(NamePool.entries[0x280 & ~0x7f7b], 0, 0);
        this.setTextureOffset(NamePool.entries[0x10c3 & 0x66bd], 48, 0);
        this.setTextureOffset(NamePool.entries[~0x1b68 & 0x8a], 112, 0);
        // Shifts the head boxes 16 units toward negative Z from the head pivot, so the upper head
        // box starts at z = 6 - 16 = -10 and the lower front box at -8 - 16 = -24.
        float zOffset = -16.0F;
        this.head = new ModelPart(this, LabelPool.entries[0xe0 & ~0x3613]);
        this.head.addNamedBox(NamePool.entries[0x1ccb & 0x2283], -6.0F, -1.0F, -8.0F + zOffset, 12, 5, 16);
        this.head.addNamedBox(NamePool.entries[0x6084 & 0x1987], -8.0F, -8.0F, 6.0F + zOffset, 16, 16, 16);
        // Only the two left-side boxes at x = -5 get mirrored texture; the flag is cleared again
        // before the matching right-side boxes at x = 3.
        this.head.mirror = true;
        this.head.addNamedBox(LabelPool.entries[0x10de & 0x1db], -5.0F, -12.0F, 12.0F + zOffset, 2, 4, 6);
        this.head.addNamedBox(NamePool.entries[0x4c5 & 0x3187], -5.0F, -3.0F, -6.0F + zOffset, 2, 2, 4);
        this.head.mirror = false;
        this.head.addNamedBox(LabelPool.entries[0x49fa & 0x10df], 3.0F, -12.0F, 12.0F + zOffset, 2, 4, 6);
        this.head.addNamedBox(NamePool.entries[0x4085 & 0x25c7], 3.0F, -3.0F, -6.0F + zOffset, 2, 2, 4);
        this.snout = new ModelPart(this, NamePool.entries[0x258e & ~0x3d69]);
        // The snout is a child of the head, so it follows the head's pivot and angles; render only
        // changes its rotateAngleX to open and close it.
        this.snout.setRotationPoint(0.0F, 4.0F, 8.0F + zOffset);
        this.snout.addNamedBox(NamePool.entries[~0x6771 & 0x60a6], -6.0F, 0.0F, -16.0F, 12, 4, 16);
        this.head.addChild(this.snout);
        // The neck gets no rotation point here because render sets its pivot and angles before
        // each of its many draws.
        this.neck = new ModelPart(this, NamePool.entries[0x108f & 0x7a7]);
        this.neck.addNamedBox(NamePool.entries[0x498c & 0x12a8], -5.0F, -5.0F, -5.0F, 10, 10, 10);
        this.neck.addNamedBox(LabelPool.entries[~0x2525 & 0x24da], -1.0F, -9.0F, -3.0F, 2, 4, 6);
        this.body = new ModelPart(this, LabelPool.entries[0x2c7 & 0x2a3]);
        this.body.setRotationPoint(0.0F, 4.0F, 8.0F);
        this.body.addNamedBox(LabelPool.entries[0x1287 & 0x439b], -12.0F, 0.0F, -16.0F, 24, 24, 64);
        this.body.addNamedBox(LabelPool.entries[0x60db & 0xafa], -1.0F, -6.0F, -10.0F, 2, 6, 12);
        this.body.addNamedBox(LabelPool.entries[0x20fa & ~0x3525], -1.0F, -6.0F, 10.0F, 2, 6, 12);
        this.body.addNamedBox(LabelPool.entries[0x4cda & 0x11de], -1.0F, -6.0F, 30.0F, 2, 6, 12);
        this.leftWing = new ModelPart(this, NamePool.entries[0x8c9 & 0x20a9]);
        // The wing pivot sits at x = -12, the edge of the 24-wide body box.
        this.leftWing.setRotationPoint(-12.0F, 5.0F, 2.0F);
        this.leftWing.addNamedBox(TextPool.entries[0x2c0 & ~0x6dad], -56.0F, -4.0F, -4.0F, 56, 8, 8);
        // A box of height 0 gives a flat sheet for the wing membrane.
        this.leftWing.addNamedBox(NamePool.entries[~0x7f75 & 0xd8a], -56.0F, 0.0F, 2.0F, 56, 0, 56);
        this.leftWingTip = new ModelPart(this, NamePool.entries[0xcb & 0x88f]);
        // The tip pivot lies at x = -56, the outer end of the wing's 56-long bone, so the tip
        // hinges there.
        this.leftWingTip.setRotationPoint(-56.0F, 0.0F, 0.0F);
        this.leftWingTip.addNamedBox(TextPool.entries[0x342 & 0x4640], -56.0F, -2.0F, -2.0F, 56, 4, 4);
        this.leftWingTip.addNamedBox(NamePool.entries[0x28f & ~0x5205], -56.0F, 0.0F, 2.0F, 56, 0, 56);
        this.leftWing.addChild(this.leftWingTip);
        this.foreLeg = new ModelPart(this, NamePool.entries[0x42ce & ~0x6763]);
        this.foreLeg.setRotationPoint(-12.0F, 20.0F, 2.0F);
        this.foreLeg.addNamedBox(KeyPool.entries[0x43fe & 0x2bfe], -4.0F, -4.0F, -4.0F, 8, 24, 8);
        this.lowerLeg = new ModelPart(this, NamePool.entries[0x258d & ~0x3552]);
        // Each leg pivot sits near the lower end of its parent box: 20 down the 24-long fore leg,
        // then 23 down the lower leg for the foot.
        this.lowerLeg.setRotationPoint(0.0F, 20.0F, -1.0F);
        this.lowerLeg.addNamedBox(KeyPool.entries[0x43ff & ~0x5c01], -3.0F, -1.0F, -3.0F, 6, 24, 6);
        this.foreLeg.addChild(this.lowerLeg);
        this.foot = new ModelPart(this, NamePool.entries[0x328e & 0x8e]);
        this.foot.setRotationPoint(0.0F, 23.0F, 0.0F);
        this.foot.addNamedBox(KeyPool.entries[0x23fe & ~0x3400], -4.0F, 0.0F, -12.0F, 8, 4, 16);
        this.lowerLeg.addChild(this.foot);
        this.hindBody = new ModelPart(this, NamePool.entries[0xbf & 0x5ccf]);
        this.hindBody.setRotationPoint(-16.0F, 16.0F, 42.0F);
        this.hindBody.addNamedBox(KeyPool.entries[0xffe & ~0x6c00], -8.0F, -4.0F, -8.0F, 16, 32, 16);
        this.tail = new ModelPart(this, NamePool.entries[0xa92 & 0x4090]);
        this.tail.setRotationPoint(0.0F, 32.0F, -4.0F);
        this.tail.addNamedBox(KeyPool.entries[0x3ff & 0x33fe], -6.0F, -2.0F, 0.0F, 12, 32, 12);
        this.hindBody.addChild(this.tail);
        this.tailTip = new ModelPart(this, NamePool.entries[0x40b1 & 0x1091]);
        this.tailTip.setRotationPoint(0.0F, 31.0F, 4.0F);
        this.tailTip.addNamedBox(KeyPool.entries[0x3fe & 0x23fe], -9.0F, 0.0F, -20.0F, 18, 6, 24);
        this.tail.addChild(this.tailTip);
    }
    
    @Override
    public void render(final Entity entity, final float swing, final float swingAmount, final float age, final float yaw, final float pitch, final float scale) {
        GlStateManager.pushMatrix();
        // The cast needs a SegmentedFlyingBoss; any other entity makes it throw
        // ClassCastException.
        final SegmentedFlyingBoss boss = (SegmentedFlyingBoss)entity;
        // Blends the previous and current wing rotation by the partial tick: prev 0.2, current 0.3
        // and tick 0.5 give 0.25.
        final float wingPhase = boss.prevWingRot + (boss.wingRot - boss.prevWingRot) * this.partialTick;
        // The sine term lies in 0 to 2, so the snout opens between 0 and 0.4 radians.
        this.snout.rotateAngleX = (float)(Math.sin(wingPhase * 3.1415927f * 2.0f) + 1.0) * 0.2f;
        float bob = (float)(Math.sin(wingPhase * 3.1415927f * 2.0f - 1.0f) + 1.0);
        // With the raw value b in 0 to 2, (b*b + 2b) * 0.05 gives a bob of 0 to 0.4; b = 1 gives
        // 0.15.
        bob = (bob * bob * 1.0f + bob * 2.0f) * 0.05f;
        GlStateManager.translate(0.0f, bob - 2.0f, -3.0f);
        GlStateManager.rotate(bob * 2.0f, 1.0f, 0.0f, 0.0f);
        float baseOffset = -30.0f;
        float partX = 0.0f;
        float angleScale = 1.5f;
        // Offset entry 6 is the reference for neck angles; element 0 holds yaw in degrees and
        // element 1 feeds pitch.
        double[] basePos = boss.getMovementOffsets(6, this.partialTick);
        // yawDiff is the wrapped yaw gap between entries 5 and 10, and bodyYaw is entry 5 plus
        // half that gap.
        float yawDiff = this.wrapDegrees(boss.getMovementOffsets(5, this.partialTick)[0] - boss.getMovementOffsets(10, this.partialTick)[0]);
        float bodyYaw = this.wrapDegrees(boss.getMovementOffsets(5, this.partialTick)[0] + yawDiff / 2.0f);
        float phase = wingPhase * 3.1415927f * 2.0f;
        float partY = 20.0f;
        float partZ = -12.0f;
        // Neck: chain of segments, each placed at the end of the previous one
        for (int i = 0; i < 5; ++i) {
            // Segment i reads entry 5 - i, so the last segment uses entry 1 and the head entry 0.
            double[] offsets = boss.getMovementOffsets(5 - i, this.partialTick);
            float sway = (float)Math.cos(i * 0.45f + phase) * 0.15f;
            // Converts degrees to radians and scales by 1.5: a 10 degree gap gives 0.2618 radians.
            this.neck.rotateAngleY = this.wrapDegrees(offsets[0] - basePos[0]) * 3.1415927f / 180.0f * angleScale;
            this.neck.rotateAngleX = sway + (float)(offsets[1] - basePos[1]) * 3.1415927f / 180.0f * angleScale * 5.0f;
            this.neck.rotateAngleZ = -this.wrapDegrees(offsets[0] - bodyYaw) * 3.1415927f / 180.0f * angleScale;
            this.neck.rotationPointY = partY;
            this.neck.rotationPointZ = partZ;
            this.neck.rotationPointX = partX;
            // Moves the next pivot 10 units along this segment's direction; with all angles 0,
            // partZ falls by 10 each time, so the head ends at z = -12 - 50 = -62, y = 20.
            partY += Math.sin(this.neck.rotateAngleX) * 10.0;
            partZ -= Math.cos(this.neck.rotateAngleY) * Math.cos(this.neck.rotateAngleX) * 10.0;
            partX -= Math.sin(this.neck.rotateAngleY) * Math.cos(this.neck.rotateAngleX) * 10.0;
            // Drawing inside the loop is needed because the next pass overwrites the shared part's
            // pivot and angles.
            this.neck.draw(scale);
        }
        this.head.rotationPointY = partY;
        this.head.rotationPointZ = partZ;
        this.head.rotationPointX = partX;
        double[] headPos = boss.getMovementOffsets(0, this.partialTick);
        // Head angles are not scaled by angleScale, unlike the neck segments.
        this.head.rotateAngleY = this.wrapDegrees(headPos[0] - basePos[0]) * 3.1415927f / 180.0f * 1.0f;
        this.head.rotateAngleZ = -this.wrapDegrees(headPos[0] - bodyYaw) * 3.1415927f / 180.0f * 1.0f;
        this.head.draw(scale);
        GlStateManager.pushMatrix();
        // Translating, rotating about Z and translating back rolls the body and everything drawn
        // until the pop about a point one unit down, by -yawDiff * 1.5 degrees.
        GlStateManager.translate(0.0f, 1.0f, 0.0f);
        GlStateManager.rotate(-yawDiff * angleScale * 1.0f, 0.0f, 0.0f, 1.0f);
        GlStateManager.translate(0.0f, -1.0f, 0.0f);
        this.body.rotateAngleZ = 0.0f;
        this.body.draw(scale);
        // Draws wings and legs twice, the second time mirrored on X
        for (int i = 0; i < 2; ++i) {
            GlStateManager.enableCull();
            final float flap = wingPhase * 3.1415927f * 2.0f;
            // The wing pitch swings between -0.075 and 0.325 radians.
            this.leftWing.rotateAngleX = 0.125f - (float)Math.cos(flap) * 0.2f;
            this.leftWing.rotateAngleY = 0.25f;
            // The wing flaps from -0.7 to 0.9 radians about Z, so the upstroke travels further
            // than the downstroke.
            this.leftWing.rotateAngleZ = (float)(Math.sin(flap) + 0.125) * 0.8f;
            // Phased 2 radians ahead of the wing, the tip bends between -1.125 and 0.375 radians.
            this.leftWingTip.rotateAngleZ = -(float)(Math.sin(flap + 2.0f) + 0.5) * 0.75f;
            this.hindBody.rotateAngleX = 1.0f + bob * 0.1f;
            this.tail.rotateAngleX = 0.5f + bob * 0.1f;
            this.tailTip.rotateAngleX = 0.75f + bob * 0.1f;
            this.foreLeg.rotateAngleX = 1.3f + bob * 0.1f;
            this.lowerLeg.rotateAngleX = -0.5f - bob * 0.1f;
            this.foot.rotateAngleX = 0.75f + bob * 0.1f;
            this.leftWing.draw(scale);
            this.foreLeg.draw(scale);
            this.hindBody.draw(scale);
            // The negative X scale draws the second pass on the other side; it flips triangle
            // winding, so front faces are culled for that pass, and the popMatrix after the loop
            // undoes the scale.
            GlStateManager.scale(-1.0f, 1.0f, 1.0f);
            if (i == 0) {
                GlStateManager.cullFace(GL11.GL_FRONT);
            }
        }
        GlStateManager.popMatrix();
        // Back-face culling is restored before culling is disabled, so later rendering does not
        // inherit front-face culling.
        GlStateManager.cullFace(GL11.GL_BACK);
        GlStateManager.disableCull();
        // tailSway starts at zero and grows through the tail loop.
        float tailSway = -(float)Math.sin(wingPhase * 3.1415927f * 2.0f) * 0.0f;
        float tailPhase = wingPhase * 3.1415927f * 2.0f;
        // The tail chain starts behind the body at (0, 10, 60), with entry 11 as its yaw and pitch
        // reference.
        partY = 10.0f;
        partZ = 60.0f;
        partX = 0.0f;
        basePos = boss.getMovementOffsets(11, this.partialTick);
        // Tail: same chaining as the neck, turned around by 180 degrees
        for (int i = 0; i < 12; ++i) {
            // Tail segments read offset entries 12 through 23.
            final double[] offsets = boss.getMovementOffsets(12 + i, this.partialTick);
            // The sway adds up across segments, so each later segment bends more than the one
            // before.
            tailSway += Math.sin(i * 0.45f + tailPhase) * 0.05000000074505806;
            // Adding 180 degrees turns the segments backward: cos of the Y angle is then near -1,
            // so with zero gaps partZ grows by 10 a step, from 60 to 180 over twelve segments.
            this.neck.rotateAngleY = (this.wrapDegrees(offsets[0] - basePos[0]) * angleScale + 180.0f) * 3.1415927f / 180.0f;
            this.neck.rotateAngleX = tailSway + (float)(offsets[1] - basePos[1]) * 3.1415927f / 180.0f * angleScale * 5.0f;
            // The Z roll has the opposite sign to the neck's, matching the turned-around chain.
            this.neck.rotateAngleZ = this.wrapDegrees(offsets[0] - bodyYaw) * 3.1415927f / 180.0f * angleScale;
            this.neck.rotationPointY = partY;
            this.neck.rotationPointZ = partZ;
            this.neck.rotationPointX = partX;
            partY += Math.sin(this.neck.rotateAngleX) * 10.0;
            partZ -= Math.cos(this.neck.rotateAngleY) * Math.cos(this.neck.rotateAngleX) * 10.0;
            partX -= Math.sin(this.neck.rotateAngleY) * Math.cos(this.neck.rotateAngleX) * 10.0;
            this.neck.draw(scale);
        }
        // Closes the push at the start of render; the inner push was already closed after the wing
        // loop.
        GlStateManager.popMatrix();
    }
    
    @Override
    public void setLivingAnimations(final LivingEntity entity, final float swing, final float swingAmount, final float partialTicks) {
        // Only stores the partial tick; render uses it for every blend of wing and movement data.
        this.partialTick = partialTicks;
    }
    
    // Wraps an angle in degrees into [-180, 180)
    private float wrapDegrees(double n) {
        // Wraps into [-180, 180): 190 becomes -170, -190 becomes 170, and 180 becomes -180.
        while (n >= 180.0) {
            n -= 360.0;
        }
        while (n < -180.0) {
            n += 360.0;
        }
        return (float)n;
    }
}
