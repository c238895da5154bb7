/*
 * Describes a small block that is either mounted on a side, facing one of the four horizontals, or
 * standing upright (UP), and that is removed with drops once it loses support. A horizontal facing
 * needs a solid block behind it. UP needs a block below that passes canAttachToBlock. isAttached
 * and checkAndDropIfUnattached both test this and also drop and clear the block, and they run on
 * neighbor changes and in onBlockBreak. Metadata codes 1 to 4 stand for the horizontals and 5 for
 * UP. Ray tracing changes the bounds to match the facing, and display ticks send out two particle
 * types.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

public class TripwireHookBlock extends Block {
    /**
     * The property name comes from the shared string table, and the predicate keeps DOWN out of
     * the allowed facings.
     */
    public static final EnumProperty facingProperty = EnumProperty.createFiltered(Strings2.strings[0x8ba & 0x5bb], new NonBottomFacingPredicate());
    /** The same property, under the name the redstone torch (BurnoutTorch) reads. */
    public static final EnumProperty FACING = facingProperty;

    protected boolean isAttached(World world, BlockPos bp, BlockState blockState) {
        // This succeeds only when the given state belongs to this block and its facing is
        // supported. Otherwise, if the world still holds this block at bp, it is dropped and
        // cleared before returning false.
        if (blockState.getBlock() == this && isAttachedTo(world, bp, blockState.getValue(facingProperty))) {
            return true;
        } else {
            if (world.getBlockState(bp).getBlock() == this) {
                this.dropBlockAsItem(world, bp, blockState, 0);
                world.setBlockToAir(bp);
            }

            return false;
        }
    }

    @Override
    public HitResult rayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
        BlockState blockState = world.getBlockState(pos);
        Direction2 facing = blockState.getValue(facingProperty);
        float halfWidth = 0.15F;
        if (facing == Direction2.EAST) {
            // Facing EAST the box rests against the x = 0 face, 0.3 wide and centered on z,
            // between heights 0.2 and 0.8. The other horizontals mirror this.
            this.setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == Direction2.WEST) {
            this.setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
        } else if (facing == Direction2.SOUTH) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
        } else if (facing == Direction2.NORTH) {
            this.setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
        } else {
            // An upright block uses a narrower box, 0.2 wide and 0.6 tall, standing on the floor.
            halfWidth = 0.1F;
            this.setBlockBounds(0.5F - halfWidth, 0.0F, 0.5F - halfWidth, 0.5F + halfWidth, 0.6F, 0.5F + halfWidth);
        }

        // The bounds are set on the shared instance just before the superclass traces against
        // them, so this order must be kept.
        return super.rayTrace(world, pos, start, end);
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.XZ;
    }

    private boolean isAttachedTo(World world, BlockPos pos, Direction2 facing) {
        // The support sits opposite the facing: facing EAST it is the block to the west.
        BlockPos attachPos = pos.offset(facing.getOpposite());
        // Because && binds tighter than ||, this reads as horizontal-and-solid-side or
        // UP-and-attachable. Any other facing is never attached.
        return facing.getAxis().isHorizontal() && world.isSideSolid(attachPos, true) || facing.equals(Direction2.UP) && this.canAttachToBlock(world, attachPos);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        BlockState blockState = this.getDefaultState();
        // Codes 1 to 4 map to WEST, EAST, NORTH and SOUTH. Code 5, 0 and anything else decode to
        // UP.
        switch (meta) {
            case 1:
                blockState = blockState.withProperty(facingProperty, Direction2.WEST);
                break;
            case 2:
                blockState = blockState.withProperty(facingProperty, Direction2.EAST);
                break;
            case 3:
                blockState = blockState.withProperty(facingProperty, Direction2.NORTH);
                break;
            case 4:
                blockState = blockState.withProperty(facingProperty, Direction2.SOUTH);
                break;
            default:
                blockState = blockState.withProperty(facingProperty, Direction2.UP);
        }

        return blockState;
    }

    @Override
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 facing, float hitX, float hitY, float hitZ, int meta, LivingEntity entityLiving) {
        // The face that was clicked wins whenever it gives support.
        if (this.isAttachedTo(world, pos, facing)) {
            return this.getDefaultState().withProperty(facingProperty, facing);
        } else {
            // Otherwise the horizontals are tried in Plane.HORIZONTAL order, and the first one
            // with a solid side behind it is used. If none has one, the default UP state is
            // returned.
            Iterator iterator = Plane.HORIZONTAL.iterator();

            Direction2 direction2;
            do {
                if (!iterator.hasNext()) {
                    return this.getDefaultState();
                }

                direction2 = (Direction2)iterator.next();
            } while(!world.isSideSolid(pos.offset(direction2.getOpposite()), true));

            return this.getDefaultState().withProperty(facingProperty, direction2);
        }
    }

    @Override
    protected StateContainer createStateContainer() {
        return new StateContainer(this, facingProperty);
    }

    protected TripwireHookBlock() {
        super(Material2.CIRCUITS);
        // UP is the default, so every unknown metadata value and the placement fallback give an
        // upright block.
        this.setDefaultState(this.stateContainer.getDefaultState().withProperty(facingProperty, Direction2.UP));
        this.setRandomTicks(true);
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
        // This only checks attachment, and isAttached drops and clears the block when support is
        // missing.
        this.isAttached(world, pos, state);
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos) {
        // The result is true when any allowed facing would be attached at pos, and false when none
        // would.
        Collection facings = facingProperty.getAllowedValues();
        Iterator iterator = facings.iterator();

        Direction2 direction2;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            direction2 = (Direction2)iterator.next();
        } while(!this.isAttachedTo(world, pos, direction2));

        return true;
    }

    // Two particles at the tip, shifted toward the supporting side when attached horizontally
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random) {
        Direction2 direction2 = state.getValue(facingProperty);
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.7D;
        double z = pos.getZ() + 0.5D;
        // Horizontally mounted blocks move 0.27 toward their support and rise 0.22. Facing EAST, x
        // becomes pos.x + 0.23 and y becomes pos.y + 0.92.
        double yOffset = 0.22D;
        double sideOffset = 0.27D;
        if (direction2.getAxis().isHorizontal()) {
            Direction2 direction22 = direction2.getOpposite();
            world.spawnParticle(ParticleType.PARTICLE_A, x + sideOffset * direction22.getXOffset(), y + yOffset, z + sideOffset * direction22.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(ParticleType.PARTICLE_B, x + sideOffset * direction22.getXOffset(), y + yOffset, z + sideOffset * direction22.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
        } else {
            world.spawnParticle(ParticleType.PARTICLE_A, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(ParticleType.PARTICLE_B, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
        }

    }

    protected boolean checkAndDropIfUnattached(World world, BlockPos pos, BlockState state) {
        if (!this.isAttached(world, pos, state)) {
            // Returning true tells the caller the block is gone, since isAttached has already
            // dropped and cleared it.
            return true;
        } else {
            Direction2 direction2 = state.getValue(facingProperty);
            Axis axis = direction2.getAxis();
            Direction2 direction22 = direction2.getOpposite();
            boolean shouldDrop = false;
            // This repeats the support test for the current facing. On the vertical axis only UP
            // can appear, because DOWN is filtered out.
            if (axis.isHorizontal() && !world.isSideSolid(pos.offset(direction22), true)) {
                shouldDrop = true;
            } else if (axis.isVertical() && !this.canAttachToBlock(world, pos.offset(direction22))) {
                shouldDrop = true;
            }

            if (shouldDrop) {
                this.dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int getMetaFromState(BlockState state) {
        byte base = 0;
        // This reverses getStateFromMeta: UP is written as 5, and 5 falls through to UP when
        // decoded.
        int meta = base | switch (state.getValue(facingProperty)) {
            case WEST -> 1;
            case EAST -> 2;
            case NORTH -> 3;
            case SOUTH -> 4;
            default -> 5;
        };

        return meta;
    }

    private boolean canAttachToBlock(World world, BlockPos pos) {
        // Anything World.isSolidBelow accepts is enough; otherwise only fences and the three
        // ATTACH blocks qualify.
        if (World.isSolidBelow(world, pos)) {
            return true;
        } else {
            Block block = world.getBlockState(pos).getBlock();
            return block instanceof Fence || block == Blocks.ATTACH_A || block == Blocks.ATTACH_B || block == Blocks.ATTACH_C;
        }
    }

    @Override
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        // There is no selection box in any state.
        return null;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block block) {
        this.checkAndDropIfUnattached(world, pos, state);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

}
