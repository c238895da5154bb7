/*
 * Poses and draws a box-shaped model with twelve rods, a small head part and a three-segment tail,
 * driven by a MeleeRaider's spin, attack angle and target. The constructor builds body, attaches
 * the rods, the head and tail[0] to it, and chains the tail segments to each other. renderModel
 * first calls setAnimationAngles, which rewrites the angles and positions every frame, and then
 * renders only body. The entity passed in must be a MeleeRaider, because setAnimationAngles casts
 * it.
 */
package unnamed;

public class RodsModel extends EntityModel
{
    private final ModelPart[] tail;
    private final ModelPart[] rods;
    private final ModelPart body;
    private final ModelPart head;

    @Override
    public void setAnimationAngles(float time, float yaw, float swingProgress, float pitch, float headYaw, float headPitch, Entity entity)
    {
        MeleeRaider raider = (MeleeRaider)entity;
        float ageInTicks = swingProgress - raider.ticksExisted;
        // Dividing by 57.295776 (180/π) turns the degree inputs into radians.
        body.rotateAngleY = pitch / 57.295776F;
        body.rotateAngleX = headYaw / 57.295776F;
        float[] pitchesA = new float[]
        {
            1.75F, 0.25F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F, 0.5F, 1.25F, 0.75F,
            0.0F, 0.0F
        };
        float[] pitchesB = new float[]
        {
            0.0F, 0.0F, 0.0F, 0.0F, 0.25F, 1.75F, 1.25F, 0.75F, 0.0F, 0.0F,
            0.0F, 0.0F
        };
        float[] pitchesC = new float[]
        {
            0.0F, 0.0F, 0.25F, 1.75F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F,
            0.75F, 1.25F
        };
        // Read as triples, the offset tables place the twelve rods at the midpoints of the twelve
        // edges of a cube of half-size 8. For example, index 0 sits at (0, −8, 8) and index 4 at
        // (−8, 0, −8).
        float[] offsetsX = new float[]
        {
            0.0F, 0.0F, 8.0F, -8.0F, -8.0F, 8.0F, 8.0F, -8.0F, 0.0F, 0.0F,
            8.0F, -8.0F
        };
        float[] offsetsY = new float[]
        {
            -8.0F, -8.0F, -8.0F, -8.0F, 0.0F, 0.0F, 0.0F, 0.0F, 8.0F, 8.0F,
            8.0F, 8.0F
        };
        float[] offsetsZ = new float[]
        {
            8.0F, -8.0F, 0.0F, 0.0F, -8.0F, -8.0F, 8.0F, 8.0F, 8.0F, -8.0F,
            0.0F, 0.0F
        };
        float spin   = raider.getInterpolatedSpin(ageInTicks);
        float extend = 1.0f - spin;
        // distance pulls the rods toward the centre as spin falls: spin 1 gives 0 and spin 0 gives
        // 0.55.
        float distance = extend * 0.55f;

        for (int index = 0; index < 12; ++index)
        {
            rods[index].rotateAngleX = 3.1415927F * pitchesA[index];
            rods[index].rotateAngleY = 3.1415927F * pitchesB[index];
            rods[index].rotateAngleZ  = 3.1415927F * pitchesC[index];
            // The factor is 1 − distance plus a 0.01 ripple whose phase depends on the rod index.
            // With spin 0 and the cosine at 0, an offset of 8 becomes 8 × 0.45 = 3.6. Y then has
            // 16 added after scaling.
            rods[index].rotationPointX  = offsetsX[index] * (1.0F + MathHelper.cos(swingProgress * 1.5F + index) * 0.01f - distance);
            rods[index].rotationPointY  = 16.0F + offsetsY[index] * (1.0F + MathHelper.cos(swingProgress * 1.5F + index) * 0.01f - distance);
            rods[index].rotationPointZ  = offsetsZ[index] * (1.0F +  MathHelper.cos(swingProgress * 1.5F + index) * 0.01f - distance);
        }


        head.rotationPointZ = -8.25F;

        // The head tracks the render view entity by default, or the raider's targeted entity while
        // it is attacking.
        Entity target = GameClient2.getInstance().getRenderViewEntity();

        if (raider.isAttacking())
            target = raider.getTargetedEntity();

        if (target != null)
        {
            Vec3 targetPos = target.getPosition(0);
            Vec3 entityPos = entity.getPosition(0);

            // The vertical choice is binary: head Y is 0 when the target is higher than the
            // raider, and 1 otherwise.
            if (targetPos.yCoord - entityPos.yCoord > 0)
                head.rotationPointY = 0;
            else
                head.rotationPointY = 1;

            Vec3 look = entity.getLook(0);

            // The horizontal look is dotted with the normalized target-to-raider vector after
            // rotateYaw by π/2, which gives a signed side measure. Taking the square root of its
            // magnitude and restoring the sign maps 0.25 to 1.0 and −0.25 to −1.0.
            double accuracy = new Vec3(look.xCoord, 0, look.zCoord).dotProduct(
                                  new Vec3(entityPos.xCoord - targetPos.xCoord, 0, entityPos.zCoord - targetPos.zCoord)
                                  .normalize()
                                  .rotateYaw((float)Math.PI / 2.0f));
            head.rotationPointX = MathHelper.sqrt((float) Math.abs(accuracy)) * 2.0f * (float)Math.signum(accuracy);
        }

        head.visible = true;

        float angle = raider.getInterpolatedAttackAngle(ageInTicks);
        // The tail segments yaw by sin(angle)·π times 0.05, 0.1 and 0.15. The positions of tail[1]
        // and tail[2] are also reset on every frame.
        tail[0].rotateAngleY = MathHelper.sin(angle) * 3.1415927F * 0.05F;
        tail[1].rotateAngleY = MathHelper.sin(angle) * 3.1415927F * 0.1F;
        tail[1].rotationPointX = -1.5F;
        tail[1].rotationPointY = 0.5F;
        tail[1].rotationPointZ = 14.0F;
        tail[2].rotateAngleY = MathHelper.sin(angle) * 3.1415927F * 0.15F;
        tail[2].rotationPointX = 0.5F;
        tail[2].rotationPointY = 0.5F;
        tail[2].rotationPointZ = 6.0F;
    }

