/*
 * Handles the end of using this item. It takes one from a stack of up to 16 unless the player is
 * in creative mode, plays a sound, spawns a ThrownExperienceBottle from the player on the server,
 * and adds to the item's stat.
 */
package unnamed;

public class SnowballItem extends Item {

    public SnowballItem() {
        maxStackSize = 16;
        setCreativeTab(ItemType.MISC);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        if (!player.abilities.isCreativeMode) {
            stack.count--;
        }
        // The pitch is 0.4 divided by a value from 0.8 to 1.2, which gives about 0.33 to 0.5.
        world.playSound((Entity) player, Strings2.strings[0x1d4 & 0x5fd], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
        // Spawn only where the world is not remote, so the thrown entity is created once and not
        // also on the client.
        if (!world.isRemote) {
            world.spawnEntity(new ThrownExperienceBottle(world, player));
        }

        player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
        return stack;
    }
}
