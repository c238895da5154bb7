/*
 * Describes a bush whose PlantType is stored directly as metadata. Its color comes from grass and
 * foliage blending, except that the DEFAULT type renders white. Harvesting with shears on the
 * server drops the plant itself through Blocks.PLANT_DROP with the same meta. Any other harvest
 * goes to the superclass, which uses the 1-in-8 wheat seed chance and the bonus quantity rule.
 * Bonemeal works on every type except DEFAULT, and hands off to Blocks.PLANT_TARGET to place a
 * double plant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class PlantVariantBlock extends BushBlock implements Growable {
    public static final EnumProperty2<PlantType> plantTypeProperty =
            EnumProperty2.create(GameStringTable.strings[0x11f1 & 0x4071], PlantType.class);

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(plantTypeProperty).getMeta();
    }

    @Override
    public int getColorMultiplier(WorldView view, BlockPos pos, int n) {
        return ColorBlend.blendGrass(view, pos);
    }

    @Override
    public int getDamageValue(World world, BlockPos pos) {
        BlockState blockState = world.getBlockState(pos);
        // The value is read from whichever block is now at pos, not necessarily from this class.
        return blockState.getBlock().getMetaFromState(blockState);
    }

    @Override
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        // Only metas 1 and 2 are listed; meta 0 gets no creative stack.
        for (int i = 1; i < 3; ++i) {
            list.add(new ItemStack(item, 1, i));
        }
    }

    @Override
    public PushReaction getPushReaction() {
        return PushReaction.DESTROY;
    }

    @Override
    public int getBlockColor() {
        return FoliageColorizer.getColor(0.5, 1.0);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(plantTypeProperty, PlantType.fromMeta(meta));
    }

    protected PlantVariantBlock() {
        super(Material2.PLANTS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(plantTypeProperty, PlantType.DEFAULT));
        float halfWidth = 0.4f;
        // With halfWidth 0.4 the box runs from 0.1 to 0.9 on both horizontal axes and reaches 0.8
        // high.
        this.setBlockBounds(0.5f - halfWidth, 0.0f, 0.5f - halfWidth, 0.5f + halfWidth, 0.8f, 0.5f + halfWidth);
    }

    @Override
    public boolean canBlockStay(World world, BlockPos pos, BlockState state) {
        return this.isValidGround(world.getBlockState(pos.down()).getBlock());
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int i) {
        // One roll in eight gives wheat seeds; otherwise the result is null.
        return random.nextInt(8) == 0 ? Items.wheatSeeds : null;
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, plantTypeProperty);
    }

    @Override
    public int getRenderColor(BlockState blockState) {
        // A state from another block is handed to the superclass instead of reading
        // plantTypeProperty, which it may not have.
        if (blockState.getBlock() != this) {
            return super.getRenderColor(blockState);
        }
        return blockState.getValue(plantTypeProperty) == PlantType.DEFAULT ? 0xFFFFFF :
                FoliageColorizer.getColor(0.5, 1.0);
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        return true;
    }

    @Override
    public boolean canGrowBlock(World world, BlockPos pos, BlockState state, boolean isClient) {
        // Growth is refused only for DEFAULT, while canUseBonemeal returns true for every state.
        return state.getValue(plantTypeProperty) != PlantType.DEFAULT;
    }

    @Override
    public boolean canUseBonemeal(World world, Random random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void growBlock(World world, Random random, BlockPos blockPos, BlockState blockState) {
        // VARIANT_B (the fern) places the large fern; every other type the double grass.
        BedType flowerType = BedType.EMPTY;
        if (blockState.getValue(plantTypeProperty) == PlantType.VARIANT_B) {
            flowerType = BedType.SPECIAL;
        }

        // Placement only goes ahead when PLANT_TARGET reports a solid side at this position. The
        // last argument, 2, is passed through unchanged.
        if (Blocks.PLANT_TARGET.isSideSolid(world, blockPos)) {
            Blocks.PLANT_TARGET.placeFlowers(world, blockPos, flowerType, 2);
        }

    }

    @Override
    public int getQuantityDroppedWithBonus(int meta, Random random) {
        // The result is 1 plus a random number from 0 to 2*meta. Meta 0 always gives 1, and meta 2
        // gives 1 to 5.
        return 1 + random.nextInt(meta * 2 + 1);
    }

    @Override
    public void harvestBlock(World world, PlayerEntity player, BlockPos pos, BlockState state, BlockEntityBase e) {
        if (!world.isRemote && player.getActiveItemStack() != null && player.getActiveItemStack().getItem() == Items.shears) {
            // The statistic index is this block's numeric id.
            player.addStat(StatList.blockStats[Block.getIdFromBlock(this)]);
            this.spawnAsEntity(world, pos, new ItemStack(Blocks.PLANT_DROP, 1, state.getValue(plantTypeProperty).getMeta()));
        } else {
            super.harvestBlock(world, player, pos, state, e);
        }

    }
}
