/*
 * Defines a fixed set of twelve item categories. Each is built once in the static block with an id
 * and a name, and the constructor stores it in TYPES at that id. Each subclass supplies the item
 * used as the category's icon, which getIcon builds on first use and caches. addRelatedItems fills
 * a list with every registered item whose creative tab is this category. When enchantment
 * categories are set, it then adds one maximum-level enchanted book per enchantment in those
 * categories. The setters return this so the static block can chain them.
 */
package unnamed;

import java.util.List;

public abstract class ItemType {
    /**
     * Indexed by id and sized to 12 in the static block, so only ids 0 to 11 fit; a larger id
     * makes the constructor throw ArrayIndexOutOfBoundsException.
     */
    public static final ItemType[] TYPES;
    public static final ItemType BUILDING_BLOCKS;
    public static final ItemType DECORATIONS;
    public static final ItemType REDSTONE;
    public static final ItemType TRANSPORT;
    public static final ItemType MISC;
    public static final ItemType SEARCH;
    public static final ItemType FOOD;
    public static final ItemType TOOLS;
    public static final ItemType COMBAT;
    public static final ItemType BREWING;
    public static final ItemType MATERIALS;
    public static final ItemType INVENTORY;

    /**
     * Both isLegacy and getTier derive their results from this value.
     */
    private final int id;
    private final String name;
    private String tag;
    private ItemStack icon;
    /**
     * Enchantment categories used by addRelatedItems and hasFlag. Both treat null as having no
     * categories.
     */
    private EnchantmentRarity[] flags;
    private boolean available;
    private boolean visible;

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Metadata value for the icon stack. The default is zero, and subclasses may override it.
     */
    public int getDurability() {
        return 0;
    }

    public boolean isAvailable() {
        return this.available;
    }

    /**
     * Checks each entry of Enchantment.ENCHANTMENTS, skipping null entries and enchantments with
     * no category. It adds one enchanted book at the enchantment's maximum level when that
     * category appears in enumValues, so an empty enumValues adds nothing.
     */
    public void addMatchingItems(final List<ItemStack> list, final EnchantmentRarity... enumValues) {
        for (final Enchantment enchantment : Enchantment.ENCHANTMENTS) {
            if (enchantment != null && enchantment.category != null) {
                boolean registered = false;
                // The loop breaks at the first match, so a category listed twice in enumValues
                // still yields only one book per enchantment.
                for (int index = 0; index < enumValues.length; ++index) {
                    if (enchantment.category == enumValues[index]) {
                        registered = true;
                        break;
                    }
                }
                if (registered) {
                    list.add(Items.enchantedBook.createEnchantedBook(new EnchantmentInstance(enchantment, enchantment.getMaxLevel())));
                }
            }
        }
    }

    public String getName() {
        return this.name;
    }

    public ItemType disableAvailability() {
        this.available = false;
        return this;
    }

    public boolean isLegacy() {
        // Ids 0 to 5 give true and 6 to 11 give false. For example, FOOD with id 6 is not legacy.
        return this.id < 6;
    }

    public ItemStack getIcon() {
        // The stack is built on the first call from createIconSource with count 1 and
        // getDurability as metadata. Later calls return the same instance.
        if (this.icon == null) {
            this.icon = new ItemStack(this.createIconSource(), 1, this.getDurability());
        }
        return this.icon;
    }

    /**
     * The tag starts as a default string from GameStringTable, and visible and available both
     * start true.
     */
    public ItemType(final int id, final String name) {
        this.tag = GameStringTable.strings[~0x6e31 & 0x9ce];
        this.visible = true;
        this.available = true;
        this.id = id;
        this.name = name;
        // Writing to TYPES replaces any category already stored under the same id.
        ItemType.TYPES[id] = this;
    }

    public abstract Item createIconSource();

    public String getTag() {
        return this.tag;
    }

    public int getId() {
        return this.id;
    }

    public ItemType setTag(final String tag) {
        this.tag = tag;
        return this;
    }

