/*
 * Runs one piece of tripwire. Entity contact and scheduled ticks drive updatePowered, which looks
 * for entities inside the piece's box and, on a change, tells the hooks at the ends of its line
 * through notifyHooks. The hooks then rewrite the line through TripwireSourceBlock.updateLine,
 * reading this piece's passed state in place of the world's. The side flags are worked out from
 * neighbours on read and are not kept in meta, and the bounds fields are reset from the state by
 * onBlockWillBreak before each box test.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A piece of tripwire, laid from string. An entity touching it POWERS it, and the hooks at the
 * ends of its line hear of it; cut with shears it is DISARMED first and trips nothing. It is
 * SUSPENDED when nothing solid lies below, ATTACHED while hooks hold its line, and shows which
 * sides it joins (wire or a hook facing it) in NORTH..WEST. Meta: 1 powered, 2 suspended,
 * 4 attached, 8 disarmed.
 */
public class TripwireBlock extends Block {
    public static final BooleanProperty POWERED = TransparencyBlock.POWERED;
    public static final BooleanProperty SUSPENDED = BooleanProperty.of(Tokens.of(TripwireBlock.class, 0));
    public static final BooleanProperty ATTACHED = TripwireSourceBlock.ATTACHED;
    public static final BooleanProperty DISARMED = BooleanProperty.of(Tokens.of(TripwireBlock.class, 1));
    public static final BooleanProperty NORTH = PaneBlock2.NORTH;
    public static final BooleanProperty EAST = PaneBlock2.EAST;
    public static final BooleanProperty SOUTH = PaneBlock2.SOUTH;
    public static final BooleanProperty WEST = PaneBlock2.WEST;
    /** How far along the line a piece looks for hooks. */
    private static final int MAX_DISTANCE = 42;

