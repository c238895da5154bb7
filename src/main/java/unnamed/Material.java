/*
 * Five tool tiers, each fixing six numbers at construction that tools and the anvil read back
 * unchanged. getRepairItem turns the stored item id into an Item on each call.
 */
package unnamed;

/**
 * Tool tier: what a sword, shovel, pickaxe, axe or hoe is made of. It fixes the harvest level
 * (pickaxes compare it against ores and obsidian), the durability, the mining speed, the extra
 * attack damage, the enchantability and the item that repairs the tool in an anvil, given by its
 * numeric item id (planks 5, cobblestone 4, diamond 264, iron ingot 265, gold ingot 266).
 */
public enum Material {
    WOOD(0, 59, 2.0F, 0.0F, 15, 5),
    STONE(1, 131, 4.0F, 1.0F, 5, 4),
    IRON(2, 250, 6.0F, 2.0F, 14, 265),
    DIAMOND(3, 1561, 8.0F, 3.0F, 10, 264),
    /**
     * Gold shares wood's harvest level 0 but has the highest efficiency (12), the lowest
     * durability (32) and the highest enchantability (22).
     */
    GOLD(0, 32, 12.0F, 0.0F, 22, 266);

    private final int harvestLevel;
    /**
     * Uses before the tool breaks, from 59 for wood to 1561 for diamond.
     */
    private final int maxUses;
    private final float efficiency;
    private final float attackDamage;
    private final int enchantability;
    private final int repairItemId;

    Material(int harvestLevel, int maxUses, float efficiency, float attackDamage, int enchantability, int repairItemId) {
        this.harvestLevel = harvestLevel;
        this.maxUses = maxUses;
        this.efficiency = efficiency;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairItemId = repairItemId;
    }

    public int getHarvestLevel() {
        return this.harvestLevel;
    }

    public int getMaxUses() {
        return this.maxUses;
    }

    public float getEfficiency() {
        return this.efficiency;
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    /** Looked up when asked, since the tiers exist before the items are registered. */
    public Item getRepairItem() {
        return Item.getById(this.repairItemId);
    }
}
