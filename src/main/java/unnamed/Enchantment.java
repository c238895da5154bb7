/*
 * Base type and global registry of enchantments. Each constructor call claims its id slot in BY_ID
 * and its key in BY_KEY, so registering happens through construction. The static block creates the
 * built-in instances and then copies BY_ID, in id order, into ENCHANTMENTS. Subclasses override
 * the level range, the cost window, compatibility and the combat hooks, whose defaults here do
 * nothing or return zero.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class Enchantment {
    public static final Enchantment PROTECTION;
    public static final Enchantment SILK_TOUCH;
    public EnchantmentRarity category;
    public static final Enchantment LOOTING;
    /**
     * Indexed by id. Ids must lie in 0 to 255, since the constructor writes here without a range
     * check and any other value throws ArrayIndexOutOfBoundsException.
     */
    private static final Enchantment[] BY_ID = new Enchantment[256];
    public static final Enchantment POWER;
    public static final Enchantment[] ENCHANTMENTS;
    public static final Enchantment FIRE_ASPECT;
    public static final Enchantment KNOCKBACK;
    public static final Enchantment AQUA_AFFINITY;
    public static final Enchantment FIRE_PROTECTION;
    private final int weight;
    public static final Enchantment BANE_OF_ARTHROPODS;
    public static final Enchantment RESPIRATION;
    public static final Enchantment EFFICIENCY;
    public static final Enchantment PUNCH;
    public static final Enchantment SMITE;
    public static final Enchantment BLAST_PROTECTION;
    public static final Enchantment UNBREAKING;
    public final int id;
    public static final Enchantment FORTUNE;
    protected String name;
    public static final Enchantment FLAME;
    public static final Enchantment LURE;
    public static final Enchantment FEATHER_FALLING;
    public static final Enchantment PROJECTILE_PROTECTION;
    public static final Enchantment DEPTH_STRIDER;
    public static final Enchantment THORNS;
    /**
     * Both registries are declared with initializers before the static block, so they exist when
     * the built-in constructors run during class initialization; moving either below the block
     * would leave it null there.
     */
    private static final Map<ResourceLocation, Enchantment> BY_KEY = Maps.<ResourceLocation, Enchantment>newHashMap();
    public static final Enchantment LUCK_OF_THE_SEA;
    public static final Enchantment INFINITY;
    public static final Enchantment SHARPNESS;

    public void onUserHurt(LivingEntity user, Entity attacker, int level) {
    }

    public Enchantment setName(String nameIn) {
        this.name = nameIn;
        return this;
    }

    public int getMaxLevel() {
        return 1;
    }

    /**
     * Default window: level 1 gives 11 to 16 through getMaxCost, and level 3 gives 31 to 36.
     */
    public int getMinCost(int enchantmentLevel) {
        return 1 + enchantmentLevel * 10;
    }

    /**
     * Translates the description, then appends a separator and the translation of a prefix
     * followed by the level number.
     */
    public String getFullName(int level) {
        String s = I18n.translate(this.getDescription());
        return s + Strings2.strings[0xed & 0x1049] + I18n.translate(LocaleStrings.strings[~0x7a10 & 0x11af] + level);
    }

    public void onTargetDamaged(LivingEntity user, Entity target, int level) {
    }

    public int getDamageReduction(int level, DamageSource source) {
        return 0;
    }

    public float getDamageBonus(int level, EntityMob creatureType) {
        return 0.0F;
    }

    /**
     * Returns the key-set view of BY_KEY, so it reflects later registrations.
     */
    public static Set<ResourceLocation> getRegisteredKeys() {
        return BY_KEY.keySet();
    }

    /**
     * Returns null both for ids outside the array and for empty slots.
     */
    public static Enchantment getById(int id) {
        return id >= 0 && id < BY_ID.length ? BY_ID[id] : null;
    }

    public int getMinLevel() {
        return 1;
    }

    protected Enchantment(int enchID, ResourceLocation enchName, int enchWeight, EnchantmentRarity enchCategory) {
        this.id = enchID;
        this.weight = enchWeight;
        this.category = enchCategory;

        // The duplicate check comes before any write, so a clashing id leaves both registries
        // unchanged.
        if (BY_ID[enchID] != null) {
            throw new IllegalArgumentException(LocaleStrings.strings[0x1ad & 0x41ff]);
        } else {
            BY_ID[enchID] = this;
            // BY_KEY has no duplicate check; a repeated key replaces the earlier entry while both
            // instances keep their BY_ID slots.
            BY_KEY.put(enchName, this);
        }
    }

    public int getMaxCost(int enchantmentLevel) {
        return this.getMinCost(enchantmentLevel) + 5;
    }

    public String getDescription() {
        return LocaleStrings.strings[0x11af & ~0x7641] + this.name;
    }

    public boolean canEnchantItem(ItemStack stack) {
        // Defers to the category field, which is public and mutable, so changing it changes which
        // items qualify.
        return this.category.canEnchant(stack.getItem());
    }

    /**
     * Wraps the name in a ResourceLocation for the lookup and returns null when no key matches.
     */
    public static Enchantment getByName(String enchName) {
        return BY_KEY.get(new ResourceLocation(enchName));
    }

    public boolean isCompatible(Enchantment ench) {
        // By default any other enchantment is allowed, but never the same instance twice.
        return this != ench;
    }

    public int getWeight() {
        return this.weight;
    }

    static {
        // Ids are not contiguous; the gaps stay null in BY_ID and are left out of ENCHANTMENTS.
        PROTECTION = new DamageEnchantment(0, new ResourceLocation(LocaleStrings.strings[0x25f4 & 0x43b0]), 10, 0);
        FIRE_PROTECTION = new DamageEnchantment(1, new ResourceLocation(LocaleStrings.strings[~0x6c0c & 0x9b1]), 5, 1);
        FEATHER_FALLING = new DamageEnchantment(2, new ResourceLocation(LocaleStrings.strings[~0x3644 & 0x35f2]), 5, 2);
        BLAST_PROTECTION = new DamageEnchantment(3, new ResourceLocation(LocaleStrings.strings[~0x5e48 & 0x9f3]), 2, 3);
        PROJECTILE_PROTECTION = new DamageEnchantment(4, new ResourceLocation(LocaleStrings.strings[~0x7e49 & 0x41bd]), 5, 4);
        RESPIRATION = new LinearCostEnchantment(5, new ResourceLocation(LocaleStrings.strings[~0x344a & 0x5ff]), 2);
        AQUA_AFFINITY = new CheapEnchantment(6, new ResourceLocation(LocaleStrings.strings[0x1b6 & 0x59b6]), 2);
        THORNS = new ThornsEnchantment(7, new ResourceLocation(StringTable2.strings[~0x3ba1 & 0x5e]), 1);
        DEPTH_STRIDER = new ProportionalCostEnchantment(8, new ResourceLocation(LocaleStrings.strings[0x9b7 & ~0x7a48]), 2);
        SHARPNESS = new DamageEnchantment2(16, new ResourceLocation(LocaleStrings.strings[~0x6a41 & 0x1f8]), 10, 0);
        SMITE = new DamageEnchantment2(17, new ResourceLocation(LocaleStrings.strings[0x5b9 & ~0x7c46]), 5, 1);
        BANE_OF_ARTHROPODS = new DamageEnchantment2(18, new ResourceLocation(LocaleStrings.strings[0x25be & 0x9ba]), 5, 2);
        KNOCKBACK = new ScaledCostEnchantment(19, new ResourceLocation(LocaleStrings.strings[0x5bf & 0x19bb]), 5);
        FIRE_ASPECT = new EnchantmentLevelTwo(20, new ResourceLocation(LocaleStrings.strings[0x41bc & ~0x7a41]), 2);
        LOOTING = new ExclusiveEnchantment(21, new ResourceLocation(LocaleStrings.strings[0x1fd & 0x41bd]), 2, EnchantmentRarity.WEAPON);
        EFFICIENCY = new SweepingEnchantment(32, new ResourceLocation(LocaleStrings.strings[0x1be & 0x5fbf]), 10);
        SILK_TOUCH = new SingleLevelEnchantment(33, new ResourceLocation(LocaleStrings.strings[0xbbf & 0x55ff]), 1);
        UNBREAKING = new EnchantmentLevelThree(34, new ResourceLocation(LocaleStrings.strings[~0x7e1c & 0x29c0]), 5);
        FORTUNE = new ExclusiveEnchantment(35, new ResourceLocation(LocaleStrings.strings[0x23d3 & 0x51c9]), 2, EnchantmentRarity.DIGGER);
        POWER = new ProtectionEnchantment(48, new ResourceLocation(Strings2.strings[0x377a & 0x497b]), 10);
        PUNCH = new ArrowEnchantment(49, new ResourceLocation(LocaleStrings.strings[0x21e3 & 0x51d2]), 2);
        FLAME = new FixedLevelEnchantment(50, new ResourceLocation(ArgStrings.strings[~0x5104 & 0x2af]), 2);
        INFINITY = new CurseEnchantment(51, new ResourceLocation(LocaleStrings.strings[0x1dcb & 0x3e3]), 1);
        LUCK_OF_THE_SEA = new ExclusiveEnchantment(61, new ResourceLocation(LocaleStrings.strings[0x9f4 & 0x41c4]), 2, EnchantmentRarity.FISHING_ROD);
        LURE = new EnchantmentLevelThreeLinear(62, new ResourceLocation(LocaleStrings.strings[0x15e5 & 0x29c7]), 2, EnchantmentRarity.FISHING_ROD);
        List<Enchantment> list = Lists.<Enchantment>newArrayList();

        // The scan runs in index order, so ENCHANTMENTS is sorted by id and contains no nulls.
        for (Enchantment enchantment : BY_ID) {
            if (enchantment != null) {
                list.add(enchantment);
            }
        }

        // Filled once here; an instance constructed after class initialization reaches BY_ID and
        // BY_KEY but not this array.
        ENCHANTMENTS = list.<Enchantment>toArray(new Enchantment[list.size()]);
    }
}
