/*
 * Defines a one-item tool whose stats all come from a tier Material: the constructor reads max
 * uses, efficiency and attack damage from it, and the overrides read enchantability and the repair
 * item from it. Mining speed is the tier efficiency for blocks in a fixed set and 1.0 for all
 * others. A hit costs 2 durability and breaking a block that is not instant costs 1, both through
 * ItemStack.damageItem. The combined attack bonus is added to the inherited attribute map.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Set;

public class DiggerItem extends Item
{
    private final float attackDamageBonus;
    private final Set<Block> effectiveBlocks;
    protected Material tier;
    protected float efficiency;

    protected DiggerItem(final float attackDamageIn, final Material tierIn, final Set<Block> effectiveBlocksIn) {
        this.tier = tierIn;
        this.effectiveBlocks = effectiveBlocksIn;
        this.maxStackSize = 1;
        this.setMaxDamage(tierIn.getMaxUses());
        this.efficiency = tierIn.getEfficiency();
        // Adds the per-tool base to the tier's damage; a base of 1.0 with a tier damage of 2.0
        // gives a modifier amount of 3.0.
        this.attackDamageBonus = attackDamageIn + tierIn.getAttackDamage();
        this.setCreativeTab(ItemType.TOOLS);
    }

    @Override
    public float getDestroySpeed(final ItemStack stack, final Block block) {
        // Blocks outside the set get 1.0, the same speed as mining with no tool bonus.
        return this.effectiveBlocks.contains(block) ? this.efficiency : 1.0f;
    }

    @Override
    public boolean hitEntityWith(final ItemStack stack, final LivingEntity target, final LivingEntity attacker) {
        stack.damageItem(2, attacker);
        return true;
    }

    @Override
    public boolean onItemUse(final ItemStack stack, final World worldIn, final Block block, final BlockPos pos, final LivingEntity entity) {
        // Blocks with hardness of exactly 0.0 break without wearing the tool.
        if (block.getBlockHardness(worldIn, pos) != 0.0) {
            stack.damageItem(1, entity);
        }
        return true;
    }

    public Material getTier() {
        return this.tier;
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
        // Operation 0 is shown unscaled in ItemStack tooltips, unlike operations 1 and 2, which
        // are shown times 100. The modifier is added to the map the superclass returns, so the
        // inherited modifiers stay in it.
        multimap.put(AttributeSerializer.attackDamage.getName(), new AttributeModifier(this.uuid, GameStringTable.strings[~0x6c00 & 0x4bff], this.attackDamageBonus, 0));
        return multimap;
    }

    @Override
    public boolean isNoRepair() {
        return true;
    }
}
