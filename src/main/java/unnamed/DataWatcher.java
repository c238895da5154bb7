/*
 * Keeps a table of typed values under small integer ids for one owning entity, tracks which ones
 * changed, and encodes them to and decodes them from a packet buffer. Values are registered once
 * with addObject, then changed through updateObject, which marks both the entry and the watcher
 * dirty; getChanged later collects and clears the dirty entries for sending. On the wire each
 * entry is a one-byte header holding type and id, followed by its value, and a list ends with the
 * byte 127. A read-write lock guards the map for registration, lookup and bulk iteration, while
 * the watcher-level dirty and fresh flags are plain fields.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.commons.lang3.ObjectUtils;

public class DataWatcher {
    /**
     * Gets onDataWatcherUpdate(id) whenever updateObject or updateWatchedObjectsFromList changes a
     * value.
     */
    private final Entity owner;
    private final Map<Integer, WatchedEntry> entries;
    /**
     * Watcher-level change flag: set by updates, cleared by getChanged and clearChanges; while it
     * is false, getChanged scans nothing.
     */
    private boolean dirty;
    private final ReadWriteLock lock;
    /**
     * Maps a value's exact class to the 3-bit type code written into the header.
     */
    private static final Map<Class<?>, Integer> TYPE_IDS;
    /**
     * True from construction until the first registration through addObject or addObjectWithData.
     */
    private boolean fresh;

    public DataWatcher(final Entity entity) {
        this.entries = Maps.newHashMap();
        this.fresh = true;
        this.lock = new ReentrantReadWriteLock();
        this.owner = entity;
    }

    public <T> void addObject(final int id, final T value) {
        // value must be non-null; getClass on null throws NullPointerException.
        final Integer integer = DataWatcher.TYPE_IDS.get(value.getClass());
        // The lookup is by exact class, so a subclass of a listed type is rejected here. For
        // example, addObject(3, 5) boxes to Integer and gets type 2.
        if (integer == null) {
            throw new IllegalArgumentException(w.q[0xbf7 & 0x4377] + value.getClass());
        }
        // The limit matters because the header keeps only five id bits.
        if (id > 31) {
            throw new IllegalArgumentException(w.q[0x13fa & ~0x7c87] + id + w.q[~0x7c06 & 0x1379] + 31
                    + q.q[~0x56b0 & 0x5447]);
        }
        if (this.entries.containsKey(id)) {
            throw new IllegalArgumentException(w.q[~0x5c01 & 0x437a] + id + w.q[0x4f7f & 0x13fb]);
        }
        final WatchedEntry watchableobject = new WatchedEntry(integer, id, value);
        this.lock.writeLock().lock();
        this.entries.put(id, watchableobject);
        this.lock.writeLock().unlock();
        this.fresh = false;
    }

    /**
     * Takes the type code as given and stores a null value, without the class, range or duplicate
     * checks of addObject; an existing entry under id is replaced.
     */
    public void addObjectWithData(final int id, final int type) {
        final WatchedEntry watchableobject = new WatchedEntry(type, id, null);
        this.lock.writeLock().lock();
        this.entries.put(id, watchableobject);
        this.lock.writeLock().unlock();
        this.fresh = false;
    }

    /**
     * Each typed getter casts the stored value: a wrong type throws ClassCastException, and an
     * unknown id or a null value from addObjectWithData throws NullPointerException when cast or
     * unboxed.
     */
    public byte getWatchableObjectByte(final int id) {
        return (Byte) this.getWatchedEntry(id).getValue();
    }

    public short getWatchableObjectShort(final int id) {
        return (Short) this.getWatchedEntry(id).getValue();
    }

    public int getWatchableObjectInt(final int id) {
        return (Integer) this.getWatchedEntry(id).getValue();
    }

    public float getWatchableObjectFloat(final int id) {
        return (Float) this.getWatchedEntry(id).getValue();
    }

    public String getWatchableObjectString(final int id) {
        return (String) this.getWatchedEntry(id).getValue();
    }

    public ItemStack getWatchableObjectItemStack(final int id) {
        return (ItemStack) this.getWatchedEntry(id).getValue();
    }

    public Vector3f2 getWatchableObjectVec3(final int id) {
        return (Vector3f2) this.getWatchedEntry(id).getValue();
    }

    /**
     * Returns null for an unregistered id. Any throwable during the lookup is wrapped in a crash
     * report that records the id.
     */
    private WatchedEntry getWatchedEntry(final int id) {
        this.lock.readLock().lock();
        WatchedEntry watchableobject;
        try {
            watchableobject = this.entries.get(id);
        } catch (Throwable throwable) {
            final CrashReport crashreport = CrashReport.fromThrowable(throwable, w.q[0x7ff & 0xb7c]);
            final CrashCategory crashreportcategory = crashreport.addSection(w.q[~0x7c82 & 0x437d]);
            crashreportcategory.addDetail(w.q[0x37e & ~0x6801], id);
            throw new ReportedException(crashreport);
        }
        this.lock.readLock().unlock();
        return watchableobject;
    }

    public static void writeWatchedListToPacketBuffer(final List<WatchedEntry> par0List, final PacketBuffer par1PacketBuffer) {
        // A null list writes only the terminator, which the reader turns back into null.
        if (par0List != null) {
            for (WatchedEntry watchableobject2 : par0List) {
                writeWatchedEntryToPacketBuffer(par1PacketBuffer, watchableobject2);
            }
        }
        par1PacketBuffer.writeByte(127);
    }

    public void clearChanges() {
        this.dirty = false;
    }

    public boolean hasChanges() {
        return this.dirty;
    }

    /**
     * Forces an entry into the next getChanged even when its value is unchanged; an unknown id
     * throws NullPointerException.
     */
    public void setObjectWatched(final int id) {
        final WatchedEntry watchableobject = this.getWatchedEntry(id);
        watchableobject.dirty = true;
        this.dirty = true;
    }

    public <T> void updateObject(final int id, final T value) {
        final WatchedEntry watchableobject = this.getWatchedEntry(id);
        // The comparison is null-safe equals, so setting an equal value does nothing, not even the
        // owner callback. The value is stored before the owner is notified, so the callback reads
        // the new value.
        if (ObjectUtils.notEqual(value, watchableobject.getValue())) {
            watchableobject.setValue(value);
            this.owner.onDataWatcherUpdate(id);
            watchableobject.setDirty(true);
            this.dirty = true;
        }
    }

    /**
     * Returns null rather than an empty list when nothing is dirty. New entries start dirty from
     * the WatchedEntry constructor, but addObject leaves the watcher flag alone. So after
     * addObject(0,a), addObject(1,b) and updateObject(1,c), the first call returns both entries
     * and the next returns null.
     */
    public List<WatchedEntry> getChanged() {
        List list = null;
        if (this.dirty) {
            this.lock.readLock().lock();
            for (WatchedEntry watchableobject : this.entries.values()) {
                if (watchableobject.isDirty()) {
                    watchableobject.setDirty(false);
                    if (list == null) {
                        list = Lists.newArrayList();
                    }
                    list.add(watchableobject);
                }
            }
            this.lock.readLock().unlock();
        }
        // Cleared even when no entry was dirty, so a stale flag can't cause repeated scans.
        this.dirty = false;
        return list;
    }

    /**
     * Applies received values by id and skips ids not registered here. It leaves entry dirty flags
     * alone but sets the watcher flag. The owner callback runs while the write lock is held. A
     * null list, which the reader returns for an empty message, throws NullPointerException on
     * iteration.
     */
    public void updateWatchedObjectsFromList(final List<WatchedEntry> list) {
        this.lock.writeLock().lock();
        for (WatchedEntry watchableobject : list) {
            final WatchedEntry watchableobject2 = this.entries.get(watchableobject.getId());
            if (watchableobject2 != null) {
                watchableobject2.setValue(watchableobject.getValue());
                this.owner.onDataWatcherUpdate(watchableobject.getId());
            }
        }
        this.lock.writeLock().unlock();
        this.dirty = true;
    }

    /**
     * Writes all this DataWatcher's entries to the specified PacketBuffer.
     *
     * @param buffer
     */
    public void writeTo(final PacketBuffer buffer) {
        this.lock.readLock().lock();
        // Writes every entry whatever its dirty flag, in HashMap iteration order, and clears no
        // flags.
        for (WatchedEntry watchableobject : this.entries.values()) {
            writeWatchedEntryToPacketBuffer(buffer, watchableobject);
        }
        this.lock.readLock().unlock();
        buffer.writeByte(127);
    }

    private static void writeWatchedEntryToPacketBuffer(final PacketBuffer par1PacketBuffer, final WatchedEntry par2WatchableObject) {
        // Type in bits 5 to 7, low five id bits in bits 0 to 4: type 2 with id 3 gives 0x43.
        final int header = (par2WatchableObject.getType() << 5 | (par2WatchableObject.getId() & 0x1F)) & 0xFF;
        par1PacketBuffer.writeByte(header);
        // The value layout per type code must match the matching case in
        // readWatchedListFromPacketBuffer byte for byte.
        switch (par2WatchableObject.getType()) {
            case 0: {
                par1PacketBuffer.writeByte((byte) par2WatchableObject.getValue());
                break;
            }
            case 1: {
                par1PacketBuffer.writeShort((short) par2WatchableObject.getValue());
                break;
            }
            case 2: {
                par1PacketBuffer.writeInt((int) par2WatchableObject.getValue());
                break;
            }
            case 3: {
                par1PacketBuffer.writeFloat((float) par2WatchableObject.getValue());
                break;
            }
            case 4: {
                par1PacketBuffer.writeString((String) par2WatchableObject.getValue());
                break;
            }
            case 5: {
                par1PacketBuffer.writeItemStackToBuffer((ItemStack) par2WatchableObject.getValue());
                break;
            }
            case 6: {
                // Sent as three ints, X then Y then Z, the order case 6 of the reader expects.
                final BlockPos chunkcoordinates = (BlockPos) par2WatchableObject.getValue();
                par1PacketBuffer.writeInt(chunkcoordinates.getX());
                par1PacketBuffer.writeInt(chunkcoordinates.getY());
                par1PacketBuffer.writeInt(chunkcoordinates.getZ());
                break;
            }
            case 7: {
                final Vector3f2 vec3 = (Vector3f2) par2WatchableObject.getValue();
                par1PacketBuffer.writeFloat(vec3.getX());
                par1PacketBuffer.writeFloat(vec3.getY());
                par1PacketBuffer.writeFloat(vec3.getZ());
                break;
            }
        }
    }

    public static List<WatchedEntry> readWatchedListFromPacketBuffer(final PacketBuffer par0PacketBuffer) {
        List list = null;
        // Reads header and value pairs until the terminator byte 127; if that comes first, the
        // method returns null.
        for (byte header = par0PacketBuffer.readByte(); header != 127; header = par0PacketBuffer.readByte()) {
            if (list == null) {
                list = Lists.newArrayList();
            }
            // header is sign-extended, but masking with 0xE0 keeps only bits 5 to 7, so the type is
            // always 0 to 7.
            final int type = (header & 0xE0) >> 5;
            final int id = header & 0x1F;
            WatchedEntry watchableobject = null;
            switch (type) {
                case 0: {
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readByte());
                    break;
                }
                case 1: {
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readShort());
                    break;
                }
                case 2: {
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readInt());
                    break;
                }
                case 3: {
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readFloat());
                    break;
                }
                case 4: {
                    // Strings longer than 32767 are refused by the buffer's read limit.
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readStringFromBuffer(32767));
                    break;
                }
                case 5: {
                    watchableobject = new WatchedEntry(type, id, par0PacketBuffer.readItemStackFromBuffer());
                    break;
                }
                case 6: {
                    final int blockX = par0PacketBuffer.readInt();
                    final int blockY = par0PacketBuffer.readInt();
                    final int blockZ = par0PacketBuffer.readInt();
                    watchableobject = new WatchedEntry(type, id, new BlockPos(blockX, blockY, blockZ));
                    break;
                }
                case 7: {
                    final float vecX = par0PacketBuffer.readFloat();
                    final float vecY = par0PacketBuffer.readFloat();
                    final float vecZ = par0PacketBuffer.readFloat();
                    watchableobject = new WatchedEntry(type, id, new Vector3f2(vecX, vecY, vecZ));
                    break;
                }
            }
            list.add(watchableobject);
        }
        return list;
    }

    /**
     * Returns null when nothing is registered; otherwise a new list holding the live entry
     * objects, so changes to them reach this watcher.
     */
    public List<WatchedEntry> getAllWatched() {
        List list = null;
        this.lock.readLock().lock();
        for (WatchedEntry watchableobject : this.entries.values()) {
            if (list == null) {
                list = Lists.newArrayList();
            }
            list.add(watchableobject);
        }
        this.lock.readLock().unlock();
        return list;
    }

    public boolean isFresh() {
        return this.fresh;
    }

    // The names below are other names callers use for the accessors above.

    public <T> void register(final int id, final T value) {
        this.addObject(id, value);
    }

    public void addObjectByDataType(final int id, final int type) {
        this.addObjectWithData(id, type);
    }

    public <T> void set(final int id, final T value) {
        this.updateObject(id, value);
    }

    public <T> void update(final int id, final T value) {
        this.updateObject(id, value);
    }

    public void setInt(final int id, final int value) {
        // Boxing to Integer makes updateObject's equals test match a stored Integer.
        this.updateObject(id, Integer.valueOf(value));
    }

    public byte getByte(final int id) {
        return this.getWatchableObjectByte(id);
    }

    public byte getWatchedByte(final int id) {
        return this.getWatchableObjectByte(id);
    }

    public int getInt(final int id) {
        return this.getWatchableObjectInt(id);
    }

    public float getFloat(final int id) {
        return this.getWatchableObjectFloat(id);
    }

    public String getString(final int id) {
        return this.getWatchableObjectString(id);
    }

    public ItemStack getItemStack(final int id) {
        return this.getWatchableObjectItemStack(id);
    }

    public ItemStack getWatchedItemStack(final int id) {
        return this.getWatchableObjectItemStack(id);
    }

    public Vector3f2 getRotation(final int id) {
        return this.getWatchableObjectVec3(id);
    }

    public void markDirty(final int id) {
        this.setObjectWatched(id);
    }

    public boolean isDirty() {
        return this.hasChanges();
    }

    public void clearDirty() {
        this.clearChanges();
    }

    public boolean isBlank() {
        return this.isFresh();
    }

    static {
        // The codes 0 to 7 must match the switch cases in the writer and the reader.
        TYPE_IDS = Maps.newHashMap();
        DataWatcher.TYPE_IDS.put(Byte.class, 0);
        DataWatcher.TYPE_IDS.put(Short.class, 1);
        DataWatcher.TYPE_IDS.put(Integer.class, 2);
        DataWatcher.TYPE_IDS.put(Float.class, 3);
        DataWatcher.TYPE_IDS.put(String.class, 4);
        DataWatcher.TYPE_IDS.put(ItemStack.class, 5);
        DataWatcher.TYPE_IDS.put(BlockPos.class, 6);
        DataWatcher.TYPE_IDS.put(Vector3f2.class, 7);
    }
}
