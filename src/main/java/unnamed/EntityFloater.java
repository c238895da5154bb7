/*
 * Animates a block entity that turns toward the nearest player within 3 blocks, and that drifts
 * and slows down when no player is near. It updates angle, speed and swing on each tick. The prev
 * fields hold the previous tick's values, so a renderer can blend between the two. It also keeps
 * an optional custom name stored in NBT and opens a FloaterMenu at its position.
 */
package unnamed;

import java.util.Random;

public class EntityFloater extends BlockEntityBase implements Tickable, EntityFactoryProvider {
    private String customName;
    public float targetAngle;
    public float prevAngle;
    public float angle;
    public float swingVelocity;
    public float targetSwing;
    public float prevSpeed;
    private static final Random random = new Random();
    public float speed;
    public float swing;
    public float prevSwing;
    public int age;

    public void setCustomName(String key) {
        customName = key;
    }

    @Override
    public boolean hasCustomName() {
        // An empty string counts as having no name.
        return customName != null && customName.length() > 0;
    }

    @Override
    public void tick() {
        prevSpeed = speed;
        prevAngle = angle;
        // Distance is measured from the block centre; the result is null when no player is within
        // 3.0.
        PlayerEntity entity = world.getClosestPlayer(pos.getX() + 0.5F, pos.getY() + 0.5F, pos.getZ() + 0.5F, 3.0);
        if (entity != null) {
            double dx = entity.posX - (pos.getX() + 0.5F);
            double dz = entity.posZ - (pos.getZ() + 0.5F);
            targetAngle = (float) MathHelper.atan2(dz, dx);
            speed += 0.1F;
            // Picks a new swing target while speed is still low, or on a 1-in-40 roll. The two
            // rolls can cancel each other, so the loop repeats until the target actually changes
            // by some amount from -3 to 3.
            if (speed < 0.5F || random.nextInt(40) == 0) {
                float oldTargetSwing = targetSwing;

                do {
                    targetSwing += (random.nextInt(4) - random.nextInt(4));
                } while(oldTargetSwing == targetSwing);
            }
        } else {
            // With no player near, it spins slowly and slows down; the clamp below keeps speed
            // from going under 0.
            targetAngle += 0.02F;
            speed -= 0.1F;
        }

        // Wraps both angles into [-π, π) so that the difference below is the shortest turn.
        while(angle >= 3.1415927F) {
            angle -= 6.2831855F;
        }

        while(angle < -3.1415927F) {
            angle += 6.2831855F;
        }

        while(targetAngle >= 3.1415927F) {
            targetAngle -= 6.2831855F;
        }

        while(targetAngle < -3.1415927F) {
            targetAngle += 6.2831855F;
        }

        // The turn is wrapped too. For example, target 3.0 and angle -3.0 give 6.0, which wraps to
        // about -0.28, so it turns the short way.
        float turn = targetAngle - angle;

        while(turn >= 3.1415927F) {
            turn -= 6.2831855F;
        }

        while(turn < -3.1415927F) {
            turn += 6.2831855F;
        }

        // Covers 40% of the remaining turn each tick, which gives an easing motion.
        angle += turn * 0.4F;
        speed = MathHelper.clamp(speed, 0.0F, 1.0F);
        ++age;
        prevSwing = swing;
        // The step is 40% of the gap to the target and is capped at ±0.2. The velocity then moves
        // 90% of the way toward that step, which smooths sudden changes.
        float swingStep = (targetSwing - swing) * 0.4F;
        float maxSwingStep = 0.2F;
        swingStep = MathHelper.clamp(swingStep, -maxSwingStep, maxSwingStep);
        swingVelocity += (swingStep - swingVelocity) * 0.9F;
        swing += swingVelocity;
    }

    @Override
    public Menu createEntity(PlayerInventory inv, PlayerEntity entity) {
        return new FloaterMenu(inv, world, pos);
    }

    @Override
    public String getEntityName() {
        return Exceptions.strings[~0x7885 & 0xB70];
    }

    @Override
    public void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
        // Tag type 8 is the NBT string type, so the name is read only when it is stored as a
        // string.
        if (tag.hasType(StringPool.strings[0x9E6 & ~0x1C16], 8)) {
            customName = tag.getString(StringPool.strings[3582 & 0x23E0]);
        }

    }

    @Override
    public String getName() {
        return hasCustomName() ? customName : StringStore.strings[0x517D & 0x175];
    }

    @Override
    public void writeToNbt(CompoundTag tag) {
        super.writeToNbt(tag);
        if (hasCustomName()) {
            tag.putString(StringPool.strings[0x6BF4 & ~0x6E1F], customName);
        }

    }

    @Override
    public TextComponent getDisplayName() {
        return hasCustomName() ? new LeafNode(getName()) : new TranslatableComponent(getName());
    }
}
