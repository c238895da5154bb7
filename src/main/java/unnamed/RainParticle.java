/*
 * The drop starts with a random upward hop of 0.1 to 0.3 and one of four texture frames from 19
 * on. Each tick it falls under gravity with 2% drag. It ends when its lifetime runs out, on
 * landing half the time, or once inside a liquid or solid block below that block's top.
 */
package unnamed;

/**
 * A drop of water that falls, bounces a little on the ground and vanishes in liquid.
 */
public class RainParticle extends Particle2 {
    protected RainParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX *= 0.3D;
        this.motionY = Math.random() * 0.2D + 0.1D;
        this.motionZ *= 0.3D;
        this.red = this.green = this.blue = 1.0F;
        this.setTexIndex(19 + this.rand.nextInt(4));
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
        // 8 to 40 ticks: 8 divided by a random 0.2 to 1.0.
        this.lifetime = (int) (8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= (double) this.gravity;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;

        if (this.lifetime-- <= 0) {
            this.setDead();
        }

        if (this.onGround) {
            // Half the drops end where they land; the rest skid on.
            if (Math.random() < 0.5D) {
                this.setDead();
            }

            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }

        Vec3i pos = new Vec3i(this);
        Block block = this.world.getBlockState(pos).getBlock();

        if (block.getMaterial().isLiquid() || block.getMaterial().isSolid()) {
            // The top of the block's shape: where getMaxY is 0.5, at y 64 the drop ends anywhere
            // below 64.5.
            double top = (double) pos.getY() + block.getMaxY();

            if (this.posY < top) {
                this.setDead();
            }
        }
    }
}
