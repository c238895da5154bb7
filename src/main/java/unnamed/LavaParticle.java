/*
 * Simulates a lava ember. The constructor picks a random upward speed, size and lifetime. onUpdate
 * applies gravity and drag each update and sheds smoke less often as the ember ages. render
 * shrinks it by the square of its age fraction, working from the size saved at construction.
 */
package unnamed;

/**
 * An ember popped out of a lava surface. It arcs up and down, leaves smoke now and then, and
 * shrinks to nothing.
 */
public class LavaParticle extends Particle2 {
    private final float baseScale;

    protected LavaParticle(World world, double x, double y, double z) {
        // The super constructor gets zero speeds. Any motion it sets is scaled to 80% below, and
        // motionY is then replaced outright.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.8D;
        this.motionY *= 0.8D;
        this.motionZ *= 0.8D;
        // Upward speed is 0.05 to 0.45 per update.
        this.motionY = (double) (this.rand.nextFloat() * 0.4F + 0.05F);
        this.red = this.green = this.blue = 1.0F;
        // The scale is multiplied by 0.2 to 2.2. baseScale keeps this value because render
        // overwrites scale every frame.
        this.scale *= this.rand.nextFloat() * 2.0F + 0.2F;
        this.baseScale = this.scale;
        // Lifetime is 16 / (0.2..1.0), so 16 to 80 updates; a random 0.3 gives 16 / 0.44, which
        // truncates to 36.
        this.lifetime = (int) (16.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = false;
        this.setTexIndex(49);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        // The low 16 bits are forced to 240, and only bits 16..23 of the inherited value survive.
        return 240 | (light >> 16 & 255) << 16;
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = ((float) this.age + partialTicks) / (float) this.lifetime;
        // The ember shrinks quadratically: at half its life it draws at 0.75 of baseScale, and at
        // the end at 0.
        this.scale = this.baseScale * (1.0F - progress * progress);
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        // The ember is marked dead, but the rest of this update still runs, spawning smoke and
        // moving once more.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        float progress = (float) this.age / (float) this.lifetime;

        // The smoke chance falls from 1 to 0 over the life: at age 10 of 40, progress 0.25 gives a
        // 75% chance. The smoke inherits the ember's motion.
        if (this.rand.nextFloat() > progress) {
            this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ);
        }

        // Gravity of 0.03 is taken before the move and drag of 0.999 after it. On the ground,
        // horizontal motion also drops to 70% each update.
        this.motionY -= 0.03D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.999D;
        this.motionY *= 0.999D;
        this.motionZ *= 0.999D;

        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
