/*
 * Decorator variant that replaces the base decoration passes with ores, an occasional spawnGen
 * placement and, in the chunk at the origin, a boss entity.
 */
package unnamed;

public class SpawnDecorator extends Decorator {
    protected Feature spawnGen;

    public SpawnDecorator() {
        this.spawnGen = new SpawnFeature(ObjectRegistry.spawnBlock);
    }

    @Override
    protected void decorate(final Biome2 biome) {
        this.addOres();
        // A 1 in 5 chance of one spawnGen placement on the top solid block, at x and z in 8..23
        // from the origin.
        if (this.rand.nextInt(5) == 0) {
            final int nextInt = this.rand.nextInt(16) + 8;
            final int nextInt2 = this.rand.nextInt(16) + 8;
            this.spawnGen.generate(this.world, this.rand, this.world.getTopSolidPos(this.origin.addXYZ(nextInt, 0, nextInt2)));
        }
        // the boss is only placed in the chunk at the world origin
        if (this.origin.getX() == 0 && this.origin.getZ() == 0) {
            final SegmentedFlyingBoss segmentedFlyingBoss = new SegmentedFlyingBoss(this.world);
            // The boss spawns at (0, 128, 0) with a random yaw in [0, 360) and pitch 0.
            segmentedFlyingBoss.setPositionAndRotation(0.0, 128.0, 0.0, this.rand.nextFloat() * 360.0f, 0.0f);
            this.world.spawnEntity(segmentedFlyingBoss);
        }
    }
}
