package unnamed;

/**
 * The kind of item an enchantment can go on. Creative tabs list enchanted books for the kinds
 * they carry as flags.
 */
public enum EnchantmentRarity {
    ALL,
    ARMOR,
    ARMOR_FEET,
    ARMOR_LEGS,
    ARMOR_TORSO,
    ARMOR_HEAD,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    /**
     * Armour matches ARMOR and the kind for its own piece (meta 0 head, 1 torso, 2 legs, 3 feet).
     * Any damageable item matches BREAKABLE.
     */
    public boolean canEnchant(Item item) {
        if (this == ALL) {
            return true;
        } else if (this == BREAKABLE && item.isDamageable()) {
            return true;
        } else if (item instanceof ArmorItem) {
            if (this == ARMOR) {
                return true;
            }
            ArmorItem armor = (ArmorItem) item;
            return armor.meta == 0 ? this == ARMOR_HEAD : (armor.meta == 2 ? this == ARMOR_LEGS : (armor.meta == 1 ? this == ARMOR_TORSO : (armor.meta == 3 && this == ARMOR_FEET)));
        } else if (item instanceof SwordItem) {
            return this == WEAPON;
        } else if (item instanceof DiggerItem) {
            return this == DIGGER;
        } else if (item instanceof BowItem) {
            return this == BOW;
        } else if (item instanceof FishingRodItem) {
            return this == FISHING_ROD;
        }
        return false;
    }
}
