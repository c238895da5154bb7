/*
 * Defines the base item type and a static catalogue of all the stock items. registerItems builds
 * each instance, configures it through chained setters that return the same object, and files it
 * in the shared registry by numeric id and resource name. Block items go through registerItem,
 * which also records them in a block-to-item map so getByKey can find the item for a block; other
 * items get explicit ids through registerNamed. Lookup by name, by id or by number given as text,
 * and the reverse id lookup, all read that one registry, so they only find what has been
 * registered. Most instance methods are defaults that return false, zero, the given stack or
 * nothing, for subclasses to override.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Item
{
    /**
     * Shared by all items. It maps each ResourceLocation key and each int id to one Item and
     * answers get, getById and getIdOf. It is public and mutable, so anything registered into it
     * changes what getByNameOrId, getById and getIdFromItem return.
     */
    public static final IndexedRegistry<ResourceLocation, Item> registry = new IndexedRegistry<>();
    /**
     * Filled only by registerItem, with one entry per block passed to it. A block registered twice
     * keeps the later item, because HashMap.put replaces the value. getByKey reads it and yields
     * null for blocks it never saw.
     */
    private static final Map<Block, Item> itemByKey = Maps.newHashMap();
    /**
     * Read once when the class is initialised. UUID.fromString throws IllegalArgumentException on
     * text that is not in UUID form, and that would make initialising Item fail. It is protected
     * and static, so every subclass shares this single value.
     */
    protected static final UUID uuid = UUID.fromString(StringTable3.strings[0x356 & 0x47d2]);
    /**
     * Null by default and set through setParent. In registerItems only the water, lava and milk
     * buckets get one, and all three point at the same empty bucket instance.
     */
    private Item parent;
    /**
     * Null until setCreativeTab is called. setCreativeTab(null) also leaves it null.
     */
    private ItemType creativeTab;
    /**
     * 64 unless setMaxStackSize changes it; registerItems lowers it to 16 or 1 for some entries.
     * isSingleAndDamageable tests it for exactly 1.
     */
    protected int maxStackSize = 64;
    /**
     * Stays null unless setUnlocalizedName is called. hasUnlocalizedName reports whether it is
     * set, going through the overridable getter.
     */
    private String unlocalizedName;
    protected boolean noRepair;
    /**
     * One generator shared by every item and subclass, created at class load with an unspecified
     * seed.
     */
    protected static Random random = new Random();
    /**
     * Zero by default. With the > 0 test in isDamageable, zero means not damageable.
     */
    private int maxDamage;
    /**
     * Holds only the suffix. getTranslationKey and getRawName each prepend their own PrefixStrings
     * entry. If it is never set, Java string concatenation appends the text "null" after the
     * prefix.
     */
    private String translationKey;
    /**
     * Also read by isDamageable, where true overrides any positive maxDamage.
     */
    protected boolean hasSubtypes;

    /**
     * Every path into the registry funnels through here, so registerItem and registerNamed share
     * one id space and one key space.
     */
    private static void register(int id, ResourceLocation resourcelocation, Item item)
    {
        registry.register(id, resourcelocation, item);
    }

    /**
     * Public and chainable, so registerItems can create, configure and register an item in one
     * expression. The return type is Item, so later calls in the same chain can only reach Item's
     * own setters; subclass setters must come before it.
     */
    public Item setTranslationKey(String s)
    {
        translationKey = s;
        return this;
    }

    /**
     * True when setParent was given a non-null item. In registerItems that is the filled buckets
     * and the milk bucket.
     */
    public boolean hasParent()
    {
        return parent != null;
    }

    /**
     * Default adds nothing to the tooltip list.
     */
    public void addInformation(ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced){}

    /**
     * Default false for every item; isHandheld, by contrast, defaults to true.
     */
    public boolean isFull3D()
    {
        return false;
    }

    /**
     * Default false for every item.
     */
    public boolean isFoil()
    {
        return false;
    }

    /**
     * Both conditions are needed: positive max damage, and no subtypes. For example,
     * maxDamage 250 with hasSubtypes false gives true. setHasSubtypes(true) makes it false
     * whatever maxDamage is.
     */
    public boolean isDamageable()
    {
        return maxDamage > 0 && !hasSubtypes;
    }

    /**
     * Default does nothing and reports false for every input.
     */
    public boolean onItemUse(ItemStack stack, World world, Block block, BlockPos pos, LivingEntity entity)
    {
        return false;
    }

    /**
     * Default reports NONE for every stack.
     */
    public UseAction getItemUseAction(ItemStack stack)
    {
        return UseAction.NONE;
    }

    /**
     * Ignores the stack and returns the field set by setUnlocalizedName, or null when it was never
     * set.
     */
    public String getUnlocalizedName(ItemStack stack)
    {
        return unlocalizedName;
    }

    /**
     * Reverse of registerItem: returns the item stored for this block, or null if registerItem
     * never saw the block.
     */
    public static Item getByKey(Block block)
    {
        return itemByKey.get(block);
    }

    /**
     * Default reports false without touching the stack or the target.
     */
    public boolean hitEntity(ItemStack stack, PlayerEntity player, LivingEntity target)
    {
        return false;
    }

    /**
     * Protected, yet registerItems can chain it on a new Item because it runs inside this class.
     */
    protected Item setUnlocalizedName(String name)
    {
        unlocalizedName = name;
        return this;
    }

    /**
     * Default does nothing on each update.
     */
    public void onUpdate(ItemStack stack, World world, Entity entity, int slot, boolean selected){}

    /**
     * Chainable. Null is accepted and stored, and getCreativeTab then returns it.
     */
    public Item setCreativeTab(ItemType itemType)
    {
        creativeTab = itemType;
        return this;
    }

    /**
     * Tries the name first and the number second. For "5", the registry is first asked for
     * ResourceLocation("5"). Only if that yields null is the text parsed to 5 and looked up by id.
     * For text that is neither a registered name nor an integer, the NumberFormatException branch
     * hands back the null from the first lookup.
     */
    public static Item getByNameOrId(String name)
    {
        Item item = registry.get(new ResourceLocation(name));
        if (item == null)
        {
            try
            {
                // Reached only when the name lookup failed. Whatever getById returns, including a
                // miss for an unused id, is passed back as it is.
                return getById(Integer.parseInt(name));
            } catch (NumberFormatException ex)
            {
                // item is known to be null here, so this returns null.
                return item;
            }
        }
        return item;
    }

    /**
     * Goes through getUnlocalizedName(stack), so a subclass that derives the name from the stack
     * changes this answer without overriding this method.
     */
    public boolean hasUnlocalizedName(ItemStack stack)
    {
        return getUnlocalizedName(stack) != null;
    }

    /**
     * One flag picks the rarity: a stack whose isHidden is true is RARE, and any other stack is
     * COMMON. isSingleStack reads the same flag.
     */
    public Rarity getRarity(ItemStack stack)
    {
        return stack.isHidden() ? Rarity.RARE : Rarity.COMMON;
    }

    /**
     * Set to true by setNoRepair; nothing in this class sets it back to false.
     */
    public boolean isNoRepair()
    {
        return noRepair;
    }

    /**
     * Plain getter. isSingleAndDamageable calls it instead of reading the field, so an override
     * here is honoured there too.
     */
    public int getMaxStackSize()
    {
        return maxStackSize;
    }

    /**
     * Resolves the key through the overridable getRawName and translates it with I18n. When the
     * key is null, it falls back to a fixed Lang entry, returned untranslated.
     */
    public String getDisplayName(ItemStack stack)
    {
        String s = getRawName(stack);
        return s == null ? Lang.strings[~0x2bce & 0x2812] : I18n.translate(s);
    }

    /**
     * Default ignores the position, face and hit offsets and reports false.
     */
    public boolean onItemUseOnBlock(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ)
    {
        return false;
    }

    /**
     * Builds the ResourceLocation from the given text, then registers the item under the explicit
     * id. registerItems uses it for every item not tied to a block.
     */
    private static void registerNamed(int id, String name, Item item)
    {
        register(id, new ResourceLocation(name), item);
    }

    /**
     * No item burns by default, whatever the damage value.
     */
    public int getItemBurnTime(int damage)
    {
        return 0;
    }

    /**
     * Direct id lookup with no name fallback. getByNameOrId uses it for numeric text.
     */
    public static Item getById(int id)
    {
        return registry.getById(id);
    }

    public void onInventoryTick(ItemStack stack, World world, PlayerEntity player, int count){}

    /**
     * Default returns the same stack instance, unchanged.
     */
    public ItemStack onItemRightClick(ItemStack stack, World world, PlayerEntity player)
    {
        return stack;
    }

    /**
     * Adds one stack of the item argument, which need not be this item, with 1 and 0 as the other
     * constructor arguments. The list is never cleared here, so a caller can collect entries from
     * many items into one list.
     */
    public void getSubItems(Item item, ItemType tab, List<ItemStack> items)
    {
        items.add(new ItemStack(item, 1, 0));
    }

    /**
     * Default reports false without reading the tag.
     */
    public boolean onEntityItemUpdate(CompoundTag tag)
    {
        return false;
    }

    /**
     * Default hands back the stack it was given.
     */
    public ItemStack finishUsingItem(ItemStack stack, World world, PlayerEntity player)
    {
        return stack;
    }

    public Item getParent()
    {
        return parent;
    }

    /**
     * Protected and chainable. A positive value makes the item damageable unless
     * setHasSubtypes(true) is also called.
     */
    protected Item setMaxDamage(int damage)
    {
        maxDamage = damage;
        return this;
    }

    /**
     * Returns 1.0F for every block and stack unless overridden.
     */
    public float getDestroySpeed(ItemStack stack, Block block)
    {
        return 1.0F;
    }

    /**
     * Zero for every stack unless overridden.
     */
    public int getMaxItemUseDuration(ItemStack stack)
    {
        return 0;
    }

    /**
     * Returns a prefix plus translationKey: with translationKey "x", the result is that
     * PrefixStrings entry followed by x. getRawName builds the same shape from a separately
     * indexed PrefixStrings entry.
     */
    public String getTranslationKey()
    {
        return PrefixStrings.strings[~0x72ce & 0x2329] + translationKey;
    }

    /**
     * Raw stored value. Unlike isDamageable, it ignores hasSubtypes.
     */
    public int getMaxDamage()
    {
        return maxDamage;
    }

    /**
     * Public and chainable. The value is stored as given, with no range check.
     */
    public Item setMaxStackSize(int size)
    {
        maxStackSize = size;
        return this;
    }

    // Traces up to five blocks along the player's line of sight
    protected HitResult rayTrace(World world, PlayerEntity player, boolean useLiquids)
    {
        // The ray starts at the eye: the feet position plus the standing eye height.
        float pitch = player.rotationPitch;
        float yaw = player.rotationYaw;
        double x = player.posX;
        double y = player.posY + (double) player.getStandingEyeHeight();
        double z = player.posZ;
        Vec3 start = new Vec3(x, y, z);
        // Converts degrees to radians with 0.017453292, which is π/180. Subtracting π turns the
        // horizontal direction around: at yaw 0, cos(−π) = −1 and sin(−π) = 0.
        float yawCos = MathHelper.cos(-yaw * 0.017453292F - (float) Math.PI);
        float yawSin = MathHelper.sin(-yaw * 0.017453292F - (float) Math.PI);
        // The minus sign on pitchCos pairs with the π shift above so that the horizontal part
        // points forward. Trace yaw 0, pitch 0: pitchCos = −1 and pitchSin = 0, so lookX = 0 × −1
        // = 0 and lookZ = −1 × −1 = 1, and the ray runs along +z.
        float pitchCos = -MathHelper.cos(-pitch * 0.017453292F);
        float pitchSin = MathHelper.sin(-pitch * 0.017453292F);
        // lookX, pitchSin and lookZ form a unit vector, since (yawSin² + yawCos²) × pitchCos² +
        // pitchSin² = 1. Pitch 90 gives pitchSin = sin(−π/2) = −1 and pitchCos = 0, which points
        // straight down. Yaw 90 gives yawSin = 1 and yawCos = 0, so lookX = −1 and the ray runs
        // along −x.
        float lookX = yawSin * pitchCos;
        float lookZ = yawCos * pitchCos;
        // The direction has length 1, so this is the actual ray length in blocks, and changing it
        // changes the reach one to one.
        double reach = 5.0D;
        Vec3 end = start.add((double) lookX * reach, (double) pitchSin * reach, (double) lookZ * reach);
        // The fourth argument is always the negation of useLiquids, so those two flags never
        // match. The result comes straight from World, including whatever it returns when nothing
        // is hit.
        return world.rayTraceBlocks(start, end, useLiquids, !useLiquids, false);
    }

    /**
     * Builds a new empty HashMultimap on each call, so a caller may add entries without touching
     * what other calls return.
     */
    public Multimap<String, AttributeModifier> getAttributeModifiers()
    {
        return HashMultimap.create();
    }

    /**
     * Refuses every pair by default, whether or not noRepair is set.
     */
    public boolean canRepair(ItemStack stack, ItemStack repairStack)
    {
        return false;
    }

    /**
     * Reads the same isHidden flag as getRarity, so a stack that is RARE by default also counts as
     * single here.
     */
    public boolean isSingleStack(ItemStack stack)
    {
        return stack.isHidden();
    }

    /**
     * Zero enchantability by default.
     */
    public int getItemEnchantability()
    {
        return 0;
    }

    /**
     * Returns the same value for every stack and tint index: 16777215, which is 0xFFFFFF, with the
     * low 24 bits all set.
     */
    public int getColorFromTint(ItemStack stack, int tintIndex)
    {
        return 16777215;
    }

    /**
     * For blocks with no custom item class. It wraps the block in a BlockItem and registers it
     * under the block's own id and key.
     */
    private static void registerBlockItem(Block block)
    {
        registerItem(block, new BlockItem(block));
    }

    /**
     * Supplies the key that getDisplayName translates. Java concatenation never returns null, so a
     * null at that call can only come from an override of this method.
     */
    public String getRawName(ItemStack stack)
    {
        return PrefixStrings.strings[~0x7e9e & 0x2123] + translationKey;
    }

    /**
     * Default accepts no block.
     */
    public boolean isValidBlock(Block block)
    {
        return false;
    }

    public ItemType getCreativeTab()
    {
        return creativeTab;
    }

    /**
     * Both must hold. Max stack size 1 with maxDamage 250 and no subtypes gives true. Stack
     * size 16, or setHasSubtypes(true), gives false.
     */
    public boolean isSingleAndDamageable(ItemStack itemStack)
    {
        return getMaxStackSize() == 1 && isDamageable();
    }

    /**
     * Default true for every item.
     */
    public boolean isHandheld()
    {
        return true;
    }

    /**
     * Joins a Lang prefix with the display name plus a Lang suffix. getDisplayName has already run
     * I18n once, and the name with its suffix is passed through I18n.translate a second time; the
     * prefix stays outside that call. trim then removes whitespace at either end of the joined
     * text.
     */
    public String getFullDisplayName(ItemStack stack)
    {
        return (Lang.strings[~0x786f & 0x3011] + I18n.translate(getDisplayName(stack) + Lang.strings[0x21c4 & ~0x712b])).trim();
    }

    /**
     * Protected and chainable. It leaves maxDamage untouched, so getMaxDamage still reports the
     * stored value after setHasSubtypes(true).
     */
    protected Item setHasSubtypes(boolean b)
    {
        hasSubtypes = b;
        return this;
    }

    /**
     * Default does nothing on each tick of use.
     */
    public void onUsingTick(ItemStack stack, World world, PlayerEntity player){}

    /**
     * Stores the reference as given. Passing null clears it, which makes hasParent false.
     */
    public Item setParent(Item item)
    {
        parent = item;
        return this;
    }

    /**
     * One-way: this class has no setter that clears the flag once it is set.
     */
    public Item setNoRepair()
    {
        noRepair = true;
        return this;
    }

    /**
     * Default refuses. An item that may edit any block in adventure mode overrides this.
     */
    public boolean canItemEditBlocks()
    {
        return false;
    }

    /**
     * Default false for every item.
     */
    public boolean isSpecialItem()
    {
        return false;
    }

    /**
     * Fills the registry in source order. Block items come first, through registerItem or
     * registerBlockItem, keyed by each block's own id and key. Non-block items follow through
     * registerNamed with explicit ids 256 to 425, 427 to 431 and 2256 to 2267. Each entry is
     * built, configured and registered in one chained expression.
     */
    public static void registerItems()
    {
        // Blocks with variants use MultiTextureBlockItem, which takes the block twice plus a name
        // source: a function object as here, or a String array as for quartz.
        // setBlockTranslationKey then sets their key instead of setTranslationKey.
        registerItem(ObjectRegistry.stone, (new MultiTextureBlockItem(ObjectRegistry.stone, ObjectRegistry.stone, new ItemNameFunction())).setBlockTranslationKey(Lang.strings[0x23de & 0x6f6]));
        // ColoredBlockItem takes a boolean: false here and for vine, true for tall grass.
        registerItem(ObjectRegistry.grass, (new ColoredBlockItem(ObjectRegistry.grass, false)));
        registerItem(ObjectRegistry.dirt, (new MultiTextureBlockItem(ObjectRegistry.dirt, ObjectRegistry.dirt, new BlockNameFunction())).setBlockTranslationKey(Lang.strings[~0x7ce9 & 0x4676]));
        // Plain blocks go through registerBlockItem and get a BlockItem with no further setup.
        registerBlockItem(ObjectRegistry.cobblestone);
        registerItem(ObjectRegistry.planks, (new MultiTextureBlockItem(ObjectRegistry.planks, ObjectRegistry.planks, new ItemNameLookup())).setBlockTranslationKey(Labels.strings[0x89a & 0x1da]));
        registerItem(ObjectRegistry.sapling, (new MultiTextureBlockItem(ObjectRegistry.sapling, ObjectRegistry.sapling, new ItemNameLookupAlt())).setBlockTranslationKey(Labels.strings[0x199c & 0x62de]));
        registerBlockItem(ObjectRegistry.bedrock);
        registerItem(ObjectRegistry.sand, (new MultiTextureBlockItem(ObjectRegistry.sand, ObjectRegistry.sand, new SandVariantNames())).setBlockTranslationKey(Lang.strings[0xee9 & 0x62ef]));
        registerBlockItem(ObjectRegistry.gravel);
        registerBlockItem(ObjectRegistry.goldOre);
        registerBlockItem(ObjectRegistry.ironOre);
        registerBlockItem(ObjectRegistry.coalOre);
        registerItem(ObjectRegistry.log, (new MultiTextureBlockItem(ObjectRegistry.log, ObjectRegistry.log, new ItemDisplayNameLookup())).setBlockTranslationKey(Labels.strings[0x65fb & 0x10a9]));
        registerItem(ObjectRegistry.log2, (new MultiTextureBlockItem(ObjectRegistry.log2, ObjectRegistry.log2, new ItemNameOffsetLookup())).setBlockTranslationKey(Labels.strings[0x1e9 & 0x68a9]));
        // Both leaf blocks use LeavesItem, each with its own block translation key.
        registerItem(ObjectRegistry.leaves, (new LeavesItem(ObjectRegistry.leaves)).setBlockTranslationKey(Labels.strings[0x1eae & 0xba]));
        registerItem(ObjectRegistry.leaves2, (new LeavesItem(ObjectRegistry.leaves2)).setBlockTranslationKey(Labels.strings[~0x7355 & 0x2aa]));
        registerItem(ObjectRegistry.sponge, (new MultiTextureBlockItem(ObjectRegistry.sponge, ObjectRegistry.sponge, new ItemNameParityLookup())).setBlockTranslationKey(Lang.strings[0x3f3 & 0x6f3]));
        registerBlockItem(ObjectRegistry.glass);
        registerBlockItem(ObjectRegistry.lapisOre);
        registerBlockItem(ObjectRegistry.lapisBlock);
        registerBlockItem(ObjectRegistry.dispenser);
        registerItem(ObjectRegistry.sandstone, (new MultiTextureBlockItem(ObjectRegistry.sandstone, ObjectRegistry.sandstone, new SandstoneVariantNames())).setBlockTranslationKey(Labels.strings[0x3cb8 & ~0x7d4e]));
        registerBlockItem(ObjectRegistry.noteBlock);
        registerBlockItem(ObjectRegistry.goldenRail);
        registerBlockItem(ObjectRegistry.detectorRail);
        // Sticky and normal pistons share PistonItem, and neither gets an extra setter.
        registerItem(ObjectRegistry.stickyPiston, (new PistonItem(ObjectRegistry.stickyPiston)));
        registerBlockItem(ObjectRegistry.web);
        // setVariantNames receives three entries here, drawn from three different string tables.
        registerItem(ObjectRegistry.tallGrass, ((new ColoredBlockItem(ObjectRegistry.tallGrass, true)).setVariantNames(new String[]{StringTable3.strings[0x5ec6 & ~0x5d18], Labels.strings[0x5b8 & 0x5898], Lang.strings[0x2fd & 0x2fd]})));
        registerBlockItem(ObjectRegistry.deadBush);
        registerItem(ObjectRegistry.piston, (new PistonItem(ObjectRegistry.piston)));
        // ClothItem serves wool, stained hardened clay, carpet, stained glass and stained glass
        // pane, each with its own block translation key.
        registerItem(ObjectRegistry.wool, (new ClothItem(ObjectRegistry.wool)).setBlockTranslationKey(Labels.strings[0x31c3 & 0xae1]));
        registerItem(ObjectRegistry.yellowFlower, (new MultiTextureBlockItem(ObjectRegistry.yellowFlower, ObjectRegistry.yellowFlower, new YellowFlowerVariantNames())).setBlockTranslationKey(StringTable3.strings[0xcf1 & 0x40dd]));
        registerItem(ObjectRegistry.redFlower, (new MultiTextureBlockItem(ObjectRegistry.redFlower, ObjectRegistry.redFlower, new RedFlowerVariantNames())).setBlockTranslationKey(Labels.strings[0x3e8 & ~0x3c15]));
        registerBlockItem(ObjectRegistry.brownMushroom);
        registerBlockItem(ObjectRegistry.redMushroom);
        registerBlockItem(ObjectRegistry.goldBlock);
        registerBlockItem(ObjectRegistry.ironBlock);
        // SlabItem gets the single slab block twice and its double slab block third. The wooden
        // slab and stone slab 2 entries follow the same pattern.
        registerItem(ObjectRegistry.stoneSlab, (new SlabItem(ObjectRegistry.stoneSlab, ObjectRegistry.stoneSlab, ObjectRegistry.doubleStoneSlab)).setBlockTranslationKey(Labels.strings[0xef & 0x8cf]));
        registerBlockItem(ObjectRegistry.brickBlock);
        registerBlockItem(ObjectRegistry.tnt);
        registerBlockItem(ObjectRegistry.bookshelf);
        registerBlockItem(ObjectRegistry.mossyCobblestone);
        registerBlockItem(ObjectRegistry.obsidian);
        registerBlockItem(ObjectRegistry.torch);
        registerBlockItem(ObjectRegistry.mobSpawner);
        registerBlockItem(ObjectRegistry.oakStairs);
        registerBlockItem(ObjectRegistry.chest);
        registerBlockItem(ObjectRegistry.diamondOre);
        registerBlockItem(ObjectRegistry.diamondBlock);
        registerBlockItem(ObjectRegistry.craftingTable);
        registerBlockItem(ObjectRegistry.farmland);
        registerBlockItem(ObjectRegistry.furnace);
        registerBlockItem(ObjectRegistry.litFurnace);
        registerBlockItem(ObjectRegistry.ladder);
        registerBlockItem(ObjectRegistry.rail);
        registerBlockItem(ObjectRegistry.stoneStairs);
        registerBlockItem(ObjectRegistry.lever);
        registerBlockItem(ObjectRegistry.stonePressurePlate);
        registerBlockItem(ObjectRegistry.woodenPressurePlate);
        registerBlockItem(ObjectRegistry.redstoneOre);
        registerBlockItem(ObjectRegistry.redstoneTorch);
        registerBlockItem(ObjectRegistry.stoneButton);
        registerItem(ObjectRegistry.snowLayer, (new SnowItem(ObjectRegistry.snowLayer)));
        registerBlockItem(ObjectRegistry.ice);
        registerBlockItem(ObjectRegistry.snow);
        registerBlockItem(ObjectRegistry.cactus);
        registerBlockItem(ObjectRegistry.clay);
        registerBlockItem(ObjectRegistry.jukebox);
        registerBlockItem(ObjectRegistry.oakFence);
        registerBlockItem(ObjectRegistry.spruceFence);
        registerBlockItem(ObjectRegistry.birchFence);
        registerBlockItem(ObjectRegistry.jungleFence);
        registerBlockItem(ObjectRegistry.darkOakFence);
        registerBlockItem(ObjectRegistry.acaciaFence);
        registerBlockItem(ObjectRegistry.pumpkin);
        registerBlockItem(ObjectRegistry.netherrack);
        registerBlockItem(ObjectRegistry.soulSand);
        registerBlockItem(ObjectRegistry.glowstone);
        registerBlockItem(ObjectRegistry.litPumpkin);
        registerBlockItem(ObjectRegistry.trapdoor);
        registerItem(ObjectRegistry.monsterEgg, (new MultiTextureBlockItem(ObjectRegistry.monsterEgg, ObjectRegistry.monsterEgg, new MonsterEggVariantNames())).setBlockTranslationKey(Labels.strings[0x633b & 0xd5b]));
        registerItem(ObjectRegistry.stoneBrick, (new MultiTextureBlockItem(ObjectRegistry.stoneBrick, ObjectRegistry.stoneBrick, new PotionNameFunction())).setBlockTranslationKey(Labels.strings[0x457c & 0x111c]));
        registerBlockItem(ObjectRegistry.brownMushroomBlock);
        registerBlockItem(ObjectRegistry.redMushroomBlock);
        registerBlockItem(ObjectRegistry.ironBars);
        registerBlockItem(ObjectRegistry.glassPane);
        registerBlockItem(ObjectRegistry.melonBlock);
        registerItem(ObjectRegistry.vine, (new ColoredBlockItem(ObjectRegistry.vine, false)));
        registerBlockItem(ObjectRegistry.oakFenceGate);
        registerBlockItem(ObjectRegistry.spruceFenceGate);
        registerBlockItem(ObjectRegistry.birchFenceGate);
        registerBlockItem(ObjectRegistry.jungleFenceGate);
        registerBlockItem(ObjectRegistry.darkOakFenceGate);
        registerBlockItem(ObjectRegistry.acaciaFenceGate);
        registerBlockItem(ObjectRegistry.brickStairs);
        registerBlockItem(ObjectRegistry.stoneBrickStairs);
        registerBlockItem(ObjectRegistry.mycelium);
        registerItem(ObjectRegistry.lilyPad, (new LilyPadItem(ObjectRegistry.lilyPad)));
        registerBlockItem(ObjectRegistry.netherBrick);
        registerBlockItem(ObjectRegistry.netherBrickFence);
        registerBlockItem(ObjectRegistry.netherBrickStairs);
        registerBlockItem(ObjectRegistry.enchantingTable);
        registerBlockItem(ObjectRegistry.endPortalFrame);
        registerBlockItem(ObjectRegistry.endStone);
        registerBlockItem(ObjectRegistry.dragonEgg);
        registerBlockItem(ObjectRegistry.redstoneLamp);
        registerItem(ObjectRegistry.woodenSlab, (new SlabItem(ObjectRegistry.woodenSlab, ObjectRegistry.woodenSlab, ObjectRegistry.doubleWoodenSlab)).setBlockTranslationKey(Labels.strings[0x51fe & 0xb4b]));
        registerBlockItem(ObjectRegistry.sandstoneStairs);
        registerBlockItem(ObjectRegistry.emeraldOre);
        registerBlockItem(ObjectRegistry.enderChest);
        registerBlockItem(ObjectRegistry.tripwireHook);
        registerBlockItem(ObjectRegistry.emeraldBlock);
        registerBlockItem(ObjectRegistry.spruceStairs);
        registerBlockItem(ObjectRegistry.birchStairs);
        registerBlockItem(ObjectRegistry.jungleStairs);
        registerBlockItem(ObjectRegistry.commandBlock);
        registerBlockItem(ObjectRegistry.beacon);
        registerItem(ObjectRegistry.cobblestoneWall, (new MultiTextureBlockItem(ObjectRegistry.cobblestoneWall, ObjectRegistry.cobblestoneWall, new ArmorNameFunction())).setBlockTranslationKey(Labels.strings[0x65e2 & 0x16b]));
        registerBlockItem(ObjectRegistry.woodenButton);
        registerItem(ObjectRegistry.anvil, ((new AnvilItem(ObjectRegistry.anvil)).setBlockTranslationKey(Labels.strings[0x3e9 & ~0x3e96])));
        registerBlockItem(ObjectRegistry.trappedChest);
        registerBlockItem(ObjectRegistry.lightWeightedPressurePlate);
        registerBlockItem(ObjectRegistry.heavyWeightedPressurePlate);
        registerBlockItem(ObjectRegistry.daylightDetector);
        registerBlockItem(ObjectRegistry.redstoneBlock);
        registerBlockItem(ObjectRegistry.quartzOre);
        registerBlockItem(ObjectRegistry.hopper);
        // Quartz block passes a three-entry String array where the other multi-texture items pass
        // a name-function object.
        registerItem(ObjectRegistry.quartzBlock, (new MultiTextureBlockItem(ObjectRegistry.quartzBlock, ObjectRegistry.quartzBlock, new String[]{Lang.strings[0x1f7 & 0xf7], Lang.strings[0x266f & ~0x3590], Lang.strings[~0x6189 & 0x372]})).setBlockTranslationKey(Labels.strings[0x41f9 & ~0x5886]));
        registerBlockItem(ObjectRegistry.quartzStairs);
        registerBlockItem(ObjectRegistry.activatorRail);
        registerBlockItem(ObjectRegistry.dropper);
        registerItem(ObjectRegistry.stainedHardenedClay, (new ClothItem(ObjectRegistry.stainedHardenedClay)).setBlockTranslationKey(Labels.strings[~0x5e2d & 0x53a9]));
        registerBlockItem(ObjectRegistry.barrier);
        registerBlockItem(ObjectRegistry.ironTrapdoor);
        registerBlockItem(ObjectRegistry.hayBlock);
        registerItem(ObjectRegistry.carpet, (new ClothItem(ObjectRegistry.carpet)).setBlockTranslationKey(Labels.strings[0x47d2 & ~0x6e4d]));
        registerBlockItem(ObjectRegistry.hardenedClay);
        registerBlockItem(ObjectRegistry.coalBlock);
        registerBlockItem(ObjectRegistry.packedIce);
        registerBlockItem(ObjectRegistry.acaciaStairs);
        registerBlockItem(ObjectRegistry.darkOakStairs);
        registerBlockItem(ObjectRegistry.slimeBlock);
        // DoublePlantItem takes the same block, block and name-source arguments as
        // MultiTextureBlockItem.
        registerItem(ObjectRegistry.doublePlant, (new DoublePlantItem(ObjectRegistry.doublePlant, ObjectRegistry.doublePlant, new EnchantNameFunction())).setBlockTranslationKey(StringTable3.strings[~0x3d28 & 0x32c7]));
        registerItem(ObjectRegistry.stainedGlass, (new ClothItem(ObjectRegistry.stainedGlass)).setBlockTranslationKey(Labels.strings[~0x5ee2 & 0x998]));
        registerItem(ObjectRegistry.stainedGlassPane, (new ClothItem(ObjectRegistry.stainedGlassPane)).setBlockTranslationKey(StringTable3.strings[0x32ea & 0xfc8]));
        registerItem(ObjectRegistry.prismarine, (new MultiTextureBlockItem(ObjectRegistry.prismarine, ObjectRegistry.prismarine, new PrismarineVariantNames())).setBlockTranslationKey(Lang.strings[0x362 & ~0x2c9d]));
        registerBlockItem(ObjectRegistry.seaLantern);
        registerItem(ObjectRegistry.redSandstone, (new MultiTextureBlockItem(ObjectRegistry.redSandstone, ObjectRegistry.redSandstone, new DyeNameFunction())).setBlockTranslationKey(Labels.strings[~0x3c60 & 0x29de]));
        registerBlockItem(ObjectRegistry.redSandstoneStairs);
        registerItem(ObjectRegistry.stoneSlab2, (new SlabItem(ObjectRegistry.stoneSlab2, ObjectRegistry.stoneSlab2, ObjectRegistry.doubleStoneSlab2)).setBlockTranslationKey(Labels.strings[0x41e6 & 0x33ab]));
        // Non-block items start here at id 256. Each entry gives an id, a registry name from one
        // of the string tables, and a configured item. Shovel, pickaxe and axe are made for IRON
        // here, then again for WOOD, STONE, DIAMOND and GOLD, each group preceded by a sword; the
        // hoes run 290 to 294 in the order WOOD, STONE, IRON, DIAMOND, GOLD.
        registerNamed(256, Captions.strings[0x45f2 & ~0x7c09], (new ShovelItem(Material.IRON)).setTranslationKey(StringTable3.strings[~0x7d16 & 0x4ac9]));
        registerNamed(257, Captions.strings[0x1f3 & 0x11f3], (new PickaxeItem(Material.IRON)).setTranslationKey(StringTable3.strings[0x12ca & 0x2cb]));
        registerNamed(258, Captions.strings[0xdf7 & 0x23f4], (new AxeItem(Material.IRON)).setTranslationKey(StringTable3.strings[~0x1d10 & 0xacb]));
        registerNamed(259, Captions.strings[~0x4a0a & 0x1f7], (new FlintAndSteelItem()).setTranslationKey(StringTable3.strings[0x3dc & 0x2ce]));
        registerNamed(260, Captions.strings[0x5ff & 0x21f6], ((new FoodItem(4, 0.3F, false)).setTranslationKey(Captions.strings[0x3fe & 0x41f7])));
        registerNamed(261, Lang.strings[0x5f7b & ~0x7c80], (new BowItem().setTranslationKey(Lang.strings[0x137f & 0x237b])));
        // A bare Item with only a key and a creative tab. It keeps every default: stack size 64,
        // no max damage, and false from the boolean use and hit hooks.
        registerNamed(262, Captions.strings[0x424d & 0x2cff], (new Item()).setTranslationKey(Captions.strings[0x2ed & 0xc4f]).setCreativeTab(ItemType.COMBAT));
        registerNamed(263, Lang.strings[0x237f & 0x37f], (new CoalItem()).setTranslationKey(Lang.strings[~0x7c80 & 0x437f]));
        registerNamed(264, Labels.strings[0xbbc & 0x165c], (new Item()).setTranslationKey(Labels.strings[0x29c & 0x321c]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(265, Captions.strings[0x45f7 & 0x1ff], (new Item()).setTranslationKey(StringTable3.strings[~0x4d02 & 0xbcf]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(266, Captions.strings[0x11f9 & 0x29f8], (new Item()).setTranslationKey(StringTable3.strings[0x22ce & 0x52ce]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(267, Captions.strings[~0x5e02 & 0x3f9], (new SwordItem(Material.IRON)).setTranslationKey(StringTable3.strings[0x1acf & 0x2ef]));
        registerNamed(268, Captions.strings[~0x3405 & 0x5fa], (new SwordItem(Material.WOOD)).setTranslationKey(StringTable3.strings[0xed0 & 0x13f3]));
        registerNamed(269, Captions.strings[0x41fb & ~0x4c04], (new ShovelItem(Material.WOOD)).setTranslationKey(StringTable3.strings[~0x5c2c & 0xaf9]));
        registerNamed(270, Captions.strings[0x7fc & ~0x6e00], (new PickaxeItem(Material.WOOD)).setTranslationKey(StringTable3.strings[0x46d2 & ~0x6d29]));
        registerNamed(271, Captions.strings[0x1ff & 0x2dfd], (new AxeItem(Material.WOOD)).setTranslationKey(StringTable3.strings[~0xd2c & 0x6d3]));
        registerNamed(272, Captions.strings[0x45fe & 0xbfe], (new SwordItem(Material.STONE)).setTranslationKey(StringTable3.strings[0x1bd4 & ~0x792b]));
        registerNamed(273, Captions.strings[0x1ff & 0x5ff], (new ShovelItem(Material.STONE)).setTranslationKey(StringTable3.strings[0x22f5 & ~0x7c28]));
        registerNamed(274, Captions.strings[0x1f24 & ~0x5daf], (new PickaxeItem(Material.STONE)).setTranslationKey(StringTable3.strings[0x3d6 & ~0x3521]));
        registerNamed(275, Captions.strings[0x2a81 & 0x71f], (new AxeItem(Material.STONE)).setTranslationKey(StringTable3.strings[0x13d7 & 0xaf7]));
        registerNamed(276, Captions.strings[0x4312 & 0x3222], (new SwordItem(Material.DIAMOND)).setTranslationKey(StringTable3.strings[~0x7925 & 0x53fd]));
        registerNamed(277, Captions.strings[0x2b2b & 0x693], (new ShovelItem(Material.DIAMOND)).setTranslationKey(StringTable3.strings[0x17db & 0xaf9]));
        registerNamed(278, Captions.strings[~0x74fb & 0x121e], (new PickaxeItem(Material.DIAMOND)).setTranslationKey(StringTable3.strings[0x13fa & 0x6db]));
        registerNamed(279, Captions.strings[0x305 & ~0x597a], (new AxeItem(Material.DIAMOND)).setTranslationKey(StringTable3.strings[~0x1d24 & 0x16db]));
        // setNoRepair comes before setTranslationKey here and after it on other entries. The order
        // does not matter, since each setter writes one field and returns this.
        registerNamed(280, Captions.strings[~0x6df9 & 0xa0f], (new Item()).setNoRepair().setTranslationKey(Captions.strings[~0x5541 & 0x1706]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(281, Captions.strings[0x5257 & 0x207], (new Item()).setTranslationKey(Captions.strings[0x4e07 & 0x31f]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(282, Captions.strings[~0x6d67 & 0xf0c], (new SoupItem(6)).setTranslationKey(StringTable3.strings[0x3fe & 0x42dc]));
        registerNamed(283, Captions.strings[~0x7472 & 0x222b], (new SwordItem(Material.GOLD)).setTranslationKey(StringTable3.strings[0x3add & 0x2ff]));
        registerNamed(284, Captions.strings[0x3a0f & 0x438a], (new ShovelItem(Material.GOLD)).setTranslationKey(StringTable3.strings[0x22de & ~0x3821]));
        registerNamed(285, Captions.strings[0x62b & ~0x55a4], (new PickaxeItem(Material.GOLD)).setTranslationKey(StringTable3.strings[0x2ff & 0x16df]));
        registerNamed(286, Captions.strings[0x6aac & ~0x79f3], (new AxeItem(Material.GOLD)).setTranslationKey(StringTable3.strings[0x47e1 & 0xaf0]));
        // BlockPlacerItem wraps the one block given to its constructor. It serves tripwire, reeds,
        // cake, repeater, brewing stand, cauldron, flower pot and comparator. These are registered
        // by id rather than through registerItem, so getByKey does not return them for those
        // blocks.
        registerNamed(287, Captions.strings[0x369d & 0x30d], (new BlockPlacerItem(ObjectRegistry.tripwire)).setTranslationKey(Captions.strings[0x22cd & ~0x35f0]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(288, Captions.strings[0x424e & 0x1b9f], (new Item()).setTranslationKey(Captions.strings[0x64e & 0x4b0e]).setCreativeTab(ItemType.MATERIALS));
        // Some plain items also get setUnlocalizedName, and that is what makes hasUnlocalizedName
        // true for them.
        registerNamed(289, Captions.strings[~0x78f0 & 0x425f], (new Item()).setTranslationKey(StringTable3.strings[0xae9 & 0x77f3]).setUnlocalizedName(StringTable3.strings[0x12e3 & 0x43ea]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(290, Captions.strings[~0x3ded & 0xb10], (new HoeItem(Material.WOOD)).setTranslationKey(StringTable3.strings[~0x4d1c & 0xae3]));
        registerNamed(291, Captions.strings[~0x78e6 & 0x257], (new HoeItem(Material.STONE)).setTranslationKey(StringTable3.strings[0x22f5 & 0x2e4]));
        registerNamed(292, Captions.strings[0x22db & 0xe16], (new HoeItem(Material.IRON)).setTranslationKey(StringTable3.strings[0x22e5 & 0x47e5]));
        registerNamed(293, Captions.strings[0xa17 & 0x321b], (new HoeItem(Material.DIAMOND)).setTranslationKey(StringTable3.strings[~0x3d11 & 0x26f6]));
        registerNamed(294, Captions.strings[0x5a74 & 0x2395], (new HoeItem(Material.GOLD)).setTranslationKey(StringTable3.strings[0x2ae7 & 0x46e7]));
        // SeedsItem takes two blocks. Wheat, pumpkin stem and melon stem each pair with farmland,
        // and nether wart pairs with soul sand. SeedFoodItem, used for carrots and potatoes, puts
        // an int and a float before the same kind of pair.
        registerNamed(295, Captions.strings[0xb75 & 0x215], (new SeedsItem(ObjectRegistry.wheat, ObjectRegistry.farmland)).setTranslationKey(StringTable3.strings[0xbe9 & 0x32e8]));
        registerNamed(296, Labels.strings[0x42e6 & 0xce6], (new Item()).setTranslationKey(Labels.strings[~0x6f08 & 0xe6]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(297, Captions.strings[0x31f & ~0x3de9], (new FoodItem(5, 0.6F, false)).setTranslationKey(Captions.strings[0x2abe & 0x1656]));
        // Armor runs in blocks of four. The third argument goes 0, 1, 2, 3 within each material,
        // and the second goes up by one per material: 0 for LEATHER, 1 CHAIN, 2 IRON, 3 DIAMOND
        // and 4 GOLD.
        registerNamed(298, Captions.strings[0x397 & 0x3237], (new ArmorItem(ArmorMaterial.LEATHER, 0, 0)).setTranslationKey(StringTable3.strings[0x12ed & 0x2e9]));
        registerNamed(299, Captions.strings[0x1e59 & 0x21e], (new ArmorItem(ArmorMaterial.LEATHER, 0, 1)).setTranslationKey(StringTable3.strings[0x3aeb & 0x6ea]));
        registerNamed(300, Captions.strings[~0x6902 & 0x431b], (new ArmorItem(ArmorMaterial.LEATHER, 0, 2)).setTranslationKey(StringTable3.strings[0x26eb & 0x2eb]));
        registerNamed(301, Captions.strings[0x21a & 0x221a], (new ArmorItem(ArmorMaterial.LEATHER, 0, 3)).setTranslationKey(StringTable3.strings[0x72ed & ~0x7d03]));
        registerNamed(302, Captions.strings[~0x79c4 & 0x231b], (new ArmorItem(ArmorMaterial.CHAIN, 1, 0)).setTranslationKey(StringTable3.strings[~0x7910 & 0x42ed]));
        registerNamed(303, Captions.strings[0x4a3c & ~0x5ce0], (new ArmorItem(ArmorMaterial.CHAIN, 1, 1)).setTranslationKey(StringTable3.strings[0x12ee & 0x2eee]));
        registerNamed(304, Captions.strings[0xe9d & 0x621d], (new ArmorItem(ArmorMaterial.CHAIN, 1, 2)).setTranslationKey(StringTable3.strings[0x5eff & 0x2ef]));
        registerNamed(305, Captions.strings[0x133e & 0x225e], (new ArmorItem(ArmorMaterial.CHAIN, 1, 3)).setTranslationKey(StringTable3.strings[~0x7c0d & 0x2af9]));
        registerNamed(306, Captions.strings[0x133f & 0x4a1f], (new ArmorItem(ArmorMaterial.IRON, 2, 0)).setTranslationKey(StringTable3.strings[~0x7d0e & 0xef7]));
        registerNamed(307, Captions.strings[~0x38df & 0x1a61], (new ArmorItem(ArmorMaterial.IRON, 2, 1)).setTranslationKey(StringTable3.strings[0x2f6 & ~0x7d0d]));
        registerNamed(308, Captions.strings[0xa25 & 0x236b], (new ArmorItem(ArmorMaterial.IRON, 2, 2)).setTranslationKey(StringTable3.strings[0x3af3 & ~0x7c04]));
        registerNamed(309, Captions.strings[0x2e2 & 0x1e26], (new ArmorItem(ArmorMaterial.IRON, 2, 3)).setTranslationKey(StringTable3.strings[~0x790b & 0xbf6]));
        registerNamed(310, Captions.strings[0x673 & ~0x4cdc], (new ArmorItem(ArmorMaterial.DIAMOND, 3, 0)).setTranslationKey(StringTable3.strings[0x2f7 & ~0x390a]));
        registerNamed(311, Captions.strings[0x66c & ~0x34d8], (new ArmorItem(ArmorMaterial.DIAMOND, 3, 1)).setTranslationKey(StringTable3.strings[0x62fe & 0x12f6]));
        registerNamed(312, Captions.strings[0xafd & 0x2225], (new ArmorItem(ArmorMaterial.DIAMOND, 3, 2)).setTranslationKey(StringTable3.strings[~0x1508 & 0x3ff]));
        registerNamed(313, Captions.strings[~0x59d9 & 0x236], (new ArmorItem(ArmorMaterial.DIAMOND, 3, 3)).setTranslationKey(StringTable3.strings[~0x7805 & 0x5af8]));
        registerNamed(314, Captions.strings[0x227 & ~0x7958], (new ArmorItem(ArmorMaterial.GOLD, 4, 0)).setTranslationKey(StringTable3.strings[0x42fb & 0x1af9]));
        registerNamed(315, Captions.strings[0x22ec & 0x473a], (new ArmorItem(ArmorMaterial.GOLD, 4, 1)).setTranslationKey(StringTable3.strings[0xafa & ~0x6901]));
        registerNamed(316, Captions.strings[0x3229 & 0x739], (new ArmorItem(ArmorMaterial.GOLD, 4, 2)).setTranslationKey(StringTable3.strings[0x7afb & ~0x7d00]));
        registerNamed(317, Captions.strings[0xb2a & 0x22a], (new ArmorItem(ArmorMaterial.GOLD, 4, 3)).setTranslationKey(StringTable3.strings[0x2fc & ~0x4401]));
        registerNamed(318, Captions.strings[0x36ab & 0x33f], (new Item()).setTranslationKey(Captions.strings[0x122b & 0x6a7b]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(319, Captions.strings[0x6a2d & 0x32c], (new FoodItem(3, 0.3F, true)).setTranslationKey(StringTable3.strings[0x26fd & 0x2ff]));
        registerNamed(320, Captions.strings[0x62d & ~0x3dd2], (new FoodItem(8, 0.8F, true)).setTranslationKey(StringTable3.strings[0x27ff & 0x2fe]));
        registerNamed(321, Captions.strings[~0x3d41 & 0x122e], ((new HangingEntityItem(BlockMinecart.class)).setTranslationKey(Captions.strings[~0x7dd1 & 0x62e])));
        // GoldenAppleItem takes the same int, float and boolean shape as FoodItem, plus
        // alwaysEdible and one setEffect call with the regeneration effect's id.
        registerNamed(322, Captions.strings[0x26af & 0x22f], ((new GoldenAppleItem(4, 1.2F, false)).alwaysEdible().setEffect(StatusEffect2.regeneration.id, 5, 1, 1.0F)).setTranslationKey(StringTable3.strings[0x2ff & ~0x7500]));
        registerNamed(323, Labels.strings[0xfec & ~0x2f02], ((new SignItem()).setTranslationKey(Labels.strings[0x1ed & 0xee])));
        // Each door item takes its own door block. Oak and iron doors sit among the low ids, and
        // the other five wood doors take 427 to 431. Like the BlockPlacerItem entries, they never
        // reach itemByKey.
        registerNamed(324, Labels.strings[0x40fd & 0x25ef], ((new DoorItem(ObjectRegistry.oakDoor)).setTranslationKey(Labels.strings[~0x7f10 & 0x5ee])));
        // Kept in a local so that one instance can be registered at 325 and also passed to
        // setParent for the water, lava and milk buckets. A second new BucketItem would give those
        // items a parent that is not the registered one. Its stack size is lowered to 16.
        Item emptyBucket = (new BucketItem(ObjectRegistry.air)).setTranslationKey(Captions.strings[0x4a30 & 0x17b2]).setMaxStackSize(16);
        registerNamed(325, Captions.strings[~0x55ce & 0x630], emptyBucket);
        // getParent on this item returns emptyBucket, the very object registered under id 325.
        registerNamed(326, Captions.strings[~0x6d46 & 0x4f33], ((new BucketItem(ObjectRegistry.flowingWater)).setTranslationKey(StringTable3.strings[0x1fa7 & 0x340]).setParent(emptyBucket)));
        registerNamed(327, Captions.strings[0xa3a & 0x1372], ((new BucketItem(ObjectRegistry.flowingLava)).setTranslationKey(StringTable3.strings[~0x24fe & 0x2371]).setParent(emptyBucket)));
        // MinecartItem is chosen by EnumMinecartType: RIDEABLE here, then CHEST, FURNACE, TNT,
        // HOPPER and COMMAND_BLOCK at later ids.
        registerNamed(328, Captions.strings[0x4ab3 & 0x223b], (new MinecartItem(EnumMinecartType.RIDEABLE)).setTranslationKey(Captions.strings[0x4237 & ~0x54cc]));
        registerNamed(329, Captions.strings[0x636 & 0x1234], (new SaddleItem()).setTranslationKey(Captions.strings[0x7f74 & 0x2b5]));
        registerNamed(330, Labels.strings[0x3f7 & ~0x2b00], ((new DoorItem(ObjectRegistry.ironDoor)).setTranslationKey(Labels.strings[0x10fc & 0x28f8])));
        registerNamed(331, Labels.strings[~0x7a2d & 0x21de], (new RedstoneItem()).setTranslationKey(Labels.strings[0x19f3 & ~0x1c2d]).setUnlocalizedName(StringTable3.strings[~0x74fc & 0x5312]));
        registerNamed(332, Captions.strings[0x4ab5 & 0x377], (new SnowballItem()).setTranslationKey(Captions.strings[0xe35 & 0x3275]));
        registerNamed(333, Captions.strings[0x3a37 & 0x4276], (new BoatItem()).setTranslationKey(Captions.strings[0x46b6 & 0x2336]));
        registerNamed(334, Labels.strings[0x1215 & 0x4694], (new Item()).setTranslationKey(Labels.strings[~0x5deb & 0x12b5]).setCreativeTab(ItemType.MATERIALS));
        // Milk bucket links to the same emptyBucket, although it is built as a MilkBucketItem
        // rather than a BucketItem.
        registerNamed(335, Captions.strings[0xa37 & ~0x7d88], ((new MilkBucketItem()).setTranslationKey(StringTable3.strings[~0x3cb4 & 0x3323]).setParent(emptyBucket)));
        registerNamed(336, Labels.strings[0x20f2 & 0x41d0], (new Item()).setTranslationKey(Labels.strings[~0x6f0f & 0x21da]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(337, Captions.strings[~0x4986 & 0x23c], (new Item()).setTranslationKey(Labels.strings[0x14e & ~0x4e59]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(338, Labels.strings[0x157 & ~0x5ed8], ((new BlockPlacerItem(ObjectRegistry.reeds)).setTranslationKey(Labels.strings[0xb07 & ~0x5e78]).setCreativeTab(ItemType.MATERIALS)));
        registerNamed(339, Captions.strings[0xa3d & 0x53bb], (new Item()).setTranslationKey(Captions.strings[~0x79c2 & 0x23b]).setCreativeTab(ItemType.MISC));
        registerNamed(340, Captions.strings[0x423a & 0x2bba], ((new BookItem()).setTranslationKey(Captions.strings[0x563b & ~0x7dc5])).setCreativeTab(ItemType.MISC));
        registerNamed(341, Captions.strings[0x2bb & ~0x2d84], (new Item()).setTranslationKey(StringTable3.strings[~0x789b & 0x7306]).setCreativeTab(ItemType.MISC));
        registerNamed(342, Captions.strings[0x22bc & ~0x6d83], (new MinecartItem(EnumMinecartType.CHEST)).setTranslationKey(StringTable3.strings[0x325 & ~0x38fa]));
        registerNamed(343, Captions.strings[0x423d & 0x223d], (new MinecartItem(EnumMinecartType.FURNACE)).setTranslationKey(StringTable3.strings[0x4ba6 & 0x234f]));
        registerNamed(344, Captions.strings[0x22be & ~0x7481], ((new EggItem()).setTranslationKey(Captions.strings[0x23e & ~0x6d01])));
        registerNamed(345, Lang.strings[0x46bd & ~0x774f], (new Item()).setTranslationKey(Lang.strings[0x4f4 & 0x78b2]).setCreativeTab(ItemType.TOOLS));
        registerNamed(346, Lang.strings[0x385 & ~0x384c], ((new FishingRodItem()).setTranslationKey(StringTable3.strings[~0x5860 & 0x4b27])));
        registerNamed(347, Lang.strings[0x10b5 & 0x28b3], (new Item()).setTranslationKey(Lang.strings[~0x5d0e & 0xcb1]).setCreativeTab(ItemType.TOOLS));
        registerNamed(348, Captions.strings[0x127f & 0x73f], (new Item()).setTranslationKey(StringTable3.strings[0x230b & 0x13c8]).setUnlocalizedName(StringTable3.strings[0x2f49 & 0x319]).setCreativeTab(ItemType.MATERIALS));
        // Both fish items are flagged as having subtypes, which forces isDamageable false and makes
        // getHasSubtypes return true.
        registerNamed(349, StringConstants.strings[~0x6486 & 0x678], ((new FishItem(false)).setTranslationKey(StringConstants.strings[0x4b78 & 0x27c]).setHasSubtypes(true)));
        registerNamed(350, StringConstants.strings[0x679 & 0xafb], ((new FishItem(true)).setTranslationKey(StringConstants.strings[0xafc & ~0x6c86]).setHasSubtypes(true)));
        registerNamed(351, StringConstants.strings[~0x6d85 & 0x42fb], ((new DyeItem()).setTranslationKey(StringTable3.strings[0x4bcb & ~0x7cd1])));
        registerNamed(352, Captions.strings[0xe44 & 0x625a], (new Item()).setTranslationKey(Captions.strings[~0x318c & 0x2c4]).setNoRepair().setCreativeTab(ItemType.MISC));
        registerNamed(353, Captions.strings[0x1a59 & 0x22e3], (new Item()).setTranslationKey(Captions.strings[~0x29a4 & 0x2241]).setUnlocalizedName(StringTable3.strings[0x38b & 0x237b]).setCreativeTab(ItemType.MATERIALS));
        // setMaxStackSize(1) on cake, bed, the enchanted book and ids 417 to 419 meets the size
        // test in isSingleAndDamageable. None of the chains here sets a max damage, though.
        registerNamed(354, Labels.strings[0x3313 & 0x937], ((new BlockPlacerItem(ObjectRegistry.cakeBlock)).setMaxStackSize(1).setTranslationKey(Labels.strings[0x1157 & ~0x5aec]).setCreativeTab(ItemType.FOOD)));
        registerNamed(355, Labels.strings[0x2f3 & 0x30b7], ((new BedItem()).setMaxStackSize(1).setTranslationKey(Labels.strings[0x40bb & 0x28f7])));
        registerNamed(356, Captions.strings[~0x7da1 & 0x6242], ((new BlockPlacerItem(ObjectRegistry.unpoweredRepeater)).setTranslationKey(Labels.strings[~0x3448 & 0x115]).setCreativeTab(ItemType.REDSTONE)));
        registerNamed(357, Captions.strings[0x243 & 0x247], ((new FoodItem(2, 0.1F, false)).setTranslationKey(Captions.strings[~0x4d14 & 0x247])));
        registerNamed(358, StringConstants.strings[0x32fb & 0xb7f], ((new ItemFilledMap()).setTranslationKey((Lang.strings[0x2d3 & 0x4ece]))));
        registerNamed(359, Captions.strings[0x425e & 0x1245], (new ShearsItem()).setTranslationKey(Captions.strings[0x7c4 & ~0x7daa]));
        registerNamed(360, Labels.strings[0x4d23 & 0x2373], ((new FoodItem(2, 0.3F, false)).setTranslationKey(Labels.strings[0x937 & 0x41e3])));
        registerNamed(361, Captions.strings[0x4265 & 0x264d], (new SeedsItem(ObjectRegistry.pumpkinStem, ObjectRegistry.farmland)).setTranslationKey(StringTable3.strings[0x2b4d & 0x531c]));
        registerNamed(362, Captions.strings[~0x28b9 & 0x2a47], (new SeedsItem(ObjectRegistry.melonStem, ObjectRegistry.farmland)).setTranslationKey(StringTable3.strings[~0x3c70 & 0x31d]));
        registerNamed(363, Captions.strings[~0x7db0 & 0x23d7], ((new FoodItem(3, 0.3F, true)).setTranslationKey(StringTable3.strings[0x32e & 0x471e])));
        registerNamed(364, Captions.strings[~0x5db7 & 0x42d9], ((new FoodItem(8, 0.8F, true)).setTranslationKey(StringTable3.strings[0x35f & 0x630f])));
        // Two food entries use the hunger effect id with the same 30 and 0 and differ only in the
        // final float: 0.3F here and 0.8F on the other. setEffect sits before setTranslationKey,
        // because the Item returned by that setter has no setEffect.
        registerNamed(365, Captions.strings[0x136d & 0x4e49], ((new FoodItem(2, 0.3F, true)).setEffect(StatusEffect2.hunger.id, 30, 0, 0.3F).setTranslationKey(StringTable3.strings[~0x780d & 0x3311])));
        registerNamed(366, Captions.strings[0x26a & ~0x4124], ((new FoodItem(6, 0.6F, true)).setTranslationKey(StringTable3.strings[0x739 & 0x4bd1])));
        registerNamed(367, Captions.strings[0xa53 & ~0x4d8d], ((new FoodItem(4, 0.1F, true)).setEffect(StatusEffect2.hunger.id, 30, 0, 0.8F).setTranslationKey(StringTable3.strings[0x392 & ~0x548c])));
        registerNamed(368, Captions.strings[~0x6524 & 0x2257], ((new EnderPearlItem()).setTranslationKey(StringTable3.strings[0x313 & ~0x74e4])));
        registerNamed(369, Captions.strings[0x6f54 & 0x12d4], (new Item()).setTranslationKey(StringTable3.strings[0x2315 & 0x7b4]).setCreativeTab(ItemType.MATERIALS).setNoRepair());
        registerNamed(370, Captions.strings[~0x7c0a & 0x25d], (new Item()).setTranslationKey(StringTable3.strings[0x335 & 0x475d]).setUnlocalizedName(StringTable3.strings[~0x7ca8 & 0x79e]).setCreativeTab(ItemType.BREWING));
        registerNamed(371, Captions.strings[0x2fd6 & ~0x3d88], (new Item()).setTranslationKey(StringTable3.strings[0x57f7 & 0xb1f]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(372, Labels.strings[0x5db8 & ~0x7ec0], ((new SeedsItem(ObjectRegistry.netherWart, ObjectRegistry.soulSand)).setTranslationKey(StringTable3.strings[0x439c & 0x2759]).setUnlocalizedName(StringTable3.strings[0x5719 & ~0x7482])));
        registerNamed(373, StringConstants.strings[0x27c & 0x27c], ((new PotionItem()).setTranslationKey(StringConstants.strings[0xa7d & 0x13fc])));
        registerNamed(374, Captions.strings[0x22d7 & ~0x3da8], ((new GlassBottleItem()).setTranslationKey(StringTable3.strings[0x235e & ~0x6865])));
        // This food entry chains setEffect with the poison effect id, then a translation key and
        // an unlocalized name. A later poison entry uses the same 5 and 0 with 0.6F.
        registerNamed(375, Captions.strings[0x4258 & 0x7fa], ((new FoodItem(2, 0.8F, false)).setEffect(StatusEffect2.poison.id, 5, 0, 1.0F).setTranslationKey(StringTable3.strings[~0x7444 & 0x331f]).setUnlocalizedName(StringTable3.strings[0x5f1f & ~0x7c63])));
        registerNamed(376, Captions.strings[0x379 & ~0x5da6], (new Item()).setTranslationKey(StringTable3.strings[~0x3402 & 0x31d]).setUnlocalizedName(StringTable3.strings[0x31e & ~0x3ca1]).setCreativeTab(ItemType.BREWING));
        registerNamed(377, Captions.strings[0x227a & ~0x6521], (new Item()).setTranslationKey(StringTable3.strings[0x131f & 0x237f]).setUnlocalizedName(StringTable3.strings[0x2b75 & 0x328]).setCreativeTab(ItemType.BREWING));
        registerNamed(378, Captions.strings[0x167b & ~0x55a0], (new Item()).setTranslationKey(StringTable3.strings[~0x3ccc & 0x2f61]).setUnlocalizedName(StringTable3.strings[0x2362 & 0x73b]).setCreativeTab(ItemType.BREWING));
        registerNamed(379, Labels.strings[~0x7881 & 0x213c], ((new BlockPlacerItem(ObjectRegistry.brewingStand)).setTranslationKey(Labels.strings[0x453d & 0x31bd]).setCreativeTab(ItemType.BREWING)));
        registerNamed(380, Labels.strings[0x413e & 0x213e], ((new BlockPlacerItem(ObjectRegistry.cauldron)).setTranslationKey(Labels.strings[~0x7ec1 & 0x433e]).setCreativeTab(ItemType.BREWING)));
        registerNamed(381, Captions.strings[~0x7da2 & 0x3dc], (new EnderEyeItem()).setTranslationKey(StringTable3.strings[~0x6cdc & 0xbab]));
        registerNamed(382, Captions.strings[0x32df & 0x425d], (new Item()).setTranslationKey(StringTable3.strings[0x1775 & 0xbac]).setUnlocalizedName(StringTable3.strings[~0x7c9a & 0x1bb5]).setCreativeTab(ItemType.BREWING));
        registerNamed(383, StringConstants.strings[0x267f & ~0x3402], (new SpawnEggItem()).setTranslationKey(StringTable3.strings[0xb26 & 0x3326]));
        registerNamed(384, Captions.strings[0x127e & ~0x1ca1], (new ExperienceBottleItem()).setTranslationKey(StringTable3.strings[0xb77 & 0x332f]));
        registerNamed(385, Captions.strings[~0x7d80 & 0x47df], (new FireChargeItem()).setTranslationKey(Captions.strings[0x4a5b & ~0x5ba0]));
        registerNamed(386, Captions.strings[0x5660 & ~0x5c0c], ((new WritableBookItem()).setTranslationKey(StringTable3.strings[0x32d & 0x5baa]).setCreativeTab(ItemType.MISC)));
        registerNamed(387, Captions.strings[0x528d & ~0x5d58], ((new WrittenBookItem()).setTranslationKey(StringTable3.strings[0x36f & 0x67a9]).setMaxStackSize(16)));
        registerNamed(388, Captions.strings[0x1671 & 0x2e5], (new Item()).setTranslationKey(Captions.strings[~0x399e & 0x227d]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(389, Lang.strings[0x2c0 & 0x3c6], (new HangingEntityItem(CropBlock.class)).setTranslationKey(StringTable3.strings[0x3ae & 0x772b]));
        registerNamed(390, Labels.strings[0x56f & 0xb63], ((new BlockPlacerItem(ObjectRegistry.flowerPot)).setTranslationKey(Labels.strings[0x4165 & 0x3fc]).setCreativeTab(ItemType.DECORATIONS)));
        registerNamed(391, Captions.strings[~0x1c15 & 0x1262], (new SeedFoodItem(3, 0.6F, ObjectRegistry.carrots, ObjectRegistry.farmland)).setTranslationKey(Labels.strings[0x396f & ~0x7e1a]));
        registerNamed(392, Captions.strings[~0x759c & 0x7e7], (new SeedFoodItem(1, 0.3F, ObjectRegistry.potatoes, ObjectRegistry.farmland)).setTranslationKey(Captions.strings[0x273 & ~0x501c]));
        registerNamed(393, Captions.strings[0x365 & 0x66e], (new FoodItem(5, 0.6F, false)).setTranslationKey(StringTable3.strings[~0x7cd4 & 0x632b]));
        registerNamed(394, Captions.strings[0x2375 & 0x56ed], (new FoodItem(2, 0.3F, false)).setEffect(StatusEffect2.poison.id, 5, 0, 0.6F).setTranslationKey(StringTable3.strings[0x5bec & 0x32c]));
        registerNamed(395, Lang.strings[0x22ea & 0x46c6], (new EmptyMapItem()).setTranslationKey(StringTable3.strings[~0x78c0 & 0x232d]));
        // A FoodItem placed in the BREWING tab that also carries its own unlocalized name.
        registerNamed(396, Captions.strings[0x2266 & ~0x6999], (new FoodItem(6, 1.2F, false)).setTranslationKey(StringTable3.strings[0x2bae & 0x432e]).setUnlocalizedName(StringTable3.strings[0x136f & 0xbbf]).setCreativeTab(ItemType.BREWING));
        registerNamed(397, Labels.strings[0x179 & 0x53ea], ((new SkullItem()).setTranslationKey(Labels.strings[~0x6a07 & 0x616c])));
        registerNamed(398, Captions.strings[0x767 & ~0x2d10], ((new CarrotOnAStickItem()).setTranslationKey(StringTable3.strings[~0x7c8d & 0x331])));
        registerNamed(399, Captions.strings[0x3268 & 0x4afe], (new NetherStarItem()).setTranslationKey(StringTable3.strings[0x331 & ~0x74c6]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(400, Captions.strings[0x2ed & 0x3a69], ((new FoodItem(8, 0.3F, false)).setTranslationKey(StringTable3.strings[0x633b & ~0x6c0d]).setCreativeTab(ItemType.FOOD)));
        registerNamed(401, Captions.strings[~0x7978 & 0x33a3], (new FireworkItem()).setTranslationKey(Captions.strings[0x6edb & ~0x7d5c]));
        registerNamed(402, Captions.strings[0x26a & 0x66fa], ((new FireworkChargeItem()).setTranslationKey(StringTable3.strings[~0x78c8 & 0x1bf3])).setCreativeTab(ItemType.MISC));
        registerNamed(403, StringConstants.strings[~0x7d81 & 0x2a7f], ((new EnchantedBookItem()).setMaxStackSize(1).setTranslationKey(StringTable3.strings[~0x6cc3 & 0x334])));
        registerNamed(404, Labels.strings[0x11f5 & 0x971], ((new BlockPlacerItem(ObjectRegistry.unpoweredComparator)).setTranslationKey(Labels.strings[0xb79 & 0x173]).setCreativeTab(ItemType.REDSTONE)));
        registerNamed(405, Captions.strings[0x126b & 0x66fb], (new Item()).setTranslationKey(Captions.strings[0x426b & 0x22eb]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(406, Captions.strings[~0x7403 & 0x26e], (new Item()).setTranslationKey(Labels.strings[0x377 & 0x97f]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(407, Captions.strings[0x5a7f & 0x226d], (new MinecartItem(EnumMinecartType.TNT)).setTranslationKey(StringTable3.strings[~0x74ca & 0x4375]));
        registerNamed(408, Captions.strings[0x136f & ~0x5d81], (new MinecartItem(EnumMinecartType.HOPPER)).setTranslationKey(StringTable3.strings[~0x6c41 & 0x2776]));
        registerNamed(409, Captions.strings[~0x91a & 0x28b], (new Item()).setTranslationKey(StringTable3.strings[0xb37 & 0x27bf]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(410, Captions.strings[0x382 & 0x22ba], (new Item()).setTranslationKey(StringTable3.strings[0x337a & ~0x3cc3]).setCreativeTab(ItemType.MATERIALS));
        registerNamed(411, Captions.strings[0x326b & 0x64b], (new FoodItem(3, 0.3F, true)).setTranslationKey(StringTable3.strings[~0x6cc4 & 0x379]));
        registerNamed(412, Captions.strings[~0x3d30 & 0x2b4c], (new FoodItem(5, 0.6F, true)).setTranslationKey(StringTable3.strings[0x633e & 0x177a]));
        registerNamed(413, Captions.strings[~0x3d2a & 0xe51], (new SoupItem(10)).setTranslationKey(StringTable3.strings[0x33f & 0xb7b]));
        registerNamed(414, Captions.strings[0x27f & 0x6acf], (new Item()).setTranslationKey(StringTable3.strings[0x6b7c & ~0x6c41]).setUnlocalizedName(StringTable3.strings[~0xcc2 & 0x33d]).setCreativeTab(ItemType.BREWING));
        registerNamed(415, Captions.strings[0x658 & 0x7253], (new Item()).setTranslationKey(StringTable3.strings[0x133e & 0xb3e]).setCreativeTab(ItemType.MATERIALS));
        // Armor stand is capped at a stack size of 16, like the empty bucket and the written book.
        registerNamed(416, Captions.strings[0x136f & 0x626f], ((new ArmorStandItem()).setTranslationKey(StringTable3.strings[0x37f & ~0x1440]).setMaxStackSize(16)));
        registerNamed(417, Captions.strings[0x22f0 & ~0x6187], (new Item()).setTranslationKey(StringTable3.strings[~0x349b & 0x340]).setMaxStackSize(1).setCreativeTab(ItemType.MISC));
        registerNamed(418, Captions.strings[0x2271 & 0x27f], (new Item()).setTranslationKey(StringTable3.strings[0xb43 & ~0x6c86]).setMaxStackSize(1).setCreativeTab(ItemType.MISC));
        registerNamed(419, Captions.strings[0x4676 & ~0x448c], (new Item()).setTranslationKey(StringTable3.strings[~0x4cbd & 0x47cb]).setMaxStackSize(1).setCreativeTab(ItemType.MISC));
        registerNamed(420, Captions.strings[~0x7984 & 0x1a73], ((new LeadItem()).setTranslationKey(StringTable3.strings[~0xcbc & 0xf47])));
        registerNamed(421, Captions.strings[0x4274 & 0x2fd], ((new NameTagItem()).setTranslationKey(StringTable3.strings[0x6744 & ~0x7c0a])));
        // setCreativeTab(null) stores null, replacing any tab set earlier in construction, so
        // getCreativeTab returns null for this minecart.
        registerNamed(422, Captions.strings[~0x257a & 0x6d4], (new MinecartItem(EnumMinecartType.COMMAND_BLOCK)).setTranslationKey(StringTable3.strings[0x5f45 & 0x234d]).setCreativeTab(null));
        registerNamed(423, Captions.strings[~0x6db2 & 0xacd], ((new FoodItem(2, 0.3F, true)).setTranslationKey(StringTable3.strings[~0x4b9 & 0x34f])));
        registerNamed(424, Captions.strings[0x43cf & ~0x6581], ((new FoodItem(6, 0.8F, true)).setTranslationKey(StringTable3.strings[0x67cf & 0x367])));
        // BannerItem gets setBlockTranslationKey rather than setTranslationKey. Id 426 is not used
        // before the next entry.
        registerNamed(425, Labels.strings[0x739b & ~0x7660], ((new BannerItem()).setBlockTranslationKey(Labels.strings[0x19b & ~0x2c40])));
        registerNamed(427, Labels.strings[~0x5e47 & 0x5b9], ((new DoorItem(ObjectRegistry.spruceDoor)).setTranslationKey(Labels.strings[0x7b9 & 0x59b9])));
        registerNamed(428, Labels.strings[~0x5e45 & 0x41ba], ((new DoorItem(ObjectRegistry.birchDoor)).setTranslationKey(Labels.strings[0x11bb & 0x25bf])));
        registerNamed(429, Labels.strings[0x65bc & ~0x6403], ((new DoorItem(ObjectRegistry.jungleDoor)).setTranslationKey(Labels.strings[0x3bbf & 0x41fd])));
        registerNamed(430, Labels.strings[~0x7e40 & 0x1be], ((new DoorItem(ObjectRegistry.acaciaDoor)).setTranslationKey(Labels.strings[0x11bf & 0x67bf])));
        registerNamed(431, Labels.strings[0x1c0 & 0x23d9], ((new DoorItem(ObjectRegistry.darkOakDoor)).setTranslationKey(Labels.strings[0x41db & 0x3c1])));
        // Record items take ids 2256 to 2267, one RecordItem each. Each has a constructor string
        // from a string table and a translation key from StringConstants.
        registerNamed(2256, Captions.strings[0x275 & ~0x3c08], ((new RecordItem(StringTable3.strings[0x75a & 0x34d])).setTranslationKey(StringConstants.strings[0x25ef & ~0x3e00])));
        registerNamed(2257, Captions.strings[~0x5989 & 0x137e], ((new RecordItem(StringTable3.strings[0xbe9 & 0x74f])).setTranslationKey(StringConstants.strings[0x7ef & 0x21ef])));
        registerNamed(2258, Captions.strings[0x2277 & ~0x7900], ((new RecordItem(Labels.strings[0xb3d & ~0xc48])).setTranslationKey(StringConstants.strings[~0x7e10 & 0x71ef])));
        registerNamed(2259, Captions.strings[~0x6d87 & 0x6f7d], ((new RecordItem(StringTable3.strings[0x34a & 0x4ffa])).setTranslationKey(StringConstants.strings[0x1ef & 0xdef])));
        registerNamed(2260, Captions.strings[0x727b & 0xe79], ((new RecordItem(ArgStrings.strings[~0x6e2f & 0x62d7])).setTranslationKey(StringConstants.strings[0x1ef & ~0x3c10])));
        registerNamed(2261, Captions.strings[~0x7c84 & 0x1a7a], ((new RecordItem(StringTable3.strings[0x274f & 0x34b])).setTranslationKey(StringConstants.strings[0x21ef & 0x41ff])));
        registerNamed(2262, Captions.strings[0x6aff & ~0x6984], ((new RecordItem(StringTable3.strings[0x3cc & 0x5b6c])).setTranslationKey(StringConstants.strings[0x9ef & 0x1ef])));
        registerNamed(2263, Captions.strings[~0x1583 & 0x13fc], ((new RecordItem(StringTable3.strings[0xb4d & ~0x6812])).setTranslationKey(StringConstants.strings[0x3ff & 0x1ef])));
        registerNamed(2264, Captions.strings[0x27d & 0x1e7f], ((new RecordItem(StringTable3.strings[0x7ff & 0x334e])).setTranslationKey(StringConstants.strings[0x45ff & 0x1ef])));
        registerNamed(2265, Captions.strings[0x477f & 0x127e], ((new RecordItem(StringTable3.strings[0x17cf & ~0x3490])).setTranslationKey(StringConstants.strings[~0x5210 & 0x3ff])));
        registerNamed(2266, Captions.strings[~0x5980 & 0x27f], ((new RecordItem(StringTable3.strings[0x17d0 & ~0x54a9])).setTranslationKey(StringConstants.strings[0x1ef & 0xfef])));
        registerNamed(2267, Captions.strings[0x4284 & ~0x7965], ((new RecordItem(StringTable3.strings[~0x78ae & 0x5b73])).setTranslationKey(StringConstants.strings[0x7ef & 0x41ff])));
    }

    /**
     * Reports the same subtypes flag that isDamageable checks.
     */
    public boolean getHasSubtypes()
    {
        return hasSubtypes;
    }

    /**
     * Default reports false for every stack, target and attacker.
     */
    public boolean hitEntityWith(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        return false;
    }

    /**
     * Serves the block items. The item takes the block's numeric id and registry key, so item and
     * block share both. The pair is then added to itemByKey, after the registry entry, so getByKey
     * can find it.
     */
    protected static void registerItem(Block block, Item item)
    {
        register(Block.getIdFromBlock(block), Block.REGISTRY.getKey(block), item);
        itemByKey.put(block, item);
    }

    /**
     * Null maps to 0 without touching the registry, and any other item gets whatever id getIdOf
     * holds for it. A result of 0 alone therefore does not tell a null item from an item
     * registered at 0.
     */
    public static int getIdFromItem(Item item)
    {
        return item == null ? 0 : registry.getIdOf(item);
    }
}
