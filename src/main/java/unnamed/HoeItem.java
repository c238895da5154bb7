/*
 * Tills soil. Used on the top or a side of a block with air above it, it turns grass and plain
 * dirt into farmland and coarse dirt into plain dirt. Durability comes from the material passed to
 * the constructor, which is kept in spawnType. Every conversion goes through applyBonemeal, which
 * plays the new block's step sound on both sides. Only on the server does it set the block and
 * cost one durability point.
 */
package unnamed;

public class HoeItem extends Item
{
    protected Material spawnType;

    public HoeItem(Material materialIn)
    {
        this.spawnType = materialIn;
        this.maxStackSize = 1;
        this.setMaxDamage(materialIn.getMaxUses());
        this.setCreativeTab(ItemType.TOOLS);
    }

    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        // Permission is checked on the neighbouring position across the clicked face, not on the
        // clicked block itself.
        if (!player.canPlayerEditBlock(pos.offsetOne(side), side, stack))
        {
            return false;
        }
        else
        {
            BlockState iblockstate = world.getBlockState(pos);
            Block block = iblockstate.getBlock();

            // The bottom face is refused, and the block above must be air, so covered soil is left
            // alone.
            if (side != Direction2.DOWN && world.getBlockState(pos.up()).getBlock().getMaterial() == Material2.AIR)
            {
                if (block == Blocks.grass)
                {
                    return this.applyBonemeal(stack, player, world, pos, Blocks.farmland.getDefaultState());
                }

                if (block == Blocks.dirt)
                {
                    switch (iblockstate.getValue(DirtBlock.VARIANT))
                    {
                        case DIRT:
                            return this.applyBonemeal(stack, player, world, pos, Blocks.farmland.getDefaultState());

                        case COARSE_DIRT:
                            return this.applyBonemeal(stack, player, world, pos, Blocks.dirt.getDefaultState().withProperty(DirtBlock.VARIANT, BlockNameProvider.PLAIN));

                        // Dirt variants other than plain and coarse fall through to return false.
                        default:
                            break;
                    }
                }
            }

            return false;
        }
    }

    public boolean isFull3D()
    {
        return true;
    }

    public String getMaterialName()
    {
        return this.spawnType.toString();
    }

    protected boolean applyBonemeal(ItemStack stack, PlayerEntity player, World world, BlockPos target, BlockState state)
    {
        // The sound is centred on the block at +0.5 per axis. Volume is averaged with 1, so 0.6
        // gives 0.8, and pitch is scaled by 0.8.
        world.playSoundEffect((double)((float)target.getX() + 0.5F), (double)((float)target.getY() + 0.5F), (double)((float)target.getZ() + 0.5F), state.getBlock().soundType.getStepSound(), (state.getBlock().soundType.getVolume() + 1.0F) / 2.0F, state.getBlock().soundType.getPitch() * 0.8F);

        // The client reports success without changing the block or the stack, so the state change
        // and the damage happen once, on the server.
        if (world.isRemote)
        {
            return true;
        }
        else
        {
            world.setBlockState(target, state);
            stack.damageItem(1, player);
            return true;
        }
    }
}