    public RodsModel() {
        this.textureWidth = 64;
        this.textureHeight = 64;
        tail = new ModelPart[3];
        rods =  new ModelPart[12];
        body = new ModelPart(this);
        // The body is a 12×12×16 core, two 2×12×12 side plates at x −8 and 6 (the second one with
        // the extra true flag), and 12×2×12 caps at y 8 and 22.
        body.setTextureOffset(0, 0).addBox(-6.0F, 10.0F, -8.0F, 12, 12, 16);
        body.setTextureOffset(0, 28).addBox(-8.0F, 10.0F, -6.0F, 2, 12, 12);
        body.setTextureOffset(0, 28).addBox(6.0F, 10.0F, -6.0F, 2, 12, 12, true);
        body.setTextureOffset(16, 40).addBox(-6.0F, 8.0F, -6.0F, 12, 2, 12);
        body.setTextureOffset(16, 40).addBox(-6.0F, 22.0F, -6.0F, 12, 2, 12);

        for(int rod = 0; rod < this.rods.length; rod++) {
            this.rods[rod] = new ModelPart(this, 0, 0);
            // Each rod is a 2×9×2 box centred on its rotation point and added as a child of body.
            this.rods[rod].addBox(-1.0F, -4.5F, -1.0F, 2, 9, 2);
            this.body.addChild(this.rods[rod]);
        }

        this.head = new ModelPart(this, 8, 0);
        this.head.addBox(-1.0F, 15.0F, 0.0F, 2, 2, 1);
        this.body.addChild(this.head);
        this.tail[0] = new ModelPart(this, 40, 0);
        this.tail[0].addBox(-2.0F, 14.0F, 7.0F, 4, 4, 8);
        this.tail[1] = new ModelPart(this, 0, 54);
        this.tail[1].addBox(0.0F, 14.0F, 0.0F, 3, 3, 7);
        this.tail[2] = new ModelPart(this);
        this.tail[2].setTextureOffset(41, 32).addBox(0.0F, 14.0F, 0.0F, 2, 2, 6);
        this.tail[2].setTextureOffset(25, 19).addBox(1.0F, 10.5F, 3.0F, 1, 9, 9);
        // The chain runs body → tail[0] → tail[1] → tail[2]. The rods, head and tail are linked to
        // body only through these addChild calls, and renderModel renders nothing but body.
        this.body.addChild(this.tail[0]);
        this.tail[0].addChild(this.tail[1]);
        this.tail[1].addChild(this.tail[2]);
    }

    @Override
    public void renderModel(Entity entity, float time, float yaw, float swingProgress, float pitch, float headYaw, float headPitch) {
        // Angles are set again before every render, and headPitch is the value passed to
        // body.render.
        setAnimationAngles(time, yaw, swingProgress, pitch, headYaw, headPitch, entity);
        body.render(headPitch);
    }

    public int getTextureV() {
        return 54;
    }
}
