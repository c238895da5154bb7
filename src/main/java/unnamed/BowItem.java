/*
 * finishUsingItem starts the draw with a 72000-tick use when the player may shoot. On release,
 * onInventoryTick turns the ticks drawn into a power from 0 to 1 and builds a FishingHook with
 * speed twice that power. It then applies the bow's enchantments, wears the bow by one and plays
 * the sound. It takes an arrow unless the shot is infinite, counts the stat, and adds the hook to
 * a non-remote world only.
 */
package unnamed;

/**
 * Drawn while the use button is held and fired on release. The arrow's speed and damage grow
 * with the time drawn, up to a full draw after 20 ticks.
 */
public class BowItem extends Item {
    public BowItem() {
        this.maxStackSize = 1;
        this.setMaxDamage(384);
        this.setCreativeTab(ItemType.COMBAT);
    }

    /**
     * Called when the use is released with timeLeft ticks of the 72000 still left. Creative mode
     * and Infinity shoot without an arrow in the inventory and leave the arrow unpickable.
     */
    @Override
    public void onInventoryTick(ItemStack stack, World world, PlayerEntity player, int timeLeft) {
        boolean infinite = player.abilities.isCreativeMode || EnchantmentHelper.getEnchantmentLevel(Enchantment.INFINITY.id, stack) > 0;
        if (infinite || player.inventory.hasItem(Items.arrow)) {
            // Ticks since the draw began, since the use started at the full 72000.
            int drawn = this.getMaxItemUseDuration(stack) - timeLeft;
            // 10 ticks give (0.25 + 1.0) / 3 = 0.42; 20 ticks and more give 1.0.
            float power = (float) drawn / 20.0F;
            power = (power * power + power * 2.0F) / 3.0F;
            // Two ticks give (0.01 + 0.2) / 3 = 0.07 and are dropped with no arrow used and no
            // wear; three ticks give 0.1075 and shoot.
            if ((double) power < 0.1D) {
                return;
            }
            // A 30-tick draw gives 1.75 before this clamp.
            if (power > 1.0F) {
                power = 1.0F;
            }
            FishingHook arrow = new FishingHook(world, player, power * 2.0F);
            if (power == 1.0F) {
                arrow.setCritical(true);
            }
            int powerLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.POWER.id, stack);
            if (powerLevel > 0) {
                // Level 1 adds 1.0 damage, level 3 adds 2.0.
                arrow.setDamage(arrow.getDamage() + (double) powerLevel * 0.5D + 0.5D);
            }
            int punchLevel = EnchantmentHelper.getEnchantmentLevel(Enchantment.PUNCH.id, stack);
            if (punchLevel > 0) {
                arrow.setKnockback(punchLevel);
            }
            if (EnchantmentHelper.getEnchantmentLevel(Enchantment.FLAME.id, stack) > 0) {
                arrow.setFire(100);
            }
            stack.damageItem(1, player);
            // The pitch grows with power; at full power it lies between about 1.13 and 1.33.
            world.playSoundAtEntity((Entity) player, Strings2.strings[~0x7e09 & 0x45dc], 1.0F, 1.0F / (random.nextFloat() * 0.4F + 1.2F) + power * 0.5F);
            if (infinite) {
                arrow.pullMode = 2;
            } else {
                player.inventory.removeOne(Items.arrow);
            }
            player.addStat(StatList.generalStats[Item.getIdFromItem(this)]);
            // Only a non-remote world adds the projectile; every step above runs either way.
            if (!world.isRemote) {
                world.spawnEntityInWorld(arrow);
            }
        }
    }

    /**
     * Starts drawing when the player may shoot: in creative mode, or with an arrow to use.
     */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player) {
        if (player.abilities.isCreativeMode || player.inventory.hasItem(Items.arrow)) {
            player.setActiveItem(stack, this.getMaxItemUseDuration(stack));
        }
        return stack;
    }

    @Override
    public int getMaxItemUseDuration(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAction getItemUseAction(ItemStack stack) {
        return UseAction.BOW;
    }

    @Override
    public int getItemEnchantability() {
        return 1;
    }
}
