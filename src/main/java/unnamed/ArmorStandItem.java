/*
 * Places an armour stand on right-click. It picks the target (the clicked block if replaceable,
 * else its neighbour on the clicked face) and checks edit permission, two free blocks of height
 * and no entities in the space. On the server it then clears both blocks and spawns a stand that
 * faces the player, has a slightly random pose and takes any data stored on the stack. Each failed
 * check returns false before anything changes.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class ArmorStandItem extends Item
{
    /**
     * Called when a Block is right-clicked with this Item
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float ignoredHitX, float ignoredHitY, float ignoredHitZ)
    {
        // The bottom face is rejected.
        if (side == Direction2.DOWN)
        {
            // Nothing is placed and the stack keeps its count.
            return false;
        }
        else
        {
            // A replaceable clicked block is placed into directly. Otherwise the neighbour on the
            // clicked face is used.
            boolean flag = world.getBlockState(pos).getBlock().isReplaceable(world, pos);
            // Clicking the top of a replaceable block at Y 64 targets Y 64; clicking the top of a
            // solid one targets Y 65.
            BlockPos blockpos = flag ? pos : pos.offsetOne(side);

            // Permission is checked only for the lower block, with the clicked side and the held
            // stack.
            if (!player.canPlayerEditBlock(blockpos, side, stack))
            {
                return false;
            }
            else
            {
                BlockPos blockpos1 = blockpos.up();
                // Two blocks of height are needed: both the target and the block above must be air
                // or replaceable.
                boolean flag1 = !world.isAirBlock(blockpos) && !world.getBlockState(blockpos).getBlock().isReplaceable(world, blockpos);
                // |= keeps a failure already found for the lower block, so either blocked cell
                // rejects the placement.
                flag1 |= !world.isAirBlock(blockpos1) && !world.getBlockState(blockpos1).getBlock().isReplaceable(world, blockpos1);

                if (flag1)
                {
                    return false;
                }
                else
                {
                    double baseX = (double)blockpos.getX();
                    double baseY = (double)blockpos.getY();
                    double baseZ = (double)blockpos.getZ();
                    // Any entity inside the 1x1x2 space blocks placement.
                    List list = world.getEntitiesWithinAABBExcludingEntity(null, AxisAlignedBox.fromCorners(baseX, baseY, baseZ, baseX + 1.0D, baseY + 2.0D, baseZ + 1.0D));

                    if (list.size() > 0)
                    {
                        return false;
                    }
                    else
                    {
                        // The client runs all the checks too, so both sides return the same result
                        // and shrink the stack alike.
                        if (!world.isRemote)
                        {
                            // Both blocks are cleared on the server, removing replaceable
                            // contents, before the entity spawns centred in the block.
                            world.setBlockToAir(blockpos);
                            world.setBlockToAir(blockpos1);
                            // Spawned at the block centre on the block's floor: a block at X 10
                            // gives X 10.5.
                            ArmorStand entityboat = new ArmorStand(world, baseX + 0.5D, baseY, baseZ + 0.5D);
                            // Turns the entity to face the player, snapped to 45 degree steps.
                            // Player yaw 100 wraps to -80, and (-80 + 22.5) / 45 = -1.28, which
                            // floors to -2, giving -90.
                            entityboat.setLocationAndAngles(baseX + 0.5D, baseY, baseZ + 0.5D, MathHelper.floor((MathHelper.wrapDegrees(player.rotationYaw - 180.0F) + 22.5F) / 45.0F) * 45.0F, 0.0F);
                            // The pose is randomised before the stored data is merged, so a pose
                            // saved on the stack replaces the random one.
                            this.randomizePose(entityboat, world.rand);
                            CompoundTag nbttagcompound = stack.getTag();

                            // A compound (type 10) under this key is merged over the entity's
                            // saved data and read back, so its values override the defaults.
                            if (nbttagcompound != null && nbttagcompound.hasKeyOfType(ColorStrings.values[0xdce & 0x8b], 10))
                            {
                                CompoundTag nbttagcompound1 = new CompoundTag();
                                entityboat.writeToNBT(nbttagcompound1);
                                nbttagcompound1.merge(nbttagcompound.getCompoundTag(ColorStrings.values[0xc8a & 0xcf]));
                                entityboat.readFromNBT(nbttagcompound1);
                            }

                            world.spawnEntityInWorld(entityboat);
                        }

                        // The count drops on both sides, even though only the server spawns.
                        --stack.count;
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Head X gains 0 to 5, head Y gains -10 to 10, and body Y gains -5 to 5.
     */
    private void randomizePose(ArmorStand boat, Random rand)
    {
        // Offsets are added to the stand's current pose; the Z components are never changed.
        Vector3f2 vector3f = boat.getHeadPose();
        // nextFloat lies in 0 up to but not including 1, so a draw of 0.6 gives a head X offset of
        // 3.
        float f = rand.nextFloat() * 5.0F;
        // A draw of 0.25 gives 20 * 0.25 - 10 = -5.
        float headYOffset = rand.nextFloat() * 20.0F - 10.0F;
        boat.setHeadPose(new Vector3f2(vector3f.getX() + f, vector3f.getY() + headYOffset, vector3f.getZ()));
        vector3f = boat.getBodyPose();
        // f is reused for the body's Y offset: a draw of 0.9 gives 4.
        f = rand.nextFloat() * 10.0F - 5.0F;
        boat.setBodyPose(new Vector3f2(vector3f.getX(), vector3f.getY() + f, vector3f.getZ()));
    }

    public ArmorStandItem()
    {
        this.setCreativeTab(ItemType.DECORATIONS);
    }
}
