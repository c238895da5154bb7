/*
 * Moves leashes to a fence. Using the item on a Fence block makes the server call tieLeashes.
 * tieLeashes finds every AbstractMonster in a box around the fence that is leashed to the player
 * and ties each to one knot at that fence, reusing a knot already there. Other blocks reject the
 * use.
 */
package unnamed;

public class LeadItem extends Item
{
    /**
     * Ties all entities leashed to the player within range to a knot at the given position
     */
    public static boolean tieLeashes(PlayerEntity player, World world, BlockPos pos)
    {
        // An existing knot at pos is reused. A new one is created only once a matching entity is
        // found, so no knot is added when nothing is leashed.
        ItemFrameEntity entityleashknot = ItemFrameEntity.find(world, new Vec3i(pos));
        boolean flag = false;
        double range = 7.0D;
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();

        // Searches a box reaching 7 blocks each way from the block's corner coordinates.
        for (AbstractMonster entitylivingbase : world.getEntitiesWithinAABB(AbstractMonster.class, new AxisAlignedBox((double)i - range, (double)j - range, (double)k - range, (double)i + range, (double)j + range, (double)k + range)))
        {
            // Only entities leashed to this player are moved to the knot.
            if (entitylivingbase.getLeashed() && entitylivingbase.getLeashedToEntity() == player)
            {
                if (entityleashknot == null)
                {
                    // The knot is created on the first match only, and later matches reuse it.
                    entityleashknot = ItemFrameEntity.create(world, new Vec3i(pos));
                }

                // Every matching entity goes to the same knot in one call.
                entitylivingbase.setLeashedToEntity(entityleashknot, true);
                flag = true;
            }
        }

        // True if at least one leash was moved.
        return flag;
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        Block block = world.getBlockState(pos).getBlock();

        // Only fence blocks accept the knot. The client reports success without tying anything.
        if (block instanceof Fence)
        {
            if (world.isRemote)
            {
                return true;
            }
            else
            {
                // The result is ignored, so true is returned even when nothing was tied.
                LeadItem.tieLeashes(player, world, pos);
                return true;
            }
        }
        else
        {
            return false;
        }
    }

    public LeadItem()
    {
        this.setCreativeTab(ItemType.TOOLS);
    }
}
