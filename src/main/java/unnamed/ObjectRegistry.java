/*
 * Resolves named blocks from Block.REGISTRY into static final fields when the class is first
 * initialized. Each lookup passes a name, taken from GameStringTable or Strings2 by a constant
 * index, to createBlock, which wraps it in a ResourceLocation. Bootstrap2.init sets its flag at
 * the top, before Block.registerBlocks runs, so the flag check alone does not prove blocks are
 * registered; first use should come after that call. Other code then reads the fields directly
 * with no further setup.
 */
package unnamed;

/**
 * Typed references to blocks looked up by name in Block.REGISTRY. Every field is static final
 * and assigned exactly once in the static initializer below. A new field needs its own lookup line
 * there, or the class will not compile. The class can only be loaded after Bootstrap2.init has set
 * its ready flag.
 */
public class ObjectRegistry extends Blocks {
    /**
     * Most fields are declared as Block. A field declared as a subclass is filled through a
     * cast in the initializer, so its declared type and that cast must change together.
     */
    public static final Block block1;
    public static final Block block2;
    public static final Block block3;
    /**
     * block4 and block171 carry RedstoneComparator, a type distinct from the
     * BlockRedstoneComparator on block53 and block57; their lookups sit next to each other near
     * the end of the initializer, and each declaration must match the cast on its lookup.
     */
    public static final RedstoneComparator block4;
    public static final Block block5;
    /**
     * Declared as BlockMushroom like block9; both lookups cast the registry result, so an entry of
     * another class makes initialization stop with a ClassCastException.
     */
    public static final BlockMushroom block6;
    public static final Block block7;
    public static final Block block8;
    public static final BlockMushroom block9;
    public static final Block block10;
    public static final Block block11;
    public static final Block block12;
    /**
     * block13 and block107 are both DaylightDetectorBlock fields; their lookups follow each other
     * near the end of the initializer, block107 first.
     */
    public static final DaylightDetectorBlock block13;
    public static final Block block14;
    public static final Block block15;
    public static final Block block16;
    public static final Block block17;
    public static final Block block18;
    /**
     * The only VariantBlock3 field; its name comes from Strings2 rather than GameStringTable, so
     * the index at its lookup refers to that table.
     */
    public static final VariantBlock3 block19;
    public static final FireBlock block20;
    public static final Block block21;
    public static final Block block22;
    /**
     * One of six SlabBlock2 fields (block23, block43, block91, block94, block118, block161); only
     * block94 takes its name from Strings2.
     */
    public static final SlabBlock2 block23;
    public static final Block block24;
    public static final Block block25;
    public static final Block block26;
    /**
     * SugarCaneBlock3 is a separate type from the SugarCaneBlock on block82; the cast at each
     * lookup must name the matching one.
     */
    public static final SugarCaneBlock3 block27;
    public static final Block block28;
    public static final Block block29;
    public static final Block block30;
    public static final Block block31;
    public static final Block block32;
    /**
     * Shares BlockFrameCheck with block162; both are filled from GameStringTable a few lookups
     * apart, block162 first.
     */
    public static final BlockFrameCheck block33;
    /**
     * The only WallBlock field; its cast comes right after the BlockFrameCheck lookup for block33.
     */
    public static final WallBlock block34;
    public static final Block block35;
    public static final Block block36;
    public static final Block block37;
    public static final Block block38;
    public static final Block block39;
    public static final Block block40;
    /**
     * RedstoneWire here and WireBlock on block90 are different declared types; their lookups
     * follow each other, block90 first.
     */
    public static final RedstoneWire block41;
    /**
     * Declared as BedBlock; its lookup is grouped with the BlockStackable and BlockMultiState
     * casts near the end of the initializer.
     */
    public static final BedBlock block42;
    public static final SlabBlock2 block43;
    public static final Block block44;
    public static final Block block45;
    public static final Block block46;
    public static final Block block47;
    public static final Block block48;
    /**
     * block49 and block190 are the two DoorBlock fields, and block102 and block181 the two
     * StairsBlock fields; their four casts are grouped near the start of the initializer.
     */
    public static final DoorBlock block49;
    public static final Block block50;
    public static final Block block51;
    public static final Block block52;
    /**
     * BlockRedstoneComparator, shared with block57; both lookups come right after the two
     * FlowerBlock casts.
     */
    public static final BlockRedstoneComparator block53;
    public static final Block block54;
    public static final Block block55;
    public static final Block block56;
    public static final BlockRedstoneComparator block57;
    public static final Block block58;
    public static final Block block59;
    public static final Block block60;
    public static final Block block61;
    public static final Block block62;
    public static final Block block63;
    public static final Block block64;
    /**
     * The only ShearableBushBlock field; the cast on its lookup checks the registry entry once,
     * during initialization.
     */
    public static final ShearableBushBlock block65;
    public static final Block block66;
    public static final Block block67;
    public static final Block block68;
    public static final Block block69;
    public static final Block block70;
    /**
     * Typed BlockNetherPortal and looked up from Strings2, one of the few names not taken from
     * GameStringTable.
     */
    public static final BlockNetherPortal block71;
    /**
     * One of three GrowingPlant fields with block141 and block168; those two are filled one after
     * the other, block72 much later.
     */
    public static final GrowingPlant block72;
    public static final Block block73;
    public static final Block block74;
    public static final Block block75;
    public static final Block block76;
    public static final Block block77;
    public static final Block block78;
    public static final Block block79;
    public static final Block block80;
    public static final Block block81;
    public static final SugarCaneBlock block82;
    public static final Block block83;
    public static final Block block84;
    public static final Block block85;
    public static final Block block86;
    public static final Block block87;
    public static final Block block88;
    public static final Block block89;
    public static final WireBlock block90;
    public static final SlabBlock2 block91;
    public static final Block block92;
    public static final Block block93;
    public static final SlabBlock2 block94;
    /**
     * Declared BlockStackable; its cast is near the end of the initializer, between the BedBlock
     * and BlockMultiState casts.
     */
    public static final BlockStackable block95;
    public static final Block block96;
    /**
     * Declared as plain Block, yet its lookup casts to FlowerBlock, so the entry must be a
     * FlowerBlock for initialization to succeed while callers still see only Block; block135 is
     * the field declared as FlowerBlock.
     */
    public static final Block block97;
    public static final Block block98;
    public static final Block block99;
    public static final Block block100;
    public static final Block block101;
    public static final StairsBlock block102;
    public static final Block block103;
    public static final Block block104;
    public static final Block block105;
    public static final Block block106;
    public static final DaylightDetectorBlock block107;
    public static final Block block108;
    public static final Block block109;
    public static final Block block110;
    /**
     * BlockChest field; filled after the DaylightDetectorBlock pair and just before the Strings2
     * lookup for block17.
     */
    public static final BlockChest block111;
    public static final Block block112;
    public static final Block block113;
    /**
     * CropBlock4; its lookup is the first cast in the initializer and the third lookup overall, so
     * a mismatch there stops almost every assignment.
     */
    public static final CropBlock4 block114;
    public static final Block block115;
    public static final Block block116;
    public static final Block block117;
    public static final SlabBlock2 block118;
    public static final Block block119;
    public static final Block block120;
    public static final Block block121;
    public static final Block block122;
    public static final Block block123;
    public static final Block block124;
    public static final Block block125;
    public static final Block block126;
    public static final Block block127;
    public static final Block block128;
    /**
     * Typed MyceliumBlock; if the registry ever returned null, this cast would still pass, since a
     * Java cast of null always succeeds, and the null would show up only when the field is used.
     */
    public static final MyceliumBlock block129;
    public static final Block block130;
    public static final Block block131;
    public static final Block block132;
    public static final Block block133;
    public static final Block block134;
    /**
     * The only field declared FlowerBlock; block97 is cast to the same type but declared as Block.
     */
    public static final FlowerBlock block135;
    public static final Block block136;
    public static final Block block137;
    public static final Block block138;
    public static final Block block139;
    public static final Block block140;
    public static final GrowingPlant block141;
    public static final Block block142;
    public static final Block block143;
    public static final Block block144;
    public static final Block block145;
    public static final Block block146;
    public static final Block block147;
    /**
     * The only PlantVariantBlock field; its cast sits between the BlockFrameCheck lookup for
     * block162 and the ShearableBushBlock lookup.
     */
    public static final PlantVariantBlock block148;
    public static final Block block149;
    public static final Block block150;
    public static final Block block151;
    public static final Block block152;
    public static final Block block153;
    public static final Block block154;
    public static final Block block155;
    public static final Block block156;
    public static final Block block157;
    public static final Block block158;
    public static final Block block159;
    public static final Block block160;
    /**
     * Last of the SlabBlock2 fields; its lookup is the final assignment of the initializer.
     */
    public static final SlabBlock2 block161;
    public static final BlockFrameCheck block162;
    public static final Block block163;
    public static final Block block164;
    public static final Block block165;
    public static final Block block166;
    public static final Block block167;
    public static final GrowingPlant block168;
    public static final Block block169;
    public static final Block block170;
    public static final RedstoneComparator block171;
    public static final Block block172;
    /**
     * The only CauldronBlock field; filled in the middle of the initializer, after block21.
     */
    public static final CauldronBlock block173;
    public static final Block block174;
    public static final Block block175;
    public static final Block block176;
    public static final Block block177;
    public static final Block block178;
    public static final Block block179;
    public static final Block block180;
    public static final StairsBlock block181;
    public static final Block block182;
    public static final Block block183;
    /**
     * The only BlockMultiState field; its cast closes the group of three typed lookups with
     * block42 and block95.
     */
    public static final BlockMultiState block184;
    public static final Block block185;
    public static final Block block186;
    public static final Block block187;
    public static final Block block188;
    /**
     * Declared BlockPistonMoving; assigned early, right after block192 and before the FlowerBlock
     * casts.
     */
    public static final BlockPistonMoving block189;
    public static final DoorBlock block190;
    public static final Block block191;
    public static final Block block192;
    public static final Block block193;
    public static final Block block194;
    /**
     * The only BeaconBlock field; its lookup falls between the GrowingPlant lookup for block72 and
     * the Strings2 lookup for block183.
     */
    public static final BeaconBlock block195;
    public static final Block block196;
    public static final Block block197;
    /**
     * Last declared field, typed GolemBlock; declaration order and assignment order differ
     * throughout, so a new field may go anywhere in either list.
     */
    public static final GolemBlock block198;

