/*
 * Crop that uses potatoes as both seed and mature drop, with a chance of an extra poisonous
 * potato.
 */
package unnamed;

public class BlockMushroomBig extends CropBlock3
{
  @Override
  public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune)
  {
    super.dropBlockAsItemWithChance(world, pos, state, chance, fortune);
    // Only on the server and at AGE 7 or above; nextInt(50) == 0 gives a 1 in 50 chance per call,
    // added after the normal drops.
    if ((!world.isRemote) && (state.getValue(AGE).intValue() >= 7) && 
      (world.rand.nextInt(50) == 0)) {
      spawnAsEntity(world, pos, new ItemStack(Items.poisonousPotato));
    }
  }
  
  @Override
  protected Item getSeedItem()
  {
    return Items.potato;
  }
  
  @Override
  protected Item getMatureDrop()
  {
    return Items.potato;
  }
}
