/*
 * Fills an empty bottle from the water block the player looks at. A ray trace finds the block, two
 * permission checks can stop the use, and on water one bottle is consumed and a potion item is
 * given. The returned stack is what the player keeps holding: the same stack in most cases, or a
 * new potion stack when the last bottle was used.
 */
package unnamed;

public class GlassBottleItem extends Item
{
    public GlassBottleItem()
    {
        this.setCreativeTab(ItemType.BREWING);
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed.
     */
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
    {
        HitResult raytraceresult = this.rayTrace(world, player, true);

        if (raytraceresult == null)
        {
            return stack;
        }
        else
        {
            // A hit that is not a block leaves the stack unchanged.
            if (raytraceresult.type == RayResultType.BLOCK)
            {
                BlockPos blockpos = raytraceresult.getBlockPos();

                // The looked-at block must be modifiable by this player.
                if (!world.isBlockModifiable(player, blockpos))
                {
                    return stack;
                }

                // Edit permission is checked for the neighbour on the hit face, not for the water
                // block.
                if (!player.canPlayerEditBlock(blockpos.offsetOne(raytraceresult.hitSide), raytraceresult.hitSide, stack))
                {
                    return stack;
                }

                if (world.getBlockState(blockpos).getBlock().getMaterial() == Material2.WATER)
                {
                    // One item is used per fill. If it was the last one, the filled item replaces
                    // the held stack directly.
                    --stack.count;
                    // Counted once per fill, in the stat slot indexed by this item's id.
                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);

                    if (stack.count <= 0)
                    {
                        return new ItemStack(Items.potion);
                    }

                    // Otherwise the filled item goes into the inventory, or is dropped when the
                    // inventory has no room.
                    if (!player.inventory.addItemStackToInventory(new ItemStack(Items.potion)))
                    {
                        // The dropped potion is a fresh one-item stack with damage value 0.
                        player.dropItemStack(new ItemStack(Items.potion, 1, 0), false);
                    }
                }
            }

            // Also reached when the block is not water, which returns the stack unchanged.
            return stack;
        }
    }
}
