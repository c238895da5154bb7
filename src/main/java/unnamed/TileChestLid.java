/*
 * Counts the viewers of a chest-like block and animates its lid. Opening and closing change
 * openCount and broadcast it as block event 1, which triggerEvent applies when it arrives. tick
 * moves lidAngle between 0 and 1 by 0.1 per tick and plays a sound when the lid starts opening and
 * when it passes halfway while closing.
 */
package unnamed;

public class TileChestLid extends BlockEntityBase implements Tickable {
    public int openCount;
    private int tickCount;
    public float lidAngle;
    public float prevLidAngle;

    public void onViewerClose() {
        --openCount;
        world.addBlockEvent(pos, Blocks.enderChest, 1, openCount);
    }

    @Override
    public boolean triggerEvent(int id, int value) {
        // Event 1 carries the viewer count.
        if (id == 1) {
            openCount = value;
            return true;
        } else {
            return super.triggerEvent(id, value);
        }
    }

    public void onViewerOpen() {
        ++openCount;
        world.addBlockEvent(pos, Blocks.enderChest, 1, openCount);
    }

    public boolean isUseableByPlayer(PlayerEntity player) {
        // The player must be within 8 blocks (64 squared) of the centre, and this must still be
        // the block entity at this position.
        return world.getBlockEntity(pos) == this && player.distanceSqTo((double)pos.getX() + 0.5, (double)pos.getY() + 0.5, (double)pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void tick() {
        // Periodically resend the open count to clients
        if (++tickCount % 20 * 4 == 0) {
            world.addBlockEvent(pos, Blocks.enderChest, 1, openCount);
        }

        prevLidAngle = lidAngle;
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        float step = 0.1F;
        // The opening sound plays on the first tick a viewer is present while the lid is fully
        // shut.
        if (openCount > 0 && lidAngle == 0.0F) {
            world.playSound(x + 0.5, y + 0.5, z + 0.5, StringPool.strings[4590 & 0x69E3], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
        }

        if (openCount == 0 && lidAngle > 0.0F || openCount > 0 && lidAngle < 1.0F) {
            float previousAngle = lidAngle;
            if (openCount > 0) {
                lidAngle += step;
            } else {
                lidAngle -= step;
            }

            if (lidAngle > 1.0F) {
                lidAngle = 1.0F;
            }

            float halfOpen = 0.5F;
            // The closing sound plays when the lid crosses below halfway on its way down, e.g.
            // from 0.5 to 0.4.
            if (lidAngle < halfOpen && previousAngle >= halfOpen) {
                world.playSound(x + 0.5, y + 0.5, z + 0.5, StringPool.strings[0x59F7 & ~0x5E14], 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
            }

            if (lidAngle < 0.0F) {
                lidAngle = 0.0F;
            }
        }

    }

    @Override
    public void markRemoved() {
        // Calls reset before the base class handles removal.
        reset();
        super.markRemoved();
    }
}
