/*
 * Holds one static final reference per item, each fetched once from Item.registry when the class
 * is first initialized. The static block first checks Bootstrap2.isReady and stops initialization
 * if it returns false, so Bootstrap2 must be ready before any code touches a field here. Every
 * field is then resolved through lookupEntry, which wraps a name from one of four string tables
 * (Captions, Lang, Labels, EffectStrings) in a ResourceLocation and asks the registry for it.
 * Fields declared with a narrower type are cast, so a registry entry of another type fails the
 * whole class.
 */
package unnamed;

/**
 * The class has no instance members and is used only through its static fields. If the static
 * block throws, the class is unusable: the first access throws ExceptionInInitializerError
 * wrapping the cause, and every later access throws NoClassDefFoundError.
 */
public class Items {
	/**
	 * The order in which these fields are declared has no effect on when they are set. Only the
	 * order of the assignments in the static block decides that.
	 */
	public static final Item ironSword;
	public static final Item diamondAxe;
	public static final Item prismarineShard;
	public static final Item bread;
	public static final Item recordMellohi;
	public static final Item ghastTear;
	public static final Item rottenFlesh;
	public static final Item lead;
	/**
	 * Declared as ArmorItem, so code reading this field gets that type without a cast of its own.
	 * The cast runs once in the static block, and a mismatch there stops initialization.
	 */
	public static final ArmorItem goldenChestplate;
	public static final Item glassBottle;
	public static final ArmorItem ironChestplate;
	public static final Item sugar;
	public static final ArmorItem diamondLeggings;
	public static final Item spawnEgg;
	public static final Item itemFrame;
	public static final Item rabbitFoot;
	public static final Item porkchop;
	public static final Item compass;
	public static final Item spruceDoor;
	public static final Item goldNugget;
	public static final Item fireCharge;
	public static final ArmorItem goldenHelmet;
	public static final Item magmaCream;
	public static final ArmorItem diamondBoots;
	public static final Item clayBall;
	public static final Item cookedChicken;
	public static final Item snowball;
	public static final Item carrot;
	public static final ArmorItem ironLeggings;
	public static final Item cauldron;
	public static final Item bakedPotato;
	public static final ArmorItem diamondHelmet;
	public static final ArmorItem chainmailHelmet;
	public static final Item banner;
	public static final Item goldenShovel;
	public static final Item diamond;
	public static final Item saddle;
	public static final Item ironHorseArmor;
	/**
	 * Declared as EmptyMapItem, while filledMap below uses ItemFilledMap. The two map fields take
	 * their names from different tables and are type-checked separately.
	 */
	public static final EmptyMapItem map;
	public static final Item clock;
	public static final Item carrotOnAStick;
	public static final ArmorStandItem armorStand;
	public static final Item goldenApple;
	public static final Item woodenPickaxe;
	public static final Item rabbitHide;
	public static final Item flintAndSteel;
	public static final Item leather;
	public static final Item flowerPot;
	public static final Item cookedBeef;
	public static final Item tntMinecart;
	public static final Item recordMall;
	public static final Item bone;
	public static final Item comparator;
	public static final Item string;
	public static final Item wheatSeeds;
	public static final Item waterBucket;
	public static final Item bucket;
	public static final Item melon;
	public static final Item nameTag;
	public static final Item wheat;
	public static final ArmorItem goldenLeggings;
	public static final ArmorItem ironHelmet;
	public static final Item recordWard;
	public static final Item cookedPorkchop;
	public static final Item sign;
	public static final ItemFilledMap filledMap;
	public static final Item goldIngot;
	public static final Item coal;
	public static final Item prismarineCrystals;
	public static final Item ironAxe;
	public static final ArmorItem leatherHelmet;
	public static final Item enderPearl;
	public static final Item cookedRabbit;
	public static final Item cookie;
	public static final Item rabbit;
	public static final Item recordCat;
	public static final ArmorItem chainmailChestplate;
	public static final Item chestMinecart;
	public static final Item woodenHoe;
	public static final Item paper;
	public static final Item stick;
	public static final Item record11;
	public static final Item lavaBucket;
	/**
	 * bow is the first field the static block narrows with a cast. Every field before it in
	 * assignment order is a plain Item.
	 */
	public static final BowItem bow;
	public static final EnchantedBookItem enchantedBook;
	public static final Item acaciaDoor;
	public static final Item boat;
	public static final Item ironPickaxe;
	public static final Item rawChicken;
	public static final Item egg;
	public static final Item woodenSword;
	public static final Item ironDoor;
	public static final Item diamondShovel;
	public static final Item bowl;
	public static final Item recordStrad;
	public static final Item writableBook;
	public static final Item pumpkinSeeds;
	public static final Item minecart;
	public static final Item milkBucket;
	public static final Item melonSeeds;
	public static final Item emerald;
	public static final Item ironShovel;
	public static final Item blazeRod;
	public static final ArmorItem leatherBoots;
	public static final Item netherStar;
	public static final Item goldenCarrot;
	public static final Item blazePowder;
	public static final Item recordFar;
	public static final Item brewingStand;
	public static final Item oakDoor;
	public static final Item rabbitStew;
	public static final Item rawBeef;
	public static final Item gunpowder;
	public static final Item mushroomStew;
	public static final ArmorItem leatherLeggings;
	public static final Item flint;
	public static final Item experienceBottle;
	public static final Item recordBlocks;
	public static final Item goldenAxe;
	public static final Item stoneAxe;
	public static final Item recordChirp;
	public static final Item goldenHoe;
	public static final Item fish;
	public static final Item slimeBall;
	public static final Item fermentedSpiderEye;
	public static final Item fireworks;
	public static final ArmorItem chainmailBoots;
	public static final Item goldenSword;
	public static final Item fireworkCharge;
	public static final Item recordStal;
	public static final Item quartz;
	public static final ArmorItem goldenBoots;
	public static final Item netherbrick;
	public static final Item cake;
	public static final ArmorItem chainmailLeggings;
	public static final Item dye;
	public static final Item bed;
	public static final ArmorItem diamondChestplate;
	public static final Item diamondHorseArmor;
	public static final Item speckledMelon;
	public static final Item darkOakDoor;
	public static final Item writtenBook;
	public static final Item glowstoneDust;
	public static final Item hopperMinecart;
	public static final ShearsItem shears;
	public static final Item birchDoor;
	public static final Item diamondSword;
	public static final Item diamondHoe;
	public static final Item woodenAxe;
	public static final Item spiderEye;
	public static final Item redstone;
	public static final Item record13;
	public static final Item stonePickaxe;
	public static final Item reeds;
	public static final Item cookedMutton;
	public static final Item skull;
	public static final Item repeater;
	public static final Item stoneShovel;
	public static final ArmorItem leatherChestplate;
	public static final Item book;
	public static final Item goldenPickaxe;
	public static final Item painting;
	public static final Item ironIngot;
	public static final Item furnaceMinecart;
	public static final Item netherWart;
	public static final Item apple;
	public static final Item stoneHoe;
	public static final Item enderEye;
	public static final Item diamondPickaxe;
	public static final Item feather;
	public static final FishingRodItem fishingRod;
	public static final Item woodenShovel;
	public static final Item poisonousPotato;
	public static final PotionItem potion;
	public static final Item jungleDoor;
	public static final Item recordWait;
	public static final Item stoneSword;
	public static final Item goldenHorseArmor;
	public static final Item commandBlockMinecart;
	public static final Item ironHoe;
	public static final Item potato;
	public static final Item cookedFish;
	public static final Item pumpkinPie;
	public static final Item mutton;
	public static final ArmorItem ironBoots;
	public static final Item arrow;
	public static final Item brick;

