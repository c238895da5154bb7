package unnamed;

/**
 * A spark flying off a critical hit. It slows quickly, falls a little and fades from white
 * toward red as it ages.
 */
public class CritParticle extends Particle2 {
    private final float baseScale;

    protected CritParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, float size) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.1D;
        this.motionY *= 0.1D;
        this.motionZ *= 0.1D;
        this.motionX += xSpeed * 0.4D;
        this.motionY += ySpeed * 0.4D;
        this.motionZ += zSpeed * 0.4D;
        this.red = this.green = this.blue = (float) (Math.random() * 0.3D + 0.6D);
        this.scale *= 0.75F * size;
        this.baseScale = this.scale;
        this.lifetime = (int) ((double) (6.0F / (float) (Math.random() * 0.8D + 0.6D)) * (double) size);
        this.setTexIndex(65);
        this.onUpdate();
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        this.scale = this.baseScale * this.grownIn(partialTicks);
        super.render(buffer, entity, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.age++ >= this.lifetime) {
            this.setDead();
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.green = (float) ((double) this.green * 0.96D);
        this.blue = (float) ((double) this.blue * 0.9D);
        this.motionX *= 0.7D;
        this.motionY *= 0.7D;
        this.motionZ *= 0.7D;
        this.motionY -= 0.02D;

        if (this.onGround) {
            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }
    }
}
