/*
 * Spawns a flame that drifts slowly, shrinks towards half its size as it ages, passes through
 * blocks and dies after 12 to 44 ticks. onUpdate moves and slows it each tick. render recomputes
 * the size from the age every frame, using the size saved at construction.
 */
package unnamed;

/**
 * A small flame over torches and furnaces. It shrinks as it burns out and is always lit.
 */
public class TorchFlameParticle extends Particle2 {
    private final float baseScale;

    protected TorchFlameParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        // The motion the base class chose is damped to 1 percent and the given speed is added, so
        // the spawner's speed decides the drift.
        this.motionX = this.motionX * 0.01D + xSpeed;
        this.motionY = this.motionY * 0.01D + ySpeed;
        this.motionZ = this.motionZ * 0.01D + zSpeed;
        // Each offset is the difference of two uniform floats in [0, 1), times 0.05, so it lies
        // within 0.05 of the spawn point and most often near zero.
        this.posX += (double) ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.05F);
        this.posY += (double) ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.05F);
        this.posZ += (double) ((this.rand.nextFloat() - this.rand.nextFloat()) * 0.05F);
        // render overwrites scale every frame, so the first size is kept here to shrink from.
        this.baseScale = this.scale;
        this.red = this.green = this.blue = 1.0F;
        // The divisor lies in [0.2, 1.0), so 8 divided by it lies between just over 8 and 40. The
        // cast and the added 4 give 12 to 44 ticks.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D)) + 4;
        this.noClip = true;
        this.setTexIndex(48);
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        // At half its life the size is 1 - 0.25 * 0.5 = 0.875 of the first size, and at the end it
        // is 0.5.
        this.scale = this.baseScale * (1.0F - progress * progress * 0.5F);
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        // Any block light from 0 up is raised to at least 240 and capped there: a low byte of 48
        // gives 48 + 240 = 288, capped at 240. The sky part in bits 16 to 23 is kept.
        int block = Math.min(240, (light & 255) + 240);
        return block | (light >> 16 & 255) << 16;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The comparison uses the age before the increment, so a flame with lifetime 12 is marked
        // dead on the update where its age goes from 12 to 13. It still moves on that last update.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.96D;
        this.motionY *= 0.96D;
        this.motionZ *= 0.96D;

        // Ground contact slows only horizontal motion, on top of the 0.96 drag applied on every
        // axis.
        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
