package unnamed;

/**
 * A heart (or, with another frame, an angry cloud) that rises slowly over a mob and fades in.
 */
public class HeartParticle extends Particle2 {
    private final float baseScale;

    protected HeartParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int textureIndex) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.01D;
        this.motionY *= 0.01D;
        this.motionZ *= 0.01D;
        this.motionY += 0.1D;
        this.scale *= 0.75F;
        this.baseScale = this.scale;
        this.lifetime = 16;
        this.noClip = false;
        this.setTexIndex(textureIndex);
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
        this.floatDrag(0.86D);
    }
}
