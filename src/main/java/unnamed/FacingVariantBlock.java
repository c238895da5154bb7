/*
 * Stone block with five variants held in FACING_PROPERTY: DEFAULT, ALTERNATE and three
 * axis-aligned ones. Placement reads the item meta, and only the AXIS_Y item takes its axis from
 * the clicked face. Pick-block and harvest level fold the X and Z variants back to the AXIS_Y
 * meta, so the three axis variants share one item.
 */
package unnamed;

import java.util.List;

public class FacingVariantBlock extends Block
{
    public static final EnumProperty2<FacingVariant> FACING_PROPERTY = EnumProperty2.create(Captions.strings[0xdd3 & 0x21d7], FacingVariant.class);

    @Override
	protected ItemStack getPickBlock(BlockState state)
    {
        FacingVariant blockoldlog2$enumaxis = state.getValue(FACING_PROPERTY);
        // AXIS_X and AXIS_Z give a new AXIS_Y stack; every other variant uses the parent's result.
        return blockoldlog2$enumaxis != FacingVariant.AXIS_Z && blockoldlog2$enumaxis != FacingVariant.AXIS_X ? super.getPickBlock(state) : new ItemStack(Item.getByKey(this), 1, FacingVariant.AXIS_Y.getMeta());
    }

    @Override
	public int getMetaFromState(BlockState state)
    {
        return state.getValue(FACING_PROPERTY).getMeta();
    }

    @Override
	public int getHarvestLevel(BlockState state)
    {
        FacingVariant blockoldlog2$enumaxis = state.getValue(FACING_PROPERTY);
        // Returns the variant's own meta, except for the X and Z axes, which report the AXIS_Y
        // meta.
        return blockoldlog2$enumaxis != FacingVariant.AXIS_Z && blockoldlog2$enumaxis != FacingVariant.AXIS_X ? blockoldlog2$enumaxis.getMeta() : FacingVariant.AXIS_Y.getMeta();
    }

    @Override
	public MapColor getMapColor(BlockState state)
    {
        return MapColor.QUARTZ;
    }

    @Override
	protected StateContainer createStateContainer()
    {
        return new StateContainer(this, FACING_PROPERTY);
    }

    @Override
	public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.byMeta(meta));
    }

    @Override
	public BlockState getStateForPlacement(World worldIn, BlockPos pos, Direction2 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity placer)
    {
        // An AXIS_Y item placed on an east or west face becomes AXIS_X, on north or south AXIS_Z,
        // and on top or bottom AXIS_Y.
        if (meta == FacingVariant.AXIS_Y.getMeta())
        {
            switch (facing.getAxis())
            {
                case X:
                    return this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.AXIS_X);

                case Z:
                    return this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.AXIS_Z);

                case Y:
                default:
                    return this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.AXIS_Y);
            }
        }
        else
        {
            // Any other meta becomes DEFAULT unless it equals the ALTERNATE meta.
            return meta == FacingVariant.ALTERNATE.getMeta() ? this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.ALTERNATE) : this.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.DEFAULT);
        }
    }

    @Override
	public void getSubBlocks(Item itemIn, ItemType tab, List<ItemStack> list)
    {
        // Three stacks only; the X and Z variants have no item of their own.
        list.add(new ItemStack(itemIn, 1, FacingVariant.DEFAULT.getMeta()));
        list.add(new ItemStack(itemIn, 1, FacingVariant.ALTERNATE.getMeta()));
        list.add(new ItemStack(itemIn, 1, FacingVariant.AXIS_Y.getMeta()));
    }

    public FacingVariantBlock()
    {
        super(Material2.ROCK);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING_PROPERTY, FacingVariant.DEFAULT));
        this.setCreativeTab(ItemType.DECORATIONS);
    }
}
