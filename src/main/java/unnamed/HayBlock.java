package unnamed;

/**
 * The hay bale, lying along the axis of the face it was placed against.
 */
public class HayBlock extends PlantBlock2 {
    public HayBlock() {
        super(Material2.GOURD, MapColor.YELLOW);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(AXIS, Axis.Y));
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(AXIS, side.getAxis());
    }

    /** Meta bits 4 and 8: 0 upright (Y), 4 along X, 8 along Z. */
    @Override
    public BlockState getStateFromMeta(int meta) {
        Axis axis = Axis.Y;
        if ((meta & 12) == 4) {
            axis = Axis.X;
        } else if ((meta & 12) == 8) {
            axis = Axis.Z;
        }
        return this.getDefaultState().withProperty(AXIS, axis);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        Axis axis = state.getValue(AXIS);
        return axis == Axis.X ? 4 : (axis == Axis.Z ? 8 : 0);
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, AXIS);
    }

    @Override
    protected ItemStack getPickBlock(BlockState state) {
        return new ItemStack(Item.getByKey(this), 1, 0);
    }
}
