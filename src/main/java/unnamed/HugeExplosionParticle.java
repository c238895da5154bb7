/*
 * An invisible particle that spawns six large explosion particles per tick for eight ticks, 48 in
 * all, and then removes itself. Each particle is placed at a random spread around its position and
 * given a value that grows with its age.
 */
package unnamed;

/**
 * An unseen emitter: for eight ticks it scatters large explosion particles around its position.
 */
public class HugeExplosionParticle extends Particle2 {
    private int timeSinceStart;
    private final int maximumTime = 8;

    protected HugeExplosionParticle(World world, double x, double y, double z) {
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
    }

    /**
     * Intentionally draws nothing; only the spawned particles are visible.
     */
    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
    }

    @Override
    public void onUpdate() {
        for (int i = 0; i < 6; ++i) {
            // Each axis offset is the difference of two uniform doubles times 4. It falls between
            // -4 and 4 and is most likely near 0.
            double x = this.posX + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            double y = this.posY + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            double z = this.posZ + (this.rand.nextDouble() - this.rand.nextDouble()) * 4.0D;
            // The first motion argument carries progress: 0/8 = 0 on the first tick, up to 7/8 =
            // 0.875 on the last.
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, x, y, z, (double) ((float) this.timeSinceStart / (float) this.maximumTime), 0.0D, 0.0D);
        }

        ++this.timeSinceStart;

        // Ticks 0 to 7 spawn particles; after the eighth increment the count equals 8 and the
        // particle dies.
        if (this.timeSinceStart == this.maximumTime) {
            this.setDead();
        }
    }
}
