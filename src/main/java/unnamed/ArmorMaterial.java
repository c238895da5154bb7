/*
 * Each constant carries a durability factor, four protection values and an enchantability.
 * getDurability multiplies the factor into a fixed base per piece. getRepairItem maps the constant
 * to an Items entry, with chain sharing iron's ingot and anything unmatched falling to diamond.
 */
package unnamed;

import java.util.Locale;

/**
 * What a set of armour is made of. Durability, protection per piece and enchantability follow the
 * material; armour is repaired with the material's item.
 */
public enum ArmorMaterial {
    /**
     * Protection is listed as helmet, chestplate, leggings, boots, so diamond's full set gives 3 +
     * 8 + 6 + 3 = 20.
     */
    LEATHER(5, new int[]{1, 3, 2, 1}, 15),
    CHAIN(15, new int[]{2, 5, 4, 1}, 12),
    IRON(15, new int[]{2, 6, 5, 2}, 9),
    GOLD(7, new int[]{2, 5, 3, 1}, 25),
    DIAMOND(33, new int[]{3, 8, 6, 3}, 10);

    /**
     * Base durability of the helmet, chestplate, leggings and boots, multiplied by the material's
     * factor.
     */
    private static final int[] BASE_DURABILITY = new int[]{11, 16, 15, 13};
    private final int durabilityFactor;
    private final int[] damageReduction;
    private final int enchantability;

    ArmorMaterial(int durabilityFactor, int[] damageReduction, int enchantability) {
        this.durabilityFactor = durabilityFactor;
        // The array passed in is kept as is, not copied.
        this.damageReduction = damageReduction;
        this.enchantability = enchantability;
    }

    /**
     * For piece 0 (helmet) to 3 (boots). Iron gives 11 * 15 = 165 for the helmet.
     */
    public int getDurability(int piece) {
        // A piece outside 0 to 3 throws ArrayIndexOutOfBoundsException; diamond boots get 13 * 33
        // = 429.
        return BASE_DURABILITY[piece] * this.durabilityFactor;
    }

    public int getDamageReduction(int piece) {
        return this.damageReduction[piece];
    }

    public int getEnchantability() {
        return this.enchantability;
    }

    public Item getRepairItem() {
        switch (this) {
            case LEATHER:
                return Items.leather;
            case CHAIN:
            case IRON:
                return Items.ironIngot;
            case GOLD:
                return Items.goldIngot;
            default:
                return Items.diamond;
        }
    }

    /**
     * The name armour textures are looked up by.
     */
    public String getName() {
        // LEATHER gives leather; Locale.ROOT keeps the lowering the same under any default locale.
        return this.name().toLowerCase(Locale.ROOT);
    }
}
