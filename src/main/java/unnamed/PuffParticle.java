/*
 * Each tick the puff lifts slightly, moves, and steps its texture frame down as its age nears its
 * lifetime. The size given to the constructor scales both the drawn size and the lifetime. render
 * rebuilds the drawn size from the stored base size every frame, so the grow-in factor never
 * compounds.
 */
package unnamed;

/**
 * A round puff of smoke or cloud that grows in the first ticks, drifts upward and darkens
 * through the eight puff frames as it ages.
 */
public class PuffParticle extends Particle2 {
    private final float baseScale;

    /**
     * size multiplies the normal puff; grey sets the colour, with a little random variation.
     */
    protected PuffParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float size, float grey) {
        // Base speed is passed as zero. Whatever motion the base constructor sets is then cut to a
        // tenth before the given speed is added, so the caller's speed dominates.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        this.motionX += xSpeed;
        this.motionY += ySpeed;
        this.motionZ += zSpeed;
        // All three channels get the same value, so the puff is always a grey: grey times a random
        // 0 to 0.3, so grey 0.5 gives 0 to 0.15. A grey of exactly 1 is handled apart, giving a
        // light 0.7 to 1 instead.
        this.red = this.green = this.blue = grey * (float) (Math.random() * 0.3D);
        if (grey == 1.0F) {
            this.red = this.green = this.blue = 1.0F - (float) (Math.random() * 0.3D);
        }
        this.scale *= 0.75F * size;
        // Kept because render overwrites scale on every frame.
        this.baseScale = this.scale;
        // Lifetime is 8 divided by a random 0.2 to 1.0, times size: 8 to 40 ticks at size 1, and 4
        // to 20 at size 0.5.
        this.lifetime = (int) ((double) (8.0F / (float) (Math.random() * 0.8D + 0.2D)) * (double) size);
        this.noClip = false;
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        // Recomputed from baseScale each frame rather than multiplied in place, so the factor from
        // grownIn(partialTicks) is applied only once.
        this.scale = this.baseScale * this.grownIn(partialTicks);
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void onUpdate() {
        // The previous position is saved before moving, so the old and new positions span this
        // tick.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // age is compared before it is incremented: with lifetime 10, the puff is marked dead on
        // the update where age goes from 10 to 11.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        // The frame falls from 7 at birth as age grows: with lifetime 16, age 0 gives 7 and age 8
        // gives 7 - 64/16 = 3.
        this.setTexIndex(7 - this.age * 8 / this.lifetime);
        // A small upward push every tick makes the puff rise.
        this.motionY += 0.004D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // A puff that hits a ceiling spreads sideways.
        this.floatDrag(0.96D);
    }
}
