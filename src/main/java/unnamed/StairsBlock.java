/*
 * Stairs that copy their material, hardness, sound, map colour and offset from a model block, and
 * pass clicks, activation, explosions and display ticks on to that block. Only FACING and HALF are
 * packed into meta. SHAPE is worked out again by getShape whenever the actual state is asked for
 * or collision boxes are built, and both of those paths share it. Collision is built from two or
 * three boxes: the block bounds are changed, the superclass adds the current box, and at the end
 * the bounds are reset to the full cube.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Stairs made of a model block, whose hardness, resistance, sound and look they share. FACING is
 * the side the steps climb towards, HALF whether the stairs stand upright (BOTTOM) or hang upside
 * down (TOP); SHAPE is worked out from the neighbouring stairs and never stored. Meta: the facing
 * (0 east, 1 west, 2 south, 3 north) and 4 for TOP.
 */
public class StairsBlock extends Block {
    public static final EnumProperty FACING = BaseDoorBlock.ITEM_PROP;
    public static final EnumProperty2<SlabType> HALF = SlabBlock2.typeProperty;
    public static final EnumProperty2<Shape> SHAPE = EnumProperty2.create(Labels.strings[113], Shape.class);

    /** How a stair joins the stairs beside it. */
    public enum Shape implements Named {
        STRAIGHT,
        INNER_LEFT,
        INNER_RIGHT,
        OUTER_LEFT,
        OUTER_RIGHT;

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    /**
     * The model's block and state; modelState, not this stair's own state, is what the map colour
     * and activation calls hand to the model block.
     */
    private final Block modelBlock;
    private final BlockState modelState;

