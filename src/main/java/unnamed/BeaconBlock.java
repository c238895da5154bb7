/*
 * Handles a block backed by a BeaconBlockEntity. Activating it on the server passes that entity to
 * the player. A neighbour change runs the entity's serverTick and then queues block event 1 on the
 * block. The static scheduleBelowUpdate hands a ScheduledScan to a worker executor; the scan walks
 * the column below a position and schedules the same tick-and-event work for each matching block
 * it finds. Both paths check that the entity at the position is a BeaconBlockEntity before acting.
 */
package unnamed;

public class BeaconBlock extends ConnectableBlock {

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction2 side, float hitX, float hitY, float hitZ) {
        // On the client the click is reported as handled and the entity is not touched; the work
        // happens only on the server.
        if (world.isRemote) {
            return true;
        } else {
            BlockEntityBase tile = world.getBlockEntity(pos);
            if (tile instanceof BeaconBlockEntity) {
                player.onDismount((IContainerInventory) (BeaconBlockEntity) tile);
                player.addStat(StatList.flowerStat);
            }
            return true;
        }
    }

    public BeaconBlock() {
        super(Material2.GLASS, MapColor.DIAMOND);
        setHardness(3.0F);
        setCreativeTab(ItemType.MISC);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighbor) {
        BlockEntityBase tile = world.getBlockEntity(pos);
        if (tile instanceof BeaconBlockEntity) {
            ((BeaconBlockEntity) tile).serverTick();
            // The event (id 1, parameter 0) is queued after the tick, the same order
            // ScheduledUpdate uses.
            world.addBlockEvent(pos, this, 1, 0);
        }
    }

    @Override
    public OffsetType getOffsetType() {
        return OffsetType.XZ;
    }

    @Override
    public BlockEntityBase createContainer(World world, int meta) {
        return new BeaconBlockEntity();
    }

    @Override
    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity entity, ItemStack stack) {
        super.onBlockDestroyedBy(world, pos, state, entity, stack);
        // Only a stack for which isBroken returns true passes its name to the entity.
        if (stack.isBroken()) {
            BlockEntityBase tile = world.getBlockEntity(pos);
            if (tile instanceof BeaconBlockEntity) {
                ((BeaconBlockEntity) tile).setName(stack.getName());
            }
        }
    }

    @Override
    public boolean isFullOpaque() {
        return false;
    }

    public static void scheduleBelowUpdate(World world, Vec3i pos) {
        // The scan runs on Executors2.WORKER, so this returns without waiting for it.
        Executors2.WORKER.submit(new ScheduledScan(world, pos));
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    /** The same, for a position typed BlockPos. */
    public static void scheduleBelowUpdate(World world, BlockPos pos) {
        scheduleBelowUpdate(world, new Vec3i(pos));
    }
}
