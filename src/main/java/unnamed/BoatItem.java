/*
 * Ray-traces from the player, liquids included, and on a block hit spawns a boat on top of that
 * block when the space is free of entities. It then uses one item outside creative mode and counts
 * the use in the player's stats. Every path returns the same stack.
 */
package unnamed;

/**
 * Puts a boat on the block the player looks at within reach, water surfaces included, turned to
 * the nearest quarter of the player's facing.
 */
public class BoatItem extends Item {
    public BoatItem() {
        this.maxStackSize = 1;
        this.setCreativeTab(ItemType.TRANSPORT);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        HitResult hit = this.rayTrace(world, player, true);
        if (hit == null || hit.type != RayResultType.BLOCK) {
            // A miss or an entity hit leaves the stack unchanged.
            return stack;
        }
        BlockPos pos = hit.getBlockPos();
        // A snow layer is sat in rather than on.
        if (world.getBlockState(pos).getBlock() == Blocks.SNOW_LAYER) {
            pos = pos.down();
        }
        double x = (double) pos.getX() + 0.5D;
        double y = (double) pos.getY() + 1.0D;
        double z = (double) pos.getZ() + 0.5D;
        // The boat needs its 1.5 x 0.6 x 1.5 space free of other entities.
        if (!world.getEntitiesWithinAABBExcludingEntity(null, AxisAlignedBox.fromCorners(x - 0.75D, y, z - 0.75D, x + 0.75D, y + 0.6D, z + 0.75D)).isEmpty()) {
            return stack;
        }
        Boat boat = new Boat(world, x, y, z);
        // Facing index 0 (south) gives -90; each quarter turn adds 90.
        boat.rotationYaw = (float) (((MathHelper.floor((double) (player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3) - 1) * 90);
        // Only the server spawns the entity, but the count and the stat change on both sides.
        if (!world.isRemote) {
            world.spawnEntityInWorld(boat);
        }
        if (!player.abilities.isCreativeMode) {
            --stack.count;
        }
        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        return stack;
    }
}
