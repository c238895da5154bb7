/*
 * Places a sign from the stack against the clicked face. A top face gets a standing sign turned to
 * follow the player's yaw, and a side face gets a wall sign facing out from that face. It refuses
 * bottom faces, blocks whose material is not tool-required, and target spots where isSideSolid
 * fails. On the server it consumes one sign and opens the editor unless stored block-entity data
 * was applied.
 */
package unnamed;

public class SignItem extends Item {
    public SignItem() {
        this.maxStackSize = 16;
        this.setCreativeTab(ItemType.DECORATIONS);
    }

    @Override
    public boolean onItemUseOnBlock(ItemStack itemstack, PlayerEntity entityhuman, World world, BlockPos blockposition, Direction2 enumdirection, float hitX, float hitY, float hitZ) {
        if (enumdirection == Direction2.DOWN) {
            return false;
        } else if (!world.getBlockState(blockposition).getBlock().getMaterial().isToolRequired()) {
            return false;
        } else {
            // The sign goes into the neighbouring position across the clicked face, and the
            // permission and solidity checks use that spot.
            BlockPos blockposition1 = blockposition.offsetOne(enumdirection);
            if (!entityhuman.canPlayerEditBlock(blockposition1, enumdirection, itemstack)) {
                return false;
            } else if (!Blocks.STANDING_SIGN.isSideSolid(world, blockposition1)) {
                return false;
            } else if (world.isClient) {
                return true;
            } else {
                if (enumdirection == Direction2.UP) {
                    // Yaw is turned into one of 16 steps: (yaw + 180) × 16 / 360, rounded, then
                    // masked to 0–15. Yaw 0 gives 8, and yaw 90 gives 12.
                    int i = MathHelper.floor((double) ((entityhuman.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5D) & 15;
                    world.setBlockStateWithFlags(blockposition1, Blocks.STANDING_SIGN.getDefaultState().withProperty(StandingSignBlock.ROTATION, i), 3);
                } else {
                    world.setBlockStateWithFlags(blockposition1, Blocks.WALL_SIGN.getDefaultState().withProperty(WallSignBlock.facing, enumdirection), 3);
                }

                --itemstack.count;
                BlockEntityBase tileentity = world.getBlockEntity(blockposition1);
                if (tileentity instanceof SignBlockEntity) {
                    // The editor opens only when setBlockEntityData returns false.
                    if (!BlockItem.setBlockEntityData(world, entityhuman, blockposition1, itemstack)) {
                        entityhuman.openSignEditor((SignBlockEntity) tileentity);
                    }
                }

                return true;
            }
        }
    }
}