    public StairsBlock(BlockState modelState) {
        super(modelState.getBlock().getMaterial());
        this.modelState = modelState;
        this.modelBlock = modelState.getBlock();
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction2.NORTH).withProperty(HALF, SlabType.BOTTOM).withProperty(SHAPE, Shape.STRAIGHT));
        this.setHardness(this.modelBlock.hardness);
        // The model's resistance is passed in divided by three, so 30 becomes 10.
        this.setExplosionResistance(this.modelBlock.explosionResistance / 3.0F);
        this.setSoundType(this.modelBlock.soundType);
        this.setLightOpacity(255);
        this.setCreativeTab(ItemType.BUILDING_BLOCKS);
    }

    public static boolean isStairs(Block block) {
        return block instanceof StairsBlock;
    }

    /**
     * True when the block at pos is stairs with the same HALF and FACING as state. It keeps a
     * corner from forming where the neighbouring stairs already carry the same run on.
     */
    private static boolean isSameStairs(WorldView view, BlockPos pos, BlockState state) {
        BlockState other = view.getBlockState(pos);
        return isStairs(other.getBlock()) && other.getValue(HALF) == state.getValue(HALF) && other.getValue(FACING) == state.getValue(FACING);
    }

    /**
     * The shape from the stairs in front of and behind this one: a stair behind turned sideways
     * makes an outer corner, one in front turned sideways an inner corner.
     */
    private static Shape getShape(WorldView view, BlockPos pos, BlockState state) {
        // The outer check runs first, so when the stairs behind and the stairs in front both
        // qualify, the outer corner wins.
        Direction2 facing = state.getValue(FACING);
        BlockState behind = view.getBlockState(pos.offsetOne(facing));
        if (isStairs(behind.getBlock()) && behind.getValue(HALF) == state.getValue(HALF)) {
            Direction2 side = behind.getValue(FACING);
            // The stairs behind must face along the other horizontal axis, and the block on the
            // side opposite its facing must not be matching stairs. Otherwise the two runs line up
            // and the shape stays straight.
            if (side.getAxis() != facing.getAxis() && !isSameStairs(view, pos.offsetOne(side.getOpposite()), state)) {
                return side == facing.rotateYCCW() ? Shape.OUTER_LEFT : Shape.OUTER_RIGHT;
            }
        }
        // Reached only when no outer corner was found, and it mirrors the outer test with the
        // block on the opposite side.
        BlockState front = view.getBlockState(pos.offsetOne(facing.getOpposite()));
        if (isStairs(front.getBlock()) && front.getValue(HALF) == state.getValue(HALF)) {
            Direction2 side = front.getValue(FACING);
            if (side.getAxis() != facing.getAxis() && !isSameStairs(view, pos.offsetOne(side), state)) {
                return side == facing.rotateYCCW() ? Shape.INNER_LEFT : Shape.INNER_RIGHT;
            }
        }
        return Shape.STRAIGHT;
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        // The only place the stored state gets a SHAPE, because meta never holds one.
        return state.withProperty(SHAPE, getShape(view, pos, state));
    }

    /**
     * The half slab, then the step: a half-deep box along the climbing side, narrowed to a quarter
     * for an outer corner and joined by a second quarter for an inner corner.
     */
    @Override
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity source) {
        // Hanging stairs put the slab in the upper half and the step in the lower half; upright
        // stairs do the reverse.
        boolean top = state.getValue(HALF) == SlabType.TOP;
        float slabLow = top ? 0.5F : 0.0F;
        float stepLow = top ? 0.0F : 0.5F;
        // First box: the whole footprint, half a block high.
        this.setBlockBounds(0.0F, slabLow, 0.0F, 1.0F, slabLow + 0.5F, 1.0F);
        super.addCollisionBoxesToList(world, pos, state, mask, list, source);
        Direction2 facing = state.getValue(FACING);
        // The shape is recomputed from the world, so the SHAPE value carried in the passed state
        // is not relied on.
        Shape shape = getShape(world, pos, state);
        if (shape == Shape.OUTER_LEFT || shape == Shape.OUTER_RIGHT) {
            // An outer corner keeps only a quarter step, in the corner between the climbing side
            // and the turned side.
            Direction2 side = shape == Shape.OUTER_LEFT ? facing.rotateYCCW() : facing.rotateY();
            this.setQuarter(facing, side, stepLow);
            super.addCollisionBoxesToList(world, pos, state, mask, list, source);
        } else {
            // Straight and inner shapes keep the full half step on the climbing side. An inner
            // corner then adds a quarter on the front half, on the turned side.
            this.setHalf(facing, stepLow);
            super.addCollisionBoxesToList(world, pos, state, mask, list, source);
            if (shape != Shape.STRAIGHT) {
                Direction2 side = shape == Shape.INNER_LEFT ? facing.rotateYCCW() : facing.rotateY();
                this.setQuarter(facing.getOpposite(), side, stepLow);
                super.addCollisionBoxesToList(world, pos, state, mask, list, source);
            }
        }
        // Puts the bounds back to the full cube, so nothing that reads them later sees the last
        // step box.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    /** The half of the block on the given side, half a block high from low. */
    private void setHalf(Direction2 side, float low) {
        // Each bound narrows only when side is that exact direction. NORTH gives z 0 to 0.5 across
        // the full x; EAST gives x 0.5 to 1, so EAST is the +X half.
        float minX = side == Direction2.EAST ? 0.5F : 0.0F;
        float maxX = side == Direction2.WEST ? 0.5F : 1.0F;
        float minZ = side == Direction2.SOUTH ? 0.5F : 0.0F;
        float maxZ = side == Direction2.NORTH ? 0.5F : 1.0F;
        this.setBlockBounds(minX, low, minZ, maxX, low + 0.5F, maxZ);
    }

    /** The quarter of the block in the corner between two sides, half a block high from low. */
    private void setQuarter(Direction2 first, Direction2 second, float low) {
        // The setHalf rule applied for both sides at once. SOUTH with WEST gives x 0 to 0.5 and z
        // 0.5 to 1. The callers always pair a side with its rotateY or rotateYCCW, so the two
        // never share an axis and the box never collapses to zero width.
        float minX = first == Direction2.EAST || second == Direction2.EAST ? 0.5F : 0.0F;
        float maxX = first == Direction2.WEST || second == Direction2.WEST ? 0.5F : 1.0F;
        float minZ = first == Direction2.SOUTH || second == Direction2.SOUTH ? 0.5F : 0.0F;
        float maxZ = first == Direction2.NORTH || second == Direction2.NORTH ? 0.5F : 1.0F;
        this.setBlockBounds(minX, low, minZ, maxX, low + 0.5F, maxZ);
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        // FACING comes from the placer's horizontal facing. SHAPE starts straight because
        // getActualState replaces it anyway.
        BlockState state = super.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, meta, placer).withProperty(FACING, placer.getHorizontalFacing()).withProperty(SHAPE, Shape.STRAIGHT);
        // Placed against a ceiling, or high on a side face, the stairs hang upside down.
        return side != Direction2.DOWN && (side == Direction2.UP || hitY <= 0.5F) ? state.withProperty(HALF, SlabType.BOTTOM) : state.withProperty(HALF, SlabType.TOP);
    }

    /**
     * Both return false because stairs fill only part of their block.
     */
    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
        this.modelBlock.randomDisplayTick(world, pos, state, rand);
    }

    @Override
    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
        this.modelBlock.onBlockClicked(world, pos, player);
    }

    @Override
    public int tickRate(World world) {
        return this.modelBlock.tickRate(world);
    }

    @Override
    public MapColor getMapColor(BlockState state) {
        // Uses the model state's colour, whatever FACING or HALF this stair has.
        return this.modelBlock.getMapColor(this.modelState);
    }

    @Override
    public OffsetType getOffsetType() {
        return this.modelBlock.getOffsetType();
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        this.modelBlock.onBlockExploded(world, pos, explosion);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        // Forwards with the model state, a fixed DOWN side and a zero hit point, so the model
        // block never learns which face or spot was clicked.
        return this.modelBlock.onBlockActivated(world, pos, this.modelState, entity, Direction2.DOWN, 0.0F, 0.0F, 0.0F);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Bit 4 selects TOP, and the low two bits n give facing index 5 - n. Meta 6 therefore
        // reads as TOP with facing index 3.
        return this.getDefaultState().withProperty(HALF, (meta & 4) > 0 ? SlabType.TOP : SlabType.BOTTOM).withProperty(FACING, Direction2.byIndex(5 - (meta & 3)));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        // Inverse of getStateFromMeta for facing indices 2 to 5, which map back to 3 down to 0;
        // bit 4 is then added for TOP.
        int meta = 5 - state.getValue(FACING).getIndex();
        return state.getValue(HALF) == SlabType.TOP ? meta | 4 : meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        // SHAPE must be in the container so that withProperty(SHAPE, …) works, even though meta
        // never stores it.
        return new StateContainer(this, FACING, HALF, SHAPE);
    }
}
