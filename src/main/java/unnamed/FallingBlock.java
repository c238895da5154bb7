/*
 * Makes a block fall when the space below it can be passed through. Neighbour changes and breaking
 * schedule an update tickRate ticks later. The server-side tick then runs checkAndFall. That
 * either spawns a falling entity or, when suppressFalling is set or the 32-block area around the
 * block is not loaded, moves the block straight down at once. Subclasses can override
 * onFallingEntityCreated to adjust the entity before it is spawned.
 */
package unnamed;

import java.util.Random;

public class FallingBlock extends Block
{
    /**
     * Static, so it is shared by every falling block; while it is true, checkAndFall moves blocks
     * at once instead of spawning entities.
     */
    public static boolean suppressFalling = false;

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random)
    {
        if (!world.isRemote)
        {
            this.checkAndFall(world, pos);
        }
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor)
    {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state)
    {
        world.scheduleUpdate(pos, this, this.tickRate(world));
    }

    public FallingBlock()
    {
        super(Material2.SAND);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    protected void onFallingEntityCreated(EntityFallingBlock entity) {}

    @Override
    public int tickRate(World world)
    {
        return 2;
    }

    public void onLanded(World world, BlockPos pos) {}

    /**
     * Fire, lava, water and air count as passable; any other block stops the fall.
     */
    public static boolean canFallThrough(World world, BlockPos pos)
    {
        Block block = world.getBlockStateAt(pos).getBlock();
        Material2 material = block.material;
        return block == ObjectRegistry.FIRE || material == Material2.LAVA || material == Material2.WATER || material == Material2.AIR;
    }

    private void checkAndFall(World world, BlockPos pos)
    {
        // The block falls along down(); nothing happens once Y is negative.
        if (canFallThrough(world, pos.down()) && pos.getY() >= 0)
        {
            byte range = 32;

            // without a loaded surrounding area the block is moved down directly instead of spawning an entity
            if (suppressFalling || !world.isAreaLoaded(pos.add(-range, -range, -range), pos.add(range, range, range)))
            {
                world.setBlockToAir(pos);
                BlockPos landingPos;

                // Walks down until it meets a block that is not passable or reaches Y 0. For
                // example, from Y 10 over air with stone at Y 6, the loop stops with landingPos at
                // Y 6.
                for (landingPos = pos.down(); canFallThrough(world, landingPos) && landingPos.getY() > 0; landingPos = landingPos.down()) {}

                // The block is placed one above where the walk stopped. If the walk ended at Y 0,
                // nothing is placed, so the block is simply removed.
                if (landingPos.getY() > 0)
                {
                    world.replaceBlock(landingPos.up(), this.getDefaultState());
                }
            }
            else if (!world.isRemote)
            {
                // The entity is centred on the block in X and Z and carries the block's current
                // state.
                EntityFallingBlock entity = new EntityFallingBlock(world, (double)pos.getX() + 0.5D, (double)pos.getY(), (double)pos.getZ() + 0.5D, world.getBlockStateAt(pos));
                this.onFallingEntityCreated(entity);
                world.spawnEntity(entity);
            }
        }
    }

    public FallingBlock(Material2 material)
    {
        super(material);
    }
}
