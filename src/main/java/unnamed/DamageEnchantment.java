/*
 * An armor enchantment in five variants chosen by type, 0 to 4. Four parallel static tables
 * indexed by type give the description suffix and the enchanting cost window. getDamageReduction
 * returns a protection amount for a damage source: type 0 for any non-fire source, the other types
 * only for the source kind each one matches. Two static helpers scale an incoming amount by the
 * wearer's blast or fire protection level.
 */
package unnamed;

public class DamageEnchantment extends Enchantment {
    /**
     * The four arrays below are parallel and have five slots, so type must be 0 to 4, or the
     * lookups throw ArrayIndexOutOfBoundsException.
     */
    private static final String[] typeNames;
    private static final int[] baseCost;
    private static final int[] costPerLevel;
    private static final int[] maxCostBase;
    public final int type;

    @Override
    public String getDescription() {
        return u.q[0x17af & ~0x7c54] + DamageEnchantment.typeNames[this.type];
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }

    @Override
    public int getDamageReduction(int level, DamageSource source) {
        if (source.isFireDamage()) {
            return 0;
        }
        // Float division: level 4 gives (6+16)/3 = 7.33.
        final float base = ((6 + level * level) / 3.0f);
        // Fire damage has already returned 0, so type 0 covers every other source. At level 4,
        // type 0 gives floor(7.33·0.75) = 5, and type 2 against absoluteBeam gives floor(7.33·2.5)
        // = 18. A typed variant facing a source it doesn't match gives 0.
        return (this.type == 0) ? MathHelper.floor(base * 0.75f) : ((this.type == 1 && source.isBypassesArmor()) ? MathHelper.floor(base * 1.25f) : ((this.type == 2 && source == DamageSource.absoluteBeam) ? MathHelper.floor(base * 2.5f)
                : ((this.type == 3 && source.isExplosion()) ? MathHelper.floor(base * 1.5f) : ((this.type == 4 && source.isMagic()) ? MathHelper.floor(base * 1.5f) : 0))));
    }

    @Override
    public boolean isCompatible(Enchantment ench) {
        // Two variants fit together only when their types differ and one of them is type 2, so a
        // repeat of the same type is rejected.
        if (ench instanceof DamageEnchantment) {
            final DamageEnchantment damageenchant = (DamageEnchantment) ench;
            return damageenchant.type != this.type && (this.type == 2 || damageenchant.type == 2);
        }
        return super.isCompatible(ench);
    }

    public static double reduceDoubleByProtection(final Entity living, final double amount) {
        final int i = EnchantmentHelper.getEnchantmentLevel(Enchantment.BLAST_PROTECTION.id, living.getArmorInventory());
        double newVal;
        if (i > 0) {
            // Blast protection cuts 15% per level: amount=10 at level 2 gives 10 minus round(3.0),
            // which is 7.
            newVal = amount - MathHelper.round(amount * (i * 0.15f));
        } else {
            newVal = amount;
        }
        return newVal;
    }

    /**
     * Returns the minimal value of enchantability needed on the enchantment
     * level passed.
     */
    @Override
    public int getMinCost(int enchantmentLevel) {
        // Type 1 at level 3 gives 10 + 2·8 = 26, and getMaxCost adds 12 to reach 38.
        return DamageEnchantment.baseCost[this.type] + (enchantmentLevel - 1) * DamageEnchantment.costPerLevel[this.type];
    }

    public DamageEnchantment(int i, ResourceLocation enchName, int enchWeight, int typeIndex) {
        super(i, enchName, enchWeight, EnchantmentRarity.ARMOR);
        this.type = typeIndex;
        // Type 2 gets ARMOR_FEET in place of the ARMOR passed to super.
        if (typeIndex == 2) {
            this.category = EnchantmentRarity.ARMOR_FEET;
        }
    }

    public static int reduceByProtection(final Entity entity, final int i) {
        final int j = EnchantmentHelper.getEnchantmentLevel(Enchantment.FIRE_PROTECTION.id, entity.getArmorInventory());
        int newVal;
        if (j > 0) {
            // Floors the cut: i=10 at level 3 loses floor(4.5) = 4, leaving 6. Nothing clamps the
            // result, so level 7 or higher takes off more than i.
            newVal = i - MathHelper.floor((float) i * j * 0.15f);
        } else {
            newVal = i;
        }
        return newVal;
    }

    static {
        typeNames = new String[]{e.q[0x411e & 0x21da], w.q[0x22fc & ~0x7f26], t.q[0x67 & 0x29e7],
                t.q[0xe2 & 0x5971], u.q[0x43ec & ~0x7c42]};
        baseCost = new int[]{1, 10, 5, 5, 3};
        costPerLevel = new int[]{11, 8, 6, 8, 6};
        maxCostBase = new int[]{20, 12, 10, 12, 15};
    }

    /**
     * Returns the maximum value of enchantability nedded on the enchantment
     * level passed.
     */
    @Override
    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + DamageEnchantment.maxCostBase[this.type];
    }
}
