package unnamed;

/**
 * Holds constant references to item registry entries, each fetched by name once when this class is
 * first initialized. The fields are final, so the values found at that moment are kept; later
 * changes to the registry are not reflected here. Class initialization makes these values visible
 * to every thread that reads them after the static block completes.
 */
public class Items {
	/**
	 * Every field below is static final and must be assigned exactly once in the static block.
	 * Declaring a new field without an assignment there does not compile. The order of these
	 * declarations has no effect; lookups run in the order of the static block.
	 */
	public static final Item captionItem505;
	public static final Item captionItem517;
	public static final Item captionItem641;
	public static final Item captionItem534;
	public static final Item captionItem635;
	public static final Item captionItem597;
	public static final Item captionItem594;
	public static final Item captionItem627;
	/**
	 * Fields declared with a type narrower than Item are filled through a cast. The registry entry
	 * under that name must be an instance of that type, or class initialization fails.
	 */
	public static final ItemDyedBlock captionDyedBlock552;
	public static final Item captionItem599;
	public static final ItemDyedBlock captionDyedBlock544;
	public static final Item captionItem577;
	public static final ItemDyedBlock captionDyedBlock549;
	public static final Item effectItem637;
	public static final Item langItem704;
	public static final Item captionItem591;
	public static final Item captionItem556;
	public static final Item langItem176;
	public static final Item labelItem440;
	public static final Item captionItem598;
	public static final Item captionItem607;
	public static final ItemDyedBlock captionDyedBlock551;
	public static final Item captionItem603;
	public static final ItemDyedBlock captionDyedBlock550;
	public static final Item captionItem568;
	public static final Item captionItem586;
	public static final Item captionItem565;
	public static final Item captionItem610;
	public static final ItemDyedBlock captionDyedBlock545;
	public static final Item labelItem318;
	public static final Item captionItem612;
	public static final ItemDyedBlock captionDyedBlock547;
	public static final ItemDyedBlock captionDyedBlock539;
	public static final Item labelItem411;
	public static final Item captionItem522;
	public static final Item labelItem540;
	public static final Item captionItem564;
	public static final Item captionItem624;
	public static final EmptyMapItem monsterPlacer;
	public static final Item langItem177;
	public static final Item captionItem615;
	public static final ArmorStandItem boat;
	public static final Item captionItem559;
	public static final Item captionItem508;
	public static final Item captionItem592;
	public static final Item captionItem501;
	public static final Item labelItem532;
	public static final Item labelItem355;
	public static final Item captionItem584;
	public static final Item captionItem621;
	public static final Item captionItem634;
	public static final Item captionItem576;
	public static final Item labelItem369;
	public static final Item captionItem525;
	public static final Item captionItem533;
	public static final Item captionItem561;
	public static final Item captionItem560;
	public static final Item labelItem291;
	public static final Item captionItem628;
	public static final Item labelItem230;
	public static final ItemDyedBlock captionDyedBlock553;
	public static final ItemDyedBlock captionDyedBlock543;
	public static final Item captionItem638;
	public static final Item captionItem557;
	public static final Item labelItem236;
	public static final ItemFilledMap filledMap;
	public static final Item captionItem504;
	public static final Item langItem895;
	public static final Item captionItem642;
	public static final Item captionItem500;
	public static final ItemDyedBlock captionDyedBlock535;
	public static final Item captionItem595;
	public static final Item captionItem588;
	public static final Item captionItem579;
	public static final Item captionItem587;
	public static final Item captionItem630;
	public static final ItemDyedBlock captionDyedBlock540;
	public static final Item captionItem572;
	public static final Item captionItem528;
	public static final Item captionItem569;
	public static final Item captionItem518;
	public static final Item captionItem639;
	public static final Item captionItem562;
	public static final SpecialItem specialItem;
	public static final EnchantedBookItem enchantedBook;
	public static final Item labelItem446;
	public static final Item captionItem566;
	public static final Item captionItem499;
	public static final Item captionItem585;
	public static final Item captionItem574;
	public static final Item captionItem506;
	public static final Item labelItem247;
	public static final Item captionItem515;
	public static final Item captionItem519;
	public static final Item captionItem637;
	public static final Item captionItem608;
	public static final Item captionItem581;
	public static final Item captionItem563;
	public static final Item captionItem567;
	public static final Item captionItem582;
	public static final Item captionItem609;
	public static final Item captionItem498;
	public static final Item captionItem596;
	public static final ItemDyedBlock captionDyedBlock538;
	public static final Item captionItem616;
	public static final Item captionItem614;
	public static final Item captionItem602;
	public static final Item captionItem633;
	public static final Item labelItem316;
	public static final Item labelItem237;
	public static final Item captionItem593;
	public static final Item captionItem583;
	public static final Item captionItem527;
	public static final Item captionItem520;
	public static final ItemDyedBlock captionDyedBlock537;
	public static final Item captionItem555;
	public static final Item captionItem606;
	public static final Item captionItem631;
	public static final Item captionItem524;
	public static final Item captionItem513;
	public static final Item captionItem632;
	public static final Item captionItem532;
	public static final Item effectItem632;
	public static final Item captionItem571;
	public static final Item captionItem601;
	public static final Item captionItem643;
	public static final ItemDyedBlock captionDyedBlock542;
	public static final Item captionItem521;
	public static final Item captionItem618;
	public static final Item captionItem636;
	public static final Item captionItem620;
	public static final ItemDyedBlock captionDyedBlock554;
	public static final Item captionItem619;
	public static final Item labelItem275;
	public static final ItemDyedBlock captionDyedBlock541;
	public static final Item effectItem634;
	public static final Item labelItem179;
	public static final ItemDyedBlock captionDyedBlock548;
	public static final Item captionItem626;
	public static final Item captionItem605;
	public static final Item labelItem448;
	public static final Item captionItem645;
	public static final Item captionItem575;
	public static final Item captionItem622;
	public static final ShearsItem hoe;
	public static final Item labelItem442;
	public static final Item captionItem514;
	public static final Item captionItem531;
	public static final Item captionItem509;
	public static final Item captionItem600;
	public static final Item labelItem466;
	public static final Item captionItem629;
	public static final Item captionItem512;
	public static final Item labelItem263;
	public static final Item captionItem590;
	public static final Item labelItem360;
	public static final Item captionItem578;
	public static final Item captionItem511;
	public static final ItemDyedBlock captionDyedBlock536;
	public static final Item captionItem570;
	public static final Item captionItem523;
	public static final Item captionItem558;
	public static final Item captionItem503;
	public static final Item captionItem573;
	public static final Item labelItem312;
	public static final Item captionItem502;
	public static final Item captionItem529;
	public static final Item captionItem604;
	public static final Item captionItem516;
	public static final Item captionItem526;
	public static final FishingRodItem expBottle;
	public static final Item captionItem507;
	public static final Item captionItem613;
	public static final PotionItem enchantedBookItem;
	public static final Item labelItem444;
	public static final Item captionItem640;
	public static final Item captionItem510;
	public static final Item captionItem625;
	public static final Item captionItem644;
	public static final Item captionItem530;
	public static final Item captionItem611;
	public static final Item effectItem633;
	public static final Item captionItem617;
	public static final Item captionItem589;
	public static final ItemDyedBlock captionDyedBlock546;
	public static final Item captionItem77;
	public static final Item labelItem208;

