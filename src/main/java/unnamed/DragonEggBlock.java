/*
 * Moves the egg to a random nearby air cell whenever a player uses or clicks it. Both entry points
 * share teleport, which first checks that the block at pos is still this egg and then tries up to
 * 1000 random spots. On the server the block moves; on the client only a particle trail is drawn.
 */
package unnamed;

/**
 * The dragon egg: falls like sand, and when used or hit hops to a random free spot up to fifteen
 * blocks away sideways and seven up or down, leaving a trail of portal particles on the client.
 */
public class DragonEggBlock extends FallingBlock {
    public DragonEggBlock() {
        super(Material2.SOLID_PLANT_3);
        // The bounds are inset 1/16 from each side and cover the full height.
        this.setBlockBounds(0.0625F, 0.0F, 0.0625F, 0.9375F, 1.0F, 0.9375F);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        this.teleport(world, pos);
        return true;
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        this.teleport(world, pos);
    }

    private void teleport(World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        if (state.getBlock() != this) {
            return;
        }
        // If none of the 1000 tries lands on an air cell, the egg stays where it is.
        for (int i = 0; i < 1000; ++i) {
            // Each axis is the difference of two draws: nextInt(16) - nextInt(16) spans -15 to 15,
            // and nextInt(8) - nextInt(8) spans -7 to 7; zero is the most likely offset.
            BlockPos target = pos.addXYZ(world.rand.nextInt(16) - world.rand.nextInt(16), world.rand.nextInt(8) - world.rand.nextInt(8), world.rand.nextInt(16) - world.rand.nextInt(16));
            if (world.getBlockState(target).getBlock().getMaterial() == Material2.AIR) {
                if (world.isRemote) {
                    for (int j = 0; j < 128; ++j) {
                        double progress = world.rand.nextDouble();
                        // Points sit at random fractions along the line between the two cells; the
                        // -0.5 and +0.5 cancel, so x and z land 0 to 1 into the cell and y lands
                        // -0.5 to 0.5 around it.
                        double x = target.getX() + (pos.getX() - target.getX()) * progress + world.rand.nextDouble() - 0.5D + 0.5D;
                        double y = target.getY() + (pos.getY() - target.getY()) * progress + world.rand.nextDouble() - 0.5D;
                        double z = target.getZ() + (pos.getZ() - target.getZ()) * progress + world.rand.nextDouble() - 0.5D + 0.5D;
                        world.spawnParticle(ParticleType.PORTAL, x, y, z, (world.rand.nextFloat() - 0.5F) * 0.2F, (world.rand.nextFloat() - 0.5F) * 0.2F, (world.rand.nextFloat() - 0.5F) * 0.2F);
                    }
                } else {
                    // The new cell is written with flag 2 before the old one is cleared.
                    world.setBlockState(target, state, 2);
                    world.setBlockToAir(pos);
                }
                return;
            }
        }
    }

    @Override
    public int tickRate(World world) {
        return 5;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }
}
