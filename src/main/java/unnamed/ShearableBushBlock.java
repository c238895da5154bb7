/*
 * Plant block on grass, dirt, podzol or mycelium, 0.8 high and 0.8 wide, that drops nothing
 * through getItemDroppedWithFortune. A server-side harvest with shears as the player's active item
 * records the block stat and spawns one TALL_GRASS item with meta 0. Any other harvest goes to the
 * parent's harvestBlock.
 */
package unnamed;

import java.util.Random;

public class ShearableBushBlock extends BushBlock {
    protected ShearableBushBlock() {
        super(Material2.PLANTS);
        float halfWidth = 0.4F;
        // halfWidth 0.4 gives bounds from 0.1 to 0.9 on x and z.
        this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.8F, 0.5F + halfWidth);
    }

    @Override
    public boolean isReplaceable(World world, BlockPos pos) {
        return true;
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase blockEntity) {
        // The null check comes first, so getItem is only called on a present stack.
        if (!world.isRemote && player.getActiveItemStack() != null && player.getActiveItemStack().getItem() == Items.shears) {
            player.addStat(StatList.blockStats[getIdFromBlock(this)]);
            spawnAsEntity(world, pos, new ItemStack(ObjectRegistry.TALL_GRASS, 1, 0));
        } else {
            super.harvestBlock(world, player, pos, state, blockEntity);
        }

    }

    @Override
    protected boolean isValidGround(Block block) {
        return block == ObjectRegistry.GRASS || block == ObjectRegistry.DIRT || block == ObjectRegistry.PODZOL || block == ObjectRegistry.MYCELIUM;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random rand, int fortune) {
        return null;
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.WOOD;
    }
}
