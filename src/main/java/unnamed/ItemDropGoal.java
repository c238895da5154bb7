/*
 * Builds on AvoidEntityGoal aimed at nearby villagers to let a villager that has basic trade items
 * share food with a target villager that lacks them. start arms a 10-tick timer only in that case.
 * When the timer expires, tick finds the first stack it can split and throws the split part
 * forward from just below eye height, along the head yaw and pitch. At most one stack is thrown
 * each time the goal runs.
 */
package unnamed;

public class ItemDropGoal extends AvoidEntityGoal
{
    private final Villager animal;
    private int dropTimer;

    public ItemDropGoal(Villager animalIn)
    {
        super(animalIn, Villager.class, 3.0F, 0.02F);
        this.animal = animalIn;
    }

    @Override
    public void start()
    {
        super.start();

        // In all other cases dropTimer stays 0, and tick does nothing beyond the parent behaviour.
        if (this.animal.hasBasicTradeItems() && this.target instanceof Villager && ((Villager)this.target).hasLackingTradeItems())
        {
            this.dropTimer = 10;
        }
        else
        {
            this.dropTimer = 0;
        }
    }

    @Override
    public void tick()
    {
        super.tick();

        if (this.dropTimer > 0)
        {
            // The drop happens on the tenth tick after start, and only if the goal is still
            // running by then.
            --this.dropTimer;

            if (this.dropTimer == 0)
            {
                StackInventory inventorybasic = this.animal.getInventory();

                for (int i = 0; i < inventorybasic.getSizeInventory(); ++i)
                {
                    ItemStack itemstack = inventorybasic.getStackInSlot(i);
                    ItemStack itemstack1 = null;

                    if (itemstack != null)
                    {
                        Item item = itemstack.getItem();

                        if ((item == Items.bread || item == Items.potato || item == Items.carrot) && itemstack.count > 3)
                        {
                            // Bread, potato and carrot stacks over 3 give away half, rounded down.
                            // Example: 7 gives 3 and keeps 4.
                            int i1 = itemstack.count / 2;
                            itemstack.count -= i1;
                            itemstack1 = new ItemStack(item, i1, itemstack.getDamage());
                        }
                        else if (item == Items.wheat && itemstack.count > 5)
                        {
                            // Wheat stacks over 5 give half, rounded down to a multiple of 3, and
                            // it is handed over as bread at three wheat per loaf. Example: 14
                            // wheat gives 7, then 6, so 6 wheat is removed, 8 is kept and 2 bread
                            // is thrown.
                            int j1 = itemstack.count / 2 / 3 * 3;
                            int k1 = j1 / 3;
                            itemstack.count -= j1;
                            itemstack1 = new ItemStack(Items.bread, k1, 0);
                        }

                        // Any slot whose stack count is 0 or below is emptied, whether or not it
                        // was split.
                        if (itemstack.count <= 0)
                        {
                            inventorybasic.setInventorySlotContents(i, (ItemStack)null);
                        }
                    }

                    if (itemstack1 != null)
                    {
                        // The item starts 0.3 below eye height.
                        double dropY = this.animal.posY - 0.30000001192092896D + this.animal.getEyeHeight();
                        DroppedItem entityitem = new DroppedItem(this.animal.world, this.animal.posX, dropY, this.animal.posZ, itemstack1);
                        float throwSpeed = 0.3F;
                        float headYaw = this.animal.rotationYawHead;
                        float pitch = this.animal.rotationPitch;
                        // Degrees are converted to radians. At yaw 0 and pitch 0 the motion is (0,
                        // 0.1, 0.3): forward along +Z at 0.3 with a small upward push.
                        entityitem.motionX = -MathHelper.sin(headYaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * throwSpeed;
                        entityitem.motionZ = MathHelper.cos(headYaw / 180.0F * 3.1415927F) * MathHelper.cos(pitch / 180.0F * 3.1415927F) * throwSpeed;
                        entityitem.motionY = -MathHelper.sin(pitch / 180.0F * 3.1415927F) * throwSpeed + 0.1F;
                        entityitem.setDefaultPickupDelay();
                        this.animal.world.spawnEntity(entityitem);
                        // Stops after the first thrown stack, so one expiry drops at most one
                        // stack.
                        break;
                    }
                }
            }
        }
    }
}
