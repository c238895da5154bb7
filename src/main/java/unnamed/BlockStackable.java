/*
 * Slab block with a single DyeColor TYPE property and no other state; meta is the color's getMeta
 * value, and DyeColor.fromMeta turns it back. It reports a full visible cube but not full opacity,
 * and quantityDropped gives no items. Breaking it, or destruction by a player, calls
 * BeaconBlock.scheduleBelowUpdate when world.isRemote is false. Map color and harvest level are
 * read from TYPE.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockStackable extends SlabBlock {
    public static final EnumProperty2<DyeColor> TYPE = EnumProperty2.of(Strings2.strings[~0x64c & 0x1eb], DyeColor.class);

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, TYPE);
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> list) {
        // One creative item per DyeColor, in values() order, each carrying that variant's
        // meta.
        DyeColor[] variants = DyeColor.values();
        int count = variants.length;

        for(int i = 0; i < count; ++i) {
            DyeColor variant = variants[i];
            // Unlike the pane block, which uses the loop index, this uses the variant's own
            // getMeta value, so each item's meta equals what getMetaFromState returns for that
            // color.
            list.add(new ItemStack(item, 1, variant.getMeta()));
        }

    }

    @Override
    public MapColor getMapColor(BlockState state) {
        return state.getValue(TYPE).getColor();
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Meta is decoded only through DyeColor.fromMeta; out-of-range handling is left to it.
        return this.getDefaultState().withProperty(TYPE, DyeColor.fromMeta(meta));
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.DEFAULT;
    }

    @Override
    protected boolean isVisibleFullCube() {
        // This reports a full visible cube while isFullOpaque returns false, so callers of the two
        // checks get different answers for this block.
        return true;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(TYPE).getMeta();
    }

    /**
     * How many of this block type this item drops on destruction
     */
    @Override
    public int quantityDropped(Random random) {
        // A result of 0 asks for no items of this block on destruction.
        return 0;
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            BeaconBlock.scheduleBelowUpdate(world, pos);
        }

    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        if (!world.isRemote) {
            BeaconBlock.scheduleBelowUpdate(world, pos);
        }

    }

    @Override
    public int getHarvestLevel(BlockState state) {
        return state.getValue(TYPE).getMeta();
    }

    public BlockStackable(Material2 material) {
        super(material, false);
        // New blocks start as DyeColor.DEFAULT and are listed under STACKABLE_BLOCKS.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(TYPE, DyeColor.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }
}
