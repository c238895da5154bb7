/*
 * Builds and holds the stat registry as static state. The static block at the bottom creates the
 * lists and registers the fixed set of named stats. It relies on the field initializers above it
 * having already created allStatList, statsByName and allStats, which register() writes into.
 * init() later fills the four id-indexed arrays from the block, item and recipe registries. Each
 * of those passes ends with relinkAll, which makes alias ids share or take their target's stat.
 * Lookups go through statsByName by full stat name.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatList {
    /**
     * Stats registered through ListedStat
     */
    public static List<Stat> allStatList = Lists.newArrayList();
    /**
     * These single-stat fields are assigned in the static block below to the object that
     * register() returns, so each is the same instance stored in allStats and statsByName.
     */
    public static Stat walkStat;
    public static Stat sneakStat;
    /**
     * Stats for items produced by crafting or smelting recipes.
     */
    public static final Stat[] achievementStats;
    public static Stat fishStat;
    public static Stat diveStat;
    public static Stat flyStat;
    public static Stat jumpStat;
    public static Stat sprintStat;
    public static Stat craftStat;
    public static Stat smeltStat;
    public static Stat breakStat;
    public static Stat placeStat;
    public static Stat useStat;
    public static Stat killStat;
    /**
     * Map of the names of the stats and the stat objects
     */
    protected static Map<String, Stat> statsByName = Maps.newHashMap();
    public static Stat deathStat;
    public static Stat swimStat;
    public static Stat climbStat;
    public static Stat jumpCountStat;
    /**
     * Stats for block objects
     */
    public static final Stat[] blockStats;
    /**
     * Stats for damageable items.
     */
    public static final Stat[] entityStats;
    public static Stat flyDistStat;
    public static Stat minecartStat;
    public static Stat boatStat;
    public static Stat tradeStat;
    /**
     * Filled by registerBlockStats with each block's SourcedStat, and pruned by relinkPair when an
     * alias stat is dropped.
     */
    public static List<SourcedStat> itemStatList;
    /**
     * Indexed by item id; registerGeneralStats gives every named registered item a slot, BlockItem
     * ones included.
     */
    public static final Stat[] generalStats;
    public static Stat chestStat;
    public static Stat sleepStat;
   /**
    * Item stats, excluding BlockItem items.
    */
    public static List<SourcedStat> generalStatList;
    /**
     * All registered stats. 
     */
    public static List<Stat> allStats = Lists.newArrayList();
    public static Stat mineStat;
    public static Stat diamondStat;
    public static Stat ironStat;
    public static Stat goldStat;
    public static Stat copperStat;
    public static Stat leatherStat;
    public static Stat wheatStat;
    public static Stat potionStat;
    public static Stat emeraldStat;
    public static Stat woolStat;
    public static Stat shotStat;
    public static Stat musicStat;
    public static Stat pickupStat;
    public static Stat eatStat;
    public static Stat dropStat;
    public static Stat bowStat;
    public static Stat plantStat;
    public static Stat brewStat;
    public static Stat cookStat;
    public static Stat drinkStat;
    public static Stat bedStat;
    public static Stat scrollStat;
    public static Stat mobStat;
    public static Stat tameStat;
    public static Stat flowerStat;

    /**
     * Returns null for an unknown name; a stat dropped by relinkPair is still found here, since
     * only allStats and the lists are pruned.
     */
    public static Stat getStatByName(String name) {
        return statsByName.get(name);
    }

    /**
     * Must run at most once: a second call rebuilds the same names, and register() throws
     * RuntimeException on the first repeat.
     */
    public static void init() {
    	// The four array passes run first, so all four arrays are filled before Achievements.init
    	// and EntityRegistry.initialize are called.
    	StatList.registerBlockStats();
        StatList.registerGeneralStats();
        StatList.registerEntityStats();
        StatList.registerItemStats();
        Achievements.init();
        // intializes entity registry
        EntityRegistry.initialize();
    }

    /**
     * Lets the second block share the first block's stat, or replaces the first block's stat with the second's.
     * @param stats
     * @param from
     * @param to
     */
    private static void relinkPair(Stat[] stats, Block from, Block to) {
        // Both ids come from Block.getIdFromBlock whatever array is passed, and each must lie
        // inside that array.
        int fromId = Block.getIdFromBlock(from);
        int toId = Block.getIdFromBlock(to);
        // Share case. For example, if from id 5 holds stat A and to id 9 is empty, slot 9 now
        // points to A as well and nothing is removed.
        if (stats[fromId] != null && stats[toId] == null) {
            stats[toId] = stats[fromId];
        } else {
            // Replace case. For example, with A at 5 and B at 9, A leaves allStats and
            // itemStatList and slot 5 then points to B. If slot 5 was empty it simply takes B, and
            // if both are empty slot 5 stays null.
            allStats.remove(stats[fromId]);
            itemStatList.remove(stats[fromId]);
            allStatList.remove(stats[fromId]);
            stats[fromId] = stats[toId];
        }

    }

    /**
     * Creates a sourceless stat.  spawn egg
     * @param egg the spawn egg to generate a statistic from
     * @return the stat registered or null if no entity with that id exists in the registry.
     */
    public static Stat createStat(SpawnEggInfo egg) {
        // Looks up the spawn egg's entity name; an unknown id returns null and registers nothing.
        // Otherwise the name is appended to a key prefix to form the stat name and nested in
        // translated components for its display. register() throws if the same egg is passed
        // twice.
        String entityName = EntityRegistry.getNameById(egg.entityId);
        return entityName == null ? null : (new Stat(KeyStrings.strings[0xadd & 0x33fd] + entityName, new TranslatableComponent(KeyStrings.strings[~0x1521 & 0x2fe], new TranslatableComponent(TextStrings.strings[0xdd & 0x10e5] + entityName + TextStrings.strings[0x4c5 & 0x7bc4])))).register();
    }
    /**
     * Same lookup, null rule and registration as createStat; only the strings used for the name
     * and display differ.
     */
    public static Stat createLegacyStat(SpawnEggInfo egg) {
        String entityName = EntityRegistry.getNameById(egg.entityId);
        return entityName == null ? null : (new Stat(KeyStrings.strings[0x57df & 0x2ff] + entityName, new TranslatableComponent(KeyStrings.strings[0xae0 & 0x46e0], new TranslatableComponent(TextStrings.strings[0x1ad5 & ~0x7b30] + entityName + TextStrings.strings[~0x7b3b & 0x10cc])))).register();
    }

    /**
     * Applies relinkPair to fourteen fixed alias/target block pairs, in order; each array pass
     * calls this once, after its array is filled.
     */
    private static void relinkAll(Stat[] stats) {
        relinkPair(stats, ObjectRegistry.firstAliasBlock, ObjectRegistry.firstTargetBlock);
        relinkPair(stats, ObjectRegistry.secondAliasBlock, ObjectRegistry.secondTargetBlock);
        relinkPair(stats, ObjectRegistry.thirdAliasBlock, ObjectRegistry.thirdTargetBlock);
        relinkPair(stats, ObjectRegistry.fourthAliasBlock, ObjectRegistry.fourthTargetBlock);
        relinkPair(stats, ObjectRegistry.fifthAliasBlock, ObjectRegistry.fifthTargetBlock);
        relinkPair(stats, ObjectRegistry.sixthAliasBlock, ObjectRegistry.sixthTargetBlock);
        relinkPair(stats, ObjectRegistry.seventhAliasBlock, ObjectRegistry.seventhTargetBlock);
        relinkPair(stats, ObjectRegistry.eighthAliasBlock, ObjectRegistry.eighthTargetBlock);
        relinkPair(stats, ObjectRegistry.ninthAliasBlock, ObjectRegistry.ninthTargetBlock);
        relinkPair(stats, ObjectRegistry.tenthAliasBlock, ObjectRegistry.tenthTargetBlock);
        relinkPair(stats, ObjectRegistry.eleventhAliasBlock, ObjectRegistry.eleventhTargetBlock);
        relinkPair(stats, ObjectRegistry.twelfthAliasBlock, ObjectRegistry.twelfthTargetBlock);
        // The last two aliases share one target, so order matters. If the target is empty and the
        // thirteenth alias has stat A, the target takes A. The fourteenth alias then takes A too,
        // and its own stat, if any, is removed.
        relinkPair(stats, ObjectRegistry.thirteenthAliasBlock, ObjectRegistry.sharedTargetBlock);
        relinkPair(stats, ObjectRegistry.fourteenthAliasBlock, ObjectRegistry.sharedTargetBlock);
    }

    /**
     * Registers a stat for each opaque block that has an item form.
     */
    private static void registerBlockStats() {
        // Walks every registered block; only blocks with an item form, a registry name and
        // isOpaque() true get a stat.
        Iterator it = Block.REGISTRY.iterator();

        while (it.hasNext()) {
            Block block = (Block) it.next();
            Item item = Item.getByKey(block);
            if (item != null) {
                int id = Block.getIdFromBlock(block);
                // The name comes from the block's item, so two blocks mapping to one item would
                // repeat a stat name and make register() throw.
                String name = getRegistryName(item);
                if (name != null && block.isOpaque()) {
                    blockStats[id] = (new SourcedStat(KeyStrings.strings[~0x7d00 & 0x26d7], name, new TranslatableComponent(KeyStrings.strings[~0x7d05 & 0xad8], (new ItemStack(block)).getTextComponent()), item)).register();
                    // Every block stat also goes into itemStatList, which relinkPair may later
                    // prune.
                    itemStatList.add((SourcedStat) blockStats[id]);
                }
            }
        }
        // Relinking runs after the whole registry is walked, so both ids of each pair have already
        // had their chance to be filled.
        relinkAll(blockStats);
    }
    
    /**
     * Registers a stat for each damageable item.
     */
    private static void registerEntityStats() {
        // Walks the item registry and registers a stat in entityStats, at the item id, for each
        // named item whose isDamageable() is true; these stats join no extra list.
        Iterator it = Item.registry.iterator();
        
        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item != null) {
                int id = Item.getIdFromItem(item);
                String name = getRegistryName(item);
                if (name != null && item.isDamageable()) {
                    entityStats[id] = (new SourcedStat(KeyStrings.strings[0x2db & ~0x7900], name, new TranslatableComponent(KeyStrings.strings[0x2dd & ~0x7523], new ItemStack(item).getTextComponent()), item)).register();
                }
            }
        }
        // Same alias relinking as for blocks; a stat dropped here is removed from allStats.
        relinkAll(entityStats);
    }
    /**
     * Register Item objects as stats. 
     */
    private static void registerGeneralStats() {
        // Gives every registered item with a name a stat in generalStats, whatever its kind.
        Iterator it = Item.registry.iterator();

        while (it.hasNext()) {
            Item item = (Item) it.next();
            if (item != null) {
                int id = Item.getIdFromItem(item);
                String name = getRegistryName(item);
                if (name != null) {
                    generalStats[id] = (new SourcedStat(KeyStrings.strings[0x2d9 & 0x62d9], name, new TranslatableComponent(KeyStrings.strings[0x1fda & ~0x7d21], (new ItemStack(item)).getTextComponent()), item)).register();
                    // BlockItem items still get a registered stat in generalStats but are left
                    // out of generalStatList.
                    if (!(item instanceof BlockItem)) {
                        generalStatList.add((SourcedStat) generalStats[id]);
                    }
                }
            }
        }

        // Runs after every item has its slot, so each alias pair sees its final entries.
        relinkAll(generalStats);
    }

    /**
     * Returns the item's registry key with ':' turned into '.', e.g. a key a:b gives a.b. It
     * returns null for an item with no key, which makes every caller skip that item.
     */
    private static String getRegistryName(Item item) {
        ResourceLocation location = Item.registry.getKey(item);
        return location != null ? location.toString().replace(':', '.') : null;
    }

    /**
     * Registers a stat for each item produced by a crafting or smelting recipe
     */
    private static void registerItemStats() {
        // A HashSet, so an item made by several recipes gets one stat; its iteration order does
        // not follow the recipe order, so the order these stats enter allStats is not fixed by the
        // recipes.
        Set items = Sets.newHashSet();
        Iterator it = RecipeRegistry.getInstance().getRecipes().iterator();

        CraftingRecipe recipe;
        while (it.hasNext()) {
            recipe = (CraftingRecipe) it.next();
            // Recipes with no output are skipped.
            if (recipe.getRecipeOutput() != null) {
                items.add(recipe.getRecipeOutput().getItem());
            }
        }

        // Smelting results are the values of the registry's map; their items join the same set, so
        // an item that is both crafted and smelted is counted once.
        it = SmeltingRegistry.getInstance().getRecipes().values().iterator();

        while (it.hasNext()) {
            ItemStack stack = (ItemStack) it.next();
            items.add(stack.getItem());
        }

        it = items.iterator();

        while (it.hasNext()) {
            Item item = (Item) it.next();
            // A null item from either source is skipped here.
            if (item != null) {
                int id = Item.getIdFromItem(item);
                String name = getRegistryName(item);
                if (name != null) {
                    // register() throws if two items in the set map to one registry name.
                    achievementStats[id] = (new SourcedStat(KeyStrings.strings[~0x3c28 & 0xafd], name, new TranslatableComponent(KeyStrings.strings[0xbd7 & ~0x7d29], (new ItemStack(item)).getTextComponent()), item)).register();
                }
            }
        }

        relinkAll(achievementStats);
    }

    static {
        // These lists must exist before any stat below registers. allStatList, statsByName and
        // allStats come from field initializers that run before this block because they are
        // declared above it.
        generalStatList = Lists.newArrayList();
        itemStatList = Lists.newArrayList();
        // Each named stat is built, optionally marked special, then registered. markSpecial and
        // register both return the same object, so the field holds the registered stat. The first
        // seventeen, through minecartStat, are special.
        useStat = (new ListedStat(KeyStrings.strings[0x22e5 & 0x6f1], new TranslatableComponent(KeyStrings.strings[0x12e3 & 0x6bf1]))).markSpecial().register();
        // timeFormatter renders the counts of this stat and the next one as tick spans.
        leatherStat = (new ListedStat(KeyStrings.strings[0x53e2 & 0x2e2], new TranslatableComponent(KeyStrings.strings[0xeee & 0x2e3]), Stat.timeFormatter)).markSpecial().register();
        musicStat = (new ListedStat(KeyStrings.strings[0x22f3 & 0x52ef], new TranslatableComponent(KeyStrings.strings[0x46e3 & 0x12ef]), Stat.timeFormatter)).markSpecial().register();
        // ratioFormatter applies from here through swimStat.
        flyStat = (new ListedStat(KeyStrings.strings[0x26f7 & ~0x641b], new TranslatableComponent(KeyStrings.strings[0x17f4 & 0xae5]), Stat.ratioFormatter)).markSpecial().register();
        sleepStat = (new ListedStat(KeyStrings.strings[~0x651a & 0x42e5], new TranslatableComponent(KeyStrings.strings[0x2e5 & 0x42e5]), Stat.ratioFormatter)).markSpecial().register();
        shotStat = (new ListedStat(KeyStrings.strings[0x23e6 & ~0x7118], new TranslatableComponent(KeyStrings.strings[0x3e6 & 0xeee]), Stat.ratioFormatter)).markSpecial().register();
        jumpStat = (new ListedStat(KeyStrings.strings[0x47e7 & 0xae7], new TranslatableComponent(KeyStrings.strings[~0x3d18 & 0x1eef]), Stat.ratioFormatter)).markSpecial().register();
        pickupStat = (new ListedStat(KeyStrings.strings[0x32e9 & 0x7e8], new TranslatableComponent(KeyStrings.strings[0x3e8 & ~0x6517]), Stat.ratioFormatter)).markSpecial().register();
        killStat = (new ListedStat(KeyStrings.strings[~0x7106 & 0x3e9], new TranslatableComponent(KeyStrings.strings[~0x7d02 & 0x12e9]), Stat.ratioFormatter)).markSpecial().register();
        plantStat = (new ListedStat(KeyStrings.strings[0x63ea & 0x1aee], new TranslatableComponent(KeyStrings.strings[0x22fa & 0xbee]), Stat.ratioFormatter)).markSpecial().register();
        cookStat = (new ListedStat(KeyStrings.strings[0x6eb & ~0x6514], new TranslatableComponent(KeyStrings.strings[~0x6d10 & 0x62eb]), Stat.ratioFormatter)).markSpecial().register();
        sprintStat = (new ListedStat(KeyStrings.strings[0x5aee & ~0x5902], new TranslatableComponent(KeyStrings.strings[0xfed & 0x52fc]), Stat.ratioFormatter)).markSpecial().register();
        walkStat = (new ListedStat(KeyStrings.strings[0x2fd & 0x2ef], new TranslatableComponent(KeyStrings.strings[0x22fd & ~0x7d12]), Stat.ratioFormatter)).markSpecial().register();
        goldStat = (new ListedStat(KeyStrings.strings[0xbee & 0x32fe], new TranslatableComponent(KeyStrings.strings[0xbef & 0x22fe]), Stat.ratioFormatter)).markSpecial().register();
        swimStat = (new ListedStat(KeyStrings.strings[~0x7910 & 0x43ef], new TranslatableComponent(KeyStrings.strings[0x66ef & 0x12ff]), Stat.ratioFormatter)).markSpecial().register();
        // No formatter argument, so the two-argument constructor supplies Stat.defaultFormatter,
        // as for every stat below except craftStat and mineStat.
        jumpCountStat = (new ListedStat(KeyStrings.strings[~0x7d0b & 0x2f9], new TranslatableComponent(KeyStrings.strings[0x1af0 & 0x62f5]))).markSpecial().register();
        
        minecartStat = (new ListedStat(KeyStrings.strings[0x77ff & 0xaf1], new TranslatableComponent(KeyStrings.strings[0x2f3 & 0x63f1]))).markSpecial().register();
        // Not special; tenthsFormatter turns a count of 25 into 2.5 before decimal formatting.
        craftStat = ((new ListedStat(KeyStrings.strings[0x27f3 & ~0x7d0d], new TranslatableComponent(KeyStrings.strings[0x3f2 & 0xefa]), Stat.tenthsFormatter)).register());
        mineStat = ((new ListedStat(KeyStrings.strings[0x4afb & 0x6f7], new TranslatableComponent(KeyStrings.strings[0x2ef3 & 0x43ff]), Stat.tenthsFormatter)).register());
        // The remaining stats are plain: not special and using the default formatter.
        ironStat = (new ListedStat(KeyStrings.strings[0x63fc & 0x2f5], new TranslatableComponent(KeyStrings.strings[0x2ffe & 0x12f5]))).register();
        copperStat = (new ListedStat(KeyStrings.strings[0x2f7 & 0x26f5], new TranslatableComponent(KeyStrings.strings[0x2f5 & 0x12f5]))).register();
        diveStat = (new ListedStat(KeyStrings.strings[0xaff & 0x32f6], new TranslatableComponent(KeyStrings.strings[~0x7d09 & 0x22f6]))).register();
        eatStat = (new ListedStat(KeyStrings.strings[~0x6c08 & 0x62f7], new TranslatableComponent(KeyStrings.strings[~0x7c08 & 0x12f7]))).register();
        chestStat = (new ListedStat(KeyStrings.strings[0x62f9 & 0xbf8], new TranslatableComponent(KeyStrings.strings[0x6fb & 0x2fc]))).register();
        smeltStat = (new ListedStat(KeyStrings.strings[0x62fd & 0x2f9], new TranslatableComponent(KeyStrings.strings[0x3fb & 0x22fd]))).register();
        dropStat = (new ListedStat(KeyStrings.strings[0x3efb & 0x2fa], new TranslatableComponent(KeyStrings.strings[~0x3100 & 0x2fa]))).register();
        fishStat = (new ListedStat(KeyStrings.strings[~0x3904 & 0x1bfb], new TranslatableComponent(KeyStrings.strings[0x2efb & 0x42fb]))).register();
        deathStat = (new ListedStat(KeyStrings.strings[0x2afc & 0x13fc], new TranslatableComponent(KeyStrings.strings[0x6fc & 0x53fd]))).register();
        wheatStat = (new ListedStat(KeyStrings.strings[0x42fd & 0x2ff], new TranslatableComponent(KeyStrings.strings[~0x7d00 & 0x2fd]))).register();
        climbStat = (new ListedStat(KeyStrings.strings[0xbfe & ~0x3d00], new TranslatableComponent(KeyStrings.strings[~0x7d01 & 0x7fe]))).register();
        bowStat = (new ListedStat(KeyStrings.strings[0x33ff & ~0x3100], new TranslatableComponent(KeyStrings.strings[0x2ff & ~0x5400]))).register();
        bedStat = (new ListedStat(KeyStrings.strings[0x1f04 & ~0x5cc5], new TranslatableComponent(KeyStrings.strings[~0x7cb6 & 0x1300]))).register();
        emeraldStat = (new ListedStat(KeyStrings.strings[~0x785c & 0x305], new TranslatableComponent(KeyStrings.strings[0x3a9 & 0x2311]))).register();
        tradeStat = (new ListedStat(KeyStrings.strings[0x2303 & 0x5f7e], new TranslatableComponent(KeyStrings.strings[0x531b & 0xb82]))).register();
        flowerStat = (new ListedStat(KeyStrings.strings[~0x6cfc & 0xbe3], new TranslatableComponent(KeyStrings.strings[0x783 & 0x1313]))).register();
        diamondStat = (new ListedStat(KeyStrings.strings[0x78c & 0x2306], new TranslatableComponent(KeyStrings.strings[~0x74f3 & 0x3306]))).register();
        woolStat = (new ListedStat(KeyStrings.strings[0x305 & 0x6767], new TranslatableComponent(KeyStrings.strings[0x397 & 0x436d]))).register();
        potionStat = (new ListedStat(KeyStrings.strings[0x57b6 & 0xb07], new TranslatableComponent(KeyStrings.strings[0x3786 & 0x376]))).register();
        tameStat = (new ListedStat(KeyStrings.strings[0x2707 & ~0x7c40], new TranslatableComponent(KeyStrings.strings[0xb07 & 0x4327]))).register();
        sneakStat = (new ListedStat(KeyStrings.strings[0x328 & ~0x74f3], new TranslatableComponent(KeyStrings.strings[~0x3c97 & 0x78f]))).register();
        brewStat = (new ListedStat(KeyStrings.strings[0x30f & 0x4b29], new TranslatableComponent(KeyStrings.strings[0xb4d & 0x319]))).register();
        mobStat = (new ListedStat(KeyStrings.strings[0x6b2b & 0x130a], new TranslatableComponent(KeyStrings.strings[0x634e & ~0x7cd5]))).register();
        placeStat = (new ListedStat(KeyStrings.strings[0x630b & 0x130b], new TranslatableComponent(KeyStrings.strings[0x1f0b & 0x3db]))).register();
        scrollStat = (new ListedStat(KeyStrings.strings[0x731c & 0x3ac], new TranslatableComponent(KeyStrings.strings[~0x8f3 & 0x38c]))).register();
        breakStat = (new ListedStat(KeyStrings.strings[0x430d & ~0x6c30], new TranslatableComponent(KeyStrings.strings[0x534d & 0x2f0d]))).register();
        drinkStat = (new ListedStat(KeyStrings.strings[0x3b0e & 0x434f], new TranslatableComponent(KeyStrings.strings[~0x68c1 & 0x6b4f]))).register();
        boatStat = (new ListedStat(KeyStrings.strings[0x538f & 0x72f], new TranslatableComponent(KeyStrings.strings[0x6731 & ~0x7c63]))).register();
        flyDistStat = (new ListedStat(KeyStrings.strings[0x4375 & 0x311], new TranslatableComponent(KeyStrings.strings[0x315 & 0x371]))).register();
        
        // The arrays are created last, after the named stats. init() fills them, and blockStats is
        // indexed by block id, so each block id seen there must be below 4096.
        blockStats = new Stat[4096];
        
        // The three item-indexed arrays hold 32000 slots each; an item id of 32000 or more throws
        // ArrayIndexOutOfBoundsException during init().
        achievementStats = new Stat[32000];
        generalStats = new Stat[32000];
        entityStats = new Stat[32000];
    }
}