    public String getFullName() {
        // The result is a fixed table prefix followed directly by the name, with nothing inserted
        // between them.
        return GameStringTable.strings[0x11ff & 0x1cf] + this.getName();
    }

    public ItemType setFlags(final EnchantmentRarity... flags) {
        this.flags = flags;
        return this;
    }

    public void addRelatedItems(final List<ItemStack> list) {
        // Null registry entries are skipped. Each matching item adds its own variants through
        // getSubItems, which receives this category and the target list.
        for (final Item item : Item.registry) {
            if (item != null && item.getCreativeTab() == this) {
                item.getSubItems(item, this, list);
            }
        }
        // Books are appended after all registered items, and only when categories were set through
        // setFlags.
        if (this.getFlags() != null) {
            this.addMatchingItems(list, this.getFlags());
        }
    }

    public ItemType hide() {
        this.visible = false;
        return this;
    }

    public int getTier() {
        // The tier wraps every six ids. COMBAT with id 8 gives 2, and INVENTORY with id 11 gives
        // 5.
        return this.id % 6;
    }

    public boolean hasFlag(final EnchantmentRarity category) {
        // A category with no flags set answers false for every query.
        if (this.flags == null) {
            return false;
        }
        for (final EnchantmentRarity enumResistanceCategory : this.flags) {
            if (enumResistanceCategory == category) {
                return true;
            }
        }
        return false;
    }

    public EnchantmentRarity[] getFlags() {
        return this.flags;
    }

    static {
        // This must be the first assignment, because each constructor call below writes into
        // TYPES.
        TYPES = new ItemType[12];
        BUILDING_BLOCKS = new ItemType0(0, GameStringTable.strings[0x1d0 & 0xdf2]);
        DECORATIONS = new ItemType1(1, GameStringTable.strings[0x5f9 & 0x53d1]);
        REDSTONE = new ItemType2(2, GameStringTable.strings[0x7fb & 0x29d6]);
        TRANSPORT = new ItemType3(3, GameStringTable.strings[~0x7e20 & 0x45f3]);
        // MISC is the only category given the ALL enchantment category.
        MISC = new ItemType4(4, GameStringTable.strings[~0x7e23 & 0x59d4]).setFlags(EnchantmentRarity.ALL);
        // SEARCH is one of only two categories given a tag other than the constructor's default.
        SEARCH = new ItemType5(5, GameStringTable.strings[0x1d7 & 0x1dd]).setTag(GameStringTable.strings[0x1de & ~0x5428]);
        FOOD = new ItemType6(6, GameStringTable.strings[~0x7e28 & 0x17d7]);
        TOOLS = new ItemType7(7, GameStringTable.strings[0x21d8 & 0x5fe]).setFlags(EnchantmentRarity.DIGGER, EnchantmentRarity.FISHING_ROD, EnchantmentRarity.BREAKABLE);
        COMBAT = new ItemType8(8, GameStringTable.strings[0x1d9 & 0x49df]).setFlags(EnchantmentRarity.ARMOR, EnchantmentRarity.ARMOR_FEET, EnchantmentRarity.ARMOR_HEAD, EnchantmentRarity.ARMOR_LEGS, EnchantmentRarity.ARMOR_TORSO, EnchantmentRarity.BOW, EnchantmentRarity.WEAPON);
        BREWING = new ItemType9(9, GameStringTable.strings[0x9fe & 0x11db]);
        MATERIALS = new ItemType10(10, GameStringTable.strings[0x21df & ~0x3404]);
        // The chained calls each return the same instance. INVENTORY therefore ends up hidden,
        // unavailable and carrying its own tag, and its name comes from Strings2 rather than
        // GameStringTable.
        INVENTORY = new ItemType11(11, Strings2.strings[~0x7851 & 0x5be7]).setTag(GameStringTable.strings[~0x1621 & 0x11dc]).hide().disableAvailability();
    }
}
