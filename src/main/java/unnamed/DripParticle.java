/*
 * Advances one drip particle per tick. It first hangs with almost no movement, then falls under
 * gravity. It dies on landing, when its lifetime runs out, or when it is inside a liquid or solid
 * block below that block's top. Colour, texture and brightness differ for lava.
 */
package unnamed;

/**
 * A drop of water or lava hanging from a block's underside. It clings for a short while, then
 * falls; on landing water splashes and lava leaves a small lava spark.
 */
public class DripParticle extends Particle2 {
    private final boolean lava;
    /**
     * Ticks left to hang. It keeps counting below zero once the drop falls, which keeps darkening
     * lava's colour.
     */
    private int hangTicks;

    protected DripParticle(World world, double x, double y, double z, boolean lava) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = this.motionY = this.motionZ = 0.0D;
        this.lava = lava;

        if (lava) {
            this.red = 1.0F;
            this.green = 0.0F;
            this.blue = 0.0F;
        } else {
            this.red = 0.0F;
            this.green = 0.0F;
            this.blue = 1.0F;
        }

        this.setTexIndex(113);
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
        this.hangTicks = 40;
        // The divisor lies in 0.2 to just under 1.0, so the lifetime runs from just over 64 up to
        // 320 ticks.
        this.lifetime = (int) (64.0D / (Math.random() * 0.8D + 0.2D));
        this.motionX = this.motionY = this.motionZ = 0.0D;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        // Lava always reports packed brightness 257 instead of the world's light.
        return this.lava ? 257 : super.getBrightnessForRender(partialTicks);
    }

    @Override
    public void onUpdate() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;

        if (this.lava) {
            // Lava cools from red toward orange while it hangs.
            this.red = 1.0F;
            // At hangTicks 40, green is 1.0 and blue 0.5; at 0, green is about 0.29 and blue about
            // 0.08.
            this.green = 16.0F / (float) (40 - this.hangTicks + 16);
            this.blue = 4.0F / (float) (40 - this.hangTicks + 8);
        } else {
            this.red = 0.2F;
            this.green = 0.3F;
            this.blue = 1.0F;
        }

        this.motionY -= (double) this.gravity;

        // The check uses the value before the decrement, so the drop hangs for 40 ticks. On each
        // of those ticks, motion after gravity is cut to 2%, which keeps it nearly still.
        if (this.hangTicks-- > 0) {
            this.motionX *= 0.02D;
            this.motionY *= 0.02D;
            this.motionZ *= 0.02D;
            this.setTexIndex(113);
        } else {
            this.setTexIndex(112);
        }

        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98D;
        this.motionY *= 0.98D;
        this.motionZ *= 0.98D;

        // The lifetime is checked before the ground test, so a drop can time out in the air.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }

        if (this.onGround) {
            if (this.lava) {
                this.setDead();
                this.world.spawnParticle(ParticleType.LAVA, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
            } else {
                this.setDead();
                this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D);
            }

            this.motionX *= 0.7D;
            this.motionZ *= 0.7D;
        }

        Vec3i pos = new Vec3i(this);
        Block block = this.world.getBlockState(pos).getBlock();
        Material2 material = block.getMaterial();

        // The drop dies only while below the block's max Y, so a drop in a partial block's empty
        // upper space keeps moving.
        if (material.isLiquid() || material.isSolid()) {
            double top = (double) pos.getY() + block.getMaxY();

            if (this.posY < top) {
                this.setDead();
            }
        }
    }
}
