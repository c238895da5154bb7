/*
 * Slippery block that melts on random ticks when block light is too high, and when harvested
 * without silk touch on a visible full cube. In the nether it simply becomes air; elsewhere it
 * becomes water after its drops are handled. Silk touch on a visible full cube drops the block's
 * own pick stack instead.
 */
package unnamed;

import java.util.Random;

public class BlockCropGrowing extends SlabBlock {

    public BlockCropGrowing() {
        super(Material2.ICE, false);
        slipperiness = 0.98F;
        setRandomTicks(true);
        setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // The threshold shrinks as light opacity grows; e.g. opacity 3 melts at block light 9 or
        // more.
        if (world.getLightFor(BlockInfo.BLOCK, pos) > 11 - getLightOpacity()) {
            if (world.worldProvider.isNether()) {
                world.setBlockToAir(pos);
            } else {
                dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
                world.setBlockState(pos, Blocks.WATER.getDefaultState());
            }
        }
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.TRANSLUCENT;
    }

    @Override
    public int quantityDropped(Random random) {
        return 0;
    }

    @Override
    public int getMaterialMeta() {
        return 0;
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase tileEntity) {
        player.addStat(StatList.blockStats[Block.getIdFromBlock(this)]);
        // Stat and exhaustion are charged before the branch, so they apply even when the block
        // just vanishes in the nether.
        player.addFoodExhaustion(0.025F);

        if (isVisibleFullCube() && EnchantmentHelper.hasSilkTouch(player)) {
            ItemStack stack = getPickBlock(state);

            // getPickBlock may return null, in which case nothing drops.
            if (stack != null) {
                spawnAsEntity(world, pos, stack);
            }
        } else {
            if (world.worldProvider.isNether()) {
                world.setBlockToAir(pos);
                return;
            }

            dropBlockAsItem(world, pos, state, EnchantmentHelper.getFortuneLevel(player));
            // The block at pos.down() decides whether water is left behind: only a solid or liquid
            // material there leaves flowing water.
            Material2 materialBelow = world.getBlockState(pos.down()).getBlock().getMaterial();

            if (materialBelow.isSolid() || materialBelow.isLiquid()) {
                world.setBlockState(pos, Blocks.FLOWING_WATER.getDefaultState());
            }
        }
    }
}
