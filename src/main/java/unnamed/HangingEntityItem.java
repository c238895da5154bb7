package unnamed;

public class HangingEntityItem extends Item
{
    private final Class <? extends AbstractHangingEntity > entityClass;

    public HangingEntityItem(Class <? extends AbstractHangingEntity > entityClass)
    {
        this.entityClass = entityClass;
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    private AbstractHangingEntity createEntity(World worldIn, BlockPos pos, Direction2 clickedSide)
    {
        // Only these two classes are built. Any other entityClass yields null, and nothing is
        // placed.
        return this.entityClass == BlockMinecart.class ? new BlockMinecart(worldIn, pos, clickedSide) : (this.entityClass == CropBlock.class ? new CropBlock(worldIn, pos, clickedSide) : null);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        // Placement works only on side faces, so the top and bottom faces return false.
        if (side == Direction2.DOWN)
        {
            return false;
        }
        else if (side == Direction2.UP)
        {
            return false;
        }
        else
        {
            BlockPos blockpos = pos.offsetOne(side);

            if (!player.canPlayerEditBlock(blockpos, side, stack))
            {
                return false;
            }
            else
            {
                AbstractHangingEntity entityhanging = this.createEntity(world, blockpos, side);

                // The entity is created on both sides to test the surface, but spawned only on the
                // server. One item is consumed on both sides.
                if (entityhanging != null && entityhanging.canStayHere())
                {
                    if (!world.isRemote)
                    {
                        world.spawnEntityInWorld(entityhanging);
                    }

                    --stack.count;
                }

                // Returns true whenever editing is allowed, even if nothing was placed.
                return true;
            }
        }
    }
}
