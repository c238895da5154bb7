/*
 * Replaces the dispenser's dispense step. It picks a random filled slot, then either inserts one
 * item into an inventory in front or hands the stack to a plain drop behaviour. The result is
 * written back to that slot, and every item goes through the same behaviour.
 */
package unnamed;

/**
 * The dropper: a dispenser that never uses an item. It pushes one item of a random filled slot
 * into the inventory it faces, or drops it into the world when no inventory is there.
 */
public class DropperBlock extends DispenserBlock {
    private final DispenseBehavior dropBehavior = new ProjectileDispenseBehavior();

    @Override
    protected DispenseBehavior getBehavior(ItemStack stack) {
        return this.dropBehavior;
    }

    @Override
    protected void dispense(World world, BlockPos pos) {
        Config source = new Config(world, pos);
        TileDispenser dropper = (TileDispenser) source.getTileEntity();
        if (dropper == null) {
            return;
        }
        int slot = dropper.pickRandomFilledSlot();
        if (slot < 0) {
            // With no filled slot, event 1001 plays and nothing moves.
            world.playEvent(1001, pos, 0);
            return;
        }
        ItemStack stack = dropper.getStackInSlot(slot);
        if (stack == null) {
            return;
        }
        Direction2 facing = world.getBlockState(pos).getValue(FACING);
        Vec3i front = pos.offsetOne(facing);
        IContainerInventory target = HopperBlockEntity.findInventory(world, front.getX(), front.getY(), front.getZ());
        ItemStack result;
        if (target == null) {
            result = this.dropBehavior.dispense(source, stack);
            // An emptied stack is stored as null rather than as a zero-count stack.
            if (result != null && result.count <= 0) {
                result = null;
            }
        } else {
            // A one-item copy is offered through the face opposite the facing, the side the item
            // arrives from.
            ItemStack one = stack.copy();
            one.count = 1;
            ItemStack left = HopperBlockEntity.insertStack(target, one, facing.getOpposite());
            // A null leftover means the item was taken, so the slot gets a copy one smaller (5
            // becomes 4, and 1 becomes empty). Otherwise the slot gets an unchanged copy.
            if (left == null) {
                result = stack.copy();
                if (--result.count <= 0) {
                    result = null;
                }
            } else {
                result = stack.copy();
            }
        }
        dropper.setInventorySlotContents(slot, result);
    }
}
