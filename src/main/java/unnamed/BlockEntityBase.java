/*
 * Gives each block-bound object a position, a world and two lazy caches: the block at that
 * position and the block's meta value. A static registry maps every subclass to a unique name so
 * that objects can be written to a tag and rebuilt from one. create looks a tag's name up in that
 * registry, builds the instance through its no-argument constructor and then calls readFromNbt.
 * setWorld must be called before getBlock, getMeta or addCrashDetails can read world state, and
 * reset clears both caches when the block may have changed.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class BlockEntityBase {

    protected boolean removed;
    /**
     * The reverse of nameToClass. register fills both maps together, and TypeNameCallable reads
     * this one when it builds crash text.
     */
    static final Map<Class<? extends BlockEntityBase>, String> classToName;
    /**
     * -1 means the meta has not been read yet. getMeta fills this lazily, and removeFromWorld
     * refreshes it.
     */
    private int cachedMeta;
    private static final Map<String, Class<? extends BlockEntityBase>> nameToClass = Maps.newHashMap();
    private static final Logger logger = LogManager.getLogger();
    protected World world;
    protected Block blockCache;
    protected Vec3i pos;

    public BlockEntityBase() {
        this.pos = Vec3i.ZERO2;
        this.cachedMeta = -1;
    }

    /**
     * Drops both caches so the next getBlock and getMeta read the world again. -1 is the marker
     * that getMeta checks for.
     */
    public void reset() {
        this.blockCache = null;
        this.cachedMeta = -1;
    }

    public boolean hasWorld() {
        return this.world != null;
    }

    /**
     * Returns null when the tag's name is not registered or when instantiation throws. In either
     * case a warning with that name is logged, and any exception is printed first. Each subclass
     * needs an accessible no-argument constructor for newInstance to work.
     */
    public static BlockEntityBase create(CompoundTag compound) {
        BlockEntityBase tileentity = null;

        try {
            Class clazz = (Class)nameToClass.get(compound.getString(Strings2.strings[~0x4932 & 0xcd]));
            if(clazz != null) {
            tileentity = (BlockEntityBase)clazz.newInstance();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if(tileentity != null) {
        tileentity.readFromNbt(compound);
        } else {
        logger.warn(StringConstants.strings[~0x5442 & 0x636] + compound.getString(Strings2.strings[~0x6930 & 0x8cd]));
        }

        return tileentity;
    }

    public boolean triggerEvent(int i, int j) {
        return false;
    }

    /**
     * Only the first lookup reads the world. With no world set, that lookup dereferences null.
     */
    public Block getBlock() {
        if(this.blockCache == null) {
            this.blockCache = this.world.getBlockState(this.pos).getBlock();
        }

        return this.blockCache;
    }

    public void markRemoved() {
        this.removed = true;
    }

    public void removeFromWorld() {
        if(this.world != null) {
            BlockState iblockstate = this.world.getBlockState(this.pos);
            // The meta is cached from the block state now present.
            this.cachedMeta = iblockstate.getBlock().getMetaFromState(iblockstate);
            this.world.markBlockDirty(this.pos);
            // Comparators next to it read it again unless it is air.
            if(this.getBlock() != ObjectRegistry.air) {
            this.world.updateComparatorOutputLevel(this.pos, this.getBlock());
            }
        }
    }

    /** The same as removeFromWorld: the contents changed, so the chunk is saved again. */
    public void markDirty() {
        this.removeFromWorld();
    }

    /** The same as writeToNbt. */
    public void writeToNBT(CompoundTag compound) {
        this.writeToNbt(compound);
    }

    /** The same as distanceSqTo: squared distance from the block centre. */
    public double getDistanceSq(double x, double y, double z) {
        return this.distanceSqTo(x, y, z);
    }

    /**
     * A name can be registered only once, and a repeat throws. Inside the static block, such a
     * throw fails initialization of the whole class. A class registered under two names keeps only
     * the later name in classToName.
     */
    private static void register(Class<? extends BlockEntityBase> clazz, String s) {
        if(nameToClass.containsKey(s)) {
            throw new IllegalArgumentException(StringConstants.strings[0x6ba & 0x1236] + s);
        } else {
            nameToClass.put(s, clazz);
            classToName.put(clazz, s);
        }
    }

    public double getRenderDistance() {
        return 4096.0D;
    }

    /**
     * For example, a block at (0,0,0) and a target at (2.5,0.5,0.5) give dx=-2 with dy and dz both
     * 0, which returns 4.0.
     */
    public double distanceSqTo(double targetX, double targetY, double targetZ) {
        double dx = (double)this.pos.getX() + 0.5D - targetX;
        double dy = (double)this.pos.getY() + 0.5D - targetY;
        double dz = (double)this.pos.getZ() + 0.5D - targetZ;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * The type entry is always added. The position, block and meta details need a world, because
     * getBlock and getMeta read it. The entries are given callables, so their text is built when
     * the category calls them.
     */
    public void addCrashDetails(CrashCategory crashreportcategory) {
            crashreportcategory.addDetail(Strings2.strings[0x7bf & ~0x5640], new TypeNameCallable(this));
        if(world != null) {
            CrashCategory.addEntityDetails(crashreportcategory, pos, getBlock(), getMeta());
            crashreportcategory.addDetail(StringConstants.strings[0x6b75 & 0x2b5], new StateDescriptionCallable(this));
            crashreportcategory.addDetail(StringConstants.strings[~0x7dc9 & 0xa3e], new MetaDescriptionCallable(this));
        }
    }

    public void setPos(Vec3i pos)
    {
        this.pos = pos;
    }

    /**
     * Restores only the position, from three integer entries of the tag.
     */
    public void readFromNbt(CompoundTag compound)
    {
        this.pos = new Vec3i(compound.getInt(Strings2.strings[~0x3d74 & 0x30cb]), compound.getInt(Strings2.strings[0x20dd & 0x168d]), compound.getInt(Strings2.strings[0x8f & ~0x1b10]));
    }

    public Vec3i getPos()
    {
        return this.pos;
    }

    /**
     * Reads the world once and keeps the value until reset or removeFromWorld runs. A block whose
     * real meta is -1 would be read again on every call.
     */
    public int getMeta()
    {
        if(this.cachedMeta == -1)
        {
            BlockState iblockstate = this.world.getBlockState(this.pos);
            this.cachedMeta = iblockstate.getBlock().getMetaFromState(iblockstate);
        }

        return this.cachedMeta;
    }

    public void unmarkRemoved()
    {
        this.removed = false;
    }

    public PacketListener getUpdatePacket()
    {
        return null;
    }

    public boolean isTickable()
    {
        return false;
    }

    public World getWorld()
    {
        return this.world;
    }

    public boolean isRemoved()
    {
        return this.removed;
    }

    /**
     * Writes the registered name and the three coordinates. An unregistered subclass throws
     * instead of producing a tag.
     */
    public void writeToNbt(CompoundTag compound)
    {
        String s = classToName.get(this.getClass());
        if(s == null)
        {
            throw new RuntimeException(this.getClass() + StringConstants.strings[0xeb3 & ~0x7d8c]);
        }
        else
        {
            compound.putString(Strings2.strings[0x4cdf & 0x2ed], s);
            compound.putInt(Strings2.strings[0x288b & 0x40ab], this.pos.getX());
            compound.putInt(Strings2.strings[0x70cd & ~0x7b40], this.pos.getY());
            compound.putInt(Strings2.strings[~0x7f30 & 0x429f], this.pos.getZ());
        }
    }

    static
    {
        // This must be set before the first register call, which writes into it. nameToClass and
        // logger are already initialized because their declarations come earlier in the class.
        classToName = Maps.newHashMap();
        register(FurnaceBlockEntity.class, StringConstants.strings[0x167f & 0xab7]);
        register(ChestTileEntity.class, Strings2.strings[0x6494 & 0xdc]);
        register(TileChestLid.class, StringConstants.strings[0x2b7c & 0x238]);
        register(TileEntityJukebox.class, StringConstants.strings[~0x1dc2 & 0x379]);
        register(TileDispenser.class, StringConstants.strings[0x123a & 0xa3a]);
        register(TileDropper.class, StringConstants.strings[0xabb & ~0x5dc4]);
        register(SignBlockEntity.class, GameStringTable.strings[0x6bdd & 0x11df]);
        register(TriggerBlockEntity.class, StringConstants.strings[~0x3d82 & 0x63e]);
        register(PaintBlockEntity.class, StringConstants.strings[0x7abd & 0x23f]);
        register(MovingPistonEntity.class, StringConstants.strings[0x223e & 0x1f3e]);
        register(BrewingStandBlockEntity.class, StringConstants.strings[0x163f & 0xb3f]);
        register(EntityFloater.class, StringConstants.strings[~0x5dad & 0x1a4d]);
        register(EntityDefault.class, StringConstants.strings[0x741 & 0x249]);
        register(TileEntityWithData.class, StringConstants.strings[0x2243 & 0xa76]);
        register(BeaconBlockEntity.class, StringConstants.strings[0x267 & 0x353]);
        register(SkullBlockEntity.class, StringConstants.strings[0x664 & ~0x6533]);
        register(TileUpdating.class, StringConstants.strings[0x3e7 & 0x4645]);
        register(HopperBlockEntity.class, StringConstants.strings[~0x7cb9 & 0x4e67]);
        register(TilePower.class, StringConstants.strings[0x165f & 0x6bc7]);
        register(EntityItemStack.class, StringConstants.strings[~0x4416 & 0x64a]);
        register(TintedStorageEntity.class, StringConstants.strings[0x24d & ~0x6da6]);
    }
}
