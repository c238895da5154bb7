/*
 * Builds the cat's boxes once and repositions them every frame in two steps. First
 * setLivingAnimations calls pose, which sets each part's rotation point for standing or sitting
 * and stores that choice in sitting. Then setRotationAngles reads the stored flag to turn the
 * head, legs and tail. The order matters, because setRotationAngles picks its branch from whatever
 * pose last stored. render runs setRotationAngles itself and then draws every part, wrapping a
 * young animal's head and body in separate GL scale matrices.
 */
package unnamed;

/**
 * The ocelot: a long low body on four thin legs, a small head with two ears and a nose, and a
 * long tail in two pieces that hangs behind and curls up at the tip. Walking, the legs step in
 * diagonal pairs and the tail sways. A tamed cat told to sit (TameableMob.isSitting) rests on
 * its haunches: the body tilts up at the front, the hind legs fold forward along the ground and
 * the tail lies out behind.
 */
public class OcelotModel extends EntityModel {
    /**
     * The head carries the ears and nose as extra boxes, so they follow every head rotation
     * without poses of their own.
     */
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;
    private final ModelPart tail;
    private final ModelPart tailTip;
    /**
     * Written only by pose and read by setRotationAngles; it holds the state of the entity last
     * passed to setLivingAnimations.
     */
    private boolean sitting;

