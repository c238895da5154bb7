/*
 * Defines the base block type: physical, lighting, sound and drop settings for one kind of block,
 * with overridable hooks for ticks, collisions, ray tracing, placement, power and drops. Protected
 * setters that return this configure each instance in a chain, and registerBlocks builds the
 * blocks, enters each in REGISTRY under a numeric id and a resource key, then derives spawnBlocked
 * flags and fills STATE_ID_MAP with one number per block state. The static helpers convert between
 * blocks, ids, items, names and packed state numbers by reading REGISTRY, so they depend on
 * registerBlocks having filled it. Drops, experience and item spawning act only when
 * world.isRemote is false.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Block {
    /**
     * Passed to the DefaultedRegistry constructor and also used by registerBlocks to register id
     * 0, so both uses share this one key object.
     */
    private static final ResourceLocation AIR_KEY = new ResourceLocation(Labels.ID[0x897 & ~0x1f68]);
    /**
     * Maps each block to both a numeric id and a resource key; getIdFromBlock, getBlockById,
     * getByName and toString read it, and registerBlocks fills and then validates it.
     */
    public static final DefaultedRegistry<ResourceLocation, Block> REGISTRY = new DefaultedRegistry<>(AIR_KEY);
    /**
     * Filled at the end of registerBlocks with one number per block state, packed as id << 4 |
     * meta; this packing differs from getStateId and getStateById, which put the meta at bit 12.
     */
    public static final IdentityRegistry STATE_ID_MAP = new IdentityRegistry();
    /**
     * The default group the constructor assigns; setSoundType swaps in another of these shared
     * instances, so one SoundGroup object serves many blocks.
     */
    public static final SoundGroup SOUND_NORMAL = new SoundGroup(Lang.ID[0x3f6 & 0x7ad6], 1.0F, 1.0F);
    public static final SoundGroup SOUND_WOOD = new SoundGroup(Labels.ID[0xa9b & 0x24fe], 1.0F, 1.0F);
    public static final SoundGroup SOUND_CLOTH = new SoundGroup(Labels.ID[0xae & 0x14a2], 1.0F, 1.0F);
    public static final SoundGroup SOUND_GRASS = new SoundGroup(Labels.ID[0x609a & 0x2f8], 1.0F, 1.0F);
    public static final SoundGroup SOUND_STONE = new SoundGroup(Lang.ID[0x23d7 & 0x5ade], 1.0F, 1.0F);
    /**
     * Differs from the plain groups only in its last float, 1.5F instead of 1.0F.
     */
    public static final SoundGroup SOUND_METAL = new SoundGroup(Lang.ID[~0x529 & 0x7d7], 1.0F, 1.5F);
    /**
     * The muffled, snow, slime and anvil groups are SoundGroup subclasses, so any behaviour beyond
     * the two floats lives in those classes.
     */
    public static final SoundGroup SOUND_SOFT = new SoundGroupMuffled(Lang.ID[~0x6c21 & 0x66d7], 1.0F, 1.0F);
    public static final SoundGroup SOUND_GRAVEL = new SoundGroup(Labels.ID[0x3cb & ~0x7b1a], 1.0F, 1.0F);
    public static final SoundGroup SOUND_LEAVES = new SoundGroup(Lang.ID[0x2e9 & 0xeef], 1.0F, 1.0F);
    public static final SoundGroup SOUND_GLASS = new SoundGroup(Lang.ID[0x6ce2 & 0x12ae], 1.0F, 1.0F);
    public static final SoundGroup SOUND_SNOW = new SoundGroupSnow(Labels.ID[~0x7510 & 0x24ef], 1.0F, 1.0F);
    /**
     * The only group here whose first float is 0.3F rather than 1.0F.
     */
    public static final SoundGroup SOUND_SLIME = new SoundGroupSlime(Labels.ID[0x6769 & ~0x7696], 0.3F, 1.0F);
    public static final SoundGroup SOUND_ANVIL = new SoundGroupAnvil(Labels.ID[~0x5a52 & 0x1c9], 1.0F, 1.0F);
    /**
     * Set by setRandomTicks and reported by isRandomlyTicking; stays false unless a block opts in.
     */
    protected boolean randomTicks;
    /**
     * Raw name from setUnlocalizedName; getUnlocalizedName prepends a fixed prefix, and for a
     * block never given a name Java string concatenation yields the prefix followed by "null".
     */
    private String unlocalizedName;
    /**
     * Cached from isFullCube() once in the constructor and returned by isNormalCube, so an
     * override of isFullCube whose answer changes later is not reflected here.
     */
    protected boolean fullCube;
    /**
     * 255 when isFullCube() is true at construction and 0 otherwise, unless setLightOpacity
     * replaces it; registerBlocks reads the final value when it decides spawnBlocked.
     */
    protected int lightOpacity;
    /**
     * Holds the negation of material.isSolidRender(); registerBlocks counts a true value as a
     * reason to set spawnBlocked.
     */
    protected boolean materialOpaque;
    /**
     * A negative value means unbreakable, since getDestroySpeed returns 0 for it; setUnbreakable
     * stores -1.
     */
    protected float hardness;
    /**
     * Stored at three times the value passed to setExplosionResistance and read back divided by
     * five, so setExplosionResistance(10F) stores 30 and getExplosionResistance reports 6.
     */
    protected float explosionResistance;
    /**
     * Cleared by setNotOpaque and reported by isOpaque; it is separate from materialOpaque and
     * from isFullOpaque.
     */
    protected boolean opaque = true;
    /**
     * Emitted light; setLightLevel keeps it in 0..15 when given a fraction in 0..1.
     */
    protected int lightLevel;
    /**
     * Not assigned in this class; when true, isVisibleFullCube is false, which turns off the
     * silk-touch branch of harvestBlock.
     */
    protected boolean transparent;
    /**
     * Bounds in block-local units, 0..1 on every axis for the full cube the constructor sets;
     * selection boxes, ray tracing and isProvidingPowerTo all read them.
     */
    protected double minX;
    protected double minY;
    protected double minZ;
    protected double maxX;
    protected double maxY;
    protected double maxZ;
    /**
     * Computed once near the end of registerBlocks and always false for air.
     */
    protected boolean spawnBlocked;
    protected final Material2 material;
    protected final MapColor mapColor;
    protected final StateContainer stateContainer;
    /**
     * Taken from the state container in the constructor; a subclass may replace it through
     * setDefaultState, and getStateFromMeta returns it in this class.
     */
    private BlockState defaultState;
    /**
     * Null until setCreativeTab is called.
     */
    private ItemType creativeTab;
    public SoundGroup soundType;
    /**
     * ambientLight and slipperiness are public, mutable and start at 1F and 0.6F in the
     * constructor.
     */
    public float ambientLight;
    public float slipperiness;

    /**
     * Uses the material's own colour as the map colour.
     */
    protected Block(Material2 material2) {
        this(material2, material2.getColor());
    }

    /**
     * The order matters: the bounds are set to a full cube before isFullCube is consulted, and the
     * state container exists before its default state is read.
     */
    public Block(Material2 material2, MapColor mapColor) {
        this.soundType = SOUND_NORMAL;
        this.ambientLight = 1F;
        this.slipperiness = 0.6F;
        this.material = material2;
        this.mapColor = mapColor;
        // Full unit cube until a subclass calls setBlockBounds.
        this.setBlockBounds(0F, 0F, 0F, 1F, 1F, 1F);
        // isFullCube and createStateContainer are called during construction, so any override runs
        // before the subclass's own field initializers and must not depend on them.
        this.fullCube = this.isFullCube();
        // Asks isFullCube a second time instead of reading fullCube; both results come from the
        // same override.
        this.lightOpacity = this.isFullCube() ? 255 : 0;
        this.materialOpaque = !material2.isSolidRender();
        // createStateContainer is where a subclass declares its properties, and the default state
        // read on the next line becomes defaultState.
        this.stateContainer = this.createStateContainer();
        this.setDefaultState(this.stateContainer.getDefaultState());
    }
    /**
     * Each setter returns this so registerBlocks can chain calls; the chain's static type is
     * Block, so a subclass-only method has to come before the first of these unless it is
     * overridden with a narrower return type.
     */
    protected Block setSoundType(SoundGroup soundGroup) {
        this.soundType = soundGroup;
        return this;
    }
    /**
     * The cast truncates toward zero: 1.0F gives 15, 0.9375F gives 14 (from 14.0625), 0.625F gives
     * 9 and 0.125F gives 1.
     */
    protected Block setLightLevel(float fraction) {
        this.lightLevel = (int)(15F * fraction);
        return this;
    }

    /**
     * Overwrites any value that setHardness derived, so setHardness(2F).setExplosionResistance(5F)
     * ends at 15, not 10; placed before setHardness, the value is only raised if hardness × 5
     * exceeds it.
     */
    protected Block setExplosionResistance(float resistance) {
        this.explosionResistance = resistance * 3F;
        return this;
    }

    // Hardness also raises the explosion resistance to at least five times its value.
    protected Block setHardness(float hardness) {
        this.hardness = hardness;
        // Example: setHardness(50F) raises a resistance of 0 to 250. A negative hardness never
        // exceeds a non-negative resistance, so unbreakable blocks keep whatever resistance they
        // had.
        if (this.explosionResistance < hardness * 5.0F) {
            this.explosionResistance = hardness * 5.0F;
        }
        return this;
    }

    /**
     * Hardness -1 makes getDestroySpeed return 0 and leaves the resistance unchanged; the
     * unbreakable entries in registerBlocks that need resistance set it with a separate
     * setExplosionResistance call.
     */
    protected Block setUnbreakable() {
        this.setHardness(-1.0F);
        return this;
    }

    protected Block setRandomTicks(boolean randomTicks) {
        this.randomTicks = randomTicks;
        return this;
    }

    public Block setCreativeTab(ItemType creativeTab) {
        this.creativeTab = creativeTab;
        return this;
    }

    public ItemType getCreativeTab() {
        return this.creativeTab;
    }

    /**
     * Needs all three conditions: an opaque material, isFullOpaque, and no power output, so a
     * block that provides power is never a normal cube even if it fills its space.
     */
    public boolean isBlockNormalCube() {
        return this.material.isOpaque() && this.isFullOpaque() && !this.canProvidePower();
    }
    /** The no-argument form ClientPlayer asks when it pushes the player out of a wall. */
    public boolean isSideSolid() {
        return this.isBlockNormalCube();
    }
    /**
     * Returns the value cached at construction, not a fresh isFullCube call.
     */
    public boolean isNormalCube() {
        return this.fullCube;
    }
    /**
     * isSolidOpaque and isVisuallyOpaque compute the same expression; getAmbientOcclusion reads
     * this one.
     */
    public boolean isSolidOpaque() {
        return this.material.isSolid() && this.isFullOpaque();
    }

    public boolean isVisuallyOpaque() {
        return this.material.isSolid() && this.isFullOpaque();
    }

    /**
     * Ignores side and this block: it reports whether the material of whatever block sits at pos
     * is solid.
     */
    public boolean isSolidAt(WorldView view, BlockPos pos, Direction2 side) {
        return view.getBlockStateAt(pos).getBlock().getMaterial().isSolid();
    }

    public int tickRate(World world) {
        return 10;
    }

    /**
     * Offsets the block-local bounds by the position; for pos (10, 64, -3) and a full cube the box
     * runs from (10, 64, -3) to (11, 65, -2). A new box is built on each call, and world and state
     * are unused here.
     */
    public AxisAlignedBox getSelectedBoundingBox(World world, BlockPos pos, BlockState state) {
        return new AxisAlignedBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ, (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ);
    }

    /** The same as getSelectedBoundingBox: the box entities collide with, or null. */
    public AxisAlignedBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return this.getSelectedBoundingBox(world, pos, state);
    }

    /**
     * The same box as getSelectedBoundingBox, built without a state argument.
     */
    public AxisAlignedBox getBoundingBox(World world, BlockPos pos) {
        return new AxisAlignedBox((double) pos.getX() + this.minX, (double) pos.getY() + this.minY, (double) pos.getZ() + this.minZ, (double) pos.getX() + this.maxX, (double) pos.getY() + this.maxY, (double) pos.getZ() + this.maxZ);
    }

    /**
     * Returns null for any item that is not a BlockItem, and also for null, because instanceof is
     * false for null.
     */
    public static Block getBlockFromItem(Item item) {
        return item instanceof BlockItem ? ((BlockItem) item).getBlock() : null;
    }

    /**
     * False when either block is null; otherwise true for the same instance or when the first
     * block's isSameBlock accepts the second, so only the first argument's override is consulted.
     */
    public static boolean isSameOrAssociated(Block block, Block block2) {
        return block != null && block2 != null ? block == block2 || block.isSameBlock(block2) : false;
    }

    /**
     * Identity only in this class; an override lets different blocks count as the same for
     * isSameOrAssociated.
     */
    public boolean isSameBlock(Block other) {
        return this == other;
    }

    /**
     * Reuses updateTick. A subclass that overrides updateTick also changes its random ticks
     * unless it overrides this method too.
     */
    public void randomTick(World world, BlockPos pos, BlockState state, Random rand) {
        this.updateTick(world, pos, state, rand);
    }

    public boolean isMaterialOpaque() {
        return this.materialOpaque;
    }

    /**
     * 255 or 0 from the constructor unless setLightOpacity changed it.
     */
    public int getLightOpacity() {
        return this.lightOpacity;
    }

    /**
     * Packs the block id into the low 12 bits and the meta above them: id 35 with meta 14 gives 35
     * + (14 << 12) = 35 + 57344 = 57379, which getStateById unpacks back to 35 and 14. The round
     * trip needs an id below 4096 and a meta below 16.
     */
    public static int getStateId(BlockState state) {
        Block block = state.getBlock();
        return getIdFromBlock(block) + (block.getMetaFromState(state) << 12);
    }

    public Block setUnlocalizedName(String string) {
        this.unlocalizedName = string;
        return this;
    }

    /**
     * Looks the item up by this block alone; world and pos are ignored.
     */
    public Item getItem(World world, BlockPos pos) {
        return Item.getByKey(this);
    }
    /**
     * The stored 0..15 level; getLightLevelAt passes this value for the block at the queried
     * position.
     */
    public int getLightLevel() {
        return this.lightLevel;
    }

    /**
     * getBlockColor, getRenderColor and getColorMultiplier all return this same constant in this
     * class, whatever their arguments.
     */
    public int getBlockColor() {
        return 16777215;
    }

    public int getRenderColor(BlockState state) {
        return 16777215;
    }

    /**
     * Wraps the string in a ResourceLocation and defers to the other overload.
     */
    private static void register(int n, String string2, Block block2) {
        Block.register(n, new ResourceLocation(string2), block2);
    }

    /**
     * Adds exactly one stack, of count 1 and damage 0, and ignores the tab; a block that should
     * list several variants needs its own version.
     */
    public void getSubBlocks(Item item, ItemType creativeTabGroup, List<ItemStack> list) {
        list.add(new ItemStack(item, 1, 0));
    }

    /**
     * Every registration in this class goes through here to REGISTRY with an id, a key and the
     * block.
     */
    private static void register(int n, ResourceLocation resourceLocation, Block block) {
        REGISTRY.register(n, resourceLocation, block);
    }
    public boolean isBurning() {
        return false;
    }
    /**
     * Ignores the state, so every state reports the colour given at construction.
     */
    public MapColor getMapColor(BlockState state) {
        return this.mapColor;
    }

    /**
     * Replaces the 255-or-0 value the constructor chose; registerBlocks calls it before
     * spawnBlocked is computed, for example 3 for the water entries and 0 for entries 78 and 171.
     */
    protected Block setLightOpacity(int n) {
        this.lightOpacity = n;
        return this;
    }

    public void onBlockBroken(World world, BlockPos pos, BlockState state){
    }

    public void onBlockDestroyedBy(World world, BlockPos pos, BlockState state, LivingEntity destroyer, ItemStack stack){
    }

    /**
     * Called at the start of rayTrace, with the world cast to WorldView; empty here.
     */
    public void onBlockWillBreak(WorldView view, BlockPos pos){
    }

    public Material2 getMaterial() {
        return this.material;
    }

    /**
     * Charges the player before any drop: a statistic indexed by this block's registry id, which
     * needs an entry in blockStats for every registered id, and 0.025F food exhaustion. The
     * BlockEntityBase argument is unused here.
     */
    public void harvestBlock(World world, PlayerEntity destroyer, BlockPos pos, BlockState state, BlockEntityBase chunk){
        destroyer.addStat(StatList.blockStats[getIdFromBlock(this)]);
        destroyer.addFoodExhaustion(0.025F);
        // Silk touch counts only when isVisibleFullCube holds, that is when isFullOpaque is true
        // and transparent is false; the block then drops itself as one stack, and the fortune
        // level is never read.
        if (this.isVisibleFullCube()&& EnchantmentHelper.hasSilkTouch(destroyer)){
            ItemStack itemStack = this.getPickBlock(state);
            // The base getPickBlock always builds a stack, but an override may return null, in
            // which case nothing drops.
            if (itemStack != null){
                Block.spawnAsEntity(world, pos, itemStack);
            }
        }else {
            // The fortune level is passed on to getQuantityDroppedWithBonus and
            // getItemDroppedWithFortune, and both ignore it in this class.
            int n = EnchantmentHelper.getFortuneLevel(destroyer);
            this.dropBlockAsItem(world, pos, state, n);
        }
    }

    public boolean canConnectTo(World world, BlockPos pos) {
        return false;
    }

    /**
     * A final wrapper using chance 1F; nextFloat is always below 1, so every roll in
     * dropBlockAsItemWithChance passes.
     */
    public final void dropBlockAsItem(World world, BlockPos pos, BlockState state, int fortune) {
        this.dropBlockAsItemWithChance(world, pos, state, 1F, fortune);
    }

    /**
     * Does nothing on the client. Each of the n drops is rolled on its own against chance and asks
     * getItemDroppedWithFortune again, so an override that returns random items can mix items in
     * one break. With a count of 1 and chance 0.5F, about half of the breaks drop a stack.
     */
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
        if (!world.isRemote) {
            int n = this.getQuantityDroppedWithBonus(fortune, world.rand);
            for (int i = 0; i < n; ++i) {
                if (!(world.rand.nextFloat() <= chance)) continue;
                Item item = this.getItemDroppedWithFortune(state, world.rand, fortune);
                // A null item skips only this one drop; the loop goes on.
                if (item == null) continue;
                // Each drop is a separate stack of count 1, whose damage comes from
                // getHarvestLevel, which is 0 in this class.
                Block.spawnAsEntity(world, pos, new ItemStack(item, 1, this.getHarvestLevel(state)));
            }
        }
    }

    /**
     * Keeps the property value as damage only when the item reports getHasSubtypes. Otherwise the
     * stack carries damage 0.
     */
    protected ItemStack getPickBlock(BlockState state) {
        int n = 0;
        // For a block with no item, getHasSubtypes is not asked and the damage stays 0.
        Item item = Item.getByKey(this);
        if (item != null && item.getHasSubtypes()) {
            n = this.getMetaFromState(state);
        }
        return new ItemStack(item, 1, n);
    }

    public void onFallenOn(World world, BlockPos pos, Entity source){}

    /**
     * Hands the whole distance to Entity.fall with a factor of 1.0F.
     */
    public void onFallenUpon(World world, BlockPos pos, Entity source, float distance) {
        source.fall(distance, 1.0F);
    }

    public void onEntityCollided(World world, BlockPos pos, BlockState state, PlayerEntity entity){
    }

    public void onBlockClicked(World world, BlockPos pos, PlayerEntity player) {
    }

    public void onBlockExploded(World world, BlockPos pos, Explosion explosionInfo) {
    }

    /**
     * Null and property-less states give 0; any state with properties throws, so a block that
     * declares properties needs its own version of this method.
     */
    public int getMetaFromState(BlockState state) {
        if (state != null && !state.getProperties().isEmpty()) {
            throw new IllegalArgumentException(Labels.ID[0x499 & ~0x7f4e] + state + Labels.ID[0x297 & 0xd92]);
        }
        return 0;
    }
    /**
     * Read through getQuantityDroppedWithBonus, which passes the count on unchanged in this class.
     */
    public int quantityDropped(Random random) {
        return 1;
    }


    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand) {
    }

    /**
     * Empty here; randomTick also ends up here unless it is overridden.
     */
    public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
    }

    public void onNeighborChanged(World world, BlockPos pos) {
    }
    /**
     * The base drop is the block's own item, whatever the state, random source or fortune.
     */
    public Item getItemDroppedWithFortune(BlockState state, Random random, int fortune) {
        return Item.getByKey(this);
    }
    /**
     * Fortune is ignored here, so the count is whatever quantityDropped returns, which is 1 in
     * this class.
     */
    public int getQuantityDroppedWithBonus(int fortune, Random random) {
        return this.quantityDropped(random);
    }
    /**
     * getDestroySpeed reads hardness through this method, so an override that varies by position
     * changes how fast the block is mined.
     */
    public float getBlockHardness(World world, BlockPos pos) {
        return this.hardness;
    }
    /**
     * Finds where the segment from the first vector to the second enters this block's box. Both
     * points are shifted into block-local space, and the line is cut at the six planes of the box.
     * Cuts that fall outside their face are dropped, the cut nearest the start wins, and its plane
     * names the face. The hit is shifted back to world space, and null means that no face was hit.
     */
    public HitResult rayTrace(World world, BlockPos pos, Vec3 vec3D2, Vec3 vec3D3) {
        // Runs before the bounds are read, so an override that adjusts minX..maxZ to suit the
        // block in the world affects this trace; the base version does nothing.
        this.onBlockWillBreak((WorldView)world, pos);
        // Example: pos (10, 64, 5) and start (10.5, 66, 5.5) give the local point (0.5, 2, 0.5).
        vec3D2 = vec3D2.add(-pos.getX(), -pos.getY(), -pos.getZ());
        vec3D3 = vec3D3.add(-pos.getX(), -pos.getY(), -pos.getZ());
        // Any null these calls produce is excluded below, because the bounds checks reject null.
        Vec3 vec3D4 = vec3D2.intersectAtX(vec3D3, this.minX);
        Vec3 vec3D5 = vec3D2.intersectAtX(vec3D3, this.maxX);
        Vec3 vec3D6 = vec3D2.intersectAtY(vec3D3, this.minY);
        Vec3 vec3D7 = vec3D2.intersectAtY(vec3D3, this.maxY);
        Vec3 vec3D8 = vec3D2.intersectAtZ(vec3D3, this.minZ);
        Vec3 vec3D9 = vec3D2.intersectAtZ(vec3D3, this.maxZ);
        // A point on an x plane survives only if its y and z lie inside the box, and likewise for
        // the other two axes, so only points on the real faces remain.
        if (!this.isWithinYZBounds(vec3D4)) {
            vec3D4 = null;
        }
        if (!this.isWithinYZBounds(vec3D5)) {
            vec3D5 = null;
        }
        if (!this.isWithinXZBounds(vec3D6)) {
            vec3D6 = null;
        }
        if (!this.isWithinXZBounds(vec3D7)) {
            vec3D7 = null;
        }
        if (!this.isWithinXYBounds(vec3D8)) {
            vec3D8 = null;
        }
        if (!this.isWithinXYBounds(vec3D9)) {
            vec3D9 = null;
        }
        // Keeps the candidate nearest the start by squared distance; on a tie the earlier
        // candidate stays, because the test is strictly less-than.
        Vec3 vec3D10 = null;
        vec3D10 = vec3D4;
        if (vec3D5 != null && (vec3D10 == null || vec3D2.squaredDistanceTo(vec3D5) < vec3D2.squaredDistanceTo(vec3D10))) {
            vec3D10 = vec3D5;
        }
        if (vec3D6 != null && (vec3D10 == null || vec3D2.squaredDistanceTo(vec3D6) < vec3D2.squaredDistanceTo(vec3D10))) {
            vec3D10 = vec3D6;
        }
        if (vec3D7 != null && (vec3D10 == null || vec3D2.squaredDistanceTo(vec3D7) < vec3D2.squaredDistanceTo(vec3D10))) {
            vec3D10 = vec3D7;
        }
        if (vec3D8 != null && (vec3D10 == null || vec3D2.squaredDistanceTo(vec3D8) < vec3D2.squaredDistanceTo(vec3D10))) {
            vec3D10 = vec3D8;
        }
        if (vec3D9 != null && (vec3D10 == null || vec3D2.squaredDistanceTo(vec3D9) < vec3D2.squaredDistanceTo(vec3D10))) {
            vec3D10 = vec3D9;
        }
        if (vec3D10 == null) {
            return null;
        }
        // The winner is matched by identity against the six candidates. Example: tracing from
        // (0.5, 2, 0.5) down to (0.5, -1, 0.5) through a full cube reaches y = 1 at squared
        // distance 1 before y = 0 at squared distance 4, so the face is UP.
        Direction2 enumFacing2 = null;
        if (vec3D10 == vec3D4) {
            enumFacing2 = Direction2.WEST;
        }
        if (vec3D10 == vec3D5) {
            enumFacing2 = Direction2.EAST;
        }
        if (vec3D10 == vec3D6) {
            enumFacing2 = Direction2.DOWN;
        }
        if (vec3D10 == vec3D7) {
            enumFacing2 = Direction2.UP;
        }
        if (vec3D10 == vec3D8) {
            enumFacing2 = Direction2.NORTH;
        }
        if (vec3D10 == vec3D9) {
            enumFacing2 = Direction2.SOUTH;
        }
        // The result carries the world-space hit point, the face and the block position.
        return new HitResult(vec3D10.add(pos.getX(), pos.getY(), pos.getZ()), enumFacing2, pos);
    }
    public boolean isCollidable() {
        return true;
    }

    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity entity, Direction2 side, float hitX, float hitY, float hitZ) {
        return false;
    }

    /**
     * Depends only on this block's material, true when it is not solid; view and pos are unused.
     */
    public boolean canPlaceOn(WorldView view, BlockPos pos) {
        return !this.material.isSolid();
    }

    /**
     * Adds at most one box, and only when it intersects mask. It reads getSelectedBoundingBox
     * directly, so an override of getCollisionBox alone does not change what goes into the list,
     * and the null check covers overrides that return no box. The entity is unused here.
     */
    public void addCollisionBoxesToList(World world, BlockPos pos, BlockState state, AxisAlignedBox mask, List<AxisAlignedBox> list, Entity source) {
        AxisAlignedBox axisAlignedBB2 = this.getSelectedBoundingBox(world, pos, state);
        if (axisAlignedBB2 != null && mask.intersects(axisAlignedBB2)) {
            list.add(axisAlignedBB2);
        }
    }

    /**
     * Both ends are inclusive, so a point exactly on an edge counts for both faces that share it;
     * null is rejected.
     */
    private boolean isWithinYZBounds(Vec3 vec3D) {
        return vec3D != null && vec3D.yCoord >= this.minY && vec3D.yCoord <= this.maxY && vec3D.zCoord >= this.minZ && vec3D.zCoord <= this.maxZ;
    }

    public void onEntityInside(World world, BlockPos pos, BlockState state, Entity source){
    }

    /**
     * Tries the text as a resource key first and then as a decimal id, so a string that is not a
     * registered key but parses as an integer is looked up by number. Text that is neither gives
     * null, and what getById returns for an unused number is up to the registry.
     */
    public static Block getByName(String string) {
        ResourceLocation resourceLocation = new ResourceLocation(string);
        if (REGISTRY.containsKey(resourceLocation)) {
            return REGISTRY.get(resourceLocation);
        }
        try {
            return REGISTRY.getById(Integer.parseInt(string));
        }
        catch (NumberFormatException e) {
            return null;
        }
    }
    /**
     * Divides the stored value by five; with the three-fold scaling in setExplosionResistance the
     * net factor is 3/5, so setExplosionResistance(6000000F) reports 3600000. The entity is unused
     * here.
     */
    public float getExplosionResistance(Entity source) {
        return this.explosionResistance / 5F;
    }

    @Override
    public String toString() {
        // Places the registry key of this block between two fixed labels.
        return Labels.ID[0x197 & 0x34d5] + REGISTRY.getKey(this) + Labels.ID[0x49f & 0x3096];
    }

    /**
     * The id the block was registered with; the result for an unregistered block depends on the
     * registry.
     */
    public static int getIdFromBlock(Block block) {
        return REGISTRY.getIdOf(block);
    }

    private boolean isWithinXZBounds(Vec3 vec3D) {
        return vec3D != null && vec3D.xCoord >= this.minX && vec3D.xCoord <= this.maxX && vec3D.zCoord >= this.minZ && vec3D.zCoord <= this.maxZ;
    }

    private boolean isWithinXYBounds(Vec3 vec3D) {
        return vec3D != null && vec3D.xCoord >= this.minX && vec3D.xCoord <= this.maxX && vec3D.yCoord >= this.minY && vec3D.yCoord <= this.maxY;
    }

    /**
     * The bound getters are final, so callers always see the stored fields, including any changes
     * a subclass made through setBlockBounds.
     */
    public final double getMaxY() {
        return this.maxY;
    }

    public final double getMinX() {
        return this.minX;
    }

    public String getUnlocalizedName() {
        return Labels.ID[0x196 & 0x20d5] + this.unlocalizedName;
    }

    /**
     * Appends a fixed suffix to the unlocalized name and translates the resulting key.
     */
    public String getLocalizedName() {
        return Translator.translate(this.getUnlocalizedName() + Lang.ID[0x39c4 & ~0x3b3a]);
    }

    /**
     * Reads the state now stored at pos and reports getHarvestLevel for it, which is 0 in this
     * class.
     */
    public int getWeakPower(World world, BlockPos pos) {
        return this.getHarvestLevel(world.getBlockStateAt(pos));
    }
    public final double getMinZ() {
        return this.minZ;
    }

    public final double getMaxZ() {
        return this.maxZ;
    }

    /**
     * Returns the vector unchanged; an override can alter the motion of an entity at this block.
     */
    public Vec3 modifyAcceleration(World world, BlockPos pos, Entity source, Vec3 vec3D) {
        return vec3D;
    }

    public final double getMinY() {
        return this.minY;
    }

    public int getColorMultiplier(WorldView view, BlockPos pos, int layer) {
        return 16777215;
    }

    public void onBlockPlaced() {
    }

    public void onNeighborBlockChange(World world, BlockPos pos, BlockState state, Block neighborBlock) {
    }

    /**
     * Returning true here also makes isBlockNormalCube false.
     */
    public boolean canProvidePower() {
        return false;
    }

    /**
     * Feeds isBlockNormalCube, isSolidOpaque, isVisuallyOpaque and isVisibleFullCube.
     */
    public boolean isFullOpaque() {
        return true;
    }

    /**
     * Splits the amount into orbs at the block centre, one orb per getXpSplit result, and spawns
     * nothing on the client or for an amount of zero or less. The loop relies on getXpSplit
     * returning a positive value for each positive amount.
     */
    protected void dropExperience(World world, BlockPos pos, int amount) {
        if (!world.isRemote) {
            while (amount > 0) {
                int n = ExperienceOrb.getXpSplit(amount);
                amount -= n;
                world.spawnEntity(new ExperienceOrb(world, (double)pos.getX() + 0.5D, (double)pos.getY() + 0.5D, (double)pos.getZ() + 0.5D, n));
            }
        }
    }

    public boolean isRandomlyTicking() {
        return this.randomTicks;
    }

    public int getWeakPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        return 0;
    }

    public int getStrongPowerLevel(WorldView view, BlockPos pos, BlockState state, Direction2 side) {
        return 0;
    }

    public final double getMaxX() {
        return this.maxX;
    }

    public int getComparatorInput(World world, BlockPos blockPos) {
        return 0;
    }

    /**
     * The view and position let an override derive extra properties from the surroundings; here
     * the stored state is returned as it is.
     */
    public BlockState getActualState(BlockState state, WorldView view, BlockPos pos) {
        return state;
    }

    public BlockState getActualStateForRender(BlockState state) {
        return state;
    }

    /**
     * Despite its name, it reports whether the material of the block currently at pos is
     * replaceable; canPlaceBlockAt, and through it canPlaceBlockOnSideWithItem, rely on this.
     */
    public boolean isSideSolid(World world, BlockPos pos) {
        return world.getBlockStateAt(pos).getBlock().material.isReplaceable();
    }

    /**
     * 0.2F for blocks that pass isSolidOpaque and 1F for every other block.
     */
    public float getAmbientOcclusion() {
        return this.isSolidOpaque() ? 0.2F : 1F;
    }

    public void onBlockBreak(World world, BlockPos pos, BlockState state) {
    }

    public PushReaction getPushReaction() {
        return PushReaction.NORMAL;
    }

    public OffsetType getOffsetType() {
        return OffsetType.SOLID;
    }

    /**
     * Ignores both arguments and defers to isFullyBlocking.
     */
    public boolean canSilkHarvest(BlockState state, boolean silkTouch) {
        return this.isFullyBlocking();
    }

    /**
     * Negative hardness gives 0. Otherwise the player's multiplier is divided by the hardness and
     * then by 30 when the player can harvest this block, or by 100 when not. Example: a multiplier
     * of 1 and hardness 1.5 give about 0.0222 and 0.00667. Under float rules a hardness of exactly
     * 0 with a positive multiplier gives infinity.
     */
    public float getDestroySpeed(PlayerEntity player, World world, BlockPos pos) {
        float hardness = this.getBlockHardness(world, pos);
        if (hardness < 0F) {
            return 0F;
        } else {
            return !player.canHarvestBlock(this)
                    ? player.getDamageMultiplier(this) / hardness / 100F
                    : player.getDamageMultiplier(this) / hardness / 30F;
        }
    }

    /**
     * Asks getColorMultiplier for layer 0.
     */
    public final int getBaseColorMultiplier(WorldView view, BlockPos pos) {
        return this.getColorMultiplier(view, pos, 0);
    }

    /**
     * Only meta decides the state here, so while getStateFromMeta is unchanged every placement
     * gets the default state.
     */
    public BlockState getStateForPlacement(World world, BlockPos pos, Direction2 side, float hitX, float hitY, float hitZ, int meta, LivingEntity placer) {
        return this.getStateFromMeta(meta);
    }

    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState state) {
    }

    /**
     * Called from the constructor before defaultState is set; an override supplies the container
     * that holds the block's properties.
     */
    protected StateContainer createStateContainer() {
        return new StateContainer(this);
    }
    public StateContainer getStateContainer() {
        return this.stateContainer;
    }

    /**
     * Final, so a subclass can change which state is the default but not how it is stored.
     */
    protected final void setDefaultState(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState getDefaultState() {
        return this.defaultState;
    }

    /**
     * The float arguments are widened to double and are block-local, so 0..1 spans one block;
     * boxes, ray tracing and isProvidingPowerTo read the stored values.
     */
    protected final void setBlockBounds(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }
    /**
     * Used by harvestBlock to decide whether silk touch applies.
     */
    protected boolean isVisibleFullCube() {
        return this.isFullOpaque() && !this.transparent;
    }
    public int getRenderType() {
        return 3;
    }

    public boolean isTransparent() {
        return this.transparent;
    }

    /**
     * True when the material needs no tool and is not a liquid.
     */
    public boolean isSoftMaterial() {
        return !this.material.isToolRequired() && !this.material.isLiquid();
    }

    // Slab blocks report no light of their own, so the light level is read from the neighbour instead.
    public int getLightLevelAt(WorldView view, BlockPos pos){
        Block block = view.getBlockStateAt(pos).getBlock();
        // Passes the light level of the block at pos along to the view.
        int n = view.getLightLevel(pos, block.getLightLevel());
        // Only a result of exactly 0 on a SlabBlock2 triggers the fallback, and only the neighbour
        // below is consulted.
        if (n == 0 && block instanceof SlabBlock2){
            pos = pos.down();
            n = view.getLightLevel(pos, view.getBlockStateAt(pos).getBlock().getLightLevel());
        }
        return n;
    }

    /**
     * Reverses getStateId: the low 12 bits pick the block and bits 12..15 pick the meta, so 57379
     * gives 57379 & 4095 = 35 and (57379 >> 12) & 15 = 14. Any higher bits are discarded.
     */
    public static BlockState getStateById(int id) {
        int blockId = id & 4095;
        int meta = id >> 12 & 15;
        return Block.getBlockById(blockId).getStateFromMeta(meta);
    }

    public static Block getBlockById(int id) {
        return REGISTRY.getById(id);
    }
    /**
     * Ignores meta; a block with properties needs its own version to map meta back to states.
     */
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState();
    }

    public boolean receiveClientEvent(World world, BlockPos pos, BlockState e, int eventId, int eventData) {
        return false;
    }

    public boolean isOpaque() {
        return this.opaque;
    }

    protected Block setNotOpaque() {
        this.opaque = false;
        return this;
    }
    /**
     * Read twice in the constructor, for fullCube and lightOpacity, and called afresh by
     * isProvidingPowerTo on the block at pos.
     */
    public boolean isFullCube() {
        return true;
    }
    /**
     * 0 here; dropBlockAsItemWithChance uses it as the drop's damage, and getWeakPower and
     * getDamageValue report it.
     */
    public int getHarvestLevel(BlockState state) {
        return 0;
    }
    /**
     * Passes the material's mobility value through.
     */
    public int getMaterialMeta() {
        return this.material.getMobility();
    }
    public boolean isReplaceable() {
        return false;
    }
    /**
     * True as soon as this block's bounds fall short of the given face: minY above 0 for DOWN,
     * maxY below 1 for UP, and the same for the z and x pairs. If the bounds reach that face, the
     * result is true only when the block stored at pos is not a full cube. Example: bounds with
     * maxY 0.5 give true for UP whatever is at pos.
     */
    public boolean isProvidingPowerTo(WorldView view, BlockPos pos, Direction2 side) {
        return side == Direction2.DOWN && this.minY > 0F ? true : (side == Direction2.UP && this.maxY < 1F ? true : (side == Direction2.NORTH && this.minZ > 0F ? true : (side == Direction2.SOUTH && this.maxZ < 1F ? true : (side == Direction2.WEST && this.minX > 0F ? true : (side == Direction2.EAST && this.maxX < 1F ? true : !view.getBlockStateAt(pos).getBlock().isFullCube())))));
    }

    /**
     * True when an entity may spawn inside this block: neither solid nor liquid. Signs, banners
     * and pressure plates say so whatever their material.
     */
    public boolean isNotBlocking() {
        return !this.material.isSolid() && !this.material.isLiquid();
    }

    /**
     * Whether another block placed here replaces this one, which its material decides.
     */
    public boolean isReplaceable(World world, BlockPos pos) {
        return this.material.isReplaceable();
    }

    /** Only the flower pot answers true; picking it picks the plant it holds. */
    public boolean isFlowerPot() {
        return false;
    }

    /** The damage of the stack picking this block gives: the damage its drop would carry. */
    public int getDamageValue(World world, BlockPos pos) {
        return this.getHarvestLevel(world.getBlockState(pos));
    }

    /**
     * Reads the flag registerBlocks computed; the field stays false until then.
     */
    public boolean isEntitySpawnBlocked() {
        return this.spawnBlocked;
    }

    /**
     * Nothing spawns on the client or when the boolean game rule under a fixed label is off. The
     * item entity gets the default pickup delay before it is added to the world.
     */
    public static void spawnAsEntity(World world, BlockPos pos, ItemStack stack) {
        if (!world.isRemote && world.getGameRules().getBoolean(Labels.ID[0x60f3 & 0x93])) {
            float spread = 0.5F;
            // With spread = 0.5 each offset is nextFloat*0.5 + 0.25. That puts the spawn point in
            // [0.25, 0.75) on every axis, always inside the block and away from its faces.
            double offsetX = (double) (world.rand.nextFloat() * spread) + (double) (1.0F - spread) * 0.5D;
            double offsetY = (double) (world.rand.nextFloat() * spread) + (double) (1.0F - spread) * 0.5D;
            double offsetZ = (double) (world.rand.nextFloat() * spread) + (double) (1.0F - spread) * 0.5D;
            DroppedItem entityitem = new DroppedItem(world, (double)pos.getX() + offsetX, (double)pos.getY() + offsetY, (double)pos.getZ() + offsetZ, stack);
            entityitem.setDefaultPickupDelay();
            world.spawnEntity(entityitem);
        }
    }

    /**
     * Ignores side and asks only whether the material currently at pos is replaceable.
     */
    public boolean canPlaceBlockAt(World world, BlockPos pos, Direction2 side) {
        return this.isSideSolid(world, pos);
    }
    /**
     * Ignores the stack and defers to canPlaceBlockAt.
     */
    public boolean canPlaceBlockOnSideWithItem(World world, BlockPos pos, Direction2 side, ItemStack stack) {
        return this.canPlaceBlockAt(world, pos, side);
    }

    /**
     * canSilkHarvest returns this value.
     */
    public boolean isFullyBlocking() {
        return true;
    }

    /**
     * Only zeroes the entity's vertical motion; the world is not used.
     */
    public void resetFallDistance(World world, Entity source){
        source.motionY = 0D;
    }

    public boolean canPlaceInWorld(Explosion explosionInfo) {
        return true;
    }

    /**
     * Fills REGISTRY, which the static lookups need, assigning ids 0 to 197 in order. Blocks kept
     * in locals are reused later: cobblestone for stairs 67 and wall 139, the flower pot's default
     * state with a wood variant for stairs 53, 134 to 136, 163 and 164, the two mushrooms for
     * entries 99 and 100, pumpkin and melon for stems 104 and 105, brick, stone brick, nether
     * brick, sandstone, quartz and red sandstone for their stairs, and farmland for the spawn
     * check.
     */
    public static void registerBlocks() {
        // Id 0 is registered under AIR_KEY, the same key the registry was built with.
        Block.register(0, AIR_KEY, new EmptyBlock().setUnlocalizedName(Labels.ID[0x11bf & 0x4697]));
        // The chained setters run left to right on the new instance, and the chain yields the
        // Block that register expects.
        Block.register(1, Lang.ID[0xafe & ~0x7829], new TypeBlock().setHardness(1.5F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Lang.ID[0x16fe & 0x2d7]));
        Block.register(2, Labels.ID[0xdda & ~0x7f66], new CropBlock4().setHardness(0.6F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x1d8 & 0x2498]));
        Block.register(3, Lang.ID[0x256 & ~0x3d69], new DirtBlock().setHardness(0.5F).setSoundType(SOUND_CLOTH).setUnlocalizedName(Lang.ID[0x21e & ~0x5dc9]));
        Block cobblestone = new Block(Material2.ROCK).setHardness(2.0F).setExplosionResistance(10.0F)
                .setSoundType(SOUND_STONE).setUnlocalizedName(Lang.ID[0x3af & ~0x6893]).setCreativeTab(ItemType.BUILDING_BLOCKS);
        Block.register(4, Labels.ID[~0x7f66 & 0x6599], cobblestone);
        Block flowerPot = new BlockFlowerPot().setHardness(2.0F).setExplosionResistance(5.0F)
                .setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x6f65 & 0x6da]);
        Block.register(5, Labels.ID[0xdb & 0x89b], flowerPot);
        Block.register(6, Labels.ID[~0x7f23 & 0xbc], new TriggeredBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x9d & 0x3fc]));
        // Hardness -1 leaves the resistance at 0; setExplosionResistance(6000000F) then stores
        // 18000000, which getExplosionResistance reports as 3600000.
        Block.register(7, Labels.ID[0x9d & 0x139d], new Block(Material2.ROCK).setUnbreakable().setExplosionResistance(6000000.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x129f & 0x40bd]).setNotOpaque().setCreativeTab(ItemType.BUILDING_BLOCKS));
        // setHardness(100F) raises the resistance to 500, reported as 100, and light opacity 3
        // replaces the constructor's value.
        Block.register(8, Labels.ID[0x2be & 0x609f], new FlowingFluidBlock(Material2.WATER).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName(Labels.ID[0x329f & ~0x7320]).setNotOpaque());
        Block.register(9, Labels.ID[0x49f & 0x28bf], new StillFluidBlock(Material2.WATER).setHardness(100.0F).setLightOpacity(3).setUnlocalizedName(Labels.ID[0x30bf & 0x419f]).setNotOpaque());
        // setLightLevel(1.0F) gives the full 15.
        Block.register(10, Labels.ID[~0x5f1f & 0x2a3], new FlowingFluidBlock(Material2.LAVA).setHardness(100.0F).setLightLevel(1.0F).setUnlocalizedName(Labels.ID[0x5ad & ~0x5f5e]).setNotOpaque());
        Block.register(11, Labels.ID[~0x7b5e & 0x8a3], new StillFluidBlock(Material2.LAVA).setHardness(100.0F).setLightLevel(1.0F).setUnlocalizedName(Labels.ID[0x5ce1 & 0x3b1]).setNotOpaque());
        Block.register(12, Lang.ID[0x22fd & ~0x3514], new VariantBlock3().setHardness(0.5F).setSoundType(SOUND_LEAVES).setUnlocalizedName(Lang.ID[~0x7d14 & 0x2f9]));
        Block.register(13, Labels.ID[0x22ae & 0x5e3], new GravelBlock().setHardness(0.6F).setSoundType(SOUND_CLOTH).setUnlocalizedName(Labels.ID[~0x7f1d & 0x4b2]));
        Block.register(14, Labels.ID[~0x7f1c & 0xa7], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x8ac & 0x32b7]));
        Block.register(15, Labels.ID[0x29ad & 0x2f5], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x30ef & 0x43a6]));
        Block.register(16, Labels.ID[0x18e7 & ~0x5950], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x3e8 & 0x34a8]));
        Block.register(17, Labels.ID[~0x2750 & 0x3b9], new LogBlock().setUnlocalizedName(Labels.ID[~0x5a16 & 0x48ad]));
        Block.register(18, Labels.ID[~0x5f15 & 0x9ba], new LeavesBlock().setUnlocalizedName(Labels.ID[~0x2b51 & 0xbea]));
        Block.register(19, Lang.ID[0x62f3 & ~0x7d08], new SpongeBlock().setHardness(0.6F).setSoundType(SOUND_GRASS).setUnlocalizedName(Lang.ID[0x62f3 & ~0x7508]));
        Block.register(20, Lang.ID[0x1bd & ~0x7352], new GlassBlock(Material2.GLASS, false).setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Lang.ID[0x43ed & ~0x5f52]));
        Block.register(21, Labels.ID[0x1dab & ~0x7d50], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x39ac & 0xac]));
        Block.register(22, Labels.ID[0x21ed & 0x8bd], new Block(Material2.IRON, MapColor.LAPIS).setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x6641 & 0x40ae]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(23, Labels.ID[0x20ef & 0x49af], new DispenserBlock().setHardness(3.5F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x5c50 & 0x8ef]));
        Block sandstone = new StoneBlock().setSoundType(SOUND_STONE).setHardness(0.8F).setUnlocalizedName(Labels.ID[~0x3f47 & 0x13b6]);
        Block.register(24, Lang.ID[0x72f5 & ~0x7802], sandstone);
        Block.register(25, Labels.ID[~0x7d46 & 0x30f3], new NoteBlock().setHardness(0.8F).setUnlocalizedName(Labels.ID[0x40f2 & ~0x674d]));
        Block.register(26, Labels.ID[0x50b3 & 0xbb], new DoorBlock2().setSoundType(SOUND_WOOD).setHardness(0.2F).setUnlocalizedName(Labels.ID[0x8bf & 0x40b3]).setNotOpaque());
        Block.register(27, Labels.ID[0x7abe & 0xf4], new PoweredRail().setHardness(0.7F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x9b5 & 0x44b5]));
        Block.register(28, Labels.ID[~0x7b49 & 0xb6], new DetectorRail().setHardness(0.7F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x2b7 & ~0x5748]));
        Block.register(29, Labels.ID[0x20ba & 0x41b8], new BlockFrameCheck(true).setUnlocalizedName(Labels.ID[~0x7746 & 0x30b9]));
        Block.register(30, Labels.ID[~0x7c00 & 0x2cba], new WebBlock().setLightOpacity(1).setHardness(4.0F).setUnlocalizedName(Labels.ID[0x18bf & ~0x7905]));
        Block.register(31, Labels.ID[~0x7944 & 0x11bf], new PlantVariantBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x6bb & 0x21bb]));
        Block.register(32, Labels.ID[0x66bc & ~0x7602], new ShearableBushBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x42bd & ~0x6643]));
        Block.register(33, Labels.ID[0xbf & ~0x1642], new BlockFrameCheck(false).setUnlocalizedName(Labels.ID[0x41be & ~0x7741]));
        Block.register(34, Labels.ID[0xbf & ~0x3f40], new PistonHeadBlock().setUnlocalizedName(Labels.ID[0x42be & 0x10be]));
        Block.register(35, Labels.ID[0x5f0 & 0x2cb], new WoodTypeBlock(Material2.CLOTH).setHardness(0.8F).setSoundType(SOUND_GRAVEL).setUnlocalizedName(Labels.ID[0x2ac9 & 0x4e1]));
        Block.register(36, Labels.ID[0x5ea & ~0x5f2d], new BlockPistonMoving());
        Block.register(37, Labels.ID[0xe7 & 0xcb], new YellowFlowerBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[~0x7430 & 0xe4]));
        Block.register(38, Labels.ID[0xc5 & ~0x7c30], new RedFlowerBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x8ce & ~0x7a09]));
        // Kept in a local because entry 99 passes it to BlockVariantDrop; setLightLevel(0.125F)
        // truncates to 1.
        Block brownMushroom = new MushroomBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setLightLevel(0.125F).setUnlocalizedName(Labels.ID[0x2cf & ~0x5e18]);
        Block.register(39, Labels.ID[~0x7f37 & 0x11c9], brownMushroom);
        Block redMushroom = new MushroomBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x5ce7 & 0xc7]);
        Block.register(40, Labels.ID[~0x4d16 & 0xc9], redMushroom);
        Block.register(41, Labels.ID[0x18fa & 0xca], new Block(Material2.IRON, MapColor.GOLD).setHardness(3.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x40db & ~0x7e14]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(42, Labels.ID[~0x7f31 & 0x45fc], new Block(Material2.IRON, MapColor.METAL).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0xacd & ~0x5f32]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(43, Labels.ID[0x40ce & 0x14ee], new DoubleStoneSlabBlock().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0xaef & 0x44cf]));
        Block.register(44, Lang.ID[0x1b0e & ~0x78b1], new HalfStoneSlabBlock().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0xacf & ~0x6f10]));
        Block brick = new Block(Material2.ROCK, MapColor.RED).setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x4f0f & 0xd3]).setCreativeTab(ItemType.BUILDING_BLOCKS);
        Block.register(45, Labels.ID[~0x392e & 0x1d7], brick);
        Block.register(46, Labels.ID[0x64d3 & ~0x7721], new ExplosiveBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x1da & 0x40f7]));
        Block.register(47, Labels.ID[0x5cf3 & ~0x7f28], new BookshelfBlock().setHardness(1.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x40d3 & 0xad7]));
        Block.register(48, Labels.ID[~0x6e2a & 0x48d4], new Block(Material2.ROCK).setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1f5 & 0x60d5]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        // Hardness 50 first sets the resistance to 250, then setExplosionResistance(2000F)
        // replaces it with 6000, which is reported as 1200.
        Block.register(49, Labels.ID[0x4cde & 0x13d6], new ObsidianBlock().setHardness(50.0F).setExplosionResistance(2000.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x2d09 & 0xd6]));
        // 0.9375F × 15 = 14.0625, stored as 14.
        Block.register(50, Labels.ID[0x3df & ~0x3b28], new TripwireHookBlock().setHardness(0.0F).setLightLevel(0.9375F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x4d7 & 0x8d7]));
        Block.register(51, Labels.ID[~0x7f07 & 0x13d8], new FireBlock().setHardness(0.0F).setLightLevel(1.0F).setSoundType(SOUND_GRAVEL).setUnlocalizedName(Labels.ID[0x8d8 & ~0x3f07]).setNotOpaque());
        Block.register(52, Labels.ID[0x2cfd & 0x40d9], new SpawnerBlock().setHardness(5.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x8db & ~0x5f21]).setNotOpaque());
        // The stairs take a state of the flower pot block with a WoodType variant, so that block's
        // state container must hold BlockFlowerPot.variant.
        Block.register(53, Labels.ID[0x4db & 0x51db], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.OAK)).setUnlocalizedName(Labels.ID[0x12dd & ~0x1f21]));
        Block.register(54, Labels.ID[0x20dd & 0x50dd], new WireBlock(0).setHardness(2.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x16dd & ~0x7e02]));
        Block.register(55, Labels.ID[0x36de & ~0x3e21], new RedstoneWire().setHardness(0.0F).setSoundType(SOUND_NORMAL).setUnlocalizedName(Labels.ID[0x61df & 0x4ff]).setNotOpaque());
        Block.register(56, Labels.ID[0xe0 & ~0x6f1f], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x22e1 & 0xf1]));
        Block.register(57, Labels.ID[0xdea & 0x22e3], new Block(Material2.IRON, MapColor.DIAMOND).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[~0x531c & 0x10f3]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(58, Labels.ID[0x34ee & 0xe4], new CraftingTableBlock().setHardness(2.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x44ed & 0x10f5]));
        Block.register(59, Labels.ID[0x54f6 & 0x28e6], new CropBlock3().setUnlocalizedName(Labels.ID[0x44e7 & 0x1af7]));
        // Kept in a local so the spawn loop below can match this exact instance by identity.
        Block farmland = new Farmland().setHardness(0.6F).setSoundType(SOUND_CLOTH).setUnlocalizedName(Labels.ID[0x19e8 & ~0x7903]);
        Block.register(60, Labels.ID[~0x3f12 & 0x2ee8], farmland);
        Block.register(61, Labels.ID[0xbfb & ~0x3f16], new FurnaceBlock(false).setHardness(3.5F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1eb & 0x4fd]).setCreativeTab(ItemType.DECORATIONS));
        // 0.875F × 15 = 13.125, stored as 13.
        Block.register(62, Labels.ID[0x11ea & 0x20eb], new FurnaceBlock(true).setHardness(3.5F).setSoundType(SOUND_STONE).setLightLevel(0.875F).setUnlocalizedName(Labels.ID[0x46e9 & 0xf9]));
        Block.register(63, Labels.ID[~0x3614 & 0xfb], new StandingSignBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x61fd & 0xee]).setNotOpaque());
        Block.register(64, Labels.ID[0x2aef & 0xed], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x21ee & 0x8ef]).setNotOpaque());
        Block.register(65, Labels.ID[0x6ef & 0x31ef], new BlockVine().setHardness(0.4F).setSoundType(SOUND_SNOW).setUnlocalizedName(Labels.ID[0x5ef & 0x50ff]));
        Block.register(66, Labels.ID[0x42f4 & 0x30fb], new SwitchableBlock().setHardness(0.7F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x2f0 & 0x44f4]));
        Block.register(67, Labels.ID[0x40f1 & 0x9f1], new StairsBlock(cobblestone.getDefaultState()).setUnlocalizedName(Labels.ID[0xcf2 & 0x71fb]));
        Block.register(68, Labels.ID[0x4fb & ~0x6c0c], new WallSignBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0xcef & 0x11fc]).setNotOpaque());
        Block.register(69, Labels.ID[0x24f5 & ~0x760b], new LeverBlock().setHardness(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7501 & 0x35f4]));
        Block.register(70, Labels.ID[0x15fd & 0x42f5], new BlockRedstoneComparator(Material2.ROCK, Sensitivity.MOBS).setHardness(0.5F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1f6 & 0x40ff]));
        Block.register(71, Labels.ID[0xbf7 & 0x40f7], new DoorBlock(Material2.IRON).setHardness(5.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0xf9 & ~0x4705]).setNotOpaque());
        Block.register(72, Labels.ID[~0x3906 & 0x30f9], new BlockRedstoneComparator(Material2.WOOD, Sensitivity.EVERYTHING).setHardness(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x20fa & 0x42fb]));
        Block.register(73, Labels.ID[0x8fb & ~0xe04], new MushroomPlant(false).setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x41fc & ~0x5303]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        // 0.625F × 15 = 9.375, stored as 9.
        Block.register(74, Labels.ID[0x1fd & 0x24ff], new MushroomPlant(true).setLightLevel(0.625F).setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1cfd & ~0x3f03]));
        Block.register(75, Labels.ID[~0x7e01 & 0x32ff], new BurnoutTorch(false).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x4ff & ~0x6c00]));
        Block.register(76, Labels.ID[0x518 & ~0x44bf], new BurnoutTorch(true).setHardness(0.0F).setLightLevel(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x18ff & ~0x3f00]).setCreativeTab(ItemType.REDSTONE));
        Block.register(77, Labels.ID[0x2301 & ~0x3e7c], new SolidBlock().setHardness(0.5F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x12a & 0x6513]));
        // setLightOpacity(0) comes last and overrides the constructor's value; with opacity 0 the
        // spawn loop marks this block as blocked.
        Block.register(78, Labels.ID[0x4143 & ~0x4274], new SnowBlock().setHardness(0.1F).setSoundType(SOUND_GLASS).setUnlocalizedName(Lang.ID[~0x5d4d & 0xeb]).setLightOpacity(0));
        Block.register(79, Labels.ID[0x2544 & ~0x6ef3], new BlockCropGrowing().setHardness(0.5F).setLightOpacity(3).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[0x210d & 0x1f24]));
        Block.register(80, Lang.ID[0xe2 & 0x75b2], new SugarCaneBlock2().setHardness(0.2F).setSoundType(SOUND_GLASS).setUnlocalizedName(Lang.ID[0x40b3 & 0x2ae]));
        Block.register(81, Labels.ID[~0x7efa & 0x4705], new SugarCaneBlock().setHardness(0.4F).setSoundType(SOUND_GRAVEL).setUnlocalizedName(Labels.ID[0x55c5 & 0x2b05]));
        Block.register(82, Labels.ID[0x4346 & ~0x6ee8], new DropCountBlock().setHardness(0.6F).setSoundType(SOUND_CLOTH).setUnlocalizedName(Labels.ID[0x212e & 0x106]));
        Block.register(83, Labels.ID[0x907 & 0x2707], new SugarCaneBlock3().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x90f & 0x41e7]).setNotOpaque());
        Block.register(84, Labels.ID[0x252a & 0x1149], new BlockJukebox().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x67c8 & ~0x7ed7]));
        Block.register(85, Labels.ID[0x54d & ~0x7664], new Fence(Material2.WOOD, WoodType.OAK.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x149 & 0x430d]));
        Block pumpkin = new GolemSpawnerBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x3271 & 0x10b]);
        Block.register(86, Labels.ID[0x254f & 0x410a], pumpkin);
        Block.register(87, Labels.ID[0xb4f & ~0x6e74], new NetherrackBlock().setHardness(0.4F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0xd4d & 0x18c]));
        Block.register(88, Labels.ID[0x610d & 0x14d], new SlowLayerBlock().setHardness(0.5F).setSoundType(SOUND_LEAVES).setUnlocalizedName(Labels.ID[0x110f & 0x35e]));
        Block.register(89, Labels.ID[0x33af & 0x54f], new ResourceBlock(Material2.GLASS).setHardness(0.3F).setSoundType(SOUND_SOFT).setLightLevel(1.0F).setUnlocalizedName(Labels.ID[0x4952 & 0x11d]));
        // setHardness(-1.0F) has the same effect as setUnbreakable.
        Block.register(90, Lang.ID[~0x5352 & 0x2ec], new BlockNetherPortal().setHardness(-1.0F).setSoundType(SOUND_SOFT).setLightLevel(0.75F).setUnlocalizedName(Lang.ID[0xeac & ~0x3e52]));
        Block.register(91, Labels.ID[0x1359 & ~0x72ca], new GolemSpawnerBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setLightLevel(1.0F).setUnlocalizedName(Labels.ID[0x411e & ~0x5ced]));
        Block.register(92, Labels.ID[0x95b & 0x2117], new CropBlock2().setHardness(0.5F).setSoundType(SOUND_GRAVEL).setUnlocalizedName(Labels.ID[0x11b & ~0x6ecc]).setNotOpaque());
        Block.register(93, Labels.ID[0x1d14 & 0x4114], new GrowingPlant(false).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7ee2 & 0x1d55]).setNotOpaque());
        Block.register(94, Labels.ID[0x116 & ~0x16c9], new GrowingPlant(true).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x39d & 0x1515]).setNotOpaque());
        Block.register(95, Labels.ID[0x197 & ~0x66e8], new BlockStackable(Material2.GLASS).setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[~0x36a6 & 0x11ba]));
        Block.register(96, Labels.ID[0x499f & 0x119], new BlockTrapDoor(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0xb19 & ~0x2ae6]).setNotOpaque());
        Block.register(97, Labels.ID[0x1db & 0x211a], new CrystalBlock().setHardness(0.75F).setUnlocalizedName(Labels.ID[0x139b & 0x13b]));
        Block stoneBrick = new VariantBlock4().setHardness(1.5F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x7c61 & 0x211c]);
        Block.register(98, Lang.ID[~0x7c53 & 0x4f2c], stoneBrick);
        // BlockVariantDrop receives the mushroom instance built earlier, not its id.
        Block.register(99, Labels.ID[0x15f & 0x553d], new BlockVariantDrop(Material2.WOOD, MapColor.DIRT, brownMushroom).setHardness(0.2F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0xc7 & 0x4cf]));
        Block.register(100, Labels.ID[~0x7ee1 & 0x4bbe], new BlockVariantDrop(Material2.WOOD, MapColor.RED, redMushroom).setHardness(0.2F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x15c7 & 0x60c7]));
        Block.register(101, Labels.ID[0x611f & ~0x7ee0], new PaneBlock2(Material2.IRON, true).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x920 & 0x4170]));
        Block.register(102, Labels.ID[~0x5c96 & 0x4d31], new PaneBlock2(Material2.GLASS, false).setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[~0x7a4d & 0x1322]));
        Block melon = new MelonBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x41ff & 0x323]);
        Block.register(103, Labels.ID[~0x70d2 & 0x31b4], melon);
        // StemBlock receives the pumpkin and melon instances themselves.
        Block.register(104, Labels.ID[0x7137 & 0x7ed], new StemBlock(pumpkin).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x1326 & ~0x1a51]));
        Block.register(105, Labels.ID[0x4937 & 0x2127], new StemBlock(melon).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7ad8 & 0x2366]));
        Block.register(106, Labels.ID[0x493f & ~0x5ad7], new VineBlock().setHardness(0.2F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x1b9 & 0x2f2e]));
        Block.register(107, Labels.ID[0x4139 & ~0x5ad4], new FenceGate(WoodType.OAK).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x12e & 0x212a]));
        Block.register(108, Labels.ID[0x5dab & 0x216f], new StairsBlock(brick.getDefaultState()).setUnlocalizedName(Labels.ID[~0x7ed3 & 0x216d]));
        Block.register(109, Labels.ID[0x36f & ~0x7252], new StairsBlock(stoneBrick.getDefaultState().withProperty(VariantBlock4.variantProperty, ToolNameProvider.DEFAULT)).setUnlocalizedName(Labels.ID[~0x1c50 & 0x116e]));
        Block.register(110, Labels.ID[0x256f & ~0x76d0], new MyceliumBlock().setHardness(0.6F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x5532 & 0x130]));
        Block.register(111, Labels.ID[~0x3ece & 0x3b1], new LilyPadBlock().setHardness(0.0F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0x13f1 & 0x535]));
        Block netherBrick = new NetherBrickBlock().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x48c5 & 0x4132]).setCreativeTab(ItemType.BUILDING_BLOCKS);
        Block.register(112, Labels.ID[0x93b & ~0x7ac8], netherBrick);
        Block.register(113, Labels.ID[~0x5ac3 & 0x51b7], new Fence(Material2.ROCK, MapColor.NETHER).setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x975 & 0x53d]));
        Block.register(114, Labels.ID[0x536 & 0x11b7], new StairsBlock(netherBrick.getDefaultState()).setUnlocalizedName(Labels.ID[0x937 & 0x37bf]));
        Block.register(115, Labels.ID[~0x76c3 & 0x277b], new NetherWartBlock().setUnlocalizedName(Labels.ID[0x2379 & ~0x7640]));
        Block.register(116, Labels.ID[0xbbb & 0x217a], new EnchantingTableBlock().setHardness(5.0F).setExplosionResistance(2000.0F).setUnlocalizedName(Labels.ID[0x41fb & 0x113b]));
        Block.register(117, Labels.ID[0x93c & 0x5bd], new CandleBlock().setHardness(0.5F).setLightLevel(0.125F).setUnlocalizedName(Labels.ID[~0x7ec2 & 0x5bf]));
        Block.register(118, Labels.ID[0x113e & 0xb7f], new CauldronBlock().setHardness(2.0F).setUnlocalizedName(Labels.ID[0x51bf & 0x293e]));
        Block.register(119, Labels.ID[0x257f & 0x113f], new EndPortalBlock(Material2.PORTAL).setHardness(-1.0F).setExplosionResistance(6000000.0F));
        // In chain order, light 0.125F becomes 1, hardness -1 leaves the resistance alone, then
        // setExplosionResistance(6000000F) stores 18000000.
        Block.register(120, Labels.ID[~0x7cae & 0x1160], new PoweredPlate().setSoundType(SOUND_SOFT).setLightLevel(0.125F).setHardness(-1.0F).setUnlocalizedName(Labels.ID[0x541 & ~0x7e36]).setExplosionResistance(6000000.0F).setCreativeTab(ItemType.DECORATIONS));
        Block.register(121, Labels.ID[0x19ca & 0x4152], new Block(Material2.ROCK, MapColor.SAND).setHardness(3.0F).setExplosionResistance(15.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x6288 & 0x14b]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(122, Labels.ID[0xd55 & 0x214e], new DragonEggBlock().setHardness(3.0F).setExplosionResistance(15.0F).setSoundType(SOUND_STONE).setLightLevel(0.125F).setUnlocalizedName(Labels.ID[~0x463a & 0x435d]));
        Block.register(123, Labels.ID[0x19c7 & 0x166], new RedstoneTorch(false).setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[0x367 & 0x4157]).setCreativeTab(ItemType.REDSTONE));
        Block.register(124, Labels.ID[0x14c & 0x4348], new RedstoneTorch(true).setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[0x1967 & ~0x3ca8]));
        Block.register(125, Labels.ID[0x3749 & 0x4969], new DoubleWoodSlabBlock().setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x5ca & 0x97b]));
        Block.register(126, Labels.ID[0x1fb & 0x314f], new HalfWoodSlabBlock().setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0xd6a & 0x14a]));
        Block.register(127, Labels.ID[~0x5cb1 & 0x1cd], new CocoaBlock().setHardness(0.2F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x2b5c & 0x116e]));
        Block.register(128, Labels.ID[0x14f & 0x27fd], new StairsBlock(sandstone.getDefaultState().withProperty(StoneBlock.VARIANT, StoneVariant.SMOOTH)).setUnlocalizedName(Labels.ID[0x55ee & 0x35f]));
        Block.register(129, Labels.ID[0x11ff & ~0x52b0], new MiningBlock().setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x55a & ~0x2e8b]));
        Block.register(130, Labels.ID[~0x7e0a & 0xd53], new ParticleEmitter().setHardness(22.5F).setExplosionResistance(1000.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1d2 & ~0x76ac]).setLightLevel(0.5F));
        Block.register(131, Labels.ID[0x573 & 0x153], new TripwireSourceBlock().setUnlocalizedName(Labels.ID[0x5d4 & ~0x46ab]));
        Block.register(132, Labels.ID[0x4355 & 0x2555], new TripwireBlock().setUnlocalizedName(Labels.ID[0x557 & ~0x34a1]));
        Block.register(133, Labels.ID[0x977 & 0x35f], new Block(Material2.IRON, MapColor.EMERALD).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[~0x7ea7 & 0x17c]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(134, Labels.ID[0x759 & 0x117f], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.SPRUCE)).setUnlocalizedName(Labels.ID[0x57e & 0x1da]));
        Block.register(135, Labels.ID[0x41fb & ~0x6ca4], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.BIRCH)).setUnlocalizedName(Labels.ID[~0x76a1 & 0x15d]));
        Block.register(136, Labels.ID[~0x6e22 & 0xf5f], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.JUNGLE)).setUnlocalizedName(Labels.ID[0x435f & ~0x7e81]));
        Block.register(137, Labels.ID[0x61df & 0x15f], new SignalBlock().setUnbreakable().setExplosionResistance(6000000.0F).setUnlocalizedName(Labels.ID[0x2960 & 0x5571]));
        Block.register(138, Labels.ID[0x2377 & ~0x7696], new BeaconBlock().setUnlocalizedName(Labels.ID[0x975 & 0x6161]).setLightLevel(1.0F));
        Block.register(139, Lang.ID[~0x1cc0 & 0x7b6], new WallBlock(cobblestone).setUnlocalizedName(Labels.ID[0x4b6a & ~0x7e9c]));
        Block.register(140, Labels.ID[~0x4c94 & 0x5e7], new ItemStandBlock().setHardness(0.0F).setSoundType(SOUND_NORMAL).setUnlocalizedName(Labels.ID[0x7f4 & 0x2164]));
        Block.register(141, Labels.ID[0x31e5 & 0x567], new GrassVariantBlock().setUnlocalizedName(Labels.ID[0x5167 & 0x3e5]));
        Block.register(142, Labels.ID[~0x4a80 & 0x966], new BlockMushroomBig().setUnlocalizedName(Labels.ID[0x65f7 & ~0x6499]));
        Block.register(143, Labels.ID[~0x6a98 & 0x23e7], new TransparentBlock().setHardness(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x419b & 0x2342]));
        Block.register(144, Labels.ID[~0x7e92 & 0x416a], new GolemBlock().setHardness(1.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x2091 & 0x1e8]));
        // Hardness 5 sets the resistance to 25 before setExplosionResistance(2000F) replaces it
        // with 6000.
        Block.register(145, Labels.ID[0x1eb & 0x17d], new AnvilBlock().setHardness(5.0F).setSoundType(SOUND_SLIME).setExplosionResistance(2000.0F).setUnlocalizedName(Labels.ID[0x1179 & 0x63e9]));
        Block.register(146, Labels.ID[0x5b6a & ~0x7e95], new WireBlock(1).setHardness(2.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x216b & ~0x7e84]));
        Block.register(147, Labels.ID[0x76c & 0x1fe], new BlockWeightedPressurePlate(Material2.IRON, 15, MapColor.GOLD).setHardness(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7e92 & 0xf6d]));
        Block.register(148, Labels.ID[0x1ee & ~0x5e90], new BlockWeightedPressurePlate(Material2.IRON, 150).setHardness(0.5F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x216f & ~0x2a80]));
        Block.register(149, Labels.ID[~0x6e8b & 0x970], new RedstoneComparator(false).setHardness(0.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x171 & 0x61f3]).setNotOpaque());
        Block.register(150, Labels.ID[0x21f7 & 0x117a], new RedstoneComparator(true).setHardness(0.0F).setLightLevel(0.625F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x2971 & 0x179]).setNotOpaque());
        Block.register(151, Labels.ID[~0x728c & 0x11f3], new DaylightDetectorBlock(false));
        Block.register(152, Labels.ID[0x2974 & 0x43fc], new PowerSourceBlock(Material2.IRON, MapColor.FIRE).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x1575 & 0x375]).setCreativeTab(ItemType.REDSTONE));
        Block.register(153, Labels.ID[0x6376 & 0xd76], new MiningBlock(MapColor.NETHER).setHardness(3.0F).setExplosionResistance(5.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x3a88 & 0x1f7]));
        Block.register(154, Labels.ID[~0x7e07 & 0xd78], new BlockChest().setHardness(3.0F).setExplosionResistance(8.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x3579 & 0xb78]));
        Block quartz = new FacingVariantBlock().setSoundType(SOUND_STONE).setHardness(0.8F).setUnlocalizedName(Labels.ID[0x17b & ~0x7602]);
        Block.register(155, Lang.ID[0x33f & 0x77b], quartz);
        Block.register(156, Labels.ID[~0x3e85 & 0x17e], new StairsBlock(quartz.getDefaultState().withProperty(FacingVariantBlock.FACING_PROPERTY, FacingVariant.DEFAULT)).setUnlocalizedName(Labels.ID[~0x4a80 & 0x37b]));
        Block.register(157, Labels.ID[0x417c & ~0x6203], new PoweredRail().setHardness(0.7F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x97d & ~0x6a82]));
        Block.register(158, Labels.ID[0x13fe & 0x57e], new DropperBlock().setHardness(3.5F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x437e & 0x3dfe]));
        Block.register(159, Labels.ID[~0x1a80 & 0x17f], new WoodTypeBlock(Material2.ROCK).setHardness(1.25F).setExplosionResistance(7.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[~0x767b & 0x192]));
        Block.register(160, Labels.ID[0x98f & 0x11c1], new BlockMultiState().setHardness(0.3F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[0x98a & 0x4183]));
        Block.register(161, Labels.ID[0x25db & ~0x7e5c], new NewLeavesBlock().setUnlocalizedName(Labels.ID[~0x5351 & 0x11fa]));
        Block.register(162, Labels.ID[~0x7471 & 0x1185], new NewLogBlock().setUnlocalizedName(Labels.ID[0x40b9 & ~0x5d54]));
        Block.register(163, Labels.ID[0x4195 & 0x9e5], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.ACACIA)).setUnlocalizedName(Labels.ID[0x198e & 0x23a6]));
        Block.register(164, Labels.ID[0x51c7 & 0x387], new StairsBlock(flowerPot.getDefaultState().withProperty(BlockFlowerPot.variant, WoodType.DARK_OAK)).setUnlocalizedName(Labels.ID[0x3c8 & 0x49ab]));
        Block.register(165, Labels.ID[0x31c9 & 0x45ab], new HoneyBlock().setUnlocalizedName(Labels.ID[~0x7834 & 0x21a9]).setSoundType(SOUND_ANVIL));
        Block.register(166, Labels.ID[~0x6274 & 0x1ba], new BedrockBlock().setUnlocalizedName(Labels.ID[0x5ffa & ~0x7e75]));
        Block.register(167, Labels.ID[0x29cf & ~0x3c64], new BlockTrapDoor(Material2.IRON).setHardness(5.0F).setSoundType(SOUND_METAL).setUnlocalizedName(Labels.ID[0x1cd & 0x19c]).setNotOpaque());
        Block.register(168, Lang.ID[~0x7c95 & 0x1362], new BlockDoublePlant().setHardness(1.5F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Lang.ID[0x376 & 0x636a]));
        Block.register(169, Labels.ID[0x158f & 0x69bd], new SeaLanternBlock(Material2.GLASS).setHardness(0.3F).setSoundType(SOUND_SOFT).setLightLevel(1.0F).setUnlocalizedName(Labels.ID[~0x3261 & 0x21ae]));
        Block.register(170, Labels.ID[0x9cf & 0x459f], new HayBlock().setHardness(0.5F).setSoundType(SOUND_GRASS).setUnlocalizedName(Labels.ID[0xb94 & 0x5b0]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(171, Labels.ID[0x1d9 & 0xb91], new SnowLayerBlock().setHardness(0.1F).setSoundType(SOUND_GRAVEL).setUnlocalizedName(Labels.ID[0x196 & 0x9d3]).setLightOpacity(0));
        Block.register(172, Labels.ID[~0x6e64 & 0x2197], new HardenedClayBlock().setHardness(1.25F).setExplosionResistance(7.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x1396 & 0x45b4]));
        Block.register(173, Labels.ID[0x2595 & 0x1b5], new Block(Material2.ROCK, MapColor.BLACK).setHardness(5.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x65b6 & ~0x7e68]).setCreativeTab(ItemType.BUILDING_BLOCKS));
        Block.register(174, Labels.ID[~0x7c28 & 0x1197], new IceBlock().setHardness(0.5F).setSoundType(SOUND_SOFT).setUnlocalizedName(Labels.ID[0x41b8 & ~0x7060]));
        Block.register(175, Labels.ID[0x13d9 & 0x2599], new BedBlock());
        Block.register(176, Labels.ID[0x1ba & 0x319e], new LevelBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x41ff & 0x359b]).setNotOpaque());
        Block.register(177, Labels.ID[0x139f & 0x45bc], new WallMountedBlock().setHardness(1.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7824 & 0x29bb]).setNotOpaque());
        Block.register(178, Labels.ID[~0x7e42 & 0x99d], new DaylightDetectorBlock(true));
        Block redSandstone = new VariantBlock2().setSoundType(SOUND_STONE).setHardness(0.8F).setUnlocalizedName(Labels.ID[0x9fe & ~0x3e60]);
        Block.register(179, Lang.ID[~0x3c07 & 0x22ff], redSandstone);
        Block.register(180, Labels.ID[0x1b9f & 0x61ff], new StairsBlock(redSandstone.getDefaultState().withProperty(VariantBlock2.variant, EffectNameProvider.SMOOTH)).setUnlocalizedName(Labels.ID[~0x580c & 0x41a8]));
        Block.register(181, Labels.ID[0x57a1 & 0x21e7], new DoubleStoneSlab2Block().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x23a2 & 0x4da3]));
        Block.register(182, Labels.ID[~0x5c5c & 0x1a7], new HalfStoneSlab2Block().setHardness(2.0F).setExplosionResistance(10.0F).setSoundType(SOUND_STONE).setUnlocalizedName(Labels.ID[0x15b2 & ~0x7e5d]));
        Block.register(183, Labels.ID[0x3a4 & ~0x6e5a], new FenceGate(WoodType.SPRUCE).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x1e5 & 0x61a5]));
        Block.register(184, Labels.ID[0x6be6 & ~0x6e40], new FenceGate(WoodType.BIRCH).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x29a7 & 0x15a7]));
        Block.register(185, Labels.ID[~0x7e13 & 0x37b8], new FenceGate(WoodType.JUNGLE).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x3af & 0x7da9]));
        Block.register(186, Labels.ID[0x11ea & 0x29aa], new FenceGate(WoodType.DARK_OAK).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7c54 & 0x5ef]));
        Block.register(187, Labels.ID[0x11be & ~0x3852], new FenceGate(WoodType.ACACIA).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x31af & 0x47bd]));
        Block.register(188, Labels.ID[0x61be & 0x1fee], new Fence(Material2.WOOD, WoodType.SPRUCE.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x19af & 0x43ef]));
        Block.register(189, Labels.ID[0x9b4 & 0x45b0], new Fence(Material2.WOOD, WoodType.BIRCH.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x15f3 & 0x1b1]));
        Block.register(190, Labels.ID[0x43b2 & 0x21f3], new Fence(Material2.WOOD, WoodType.JUNGLE.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x15b3 & 0x61b7]));
        Block.register(191, Labels.ID[0xdb4 & 0x11b4], new Fence(Material2.WOOD, WoodType.DARK_OAK.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x5bf & 0x29b5]));
        Block.register(192, Labels.ID[0x17f6 & 0x41b6], new Fence(Material2.WOOD, WoodType.ACACIA.getMapColor()).setHardness(2.0F).setExplosionResistance(5.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7048 & 0x1b7]));
        Block.register(193, Labels.ID[~0x7e43 & 0x23b9], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x41f9 & 0xbbd]).setNotOpaque());
        Block.register(194, Labels.ID[0x63ba & 0x15bb], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7e44 & 0x2ffb]).setNotOpaque());
        Block.register(195, Labels.ID[~0x6a41 & 0x3bc], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[~0x7e42 & 0x3fd]).setNotOpaque());
        Block.register(196, Labels.ID[0x9be & 0x41be], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x11ff & ~0x7840]).setNotOpaque());
        Block.register(197, Labels.ID[~0x7e3d & 0x29dc], new DoorBlock(Material2.WOOD).setHardness(3.0F).setSoundType(SOUND_WOOD).setUnlocalizedName(Labels.ID[0x3c3 & 0x41ed]).setNotOpaque());
        // Runs after the last register call and before the two loops below read REGISTRY.
        REGISTRY.validate();

        // Air is never blocked. Any other block is blocked when it is stairs, a slab or the
        // farmland instance, when materialOpaque is set, or when its light opacity is 0. The flags
        // reflect the setters chained above, and later setter calls do not update them.
        for (Block entry : REGISTRY) {
            if (entry.material == Material2.AIR) {
                entry.spawnBlocked = false;
                continue;
            }
            boolean blocked = false;
            boolean isStairs = entry instanceof StairsBlock;
            boolean isSlab = entry instanceof SlabBlock2;
            boolean isFarmland = entry == farmland;
            boolean translucent = entry.materialOpaque;
            boolean noOpacity = entry.lightOpacity == 0;
            if (isStairs || isSlab || isFarmland || translucent || noOpacity) {
                blocked = true;
            }
            entry.spawnBlocked = blocked;
        }
        // Walks every state in each block's container, so each state, not only the default, gets
        // an entry in STATE_ID_MAP.
        for (Block entry : REGISTRY) {
            Iterator iterator = entry.getStateContainer().getStates().iterator();
            while (iterator.hasNext()) {
                BlockState blockState = (BlockState) iterator.next();
                // The layout here is id << 4 | value. For example, id 35 with value 14 gives 560 |
                // 14 = 574. Values must stay in 0..15 or they overlap the id bits. A block with
                // properties that does not override getMetaFromState throws at this point.
                int n = REGISTRY.getIdOf(entry) << 4 | entry.getMetaFromState(blockState);
                // What register does with a number that is already taken is up to
                // IdentityRegistry; two states of one block get the same number when
                // getMetaFromState gives both the same value.
                STATE_ID_MAP.register(blockState, n);
            }
        }
    }
}
