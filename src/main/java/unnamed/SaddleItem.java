/*
 * Handles a saddle hitting a living entity; only chickens are affected, and a stack holds at most
 * one saddle.
 */
package unnamed;

public class SaddleItem extends Item {
    public SaddleItem() {
        // With a limit of one, the decrement in hitEntity takes the stack from one to zero.
        this.maxStackSize = 1;
        this.setCreativeTab(ItemType.TRANSPORT);
    }

    @Override
    public boolean hitEntity(ItemStack itemstack, PlayerEntity entityhuman, LivingEntity entityliving) {
        if (entityliving instanceof Chicken) {
            Chicken entitychicken = (Chicken) entityliving;
            // Only an awake adult chicken is put to sleep and costs an item. Any chicken still
            // makes the method return true.
            if (!entitychicken.isSleeping() && !entitychicken.isChild()) {
                entitychicken.setSleeping(true);
                // Plays the sound at half volume and normal pitch.
                entitychicken.world.playSoundAtEntity(entitychicken, StringConstants.strings[163], 0.5F, 1.0F);
                --itemstack.count;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean hitEntityWith(ItemStack itemstack, LivingEntity entityliving, LivingEntity entityliving1) {
        // Runs the chicken handling with no player and always reports the hit as handled.
        this.hitEntity(itemstack, (PlayerEntity) null, entityliving);
        return true;
    }
}