	static {
		// Refuse to load before the bootstrap is ready
		if (!Bootstrap2.isReady()) {
			// Throwing here aborts initialization of this class. The first access sees the wrapped
			// initializer error, and every later access fails with NoClassDefFoundError without
			// rerunning this check, so the bootstrap must be ready before anything touches these
			// fields. The message index must lie within EffectStrings.strings, or an index error
			// is thrown instead of this one.
			throw new RuntimeException(EffectStrings.strings[0x427f & 0x1f77]);
		}
		// Each index is a constant expression built from & and ~ on int literals. Editing either
		// literal quietly selects a different string, and a result outside the array's bounds
		// throws during initialization. Lookups run top to bottom, and any exception stops the
		// block, so the class becomes unusable rather than partly filled.
		captionItem498 = lookupEntry(Captions.strings[0x13f3 & ~0x5e05]);
		captionItem499 = lookupEntry(Captions.strings[0x3fb & ~0x7a0c]);
		captionItem500 = lookupEntry(Captions.strings[0x59fc & 0x3f5]);
		captionItem501 = lookupEntry(Captions.strings[0x3bf7 & 0x41f5]);
		captionItem502 = lookupEntry(Captions.strings[0x9fe & 0x3f6]);
		// If the lookup yields null, the cast succeeds and the field stays null. An entry of
		// another type throws ClassCastException and fails initialization.
		specialItem = (SpecialItem) lookupEntry(Lang.strings[0x137b & 0x2f7f]);
		captionItem77 = lookupEntry(Captions.strings[0x1cd & 0x226d]);
		langItem895 = lookupEntry(Lang.strings[~0x1c80 & 0x37f]);
		labelItem540 = lookupEntry(Labels.strings[0x2a9e & ~0x3cc3]);
		captionItem503 = lookupEntry(Captions.strings[~0x7e08 & 0x9f7]);
		captionItem504 = lookupEntry(Captions.strings[0x23f9 & 0x59fc]);
		captionItem505 = lookupEntry(Captions.strings[0x43fd & 0x21fb]);
		captionItem506 = lookupEntry(Captions.strings[0x11fe & 0x2dfa]);
		captionItem507 = lookupEntry(Captions.strings[0x1ff & 0x27fb]);
		captionItem508 = lookupEntry(Captions.strings[0x51fc & 0xffc]);
		captionItem509 = lookupEntry(Captions.strings[0x37fd & 0x1ff]);
		captionItem510 = lookupEntry(Captions.strings[0x2dfe & 0x53fe]);
		captionItem511 = lookupEntry(Captions.strings[~0x7e00 & 0x5ff]);
		captionItem512 = lookupEntry(Captions.strings[0xa06 & ~0x7df7]);
		captionItem513 = lookupEntry(Captions.strings[0x468d & ~0x65be]);
		captionItem514 = lookupEntry(Captions.strings[0x52d3 & 0x20a]);
		captionItem515 = lookupEntry(Captions.strings[~0x6dbc & 0x2603]);
		captionItem516 = lookupEntry(Captions.strings[0x2b4 & 0x2205]);
		captionItem517 = lookupEntry(Captions.strings[0x2287 & ~0x7dfa]);
		captionItem518 = lookupEntry(Captions.strings[0x2bd6 & 0x520e]);
		captionItem519 = lookupEntry(Captions.strings[0x287 & 0x6677]);
		captionItem520 = lookupEntry(Captions.strings[0x208 & 0x5e18]);
		captionItem521 = lookupEntry(Captions.strings[0x320d & 0xbeb]);
		captionItem522 = lookupEntry(Captions.strings[0x130f & ~0x7565]);
		captionItem523 = lookupEntry(Captions.strings[0x24b & 0xe9b]);
		captionItem524 = lookupEntry(Captions.strings[0x468e & ~0x7d92]);
		captionItem525 = lookupEntry(Captions.strings[0x476d & 0x220d]);
		captionItem526 = lookupEntry(Captions.strings[0x20f & 0x228e]);
		captionItem527 = lookupEntry(Captions.strings[~0x7d70 & 0x362f]);
		captionItem528 = lookupEntry(Captions.strings[0xf1a & ~0x7deb]);
		captionItem529 = lookupEntry(Captions.strings[~0x7d8c & 0x311]);
		captionItem530 = lookupEntry(Captions.strings[0x5393 & ~0x55e1]);
		captionItem531 = lookupEntry(Captions.strings[~0x7d08 & 0x7f13]);
		captionItem532 = lookupEntry(Captions.strings[0x33f & ~0x19eb]);
		captionItem533 = lookupEntry(Captions.strings[~0x79e8 & 0x4255]);
		// For the untyped fields, the table matches the field prefix: caption fields read
		// Captions, label fields read Labels, lang fields read Lang, and effect fields read
		// EffectStrings. Typed fields do not follow this and read from the table named on their
		// own line.
		labelItem230 = lookupEntry(Labels.strings[0x12e6 & 0x48f6]);
		captionItem534 = lookupEntry(Captions.strings[0x631e & ~0x7de9]);
		// The twenty dyed-block fields, 535 through 554, are looked up in one run, and each must
		// resolve to an ItemDyedBlock.
		captionDyedBlock535 = (ItemDyedBlock) lookupEntry(Captions.strings[0xa57 & ~0x3ce8]);
		captionDyedBlock536 = (ItemDyedBlock) lookupEntry(Captions.strings[0xa58 & 0x33c]);
		captionDyedBlock537 = (ItemDyedBlock) lookupEntry(Captions.strings[0xa1b & 0x21d]);
		captionDyedBlock538 = (ItemDyedBlock) lookupEntry(Captions.strings[0x427e & ~0x5de5]);
		captionDyedBlock539 = (ItemDyedBlock) lookupEntry(Captions.strings[0x321b & 0x2db]);
		captionDyedBlock540 = (ItemDyedBlock) lookupEntry(Captions.strings[0x471c & ~0x4de0]);
		captionDyedBlock541 = (ItemDyedBlock) lookupEntry(Captions.strings[0x21f & 0x1e5d]);
		captionDyedBlock542 = (ItemDyedBlock) lookupEntry(Captions.strings[0xb5e & ~0xd60]);
		captionDyedBlock543 = (ItemDyedBlock) lookupEntry(Captions.strings[0x4a3f & 0x231f]);
		captionDyedBlock544 = (ItemDyedBlock) lookupEntry(Captions.strings[0x1332 & 0xa20]);
		captionDyedBlock545 = (ItemDyedBlock) lookupEntry(Captions.strings[~0x7d9a & 0x4623]);
		captionDyedBlock546 = (ItemDyedBlock) lookupEntry(Captions.strings[0x766 & ~0x255c]);
		captionDyedBlock547 = (ItemDyedBlock) lookupEntry(Captions.strings[~0x5d9c & 0x13a3]);
		captionDyedBlock548 = (ItemDyedBlock) lookupEntry(Captions.strings[0x2325 & 0x236]);
		captionDyedBlock549 = (ItemDyedBlock) lookupEntry(Captions.strings[0x2325 & 0x5aa5]);
		captionDyedBlock550 = (ItemDyedBlock) lookupEntry(Captions.strings[~0x6541 & 0x4267]);
		captionDyedBlock551 = (ItemDyedBlock) lookupEntry(Captions.strings[~0x5dd8 & 0x4767]);
		captionDyedBlock552 = (ItemDyedBlock) lookupEntry(Captions.strings[0x33c & 0xe69]);
		captionDyedBlock553 = (ItemDyedBlock) lookupEntry(Captions.strings[0xa69 & 0x639]);
		captionDyedBlock554 = (ItemDyedBlock) lookupEntry(Captions.strings[~0x59d1 & 0x42ab]);
		captionItem555 = lookupEntry(Captions.strings[0x626b & ~0x75d4]);
		captionItem556 = lookupEntry(Captions.strings[0x422f & 0x2e3c]);
		captionItem557 = lookupEntry(Captions.strings[0x222d & 0x7ad]);
		captionItem558 = lookupEntry(Captions.strings[0x6b2f & 0x62e]);
		captionItem559 = lookupEntry(Captions.strings[0x62f & 0x326f]);
		labelItem236 = lookupEntry(Labels.strings[0x6ec & 0x78fe]);
		labelItem237 = lookupEntry(Labels.strings[~0x4b02 & 0x2ed]);
		labelItem440 = lookupEntry(Labels.strings[0x41b8 & 0x9bf]);
		labelItem442 = lookupEntry(Labels.strings[0x1fa & 0x3ba]);
		labelItem444 = lookupEntry(Labels.strings[0x2ffd & 0x1bc]);
		labelItem446 = lookupEntry(Labels.strings[0x21be & 0x5dfe]);
		labelItem448 = lookupEntry(Labels.strings[0x1e0 & 0x6bc2]);
		captionItem560 = lookupEntry(Captions.strings[0x42b4 & 0x739]);
		captionItem561 = lookupEntry(Captions.strings[0x12b7 & 0x4a31]);
		captionItem562 = lookupEntry(Captions.strings[~0x6c8d & 0x63a]);
		captionItem563 = lookupEntry(Captions.strings[~0x7dcc & 0x37f]);
		captionItem564 = lookupEntry(Captions.strings[~0x7c09 & 0x4234]);
		labelItem247 = lookupEntry(Labels.strings[0x2ff & ~0x708]);
		labelItem466 = lookupEntry(Labels.strings[0x73de & 0x9f2]);
		captionItem565 = lookupEntry(Captions.strings[0x4237 & 0x1635]);
		captionItem566 = lookupEntry(Captions.strings[~0x65c9 & 0x2276]);
		labelItem532 = lookupEntry(Labels.strings[0x43b4 & 0x614]);
		captionItem567 = lookupEntry(Captions.strings[0x163f & 0x337]);
		labelItem208 = lookupEntry(Labels.strings[0x58d0 & ~0x5c2a]);
		captionItem568 = lookupEntry(Captions.strings[~0x7dc6 & 0x7ff8]);
		labelItem263 = lookupEntry(Labels.strings[0x2147 & ~0x6ad0]);
		captionItem569 = lookupEntry(Captions.strings[~0x75c6 & 0x23b9]);
		captionItem570 = lookupEntry(Captions.strings[0x12fa & ~0x19c5]);
		captionItem571 = lookupEntry(Captions.strings[0x4e3b & 0x223b]);
		captionItem572 = lookupEntry(Captions.strings[0x42bd & ~0x7583]);
		captionItem573 = lookupEntry(Captions.strings[0x263f & ~0x3d82]);
		captionItem574 = lookupEntry(Captions.strings[0x263f & 0x2be]);
		langItem176 = lookupEntry(Lang.strings[0x7b0 & 0x40b0]);
		// expBottle reads from Lang like the lang fields. The FishingRodItem cast fails
		// initialization if that entry has another type.
		expBottle = (FishingRodItem) lookupEntry(Lang.strings[0x2389 & 0xb83]);
		langItem177 = lookupEntry(Lang.strings[0xeb7 & 0x1f1]);
		captionItem575 = lookupEntry(Captions.strings[0x3a3f & ~0x3d80]);
		effectItem632 = lookupEntry(EffectStrings.strings[0x1278 & ~0x3002]);
		effectItem633 = lookupEntry(EffectStrings.strings[0x1279 & 0x779]);
		effectItem634 = lookupEntry(EffectStrings.strings[~0x7581 & 0x37a]);
		captionItem576 = lookupEntry(Captions.strings[0xe40 & 0x42c0]);
		captionItem577 = lookupEntry(Captions.strings[0x42cb & 0x3651]);
		labelItem275 = lookupEntry(Labels.strings[0x1513 & 0x639b]);
		labelItem179 = lookupEntry(Labels.strings[0x44f7 & 0x29b3]);
		captionItem578 = lookupEntry(Captions.strings[0x2c2 & 0x343]);
		captionItem579 = lookupEntry(Captions.strings[~0x5c80 & 0x1643]);
		// filledMap takes its name from EffectStrings, not Captions. The entry must be an
		// ItemFilledMap.
		filledMap = (ItemFilledMap) lookupEntry(EffectStrings.strings[0x2fb & 0x467b]);
		// hoe is declared as ShearsItem, so a plain Item under that name aborts the whole block.
		hoe = (ShearsItem) lookupEntry(Captions.strings[0x2c5 & ~0x59bb]);
		labelItem291 = lookupEntry(Labels.strings[0x33f7 & 0x123]);
		captionItem581 = lookupEntry(Captions.strings[0xacd & 0x1647]);
		captionItem582 = lookupEntry(Captions.strings[~0x55b1 & 0x247]);
		captionItem583 = lookupEntry(Captions.strings[0x7667 & 0x257]);
		captionItem584 = lookupEntry(Captions.strings[0x1269 & 0xece]);
		captionItem585 = lookupEntry(Captions.strings[0x4679 & ~0x75b6]);
		captionItem586 = lookupEntry(Captions.strings[0x574a & 0x225a]);
		// Assignment order differs from the numbering here, with 589 and 590 assigned before 587.
		// Only the position in this block decides when each lookup runs.
		captionItem589 = lookupEntry(Captions.strings[0x27d & 0x2cf]);
		captionItem590 = lookupEntry(Captions.strings[0x1b6e & 0x225f]);
		captionItem587 = lookupEntry(Captions.strings[0x26b & 0x22cb]);
		captionItem588 = lookupEntry(Captions.strings[~0x7d22 & 0x124c]);
		captionItem593 = lookupEntry(Captions.strings[0x2651 & 0x2f3]);
		captionItem591 = lookupEntry(Captions.strings[0xb4f & 0x525f]);
		captionItem592 = lookupEntry(Captions.strings[~0x35ad & 0x350]);
		captionItem594 = lookupEntry(Captions.strings[~0x6dad & 0x277]);
		captionItem595 = lookupEntry(Captions.strings[~0xc88 & 0x2db]);
		captionItem596 = lookupEntry(Captions.strings[0x254 & 0xe7d]);
		captionItem597 = lookupEntry(Captions.strings[0xe55 & 0x43dd]);
		captionItem598 = lookupEntry(Captions.strings[0x1277 & ~0x7da9]);
		labelItem312 = lookupEntry(Labels.strings[0x33c & 0x4138]);
		// enchantedBookItem and enchantedBook both read from EffectStrings but are cast to
		// different types, PotionItem and EnchantedBookItem. Each name must therefore map
		// to an entry of its own field's type.
		enchantedBookItem = (PotionItem) lookupEntry(EffectStrings.strings[0x2f7c & ~0x7d83]);
		captionItem599 = lookupEntry(Captions.strings[0x257 & ~0x75a8]);
		captionItem600 = lookupEntry(Captions.strings[0x25a & 0x5b78]);
		captionItem601 = lookupEntry(Captions.strings[~0x2d84 & 0xb59]);
		captionItem602 = lookupEntry(Captions.strings[0x127a & ~0x39a4]);
		captionItem603 = lookupEntry(Captions.strings[0x465b & 0x25b]);
		labelItem316 = lookupEntry(Labels.strings[0x613f & 0x7bc]);
		labelItem318 = lookupEntry(Labels.strings[0x21be & 0x157f]);
		captionItem604 = lookupEntry(Captions.strings[~0x7d23 & 0x37c]);
		captionItem605 = lookupEntry(Captions.strings[0x32df & 0x465d]);
		effectItem637 = lookupEntry(EffectStrings.strings[0x227d & 0x12ff]);
		captionItem606 = lookupEntry(Captions.strings[0x27e & 0x7de]);
		captionItem607 = lookupEntry(Captions.strings[0x125f & 0x67f]);
		captionItem608 = lookupEntry(Captions.strings[~0x758c & 0x26c]);
		// captionItem645 is assigned between 608 and 609. A final field may be assigned anywhere
		// in the block, as long as it is assigned exactly once.
		captionItem645 = lookupEntry(Captions.strings[0x728d & 0xaa5]);
		captionItem609 = lookupEntry(Captions.strings[~0x399e & 0xa6b]);
		langItem704 = lookupEntry(Lang.strings[~0x1d2c & 0xac8]);
		labelItem355 = lookupEntry(Labels.strings[0x116b & 0xb63]);
		captionItem610 = lookupEntry(Captions.strings[0x2666 & ~0x3d1d]);
		captionItem611 = lookupEntry(Captions.strings[0x4afb & 0x367]);
		captionItem612 = lookupEntry(Captions.strings[0x2664 & ~0x6d18]);
		captionItem613 = lookupEntry(Captions.strings[~0x7d8a & 0x22ef]);
		// monsterPlacer reads from Lang and is cast to EmptyMapItem, with the same failure on
		// a type mismatch.
		monsterPlacer = (EmptyMapItem) lookupEntry(Lang.strings[~0x7d0d & 0x2c2]);
		captionItem614 = lookupEntry(Captions.strings[~0x7d99 & 0x1266]);
		labelItem360 = lookupEntry(Labels.strings[~0x6e95 & 0x578]);
		captionItem615 = lookupEntry(Captions.strings[~0x2c88 & 0x2e67]);
		captionItem616 = lookupEntry(Captions.strings[~0x7d17 & 0x527f]);
		captionItem617 = lookupEntry(Captions.strings[0x36d & ~0x2194]);
		captionItem643 = lookupEntry(Captions.strings[0x7e8b & 0x283]);
		captionItem618 = lookupEntry(Captions.strings[~0x7581 & 0x36b]);
		enchantedBook = (EnchantedBookItem) lookupEntry(EffectStrings.strings[0x67e & 0x2ff]);
		labelItem369 = lookupEntry(Labels.strings[0x1173 & 0x2f79]);
		captionItem619 = lookupEntry(Captions.strings[0x26b & 0x336b]);
		captionItem620 = lookupEntry(Captions.strings[0x26f & 0x4a7c]);
		captionItem621 = lookupEntry(Captions.strings[0x2ed & 0x4b7f]);
		captionItem622 = lookupEntry(Captions.strings[0x627e & ~0x7991]);
		// boat reads from Captions and must resolve to an ArmorStandItem.
		boat = (ArmorStandItem) lookupEntry(Captions.strings[0x13ef & 0x466f]);
		captionItem624 = lookupEntry(Captions.strings[0x4a70 & 0x272]);
		captionItem625 = lookupEntry(Captions.strings[0x271 & ~0x6d00]);
		captionItem626 = lookupEntry(Captions.strings[~0x7d85 & 0x1273]);
		captionItem627 = lookupEntry(Captions.strings[0x6377 & 0x1673]);
		captionItem628 = lookupEntry(Captions.strings[0xaf4 & ~0x7983]);
		captionItem644 = lookupEntry(Captions.strings[~0x2c78 & 0xea4]);
		captionItem629 = lookupEntry(Captions.strings[0x2375 & 0xa77]);
		captionItem630 = lookupEntry(Captions.strings[0x6276 & ~0x7d81]);
		captionItem631 = lookupEntry(Captions.strings[~0x6588 & 0x4277]);
		captionItem632 = lookupEntry(Captions.strings[0x43f9 & ~0x5583]);
		captionItem633 = lookupEntry(Captions.strings[0x26f9 & 0x527b]);
		captionItem634 = lookupEntry(Captions.strings[0x27e & ~0x5d85]);
		captionItem635 = lookupEntry(Captions.strings[~0x7d80 & 0x63fb]);
		captionItem636 = lookupEntry(Captions.strings[0x127c & ~0x3503]);
		captionItem637 = lookupEntry(Captions.strings[0x37d & 0x527f]);
		captionItem638 = lookupEntry(Captions.strings[0x6afe & 0x27e]);
		captionItem639 = lookupEntry(Captions.strings[0x1aff & 0x427f]);
		captionItem640 = lookupEntry(Captions.strings[0x2c4 & ~0x6d7e]);
		captionItem641 = lookupEntry(Captions.strings[~0x6d7a & 0x66c9]);
		captionItem642 = lookupEntry(Captions.strings[0x6282 & 0xece]);
		labelItem411 = lookupEntry(Labels.strings[0x61bf & 0x59b]);
	}

	/**
	 * Builds a fresh ResourceLocation from the name on every call, so a lookup can only succeed if
	 * the registry compares keys by value. The result is returned unchecked: whatever the registry
	 * gives for a name becomes the field's value, and the cast at the call site is the only type
	 * check.
	 */
	private static Item lookupEntry(String entryName) {
		return Item.registry.get(new ResourceLocation(entryName));
	}
}
