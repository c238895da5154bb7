/*
 * Each tick, the particle is placed at its start point plus its initial speed times a pull factor.
 * That factor first swells slightly and then falls to zero, so the particle ends where it spawned.
 * The render override shrinks it with the square of its remaining life. The brightness override
 * raises sky light as it ages.
 */
package unnamed;

/**
 * A purple speck that starts at the spawn point plus its speed and is drawn back toward the
 * spawn point, dipping on the way, so portals seem to pull particles in.
 */
public class PortalParticle extends Particle2 {
    private final double startX;
    private final double startY;
    private final double startZ;
    private final float baseScale;

    protected PortalParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.motionX = xSpeed;
        this.motionY = ySpeed;
        this.motionZ = zSpeed;
        this.startX = this.posX = x;
        this.startY = this.posY = y;
        this.startZ = this.posZ = z;
        // The shade falls in [0.4, 1.0). Green is then cut to 30% and red to 90%, which leaves
        // blue the strongest channel.
        float shade = this.rand.nextFloat() * 0.6F + 0.4F;
        this.scale = this.rand.nextFloat() * 0.2F + 0.5F;
        this.baseScale = this.scale;
        this.red = this.green = this.blue = shade;
        this.green *= 0.3F;
        this.red *= 0.9F;
        // The lifetime is 40 to 49 ticks.
        this.lifetime = (int) (Math.random() * 10.0D) + 40;
        this.noClip = true;
        this.setTexIndex((int) (Math.random() * 8.0D));
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        float progress = 1.0F - ((float) this.age + partialTicks) / (float) this.lifetime;
        // 1 - (1 - p * p) equals p * p, so at half its remaining life the particle is drawn at a
        // quarter of baseScale.
        this.scale = this.baseScale * (1.0F - (1.0F - progress * progress));
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        int light = super.getBrightnessForRender(partialTicks);
        float progress = Math.min(1.0F, (float) this.age / (float) this.lifetime);
        // The fourth power keeps the boost small early on. At half age it adds 1/16 of 240, which
        // is 15.
        progress = progress * progress * progress * progress;
        int block = light & 255;
        // The low byte holds block light and bits 16 to 23 hold sky light. The boosted sky value
        // is capped at 240 before the two are packed again.
        int sky = light >> 16 & 255;
        sky += (int) (progress * 15.0F * 16.0F);

        if (sky > 240) {
            sky = 240;
        }

        return block | sky << 16;
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        float progress = (float) this.age / (float) this.lifetime;
        // The pull starts at 1 (dip 0). At progress 0.25 the dip is -0.125, so the pull is 1.125
        // and the particle moves slightly outward. At progress 1 the dip is 1, so the pull is 0
        // and the particle sits on its start point.
        float dip = -progress + progress * progress * 2.0F;
        float pull = 1.0F - dip;
        this.posX = this.startX + this.motionX * (double) pull;
        // Y also gets 1 - progress, so the particle starts one unit higher and sinks as it closes
        // in.
        this.posY = this.startY + this.motionY * (double) pull + (double) (1.0F - progress);
        this.posZ = this.startZ + this.motionZ * (double) pull;

        // age is compared before it is incremented, so the particle is killed on the update where
        // age has already reached lifetime.
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
    }
}
