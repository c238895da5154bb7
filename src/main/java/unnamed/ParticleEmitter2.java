/*
 * A Particle2 that draws nothing itself. Each onUpdate samples sixteen random points, keeps those
 * inside the unit sphere, spawns the stored particle type around the entity's middle, then ages by
 * one. The constructor already calls onUpdate once, so with a lifetime of 3 the emitter bursts
 * three times in all and dies on the third call.
 */
package unnamed;

/**
 * Follows an entity for a few ticks and bursts particles of one kind from points around it, as
 * when a critical or enchanted hit lands.
 */
public class ParticleEmitter2 extends Particle2 {
    private final Entity attachedEntity;
    private int emitterAge;
    private final int emitterLifetime;
    private final ParticleType particleType;

    public ParticleEmitter2(World world, Entity entity, ParticleType particleType) {
        // Starts at the entity's horizontal position and half its height, moving with the entity's
        // current motion.
        super(world, entity.posX, entity.getBoundingBox().minY + (double) (entity.height / 2.0F), entity.posZ, entity.motionX, entity.motionY, entity.motionZ);
        this.attachedEntity = entity;
        this.emitterLifetime = 3;
        this.particleType = particleType;
        this.onUpdate();
    }

    @Override
    public void render(VertexBuilder buffer, Entity entity, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
    }

    @Override
    public void onUpdate() {
        for (int i = 0; i < 16; ++i) {
            double dx = (double) (this.rand.nextFloat() * 2.0F - 1.0F);
            double dy = (double) (this.rand.nextFloat() * 2.0F - 1.0F);
            double dz = (double) (this.rand.nextFloat() * 2.0F - 1.0F);

            // Only points inside the unit sphere are used, so the burst is round.
            if (dx * dx + dy * dy + dz * dz <= 1.0D) {
                // Offsets are scaled by a quarter of the entity's width or height; with a width of
                // 0.6 the burst reaches at most 0.15 either side of posX.
                double x = this.attachedEntity.posX + dx * (double) this.attachedEntity.width / 4.0D;
                double y = this.attachedEntity.getBoundingBox().minY + (double) (this.attachedEntity.height / 2.0F) + dy * (double) this.attachedEntity.height / 4.0D;
                double z = this.attachedEntity.posZ + dz * (double) this.attachedEntity.width / 4.0D;
                // The sampled offset doubles as the particle's velocity, lifted by 0.2 upward, so
                // particles fly outward from the center.
                this.world.spawnParticle(this.particleType, false, x, y, z, dx, dy + 0.2D, dz);
            }
        }

        ++this.emitterAge;

        if (this.emitterAge >= this.emitterLifetime) {
            this.setDead();
        }
    }
}