	static {
		// Refuse to load before the bootstrap is ready
		if (!Bootstrap2.isReady()) {
			// Throwing here ends the block before any field is assigned. Java allows this because
			// a block that completes abruptly does not have to assign its final fields. The
			// message is read from EffectStrings, so that class is initialized even on this
			// failure path.
			throw new RuntimeException(EffectStrings.strings[0x427f & 0x1f77]);
		}
		// Each index is a constant int expression built with & and ~, so it is the same on every
		// run. An index outside the table's bounds throws ArrayIndexOutOfBoundsException and fails
		// initialization like any other exception in this block. Lookups run strictly from top to
		// bottom, with one registry read each.
		ironShovel = lookupEntry(Captions.strings[0x13f3 & ~0x5e05]);
		ironPickaxe = lookupEntry(Captions.strings[0x3fb & ~0x7a0c]);
		ironAxe = lookupEntry(Captions.strings[0x59fc & 0x3f5]);
		flintAndSteel = lookupEntry(Captions.strings[0x3bf7 & 0x41f5]);
		apple = lookupEntry(Captions.strings[0x9fe & 0x3f6]);
		// A cast of null never throws. This line can therefore fail only when the registry returns
		// a non-null entry that is not a BowItem.
		bow = (BowItem) lookupEntry(Lang.strings[0x137b & 0x2f7f]);
		// arrow, like every plain Item field, stores the result of lookupEntry with no check. On
		// such lines only the table index or the lookup itself can throw.
		arrow = lookupEntry(Captions.strings[0x1cd & 0x226d]);
		coal = lookupEntry(Lang.strings[~0x1c80 & 0x37f]);
		diamond = lookupEntry(Labels.strings[0x2a9e & ~0x3cc3]);
		ironIngot = lookupEntry(Captions.strings[~0x7e08 & 0x9f7]);
		goldIngot = lookupEntry(Captions.strings[0x23f9 & 0x59fc]);
		ironSword = lookupEntry(Captions.strings[0x43fd & 0x21fb]);
		// The sword, shovel, pickaxe and axe lookups run as a set for the wooden, stone and
		// diamond tiers here. The golden set follows after the stick, bowl and stew entries, and
		// all five hoes come after gunpowder.
		woodenSword = lookupEntry(Captions.strings[0x11fe & 0x2dfa]);
		woodenShovel = lookupEntry(Captions.strings[0x1ff & 0x27fb]);
		woodenPickaxe = lookupEntry(Captions.strings[0x51fc & 0xffc]);
		woodenAxe = lookupEntry(Captions.strings[0x37fd & 0x1ff]);
		stoneSword = lookupEntry(Captions.strings[0x2dfe & 0x53fe]);
		stoneShovel = lookupEntry(Captions.strings[~0x7e00 & 0x5ff]);
		stonePickaxe = lookupEntry(Captions.strings[0xa06 & ~0x7df7]);
		stoneAxe = lookupEntry(Captions.strings[0x468d & ~0x65be]);
		diamondSword = lookupEntry(Captions.strings[0x52d3 & 0x20a]);
		diamondShovel = lookupEntry(Captions.strings[~0x6dbc & 0x2603]);
		diamondPickaxe = lookupEntry(Captions.strings[0x2b4 & 0x2205]);
		diamondAxe = lookupEntry(Captions.strings[0x2287 & ~0x7dfa]);
		stick = lookupEntry(Captions.strings[0x2bd6 & 0x520e]);
		bowl = lookupEntry(Captions.strings[0x287 & 0x6677]);
		mushroomStew = lookupEntry(Captions.strings[0x208 & 0x5e18]);
		goldenSword = lookupEntry(Captions.strings[0x320d & 0xbeb]);
		goldenShovel = lookupEntry(Captions.strings[0x130f & ~0x7565]);
		goldenPickaxe = lookupEntry(Captions.strings[0x24b & 0xe9b]);
		goldenAxe = lookupEntry(Captions.strings[0x468e & ~0x7d92]);
		string = lookupEntry(Captions.strings[0x476d & 0x220d]);
		feather = lookupEntry(Captions.strings[0x20f & 0x228e]);
		gunpowder = lookupEntry(Captions.strings[~0x7d70 & 0x362f]);
		woodenHoe = lookupEntry(Captions.strings[0xf1a & ~0x7deb]);
		stoneHoe = lookupEntry(Captions.strings[~0x7d8c & 0x311]);
		ironHoe = lookupEntry(Captions.strings[0x5393 & ~0x55e1]);
		diamondHoe = lookupEntry(Captions.strings[~0x7d08 & 0x7f13]);
		goldenHoe = lookupEntry(Captions.strings[0x33f & ~0x19eb]);
		wheatSeeds = lookupEntry(Captions.strings[~0x79e8 & 0x4255]);
		// Each field reads the table named on its own line, the same table and index under
		// which Item.registerItems registers that item.
		wheat = lookupEntry(Labels.strings[0x12e6 & 0x48f6]);
		bread = lookupEntry(Captions.strings[0x631e & ~0x7de9]);
		// The twenty armour fields are looked up in one run, and each must
		// resolve to an ArmorItem.
		leatherHelmet = (ArmorItem) lookupEntry(Captions.strings[0xa57 & ~0x3ce8]);
		leatherChestplate = (ArmorItem) lookupEntry(Captions.strings[0xa58 & 0x33c]);
		leatherLeggings = (ArmorItem) lookupEntry(Captions.strings[0xa1b & 0x21d]);
		leatherBoots = (ArmorItem) lookupEntry(Captions.strings[0x427e & ~0x5de5]);
		chainmailHelmet = (ArmorItem) lookupEntry(Captions.strings[0x321b & 0x2db]);
		chainmailChestplate = (ArmorItem) lookupEntry(Captions.strings[0x471c & ~0x4de0]);
		chainmailLeggings = (ArmorItem) lookupEntry(Captions.strings[0x21f & 0x1e5d]);
		chainmailBoots = (ArmorItem) lookupEntry(Captions.strings[0xb5e & ~0xd60]);
		ironHelmet = (ArmorItem) lookupEntry(Captions.strings[0x4a3f & 0x231f]);
		ironChestplate = (ArmorItem) lookupEntry(Captions.strings[0x1332 & 0xa20]);
		ironLeggings = (ArmorItem) lookupEntry(Captions.strings[~0x7d9a & 0x4623]);
		ironBoots = (ArmorItem) lookupEntry(Captions.strings[0x766 & ~0x255c]);
		diamondHelmet = (ArmorItem) lookupEntry(Captions.strings[~0x5d9c & 0x13a3]);
		diamondChestplate = (ArmorItem) lookupEntry(Captions.strings[0x2325 & 0x236]);
		diamondLeggings = (ArmorItem) lookupEntry(Captions.strings[0x2325 & 0x5aa5]);
		diamondBoots = (ArmorItem) lookupEntry(Captions.strings[~0x6541 & 0x4267]);
		goldenHelmet = (ArmorItem) lookupEntry(Captions.strings[~0x5dd8 & 0x4767]);
		goldenChestplate = (ArmorItem) lookupEntry(Captions.strings[0x33c & 0xe69]);
		goldenLeggings = (ArmorItem) lookupEntry(Captions.strings[0xa69 & 0x639]);
		goldenBoots = (ArmorItem) lookupEntry(Captions.strings[~0x59d1 & 0x42ab]);
		// After the armour run, the fields go back to plain Item, so none of the assignments up to
		// fishingRod can fail on type.
		flint = lookupEntry(Captions.strings[0x626b & ~0x75d4]);
		porkchop = lookupEntry(Captions.strings[0x422f & 0x2e3c]);
		cookedPorkchop = lookupEntry(Captions.strings[0x222d & 0x7ad]);
		painting = lookupEntry(Captions.strings[0x6b2f & 0x62e]);
		goldenApple = lookupEntry(Captions.strings[0x62f & 0x326f]);
		// sign starts a run that reads Labels, and the six wooden door fields after it read Labels
		// as well. The bucket fields that follow return to Captions.
		sign = lookupEntry(Labels.strings[0x6ec & 0x78fe]);
		oakDoor = lookupEntry(Labels.strings[~0x4b02 & 0x2ed]);
		spruceDoor = lookupEntry(Labels.strings[0x41b8 & 0x9bf]);
		birchDoor = lookupEntry(Labels.strings[0x1fa & 0x3ba]);
		jungleDoor = lookupEntry(Labels.strings[0x2ffd & 0x1bc]);
		acaciaDoor = lookupEntry(Labels.strings[0x21be & 0x5dfe]);
		darkOakDoor = lookupEntry(Labels.strings[0x1e0 & 0x6bc2]);
		bucket = lookupEntry(Captions.strings[0x42b4 & 0x739]);
		waterBucket = lookupEntry(Captions.strings[0x12b7 & 0x4a31]);
		lavaBucket = lookupEntry(Captions.strings[~0x6c8d & 0x63a]);
		minecart = lookupEntry(Captions.strings[~0x7dcc & 0x37f]);
		saddle = lookupEntry(Captions.strings[~0x7c09 & 0x4234]);
		// ironDoor is fetched apart from the wooden doors, after saddle. If a lookup calls back
		// into Items on this same thread, any field whose line has not yet run reads as null.
		ironDoor = lookupEntry(Labels.strings[0x2ff & ~0x708]);
		redstone = lookupEntry(Labels.strings[0x73de & 0x9f2]);
		snowball = lookupEntry(Captions.strings[0x4237 & 0x1635]);
		boat = lookupEntry(Captions.strings[~0x65c9 & 0x2276]);
		leather = lookupEntry(Labels.strings[0x43b4 & 0x614]);
		milkBucket = lookupEntry(Captions.strings[0x163f & 0x337]);
		brick = lookupEntry(Labels.strings[0x58d0 & ~0x5c2a]);
		clayBall = lookupEntry(Captions.strings[~0x7dc6 & 0x7ff8]);
		reeds = lookupEntry(Labels.strings[0x2147 & ~0x6ad0]);
		paper = lookupEntry(Captions.strings[~0x75c6 & 0x23b9]);
		book = lookupEntry(Captions.strings[0x12fa & ~0x19c5]);
		slimeBall = lookupEntry(Captions.strings[0x4e3b & 0x223b]);
		chestMinecart = lookupEntry(Captions.strings[0x42bd & ~0x7583]);
		furnaceMinecart = lookupEntry(Captions.strings[0x263f & ~0x3d82]);
		egg = lookupEntry(Captions.strings[0x263f & 0x2be]);
		// compass, fishingRod and clock read Lang on consecutive lines. Of these, only fishingRod
		// is narrowed.
		compass = lookupEntry(Lang.strings[0x7b0 & 0x40b0]);
		// fishingRod reads from Lang. The FishingRodItem cast fails
		// initialization if that entry has another type.
		fishingRod = (FishingRodItem) lookupEntry(Lang.strings[0x2389 & 0xb83]);
		clock = lookupEntry(Lang.strings[0xeb7 & 0x1f1]);
		glowstoneDust = lookupEntry(Captions.strings[0x3a3f & ~0x3d80]);
		// fish, cookedFish and dye take their names from EffectStrings, the same table that
		// supplies the bootstrap failure message. All three stay plain Item.
		fish = lookupEntry(EffectStrings.strings[0x1278 & ~0x3002]);
		cookedFish = lookupEntry(EffectStrings.strings[0x1279 & 0x779]);
		dye = lookupEntry(EffectStrings.strings[~0x7581 & 0x37a]);
		bone = lookupEntry(Captions.strings[0xe40 & 0x42c0]);
		sugar = lookupEntry(Captions.strings[0x42cb & 0x3651]);
		cake = lookupEntry(Labels.strings[0x1513 & 0x639b]);
		bed = lookupEntry(Labels.strings[0x44f7 & 0x29b3]);
		repeater = lookupEntry(Captions.strings[0x2c2 & 0x343]);
		cookie = lookupEntry(Captions.strings[~0x5c80 & 0x1643]);
		// filledMap is narrowed to ItemFilledMap here, well before map is narrowed to
		// EmptyMapItem. The two casts are checked independently, each at the moment its own line
		// runs.
		filledMap = (ItemFilledMap) lookupEntry(EffectStrings.strings[0x2fb & 0x467b]);
		// shears is declared as ShearsItem, so a plain Item under that name aborts the whole block.
		shears = (ShearsItem) lookupEntry(Captions.strings[0x2c5 & ~0x59bb]);
		melon = lookupEntry(Labels.strings[0x33f7 & 0x123]);
		pumpkinSeeds = lookupEntry(Captions.strings[0xacd & 0x1647]);
		melonSeeds = lookupEntry(Captions.strings[~0x55b1 & 0x247]);
		rawBeef = lookupEntry(Captions.strings[0x7667 & 0x257]);
		cookedBeef = lookupEntry(Captions.strings[0x1269 & 0xece]);
		rawChicken = lookupEntry(Captions.strings[0x4679 & ~0x75b6]);
		cookedChicken = lookupEntry(Captions.strings[0x574a & 0x225a]);
		// Assignment order differs from the item ids here, with the mutton entries assigned before
		// the rabbit ones. Only the position in this block decides when each lookup runs.
		mutton = lookupEntry(Captions.strings[0x27d & 0x2cf]);
		cookedMutton = lookupEntry(Captions.strings[0x1b6e & 0x225f]);
		rabbit = lookupEntry(Captions.strings[0x26b & 0x22cb]);
		cookedRabbit = lookupEntry(Captions.strings[~0x7d22 & 0x124c]);
		rabbitStew = lookupEntry(Captions.strings[0x2651 & 0x2f3]);
		rabbitFoot = lookupEntry(Captions.strings[0xb4f & 0x525f]);
		rabbitHide = lookupEntry(Captions.strings[~0x35ad & 0x350]);
		rottenFlesh = lookupEntry(Captions.strings[~0x6dad & 0x277]);
		enderPearl = lookupEntry(Captions.strings[~0xc88 & 0x2db]);
		blazeRod = lookupEntry(Captions.strings[0x254 & 0xe7d]);
		ghastTear = lookupEntry(Captions.strings[0xe55 & 0x43dd]);
		goldNugget = lookupEntry(Captions.strings[0x1277 & ~0x7da9]);
		netherWart = lookupEntry(Labels.strings[0x33c & 0x4138]);
		// potion and enchantedBook both read from EffectStrings but are cast to
		// different types, PotionItem and EnchantedBookItem. Each name must therefore map
		// to an entry of its own field's type.
		potion = (PotionItem) lookupEntry(EffectStrings.strings[0x2f7c & ~0x7d83]);
		glassBottle = lookupEntry(Captions.strings[0x257 & ~0x75a8]);
		spiderEye = lookupEntry(Captions.strings[0x25a & 0x5b78]);
		fermentedSpiderEye = lookupEntry(Captions.strings[~0x2d84 & 0xb59]);
		blazePowder = lookupEntry(Captions.strings[0x127a & ~0x39a4]);
		magmaCream = lookupEntry(Captions.strings[0x465b & 0x25b]);
		brewingStand = lookupEntry(Labels.strings[0x613f & 0x7bc]);
		cauldron = lookupEntry(Labels.strings[0x21be & 0x157f]);
		enderEye = lookupEntry(Captions.strings[~0x7d23 & 0x37c]);
		speckledMelon = lookupEntry(Captions.strings[0x32df & 0x465d]);
		// spawnEgg reads EffectStrings but stays a plain Item. Unlike potion and enchantedBook, it
		// has no type check.
		spawnEgg = lookupEntry(EffectStrings.strings[0x227d & 0x12ff]);
		experienceBottle = lookupEntry(Captions.strings[0x27e & 0x7de]);
		fireCharge = lookupEntry(Captions.strings[0x125f & 0x67f]);
		writableBook = lookupEntry(Captions.strings[~0x758c & 0x26c]);
		// writtenBook is assigned between writableBook and emerald. A final field may be assigned anywhere
		// in the block, as long as it is assigned exactly once.
		writtenBook = lookupEntry(Captions.strings[0x728d & 0xaa5]);
		emerald = lookupEntry(Captions.strings[~0x399e & 0xa6b]);
		// itemFrame reads Lang and flowerPot reads Labels, between runs of Captions lookups.
		itemFrame = lookupEntry(Lang.strings[~0x1d2c & 0xac8]);
		flowerPot = lookupEntry(Labels.strings[0x116b & 0xb63]);
		carrot = lookupEntry(Captions.strings[0x2666 & ~0x3d1d]);
		potato = lookupEntry(Captions.strings[0x4afb & 0x367]);
		bakedPotato = lookupEntry(Captions.strings[0x2664 & ~0x6d18]);
		poisonousPotato = lookupEntry(Captions.strings[~0x7d8a & 0x22ef]);
		// map reads from Lang and is cast to EmptyMapItem, with the same failure on
		// a type mismatch.
		map = (EmptyMapItem) lookupEntry(Lang.strings[~0x7d0d & 0x2c2]);
		goldenCarrot = lookupEntry(Captions.strings[~0x7d99 & 0x1266]);
		skull = lookupEntry(Labels.strings[~0x6e95 & 0x578]);
		carrotOnAStick = lookupEntry(Captions.strings[~0x2c88 & 0x2e67]);
		netherStar = lookupEntry(Captions.strings[~0x7d17 & 0x527f]);
		pumpkinPie = lookupEntry(Captions.strings[0x36d & ~0x2194]);
		fireworks = lookupEntry(Captions.strings[0x7e8b & 0x283]);
		fireworkCharge = lookupEntry(Captions.strings[~0x7581 & 0x36b]);
		// This is the last EffectStrings lookup. If its cast fails, the fields already assigned
		// above are still lost, because the class never finishes initializing and none of its
		// fields can be read afterwards.
		enchantedBook = (EnchantedBookItem) lookupEntry(EffectStrings.strings[0x67e & 0x2ff]);
		comparator = lookupEntry(Labels.strings[0x1173 & 0x2f79]);
		netherbrick = lookupEntry(Captions.strings[0x26b & 0x336b]);
		quartz = lookupEntry(Captions.strings[0x26f & 0x4a7c]);
		tntMinecart = lookupEntry(Captions.strings[0x2ed & 0x4b7f]);
		hopperMinecart = lookupEntry(Captions.strings[0x627e & ~0x7991]);
		// armorStand reads from Captions and must resolve to an ArmorStandItem.
		armorStand = (ArmorStandItem) lookupEntry(Captions.strings[0x13ef & 0x466f]);
		ironHorseArmor = lookupEntry(Captions.strings[0x4a70 & 0x272]);
		goldenHorseArmor = lookupEntry(Captions.strings[0x271 & ~0x6d00]);
		diamondHorseArmor = lookupEntry(Captions.strings[~0x7d85 & 0x1273]);
		lead = lookupEntry(Captions.strings[0x6377 & 0x1673]);
		nameTag = lookupEntry(Captions.strings[0xaf4 & ~0x7983]);
		commandBlockMinecart = lookupEntry(Captions.strings[~0x2c78 & 0xea4]);
		// The twelve record fields are plain Item lookups from Captions, run as one block. Their
		// order here is the only order in which they are fetched.
		record13 = lookupEntry(Captions.strings[0x2375 & 0xa77]);
		recordCat = lookupEntry(Captions.strings[0x6276 & ~0x7d81]);
		recordBlocks = lookupEntry(Captions.strings[~0x6588 & 0x4277]);
		recordChirp = lookupEntry(Captions.strings[0x43f9 & ~0x5583]);
		recordFar = lookupEntry(Captions.strings[0x26f9 & 0x527b]);
		recordMall = lookupEntry(Captions.strings[0x27e & ~0x5d85]);
		recordMellohi = lookupEntry(Captions.strings[~0x7d80 & 0x63fb]);
		recordStal = lookupEntry(Captions.strings[0x127c & ~0x3503]);
		recordStrad = lookupEntry(Captions.strings[0x37d & 0x527f]);
		recordWard = lookupEntry(Captions.strings[0x6afe & 0x27e]);
		record11 = lookupEntry(Captions.strings[0x1aff & 0x427f]);
		recordWait = lookupEntry(Captions.strings[0x2c4 & ~0x6d7e]);
		// Both prismarine fields read Captions and stay plain Item.
		prismarineShard = lookupEntry(Captions.strings[~0x6d7a & 0x66c9]);
		prismarineCrystals = lookupEntry(Captions.strings[0x6282 & 0xece]);
		// banner is the last assignment. Only after this line returns does initialization finish.
		// Any other thread that touches Items before then waits, and then sees every field already
		// set.
		banner = lookupEntry(Labels.strings[0x61bf & 0x59b]);
	}

	/**
	 * Builds a new ResourceLocation from the name on each call and returns whatever
	 * Item.registry.get gives for it. It adds no null check and no caching. Being private, it is
	 * called only from the static block above.
	 */
	private static Item lookupEntry(String entryName) {
		return Item.registry.get(new ResourceLocation(entryName));
	}
}
