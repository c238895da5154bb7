/*
 * Weapon enchantment in three variants chosen by type. The type indexes parallel cost tables and
 * the name table, and selects which creature gets the damage bonus or extra effect. Type must be
 * 0, 1 or 2, otherwise the array lookups throw.
 */
package unnamed;

public class DamageEnchantment2 extends Enchantment {
    private static final int[] baseCosts = new int[] {1, 5, 5};
    private static final String[] TYPE_NAMES = new String[] {StringTable.strings[0xd5a & 0x639b], StringTable.strings[0x11f & ~0x3484], StringTable.strings[0x199c & 0x31c]};
    private static final int[] costSpan;

    private static final int[] levelCostStep = new int[] {11, 8, 8};
    public final int type;

    @Override
    public boolean isCompatible(Enchantment ench) {
        // Refuses every DamageEnchantment2, including this same instance, so two variants never
        // pair.
        return !(ench instanceof DamageEnchantment2);
    }

    @Override
    public int getMinCost(int enchantmentLevel) {
        // Type 1 at level 3 gives 5 + 2 * 8 = 21, with a maximum of 41; type 0 at level 5 gives 1
        // + 4 * 11 = 45.
        return baseCosts[this.type] + (enchantmentLevel - 1) * levelCostStep[this.type];
    }

    @Override
    public int getMaxLevel() {
        return 5;
    }

    @Override
    public String getDescription() {
        return StringTable.strings[~0x28e6 & 0x291b] + TYPE_NAMES[this.type];
    }

    @Override
    public void onTargetDamaged(LivingEntity user, Entity target, int level) {
        if (target instanceof LivingEntity) {
            LivingEntity en = (LivingEntity)target;

            if (this.type == 2 && en.getCreatureAttribute() == EntityMob.UNDEAD) {
                int i = 20 + user.getRandom().nextInt(10 * level);
                en.addEffect(new EffectInstance(StatusEffect2.slowness.id, i, 3));
            }
        }
    }

    @Override
    public boolean canEnchantItem(ItemStack stack) {
        // Any AxeItem is accepted even if the category would refuse it.
        return stack.getItem() instanceof AxeItem ? true : super.canEnchantItem(stack);
    }

    @Override
    public float getDamageBonus(int level, EntityMob creatureType) {
        // Type 0 applies to every creature at 1.25 per level, so level 4 gives 5.0. Types 1 and 2
        // give 2.5 per level only against ARTHROPOD and UNDEAD respectively, and 0 otherwise.
        return this.type == 0 ? (float)level * 1.25F : (this.type == 1 && creatureType == EntityMob.ARTHROPOD ? (float)level * 2.5F : (this.type == 2 && creatureType == EntityMob.UNDEAD ? (float)level * 2.5F : 0.0F));
    }

    @Override
    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + costSpan[this.type];
    }

    public DamageEnchantment2(int id, ResourceLocation resourceLocationIn, int weight, int typeIn) {
        super(id, resourceLocationIn, weight, EnchantmentRarity.WEAPON);
        this.type = typeIn;
    }

    static {
        costSpan = new int[] {20, 20, 20};
    }
}
