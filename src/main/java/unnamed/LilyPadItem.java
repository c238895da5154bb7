/*
 * Implements the lily pad item, which is placed by aiming at water rather than at a solid face. On
 * use it ray-traces from the player and checks that the hit block may be modified and that the
 * player may edit the neighbour on the hit face. It then puts a default waterlily block on the air
 * above the water. The same stack is always returned, shrunk by one outside creative mode.
 */
package unnamed;

public class LilyPadItem extends ColoredBlockItem
{
    public LilyPadItem(Block block)
    {
        // The false flag is handed to ColoredBlockItem as its second argument.
        super(block, false);
    }

    public int getColorFromTint(ItemStack stack, int tintIndex)
    {
        // The tint comes from the waterlily block state given by the stack's damage.
        return Blocks.waterlily.getRenderColor(Blocks.waterlily.getStateFromMeta(stack.getDamage()));
    }

    /**
     * Called whenever this item is equipped and the right mouse button is pressed.
     */
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
    {
        // The true argument is passed to rayTrace; only block hits go on to placement.
        HitResult raytraceresult = this.rayTrace(world, player, true);

        if (raytraceresult == null)
        {
            // Nothing in reach means nothing happens and the stack comes back unchanged.
            return stack;
        }
        else
        {
            if (raytraceresult.type == RayResultType.BLOCK)
            {
                BlockPos blockpos = raytraceresult.getBlockPos();

                if (!world.isBlockModifiable(player, blockpos))
                {
                    return stack;
                }

                // Edit permission is checked for the neighbour on the hit face.
                if (!player.canPlayerEditBlock(blockpos.offsetOne(raytraceresult.hitSide), raytraceresult.hitSide, stack))
                {
                    return stack;
                }

                BlockPos blockpos1 = blockpos.up();
                BlockState iblockstate = world.getBlockState(blockpos);

                // Places only onto water whose AGE value is 0 and that has air above it.
                if (iblockstate.getBlock().getMaterial() == Material2.WATER && iblockstate.getValue(CropBlock5.AGE).intValue() == 0 && world.isAirBlock(blockpos1))
                {
                    // The new block goes on top of the water, not into it.
                    world.setBlockState(blockpos1, Blocks.waterlily.getDefaultState());

                    // Creative players keep the item, but the stat is counted either way.
                    if (!player.abilities.isCreativeMode)
                    {
                        --stack.count;
                    }

                    player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
                }
            }

            // A hit that is not a block, or water that fails the checks, also returns the stack
            // untouched.
            return stack;
        }
    }
}
