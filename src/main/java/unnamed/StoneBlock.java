/*
 * A rock block with one enum variant stored whole in metadata. Every variant uses the sand map
 * colour and is listed in the creative tab. Each variant reports its metadata as its harvest
 * level.
 */
package unnamed;

import java.util.List;

public class StoneBlock extends Block {
	
    public static final EnumProperty2<StoneVariant> VARIANT = EnumProperty2.create(Labels.strings[0x267d & 0x171], StoneVariant.class);

    @Override
    public MapColor getMapColor(BlockState state) {
        return MapColor.SAND;
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, StoneVariant.byMetadata(meta));
    }

    @Override
    public void getSubBlocks(Item item, ItemType tab, List<ItemStack> items) {
        for (StoneVariant variant : StoneVariant.values()) {
            items.add(new ItemStack(item, 1, variant.getMetadata()));
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, VARIANT);
    }

    @Override
    public int getHarvestLevel(BlockState state) {
        // The same number that getMetaFromState stores, so each variant reports its own value.
        return state.getValue(VARIANT).getMetadata();
    }

    public StoneBlock() {
        super(Material2.ROCK);
        // The default state uses StoneVariant.DEFAULT.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(VARIANT, StoneVariant.DEFAULT));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }
    
}