    /**
     * Builds a new ResourceLocation from the name on each call and returns whatever
     * Block.REGISTRY.getObject gives, with no null check or cast; typed fields cast the result
     * where they are assigned.
     */
    private static Block createBlock(String name) {
        return Block.REGISTRY.getObject(new ResourceLocation(name));
    }

    static {
        // blocks can only be looked up after the bootstrap has run
        if (!Bootstrap2.isReady()) {
            // The JVM wraps an exception thrown from a static initializer in
            // ExceptionInInitializerError and marks the class unusable: every later access throws
            // NoClassDefFoundError, even after Bootstrap2.init has run, so the first touch must
            // come after init.
            throw new RuntimeException(Strings.strings[0x2df & ~0x3920]);
        } else {
            // Lookups run in this fixed order; if one throws, the rest never run and the whole
            // class fails initialization rather than leaving some fields usable.
            block63 = createBlock(GameStringTable.strings[~0x7f40 & 0xd7]);
            // First of the names read from Strings2; each table has its own index space, so an
            // index expression cannot be moved to the other table unchanged.
            block50 = createBlock(Strings2.strings[~0x7809 & 0x2d7]);
            // The cast is what lets the Block returned by createBlock fill a CropBlock4 field;
            // without it the compiler rejects the assignment.
            block114 = (CropBlock4) createBlock(GameStringTable.strings[0x7498 & 0x8d8]);
            block188 = createBlock(Strings2.strings[0x4216 & 0x2a56]);
            block113 = createBlock(GameStringTable.strings[0x99 & 0x2d9b]);
            block115 = createBlock(GameStringTable.strings[0x289b & 0x529f]);
            block185 = createBlock(GameStringTable.strings[0x609c & 0x29c]);
            block68 = createBlock(GameStringTable.strings[~0x3340 & 0x209d]);
            block181 = (StairsBlock) createBlock(GameStringTable.strings[0x2cbe & 0x409f]);
            block49 = (DoorBlock) createBlock(GameStringTable.strings[0x4cbf & 0x21df]);
            block102 = (StairsBlock) createBlock(GameStringTable.strings[~0x380b & 0x18a0]);
            block190 = (DoorBlock) createBlock(GameStringTable.strings[~0x6d5e & 0x60a3]);
            block19 = (VariantBlock3) createBlock(Strings2.strings[0x7bfb & 0x6e9]);
            block164 = createBlock(GameStringTable.strings[0xa6 & ~0x5b1d]);
            block18 = createBlock(GameStringTable.strings[~0x5f54 & 0x41f3]);
            block149 = createBlock(GameStringTable.strings[0x46e7 & 0x8a5]);
            block98 = createBlock(GameStringTable.strings[0xa7 & ~0x1f58]);
            block182 = createBlock(GameStringTable.strings[~0x7356 & 0x20a9]);
            block105 = createBlock(GameStringTable.strings[0x3a7 & ~0x3a23]);
            block6 = (BlockMushroom) createBlock(GameStringTable.strings[0x60ab & ~0x7e51]);
            block9 = (BlockMushroom) createBlock(GameStringTable.strings[0x1bb & 0x5387]);
            block52 = createBlock(Strings2.strings[0x1afb & 0x46f7]);
            block172 = createBlock(Strings2.strings[0x10af & ~0x7c42]);
            block158 = createBlock(GameStringTable.strings[0xef & 0x20bb]);
            block37 = createBlock(GameStringTable.strings[0x4bd & 0x51ed]);
            block156 = createBlock(GameStringTable.strings[0x41af & 0x8bf]);
            block138 = createBlock(Strings2.strings[0x2ff & ~0x5c0a]);
            block73 = createBlock(GameStringTable.strings[0x1b1 & ~0x6f42]);
            block139 = createBlock(GameStringTable.strings[0xf3 & 0x19b3]);
            block81 = createBlock(GameStringTable.strings[0x15b7 & 0x28b4]);
            block16 = createBlock(GameStringTable.strings[0x1f6 & 0x20be]);
            block162 = (BlockFrameCheck) createBlock(GameStringTable.strings[0x54ba & 0xbc]);
            block28 = createBlock(GameStringTable.strings[0x20ba & 0x41bb]);
            block148 = (PlantVariantBlock) createBlock(GameStringTable.strings[0x22bb & 0x55bb]);
            block65 = (ShearableBushBlock) createBlock(GameStringTable.strings[0x1cbd & 0x20bc]);
            block33 = (BlockFrameCheck) createBlock(GameStringTable.strings[0x40bd & 0x4bd]);
            block34 = (WallBlock) createBlock(GameStringTable.strings[~0x7f40 & 0x10bf]);
            block192 = createBlock(GameStringTable.strings[0x8d0 & 0x1c2]);
            block189 = (BlockPistonMoving) createBlock(GameStringTable.strings[0x31e2 & ~0x3730]);
            // The cast result is stored in a Block field, so the FlowerBlock check happens but the
            // narrower type is not kept.
            block97 = (FlowerBlock) createBlock(GameStringTable.strings[0x4c3 & ~0x6f3c]);
            block135 = (FlowerBlock) createBlock(GameStringTable.strings[0x14c5 & 0x1d5]);
            block57 = (BlockRedstoneComparator) createBlock(GameStringTable.strings[0x40f9 & 0x10c8]);
            block53 = (BlockRedstoneComparator) createBlock(GameStringTable.strings[0x9cd & 0x10f9]);
            block48 = createBlock(GameStringTable.strings[0x2ee & 0x40cb]);
            block54 = createBlock(GameStringTable.strings[0x2de & 0x48cc]);
            block118 = (SlabBlock2) createBlock(GameStringTable.strings[0xdce & 0x2cf]);
            block94 = (SlabBlock2) createBlock(Strings2.strings[0x274e & ~0x6cf1]);
            block26 = createBlock(GameStringTable.strings[~0x3f2a & 0x13d3]);
            block86 = createBlock(GameStringTable.strings[0x2fa & 0x68d3]);
            block159 = createBlock(GameStringTable.strings[~0x7328 & 0x3db]);
            block117 = createBlock(GameStringTable.strings[0x10d6 & ~0x5a2b]);
            block96 = createBlock(GameStringTable.strings[0xd6 & ~0x5b21]);
            block178 = createBlock(GameStringTable.strings[~0x5e08 & 0x8d7]);
            block20 = (FireBlock) createBlock(GameStringTable.strings[~0x4506 & 0xda]);
            block191 = createBlock(GameStringTable.strings[~0x7f24 & 0xd9]);
            block110 = createBlock(GameStringTable.strings[~0x5d24 & 0x41db]);
            block90 = (WireBlock) createBlock(GameStringTable.strings[0x4cdd & ~0x7f22]);
            block41 = (RedstoneWire) createBlock(GameStringTable.strings[~0x6621 & 0x2fe]);
            block2 = createBlock(GameStringTable.strings[0x5f1 & 0x2e0]);
            block154 = createBlock(GameStringTable.strings[~0x3711 & 0x5f3]);
            block146 = createBlock(GameStringTable.strings[0xec & ~0x7c1a]);
            block136 = createBlock(GameStringTable.strings[0x41e7 & 0xcf6]);
            block103 = createBlock(GameStringTable.strings[0x32e8 & 0x1fd]);
            block153 = createBlock(GameStringTable.strings[0xae9 & 0x20ed]);
            block40 = createBlock(GameStringTable.strings[0x70ea & 0x1ea]);
            block151 = createBlock(GameStringTable.strings[0x28eb & 0x44eb]);
            block179 = createBlock(GameStringTable.strings[0x40ed & ~0x6d02]);
            block130 = createBlock(GameStringTable.strings[~0x7642 & 0x13b8]);
            block78 = createBlock(GameStringTable.strings[0x19ba & 0x43be]);
            block144 = createBlock(GameStringTable.strings[0x1bc & 0x57be]);
            block101 = createBlock(GameStringTable.strings[~0x7e01 & 0x5be]);
            block160 = createBlock(GameStringTable.strings[0x19e0 & 0x27c1]);
            block25 = createBlock(GameStringTable.strings[~0x7b00 & 0x50ef]);
            block77 = createBlock(GameStringTable.strings[~0x3e07 & 0x32f1]);
            block87 = createBlock(GameStringTable.strings[0xf3 & ~0x2a0e]);
            block79 = createBlock(GameStringTable.strings[0x18f3 & 0xf7]);
            block116 = createBlock(GameStringTable.strings[0x10f6 & 0x68fc]);
            block142 = createBlock(GameStringTable.strings[0x40f5 & 0x10fd]);
            block46 = createBlock(GameStringTable.strings[0x28f7 & ~0x7a08]);
            block35 = createBlock(GameStringTable.strings[0x55f9 & 0xafb]);
            block174 = createBlock(GameStringTable.strings[0xfb & 0x5ff]);
            block88 = createBlock(GameStringTable.strings[~0x7f02 & 0x58fd]);
            block80 = createBlock(GameStringTable.strings[0x6fe & ~0x5e01]);
            block157 = createBlock(GameStringTable.strings[~0x3ebf & 0x92a]);
            block150 = createBlock(GameStringTable.strings[0x4535 & ~0x74fe]);
            block92 = createBlock(GameStringTable.strings[0x183 & ~0x6efc]);
            block29 = createBlock(GameStringTable.strings[0x3146 & 0x18c]);
            block64 = createBlock(Strings2.strings[0x30f2 & 0x49ae]);
            block82 = (SugarCaneBlock) createBlock(GameStringTable.strings[~0x7e6a & 0x4f05]);
            block32 = createBlock(GameStringTable.strings[~0x7af9 & 0x11a7]);
            block27 = (SugarCaneBlock3) createBlock(GameStringTable.strings[~0x1ef8 & 0x150f]);
            block60 = createBlock(GameStringTable.strings[0x91c & ~0x7ad7]);
            block14 = createBlock(GameStringTable.strings[0x711f & 0x9e9]);
            block7 = createBlock(GameStringTable.strings[~0x1441 & 0x1ae]);
            block47 = createBlock(GameStringTable.strings[~0x764f & 0x41b2]);
            block39 = createBlock(GameStringTable.strings[0x5b6 & 0x1b3]);
            block176 = createBlock(GameStringTable.strings[~0x4243 & 0x41b5]);
            block112 = createBlock(GameStringTable.strings[0x3b7 & ~0x3649]);
            block170 = createBlock(GameStringTable.strings[0x95b & ~0x3c51]);
            block76 = createBlock(GameStringTable.strings[0x374f & 0x413b]);
            block70 = createBlock(GameStringTable.strings[0x270d & 0x12f]);
            block124 = createBlock(GameStringTable.strings[0x11ef & 0x650f]);
            block71 = (BlockNetherPortal) createBlock(Strings2.strings[0x54ac & 0xac]);
            block75 = createBlock(GameStringTable.strings[0x1913 & 0x6315]);
            block38 = createBlock(GameStringTable.strings[0x133 & 0x23d3]);
            // The index expressions combine only literals, so each is a compile-time constant;
            // changing any literal selects a different table entry.
            block141 = (GrowingPlant) createBlock(GameStringTable.strings[0x317 & 0x11c]);
            block168 = (GrowingPlant) createBlock(GameStringTable.strings[0x4717 & 0x95e]);
            block44 = createBlock(GameStringTable.strings[0x559 & 0x433d]);
            block175 = createBlock(GameStringTable.strings[0xb1a & 0x11a]);
            block83 = createBlock(Strings2.strings[~0x7c03 & 0x2b2c]);
            block169 = createBlock(GameStringTable.strings[0x251d & 0x1fd]);
            block24 = createBlock(GameStringTable.strings[0x63be & ~0x7ee1]);
            block134 = createBlock(GameStringTable.strings[~0x7ee0 & 0x4f1f]);
            block128 = createBlock(GameStringTable.strings[0x4129 & ~0x5c5e]);
            block10 = createBlock(GameStringTable.strings[0x365 & ~0x7ad9]);
            block167 = createBlock(GameStringTable.strings[0x1975 & ~0x7eda]);
            block127 = createBlock(GameStringTable.strings[0x5327 & 0x1e7]);
            block62 = createBlock(GameStringTable.strings[~0x7ac3 & 0x3e9]);
            block140 = createBlock(GameStringTable.strings[~0x6ac6 & 0x12f]);
            block180 = createBlock(GameStringTable.strings[0x1b4 & 0x41a5]);
            block89 = createBlock(GameStringTable.strings[0x71e7 & ~0x7449]);
            block177 = createBlock(GameStringTable.strings[~0x3e45 & 0x13e9]);
            block137 = createBlock(GameStringTable.strings[0x3fbb & 0x41ea]);
            block120 = createBlock(GameStringTable.strings[~0x4853 & 0x49ac]);
            block3 = createBlock(GameStringTable.strings[0x232b & 0x19bf]);
            block166 = createBlock(GameStringTable.strings[0x52d & 0x4b6d]);
            block129 = (MyceliumBlock) createBlock(GameStringTable.strings[0x61ff & 0x52f]);
            block67 = createBlock(GameStringTable.strings[~0x4c8e & 0x139]);
            block123 = createBlock(GameStringTable.strings[~0x5ecc & 0x113f]);
            block122 = createBlock(GameStringTable.strings[~0x34c9 & 0x1bd]);
            block99 = createBlock(GameStringTable.strings[0x37e & 0x2536]);
            block12 = createBlock(GameStringTable.strings[0x9f9 & 0x1138]);
            block55 = createBlock(GameStringTable.strings[0x45be & ~0x7cc5]);
            block21 = createBlock(GameStringTable.strings[0x113e & 0x1bd]);
            block173 = (CauldronBlock) createBlock(GameStringTable.strings[~0x7ec1 & 0x21be]);
            block132 = createBlock(GameStringTable.strings[0x413f & 0x21bf]);
            block84 = createBlock(GameStringTable.strings[0xf55 & 0x4140]);
            block15 = createBlock(GameStringTable.strings[0x146 & ~0x5ebd]);
            block147 = createBlock(GameStringTable.strings[0x14d & 0x11d4]);
            block119 = createBlock(GameStringTable.strings[0xf7e & 0x1c6]);
            block194 = createBlock(GameStringTable.strings[0x1148 & 0x14b]);
            block91 = (SlabBlock2) createBlock(GameStringTable.strings[0x2749 & ~0x76b6]);
            block43 = (SlabBlock2) createBlock(GameStringTable.strings[0x54b & ~0x4eb0]);
            block85 = createBlock(GameStringTable.strings[~0x6a33 & 0x635c]);
            block11 = createBlock(GameStringTable.strings[~0x7630 & 0x14d]);
            block56 = createBlock(GameStringTable.strings[~0x7e30 & 0x595f]);
            block193 = createBlock(GameStringTable.strings[0x29d1 & ~0x3a8a]);
            block72 = (GrowingPlant) createBlock(GameStringTable.strings[~0x7e8c & 0x3553]);
            block45 = createBlock(GameStringTable.strings[0x155 & ~0x1a28]);
            block22 = createBlock(GameStringTable.strings[0x41d7 & ~0x5ca8]);
            block126 = createBlock(GameStringTable.strings[0x355b & 0x415d]);
            block152 = createBlock(GameStringTable.strings[0x97b & 0x15f]);
            block93 = createBlock(GameStringTable.strings[0x75d & ~0x4e82]);
            block125 = createBlock(GameStringTable.strings[0x595f & ~0x5e20]);
            block195 = (BeaconBlock) createBlock(GameStringTable.strings[~0x7a06 & 0x4361]);
            block183 = createBlock(Strings2.strings[~0x74c8 & 0x17b6]);
            block104 = createBlock(GameStringTable.strings[0x163 & ~0xc10]);
            block74 = createBlock(GameStringTable.strings[0x13e7 & 0x565]);
            block143 = createBlock(GameStringTable.strings[0x4977 & 0x16e]);
            block51 = createBlock(GameStringTable.strings[~0x7c98 & 0x1d6f]);
            block198 = (GolemBlock) createBlock(GameStringTable.strings[0x16c & 0x1f7b]);
            block100 = createBlock(GameStringTable.strings[~0x7e96 & 0x6569]);
            block61 = createBlock(GameStringTable.strings[0x76a & 0x116b]);
            block196 = createBlock(GameStringTable.strings[0x56c & 0x437c]);
            block109 = createBlock(GameStringTable.strings[~0x4e80 & 0x56e]);
            block171 = (RedstoneComparator) createBlock(GameStringTable.strings[~0x5c8e & 0x19f0]);
            block4 = (RedstoneComparator) createBlock(GameStringTable.strings[~0x548d & 0x11f2]);
            block107 = (DaylightDetectorBlock) createBlock(GameStringTable.strings[0x29f3 & ~0x7e8c]);
            block13 = (DaylightDetectorBlock) createBlock(GameStringTable.strings[0x11dd & ~0x1462]);
            block133 = createBlock(GameStringTable.strings[~0x3a03 & 0x374]);
            block5 = createBlock(GameStringTable.strings[0x13f7 & ~0x5e89]);
            block111 = (BlockChest) createBlock(GameStringTable.strings[0x3fc & ~0x7a87]);
            block17 = createBlock(Strings2.strings[0x273b & 0x1b7b]);
            block66 = createBlock(GameStringTable.strings[~0x7c81 & 0x1fa]);
            block186 = createBlock(GameStringTable.strings[0x97d & ~0x1e81]);
            block30 = createBlock(GameStringTable.strings[0x41fe & 0x17f]);
            block69 = createBlock(GameStringTable.strings[0x9ff & 0x477f]);
            block108 = createBlock(GameStringTable.strings[0xf9a & ~0x7e35]);
            block58 = createBlock(GameStringTable.strings[0x1ab & ~0x6624]);
            block1 = createBlock(GameStringTable.strings[0xdbf & 0x31cf]);
            block59 = createBlock(GameStringTable.strings[~0x2626 & 0x593]);
            block8 = createBlock(GameStringTable.strings[0x1b3 & 0x43d3]);
            block121 = createBlock(GameStringTable.strings[~0x3e68 & 0x19d]);
            block165 = createBlock(GameStringTable.strings[~0x5648 & 0x3d7]);
            block187 = createBlock(GameStringTable.strings[0x195 & ~0x7072]);
            block131 = createBlock(GameStringTable.strings[0x1187 & ~0x1e48]);
            block163 = createBlock(GameStringTable.strings[0x3b89 & ~0x7a66]);
            block42 = (BedBlock) createBlock(GameStringTable.strings[0x51b9 & 0x1dd]);
            block95 = (BlockStackable) createBlock(GameStringTable.strings[0x1ff & 0x2917]);
            block184 = (BlockMultiState) createBlock(GameStringTable.strings[0x1181 & ~0x1676]);
            block155 = createBlock(Strings2.strings[0x2762 & 0x3e2]);
            block197 = createBlock(GameStringTable.strings[0x418d & ~0x6862]);
            block106 = createBlock(GameStringTable.strings[0x21db & ~0x6e65]);
            block31 = createBlock(GameStringTable.strings[~0x7e63 & 0x7ddd]);
            block145 = createBlock(Strings2.strings[0x56f8 & 0x3fc]);
            block36 = createBlock(GameStringTable.strings[0x5ff & ~0x5c60]);
            block23 = (SlabBlock2) createBlock(GameStringTable.strings[0x9f1 & 0x15a1]);
            // On normal completion every field is set before other code can read it, because the
            // JVM makes other threads wait until static initialization finishes.
            block161 = (SlabBlock2) createBlock(GameStringTable.strings[~0x7e5c & 0x31eb]);
        }
    }
}
