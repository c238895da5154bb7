/*
 * Base of mobs that live in water: they never lose air under water, may spawn wherever no other
 * entity is in the way, and are not pushed by flowing liquid. tickSpawnTimer counts air down out
 * of water and hurts the mob each time the count runs out.
 */
package unnamed;

/**
 * Base of mobs that live in water: they breathe under it and lose air on land instead, drowning
 * when it runs out.
 */
public abstract class WaterMob extends AbstractMonster implements Creature {
    public WaterMob(World world) {
        super(world);
    }

    @Override
    protected boolean canBreatheUnderwater() {
        return true;
    }

    /** Spawns wherever the spawner finds water. */
    @Override
    public boolean meetsSpawnConditions() {
        return true;
    }

    /** Fits where no other entity stands; the water itself is no obstacle. */
    @Override
    public boolean canSpawnHere() {
        // The mob's own box is tested, and the mob itself is excepted.
        return this.world.checkNoEntityCollision(this.getBoundingBox(), this);
    }

    @Override
    public int getRespawnTime() {
        return 120;
    }

    @Override
    public boolean canDespawn() {
        return true;
    }

    @Override
    protected int getExperiencePoints(PlayerEntity player) {
        // 1 plus nextInt(3) gives 1 to 3 points.
        return 1 + this.world.rand.nextInt(3);
    }

    /** Out of water the air runs down; at -20 it takes two damage and the count starts over. */
    @Override
    public void tickSpawnTimer() {
        // air is read before the superclass tick runs. Out of water the stored value becomes that
        // reading minus one, so from 0 it takes 20 ticks to reach -20 and deal the next 2 damage.
        int air = this.getAir();
        super.tickSpawnTimer();
        if (this.isEntityAlive() && !this.isInWater()) {
            --air;
            this.setAir(air);
            if (this.getAir() == -20) {
                this.setAir(0);
                this.attackEntityFrom(DamageSource.absoluteCrush, 2.0F);
            }
        } else {
            // Dead or in water, air is refilled to 300 on every tick.
            this.setAir(300);
        }
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }
}
