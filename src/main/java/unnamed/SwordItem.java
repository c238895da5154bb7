/*
 * Defines a one-item melee item whose durability, enchantability, repair item and damage come from
 * a tier Material. Mining speed is 15 on cobweb, 1.5 on five plant-like materials and 1.0 on
 * everything else, and cobweb is the only block it reports as valid. A hit costs 1 durability and
 * breaking a block that is not instant costs 2, both through ItemStack.damageItem. Finishing use
 * makes it the player's active item for the full use duration with the BLOCK action, and the
 * attack damage is added to the inherited attribute map.
 */
package unnamed;

import com.google.common.collect.Multimap;

public class SwordItem extends Item
{
    private final float attackDamage;
    private final Material tier;

    public SwordItem(final Material tier) {
        this.tier = tier;
        this.maxStackSize = 1;
        this.setMaxDamage(tier.getMaxUses());
        this.setCreativeTab(ItemType.COMBAT);
        // Base of 4.0 plus the tier damage; a tier damage of 3.0 gives 7.0 for the attribute
        // modifier.
        this.attackDamage = 4.0f + tier.getAttackDamage();
    }

    /**
     * Returns only the tier's part, not the 4.0 base held in attackDamage.
     */
    public float getAttackDamage() {
        return this.tier.getAttackDamage();
    }

    @Override
    public float getDestroySpeed(final ItemStack stack, final Block block) {
        if (block == ObjectRegistry.COBWEB) {
            return 15.0f;
        }
        final Material2 material = block.getMaterial();
        // Only these five materials get 1.5; every other material gets 1.0, including hard ones.
        return (material != Material2.PLANTS && material != Material2.VINE && material != Material2.CORAL && material != Material2.LEAVES && material != Material2.GOURD) ? 1.0f : 1.5f;
    }

    @Override
    public boolean hitEntityWith(final ItemStack stack, final LivingEntity target, final LivingEntity attacker) {
        stack.damageItem(1, attacker);
        return true;
    }

    @Override
    public boolean onItemUse(final ItemStack stack, final World worldIn, final Block block, final BlockPos pos, final LivingEntity entity) {
        if (block.getBlockHardness(worldIn, pos) != 0.0) {
            stack.damageItem(2, entity);
        }
        return true;
    }

    @Override
    public UseAction getItemUseAction(final ItemStack stack) {
        return UseAction.BLOCK;
    }

    @Override
    public int getMaxItemUseDuration(final ItemStack stack) {
        return 72000;
    }

    @Override
    public ItemStack finishUsingItem(final ItemStack stack, final World worldIn, final PlayerEntity player) {
        // Starts use for the full 72000 returned above and returns the same stack, so nothing is
        // consumed.
        player.setActiveItem(stack, this.getMaxItemUseDuration(stack));
        return stack;
    }

    @Override
    public boolean isValidBlock(final Block block) {
        return block == ObjectRegistry.COBWEB;
    }

    @Override
    public int getItemEnchantability() {
        return this.tier.getEnchantability();
    }

    public String getDescriptionId() {
        return this.tier.toString();
    }

    @Override
    public boolean canRepair(final ItemStack toRepair, final ItemStack repair) {
        return this.tier.getRepairItem() == repair.getItem() || super.canRepair(toRepair, repair);
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers() {
        final Multimap<String, AttributeModifier> multimap = super.getAttributeModifiers();
        multimap.put(AttributeSerializer.attackDamage.getName(), new AttributeModifier(this.uuid, StringConstants.strings[~0x6d04 & 0x44ef], this.attackDamage, 0));
        return multimap;
    }

    @Override
    public boolean isNoRepair() {
        return true;
    }
}
