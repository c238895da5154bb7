/*
 * A single-item tool with 64 uses that sets fire to the block beside the clicked face, subject to
 * the player's edit rights there.
 */
package unnamed;

public class FlintAndSteelItem extends Item
{
    public FlintAndSteelItem()
    {
        this.maxStackSize = 1;
        this.setMaxDamage(64);
        this.setCreativeTab(ItemType.TOOLS);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity ignoredPlayer, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        // Works on the neighbouring block on the clicked face, not on the clicked block itself.
        BlockPos blockpos = pos.offsetOne(side);

        // Refusal comes before any sound, fire or damage, so a forbidden spot costs no use.
        if (!ignoredPlayer.canPlayerEditBlock(blockpos, side, stack))
        {
            return false;
        }
        else
        {
            // Fire goes only into air, but the stack still loses one use whenever editing is
            // allowed. The pitch falls between 0.8 and 1.2.
            if (world.getBlockState(blockpos).getBlock().getMaterial() == Material2.AIR)
            {
                // The sound is centred on the target block by adding 0.5 to each coordinate.
                world.playSoundEffect((double)blockpos.getX() + 0.5D, (double)blockpos.getY() + 0.5D, (double)blockpos.getZ() + 0.5D, EffectStrings.values[~0x7c02 & 0x3fd], 1.0F, random.nextFloat() * 0.4F + 0.8F);
                world.setBlockState(blockpos, Blocks.fire.getDefaultState());
            }

            stack.damageItem(1, ignoredPlayer);
            return true;
        }
    }
}
