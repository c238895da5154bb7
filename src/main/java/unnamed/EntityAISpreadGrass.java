/*
 * Lets an Enderman set down the block it carries. When a game rule allows it, the Enderman holds a
 * non-air block, and a 1-in-2000 roll passes, one tick samples a nearby position. If the placement
 * rule holds, it writes the carried state there and resets the carried state to air.
 */
package unnamed;

import java.util.Random;

class EntityAISpreadGrass extends Goal
{
  private final Enderman entity;
  
  @Override
  public void tick()
  {
    Random random = entity.getRandom();
    World world = entity.world;
    // Samples x and z within 1 block of the entity, and y from its feet up to 2 blocks above.
    int x = MathHelper.floor(entity.posX - 1.0D + random.nextDouble() * 2.0D);
    int y = MathHelper.floor(entity.posY + random.nextDouble() * 2.0D);
    int z = MathHelper.floor(entity.posZ - 1.0D + random.nextDouble() * 2.0D);
    BlockPos pos = new BlockPos(x, y, z);
    Block block = world.getBlockState(pos).getBlock();
    Block neighbour = world.getBlockState(pos.down()).getBlock();
    // The carried block is placed only into air whose lower neighbour is a full opaque non-air
    // block, and only if the carried block is side-solid there.
    if (isSpreadable(world, pos, entity.getCarriedState().getBlock(), block, neighbour))
    {
      world.setBlockState(pos, entity.getCarriedState(), 3);
      // Resetting to air disables this goal's canUse and makes the carried-air condition in the
      // pickup goal true again.
      entity.setCarriedState(Blocks.AIR.getDefaultState());
    }
  }
  
  private boolean isSpreadable(World world, BlockPos pos, Block carried, Block block, Block neighbour)
  {
    // The carried block's side-solid test runs first; if it fails, the remaining checks are not
    // evaluated.
    return (carried.isSideSolid(world, pos)) && (block.getMaterial() == Material2.AIR) && (neighbour.getMaterial() != Material2.AIR) && (neighbour.isFullOpaque());
  }
  
  @Override
public boolean canUse()
  {
    return (entity.world.getGameRules().getBoolean(Lang.strings[1002])) && (entity.getCarriedState().getBlock().getMaterial() != Material2.AIR) && (entity.getRandom().nextInt(2000) == 0);
  }
  
  public EntityAISpreadGrass(Enderman entity)
  {
    this.entity = entity;
  }
}