    public TripwireBlock() {
        super(Material2.CIRCUITS);
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(POWERED, false).withProperty(SUSPENDED, false).withProperty(ATTACHED, false).withProperty(DISARMED, false)
                .withProperty(NORTH, false).withProperty(EAST, false).withProperty(SOUTH, false).withProperty(WEST, false));
        // Default box is full width and 0.15625 high; onBlockWillBreak replaces it per state.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.15625F, 1.0F);
        this.setRandomTicks(true);
    }

    @Override
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        // Only the four side flags are filled in here; meta does not hold them, so they come from
        // the neighbours each time.
        return state.withProperty(NORTH, joins(view, pos, Direction2.NORTH)).withProperty(EAST, joins(view, pos, Direction2.EAST))
                .withProperty(SOUTH, joins(view, pos, Direction2.SOUTH)).withProperty(WEST, joins(view, pos, Direction2.WEST));
    }

    /** The neighbour that way is tripwire or a hook facing this piece. */
    private static boolean joins(WorldView view, BlockPos pos, Direction2 side) {
        BlockState other = view.getBlockState(pos.offsetOne(side));
        if (other.getBlock() == Blocks.TRIPWIRE_HOOK) {
            // A hook counts only if it faces back at this piece: the hook east of it must face
            // WEST.
            return other.getValue(TripwireSourceBlock.FACING) == side.getOpposite();
        }
        return other.getBlock() == Blocks.TRIPWIRE;
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.TRANSLUCENT;
    }

    @Override
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Items.string;
    }

    @Override
    public Item getItem(World world, BlockPos pos) {
        return Items.string;
    }

    /** A piece laid on a solid block breaks when that block goes, and the other way round. */
    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
        boolean unsupported = !World.isSolid(world, pos.down());
        // Example: laid on stone, SUSPENDED is false; once the stone goes, unsupported is true,
        // the two differ and the string drops. A piece laid over air breaks the same way when a
        // solid block appears under it.
        if (state.getValue(SUSPENDED) != unsupported) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }
    }

    @Override
    public void onBlockWillBreak(WorldView view, BlockPos pos) {
        BlockState state = view.getBlockState(pos);
        if (state.getBlock() != this) {
            return;
        }
        // Suspended pieces are raised by 0.0625 and attached ones are thinner: on the ground an
        // attached piece spans 0 to 0.03125 and a loose one 0 to 0.09375.
        boolean attached = state.getValue(ATTACHED);
        if (state.getValue(SUSPENDED)) {
            this.setBlockBounds(0.0F, 0.0625F, 0.0F, 1.0F, attached ? 0.09375F : 0.15625F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, attached ? 0.03125F : 0.09375F, 1.0F);
        }
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        // SUSPENDED is fixed from the block below as it is now, and the hooks are told so they can
        // take the new piece into their line.
        state = state.withProperty(SUSPENDED, !World.isSolid(world, pos.down()));
        world.setBlockState(pos, state, 3);
        this.notifyHooks(world, pos, state);
    }

    /** Cutting an armed piece trips the line, as if something touched it. */
    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
        // The POWERED state is not written here; it reaches the hooks only as the wire override,
        // and updateLine ignores a DISARMED piece, so a piece cut after shears trips nothing.
        this.notifyHooks(world, pos, state.withProperty(POWERED, true));
    }

    /** Shears disarm the piece before it is taken away, so cutting it trips nothing. */
    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState state, PlayerEntity entity) {
        // Only the server changes state, and the main hand may be empty, hence the null check.
        if (!world.isRemote && entity.getHeldItemMainhand() != null && entity.getHeldItemMainhand().getItem() == Items.shears) {
            world.setBlockState(pos, state.withProperty(DISARMED, true), 4);
        }
    }

    /** Tells the hook at either end of each line through this piece. */
    private void notifyHooks(World world, BlockPos pos, BlockState state) {
        for (Direction2 side : Plane.HORIZONTAL) {
            // Steps run 1 to 41, so a hook 41 blocks away is the farthest found; any block that is
            // neither wire nor hook ends the search that way.
            for (int i = 1; i < MAX_DISTANCE; i++) {
                BlockPos at = pos.offsetBy(side, i);
                BlockState other = world.getBlockState(at);
                if (other.getBlock() == Blocks.TRIPWIRE_HOOK) {
                    // A hook facing back gets i as wireIndex, which from its side is exactly this
                    // piece's distance along its facing: a hook 3 east facing WEST reads the
                    // passed state at its step 3. A hook facing elsewhere ends the walk without an
                    // update.
                    if (other.getValue(TripwireSourceBlock.FACING) == side.getOpposite()) {
                        ((TripwireSourceBlock) Blocks.TRIPWIRE_HOOK).updateLine(world, at, other, false, true, i, state);
                    }
                    break;
                }
                if (other.getBlock() != Blocks.TRIPWIRE) {
                    break;
                }
            }
        }
    }

    @Override
    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity source) {
        // Only an unpowered piece reacts to contact; once powered, the scheduled ticks keep
        // checking it until it empties.
        if (!world.isRemote && !state.getValue(POWERED)) {
            this.updatePowered(world, pos);
        }
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
        // Reads the world's state rather than the passed one, so the tick acts on the latest
        // POWERED flag.
        if (!world.isRemote && world.getBlockState(pos).getValue(POWERED)) {
            this.updatePowered(world, pos);
        }
    }

    /** Powered while an entity that sets off pressure plates stands in the piece's box. */
    private void updatePowered(World world, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        boolean wasPowered = state.getValue(POWERED);
        boolean powered = false;
        // Sets the shared bounds fields from this state first; the box built from minX to maxZ on
        // the next line relies on them.
        this.onBlockWillBreak(world, pos);
        List<Entity> entities = world.getEntitiesWithinAABBExcludingEntity(null, new AxisAlignedBox(pos.getX() + this.minX, pos.getY() + this.minY, pos.getZ() + this.minZ, pos.getX() + this.maxX, pos.getY() + this.maxY, pos.getZ() + this.maxZ));
        for (Entity entity : entities) {
            // One entity that sets off pressure plates is enough; the rest are not looked at.
            if (!entity.doesNotTriggerPressurePlate()) {
                powered = true;
                break;
            }
        }
        // Hooks are told only on a change, so an entity standing still does not make them rewrite
        // the line every tick.
        if (powered != wasPowered) {
            state = state.withProperty(POWERED, powered);
            world.setBlockState(pos, state, 3);
            this.notifyHooks(world, pos, state);
        }
        // While powered it reschedules itself; the first check that finds no entity clears
        // POWERED, tells the hooks and stops rescheduling.
        if (powered) {
            world.scheduleUpdate(pos, this, this.tickRate(world));
        }
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        // Only four bits are used, so meta 5 is powered and attached; the side flags stay false
        // here and are filled by getActualState.
        return this.getDefaultState().withProperty(POWERED, (meta & 1) > 0).withProperty(SUSPENDED, (meta & 2) > 0).withProperty(ATTACHED, (meta & 4) > 0).withProperty(DISARMED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState state) {
        int meta = 0;
        if (state.getValue(POWERED)) {
            meta |= 1;
        }
        if (state.getValue(SUSPENDED)) {
            meta |= 2;
        }
        if (state.getValue(ATTACHED)) {
            meta |= 4;
        }
        if (state.getValue(DISARMED)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    protected StateContainer createStateContainer() {
        // Lists every property a state can hold, including the side flags that meta leaves out.
        return new StateContainer(this, POWERED, SUSPENDED, ATTACHED, DISARMED, NORTH, EAST, SOUTH, WEST);
    }
}