    public OcelotModel() {
        this.head = new ModelPart(this, 0, 0);
        this.head.addBox(-2.5F, -3.0F, -5.0F, 5, 4, 5);
        // setTextureOffset moves the texture corner for the boxes added after it, so each ear and
        // the nose sample their own patch. The ears sit at y -4, one above the head box's top at
        // -3, and the nose at z -6, one in front of the face at -5.
        this.head.setTextureOffset(0, 9).addBox(-2.0F, -4.0F, -2.0F, 1, 1, 2);
        this.head.setTextureOffset(6, 9).addBox(1.0F, -4.0F, -2.0F, 1, 1, 2);
        this.head.setTextureOffset(0, 12).addBox(-1.5F, -1.0F, -6.0F, 3, 2, 1);
        this.body = new ModelPart(this, 20, 0);
        // The body is 16 long and centred on its pivot, so with the standing pivot at z 0 it runs
        // from -8 to 8, meeting the head pivot at -8 and the tail pivot at 8.
        this.body.addBox(-2.5F, -2.5F, -8.0F, 5, 5, 16);
        this.rightFrontLeg = new ModelPart(this, 40, 21);
        // Each leg box hangs 7 down from its pivot, so the standing pivots at y 17 put the feet at
        // y 24.
        this.rightFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.leftFrontLeg = new ModelPart(this, 40, 21);
        this.leftFrontLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.rightHindLeg = new ModelPart(this, 48, 21);
        this.rightHindLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.leftHindLeg = new ModelPart(this, 48, 21);
        this.leftHindLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 7, 2);
        this.tail = new ModelPart(this, 0, 15);
        this.tail.addBox(-0.5F, 0.0F, -0.5F, 1, 8, 1);
        this.tailTip = new ModelPart(this, 4, 15);
        this.tailTip.addBox(-0.5F, 0.0F, -0.5F, 1, 8, 1);
        // The tip's pivot is the bottom end of the tail box (y 8 of 8). As a child of tail it
        // inherits the tail's rotation, and its own angle bends it further at that joint.
        this.tailTip.setRotationPoint(0.0F, 8.0F, 0.0F);
        this.tail.addChild(this.tailTip);
        // Sets the standing pose at once, so a render before the first setLivingAnimations call
        // still finds every pivot placed.
        this.pose(false);
    }

    /** Puts every part where it rests standing or sitting; setRotationAngles moves them from there. */
    private void pose(boolean sitting) {
        this.sitting = sitting;

        if (sitting) {
            this.body.setRotationPoint(0.0F, 17.5F, 1.0F);
            this.body.rotateAngleX = -0.6F;
            this.head.setRotationPoint(0.0F, 12.0F, -6.0F);
            this.rightFrontLeg.setRotationPoint(-1.5F, 16.0F, -5.0F);
            this.leftFrontLeg.setRotationPoint(1.5F, 16.0F, -5.0F);
            this.rightHindLeg.setRotationPoint(-1.5F, 22.5F, 5.0F);
            this.leftHindLeg.setRotationPoint(1.5F, 22.5F, 5.0F);
            this.tail.setRotationPoint(0.0F, 21.5F, 8.5F);
        } else {
            this.body.setRotationPoint(0.0F, 14.5F, 0.0F);
            // setRotationAngles never touches the body, so the tilt must be undone here or a cat
            // that stands up would keep it.
            this.body.rotateAngleX = 0.0F;
            this.head.setRotationPoint(0.0F, 13.5F, -8.0F);
            this.rightFrontLeg.setRotationPoint(-1.5F, 17.0F, -6.0F);
            this.leftFrontLeg.setRotationPoint(1.5F, 17.0F, -6.0F);
            this.rightHindLeg.setRotationPoint(-1.5F, 17.0F, 6.0F);
            this.leftHindLeg.setRotationPoint(1.5F, 17.0F, 6.0F);
            this.tail.setRotationPoint(0.0F, 13.0F, 8.0F);
        }
    }

    @Override
    public void setLivingAnimations(LivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks) {
        // Anything that is not a TameableMob always takes the standing pose.
        this.pose(entity instanceof TameableMob && ((TameableMob) entity).isSitting());
    }

    @Override
    public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
        // Degrees to radians: a pitch of 90 gives π/2.
        this.head.rotateAngleX = headPitch * (float) Math.PI / 180.0F;
        this.head.rotateAngleY = netHeadYaw * (float) Math.PI / 180.0F;

        if (this.sitting) {
            // The hind legs point forward (a quarter turn about x), the tail straight back.
            this.rightFrontLeg.rotateAngleX = 0.0F;
            this.leftFrontLeg.rotateAngleX = 0.0F;
            this.rightHindLeg.rotateAngleX = -(float) Math.PI / 2.0F;
            this.leftHindLeg.rotateAngleX = -(float) Math.PI / 2.0F;
            // About 1.47 radians, a little short of a quarter turn; the tip is zeroed so it lies
            // straight in line with the tail.
            this.tail.rotateAngleX = (float) Math.PI / 2.0F - 0.1F;
            this.tailTip.rotateAngleX = 0.0F;
        } else {
            // Example: at limbSwing 0 and limbSwingAmount 1 the swing is 1.2 radians. The right
            // front and left hind legs take +swing and the other diagonal -swing, so the two pairs
            // move opposite. An amount of 0 keeps every leg straight down.
            float swing = MathHelper.cos(limbSwing * 0.66F) * 1.2F * limbSwingAmount;
            this.rightFrontLeg.rotateAngleX = swing;
            this.leftHindLeg.rotateAngleX = swing;
            this.leftFrontLeg.rotateAngleX = -swing;
            this.rightHindLeg.rotateAngleX = -swing;
            // Hanging back and down, the tip curled up, swaying with the stride.
            this.tail.rotateAngleX = 0.9F + 0.25F * MathHelper.cos(limbSwing * 0.66F) * limbSwingAmount;
            this.tailTip.rotateAngleX = 0.6F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Angles are set first so the draw below uses this frame's pose.
        this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

        if (this.isChild) {
            // A kitten's head is three quarters of the grown size, the rest half.
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.75F, 0.75F, 0.75F);
            // The translate comes after the scale, so it is scaled too: the head moves down 6 and
            // back 2.25 model units times scale.
            GlStateManager.translate(0.0F, 8.0F * scale, 3.0F * scale);
            this.head.render(scale);
            // The head's matrix is popped before the body's is pushed, so the 0.75 scale never
            // compounds with the 0.5 one.
            GlStateManager.popMatrix();
            GlStateManager.pushMatrix();
            GlStateManager.scale(0.5F, 0.5F, 0.5F);
            // Halved, the feet at model y 24 would rise to 12; translating by 24 at half scale
            // adds back 12, putting them on the ground at 24 again.
            GlStateManager.translate(0.0F, 24.0F * scale, 0.0F);
        } else {
            this.head.render(scale);
        }

        this.body.render(scale);
        this.rightFrontLeg.render(scale);
        this.leftFrontLeg.render(scale);
        this.rightHindLeg.render(scale);
        this.leftHindLeg.render(scale);
        this.tail.render(scale);

        // Matches the push made for a child; leaving it out would leave the half scale on the GL
        // stack for whatever draws next.
        if (this.isChild) {
            GlStateManager.popMatrix();
        }
    }
}
