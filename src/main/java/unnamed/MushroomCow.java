package unnamed;

/**
 * The cow of the mushroom fields. A bowl gets mushroom stew from it; shears take its five red
 * mushrooms and leave a plain cow in its place.
 */
public class MushroomCow extends Cow {
    public MushroomCow(World world) {
        super(world);
        this.setSize(0.9F, 1.3F);
    }

    @Override
    public boolean canCollect(PlayerEntity player) {
        ItemStack stack = player.inventory.getCurrentItem();
        if (stack != null && stack.getItem() == Items.bowl && this.getGrowingAge() >= 0) {
            if (stack.count == 1) {
                player.inventory.setInventorySlotContents(player.inventory.selectedSlot, new ItemStack(Items.mushroomStew));
                return true;
            }

            if (player.inventory.insertItem(new ItemStack(Items.mushroomStew)) && !player.abilities.isCreativeMode) {
                player.inventory.split(player.inventory.selectedSlot, 1);
                return true;
            }
        }

        if (stack != null && stack.getItem() == Items.shears && this.getGrowingAge() >= 0) {
            this.setDead();
            this.world.spawnParticle(ParticleType.EXPLOSION_LARGE, this.posX, this.posY + this.height / 2.0F, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
            if (!this.world.isRemote) {
                Cow cow = new Cow(this.world);
                cow.setLocationAndAngles(this.posX, this.posY, this.posZ, this.rotationYaw, this.rotationPitch);
                cow.setHealth(this.getHealth());
                cow.renderYawOffset = this.renderYawOffset;
                if (this.hasCustomName()) {
                    cow.setCustomNameTag(this.getCustomNameTag());
                }

                this.world.spawnEntityInWorld(cow);
                for (int i = 0; i < 5; ++i) {
                    this.world.spawnEntityInWorld(new DroppedItem(this.world, this.posX, this.posY + this.height, this.posZ, new ItemStack(Blocks.RED_MUSHROOM)));
                }

                stack.damageItem(1, player);
                this.playSound(Exceptions.strings[0x3d9 & 0x34d], 1.0F, 1.0F);
            }

            return true;
        }

        return super.canCollect(player);
    }

    @Override
    public MushroomCow createChild(AbstractMinecart partner) {
        return new MushroomCow(this.world);
    }
}
