/*
 * Lets an Enderman lift a nearby block. When a game rule allows it, the Enderman holds only air,
 * and a 1-in-20 roll passes, one tick samples a random block position. If that block is in the
 * carriable set, its state becomes the carried state and the position is set to air.
 */
package unnamed;

import java.util.Random;

class EntityAIEatGrass extends Goal
{
  private final Enderman entity;
  
  public EntityAIEatGrass(Enderman entity)
  {
    this.entity = entity;
  }
  
  @Override
  public void tick()
  {
    Random random = entity.getRandom();
    World world = entity.world;
    // Samples x and z within 2 blocks of the entity, and y from its feet up to 3 blocks above.
    int x = MathHelper.floor(entity.posX - 2.0D + random.nextDouble() * 4.0D);
    int y = MathHelper.floor(entity.posY + random.nextDouble() * 3.0D);
    int z = MathHelper.floor(entity.posZ - 2.0D + random.nextDouble() * 4.0D);
    BlockPos pos = new BlockPos(x, y, z);
    BlockState state = world.getBlockState(pos);
    Block block = state.getBlock();
    if (Enderman.carriableBlocks.contains(block))
    {
      // The state is stored before the block is replaced, so the taken block is not lost.
      entity.setCarriedState(state);
      world.setBlockState(pos, Blocks.AIR.getDefaultState());
    }
  }
  
  @Override
public boolean canUse()
  {
    return (entity.world.getGameRules().getBoolean(Lang.strings[1002])) && (entity.getCarriedState().getBlock().getMaterial() == Material2.AIR) && (entity.getRandom().nextInt(20) == 0);
  }
}
