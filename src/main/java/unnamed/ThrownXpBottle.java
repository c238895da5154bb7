/*
 * Thrown projectile with speed 0.7, gravity 0.07 and pitch offset -20. On a server-side impact it
 * plays world event 2002, spawns experience orbs and removes itself.
 */
package unnamed;

public class ThrownXpBottle extends AbstractArrow {
    @Override
    protected float getVelocity() {
        return 0.7f;
    }

    @Override
    protected float getGravity() {
        return 0.07f;
    }

    @Override
    protected float getPitchOffset() {
        return -20.0f;
    }

    public ThrownXpBottle(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    protected void onHit(HitResult hit) {
        if (!this.world.isRemote) {
            this.world.playEvent(
                    2002,
                    new Vec3i(this),
                    0
            );

            // Drop experience orbs
            int experience = 3 + this.world.rand.nextInt(5)
                    + this.world.rand.nextInt(5);
            // The total is 3 + 0..4 + 0..4, so 3..11. Each orb takes the share getXpSplit returns,
            // which is then subtracted from what is left.
            while (experience > 0) {
                final int n = ExperienceOrb.getXpSplit(experience);
                experience -= n;
                this.world.spawnEntity(new ExperienceOrb(
                        this.world,
                        this.posX, this.posY, this.posZ,
                        n
                ));
            }

            // Removal happens only on the server, after the orbs are spawned.
            setDead();
        }
    }

    public ThrownXpBottle(World world) {
        super(world);
    }

    public ThrownXpBottle(World world, LivingEntity thrower) {
        super(world, thrower);
    }
}
