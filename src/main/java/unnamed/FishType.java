/*
 * Describes each fish kind by an id, a translation key and food values, with a second set of
 * values used once a kind is upgraded. The six-argument constructor marks a kind upgradable; the
 * four-argument one leaves its upgraded values at zero. byId maps an id to a kind and fromStack
 * maps a stack to one, and both fall back to COD. getDamage, getMetadata and getId all return the
 * same id.
 */
package unnamed;

/**
 * The four kinds of fish, stored in the fish items' damage. Cod and salmon can be cooked, and
 * cooking raises their food value; the other two are only eaten raw. ROTTEN is the pufferfish.
 */
public enum FishType {
    /**
     * Ids run 0 to 3 in declaration order, but byId compares the stored id, not the ordinal.
     */
    COD(0, Lang.strings[0xb93 & ~0x7c7c], 2, 0.1F, 5, 0.6F),
    SALMON(1, Lang.strings[0x38e & ~0x4c5b], 2, 0.1F, 6, 0.8F),
    CLOWNFISH(2, Lang.strings[~0x6872 & 0x2385], 1, 0.1F),
    ROTTEN(3, Lang.strings[~0x4c50 & 0x386], 1, 0.1F);

    private final int id;
    private final String translationKey;
    private final int nutrition;
    private final float saturationModifier;
    private final int upgradedNutrition;
    private final float upgradedSaturationModifier;
    /**
     * Set by the constructor that ran: every kind given upgraded values is upgradable, and no
     * other kind is.
     */
    private final boolean upgrade;

    FishType(int id, String translationKey, int nutrition, float saturationModifier, int upgradedNutrition, float upgradedSaturationModifier) {
        this.id = id;
        this.translationKey = translationKey;
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.upgradedNutrition = upgradedNutrition;
        this.upgradedSaturationModifier = upgradedSaturationModifier;
        this.upgrade = true;
    }

    FishType(int id, String translationKey, int nutrition, float saturationModifier) {
        this.id = id;
        this.translationKey = translationKey;
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        // Zero, so reading upgraded values without checking hasUpgrade gives 0 rather than a plain
        // value.
        this.upgradedNutrition = 0;
        this.upgradedSaturationModifier = 0.0F;
        this.upgrade = false;
    }

    /** The fishing loot's name for ROTTEN, the fourth fish. */
    public static final FishType PUFFERFISH = ROTTEN;

    /** The stack damage of this kind (FishingHook2's loot). */
    public int getDamage() {
        return this.getMetadata();
    }

    public int getId() {
        return this.id;
    }

    public int getMetadata() {
        return this.getId();
    }

    public String getTranslationKey() {
        return this.translationKey;
    }

    public int getNutrition() {
        return this.nutrition;
    }

    public float getSaturationModifier() {
        return this.saturationModifier;
    }

    public int getUpgradedNutrition() {
        return this.upgradedNutrition;
    }

    public float getUpgradedSaturationModifier() {
        return this.upgradedSaturationModifier;
    }

    /**
     * True for the kinds that have a cooked form.
     */
    public boolean hasUpgrade() {
        return this.upgrade;
    }

    public boolean canCook() {
        return this.hasUpgrade();
    }

    /**
     * An unknown id reads as COD.
     */
    public static FishType byId(int id) {
        // A linear search over the four kinds; e.g. byId(2) returns CLOWNFISH, while byId(7) or
        // byId(-1) returns COD.
        for (FishType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return COD;
    }

    /**
     * A fish stack's kind, from its damage. Stacks of other items read as COD.
     */
    public static FishType fromStack(ItemStack stack) {
        return stack.getItem() instanceof FishItem ? byId(stack.getDamage()) : COD;
    }
}
