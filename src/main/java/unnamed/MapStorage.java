/*
 * Caches named Task objects and persists them through a SaveHandler that maps names to files.
 * loadData returns a cached object or builds one through its (String) constructor and fills it
 * from the file via onStart. saveAllData writes flagged objects through onTick. getUniqueDataId
 * keeps per-name counters, loads them at construction, and rewrites them to a separate
 * uncompressed file after each increment. With a null handler, nothing reaches disk.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

public class MapStorage {
    /**
     * Last id handed out for each name; a missing entry means none has been given yet.
     */
    private final Map<String, Short> idCounts;
    private final SaveHandler saveHandler;
    /**
     * Holds the same objects as loadedMap in registration order; saveAllData walks this list.
     */
    private final List<Task> loadedList;
    protected Map<String, Task> loadedMap = Maps.newHashMap();

    /**
     * Ids start at 0 and rise by one per call for each name; for example, three calls return 0, 1,
     * 2. The counter is a short, so the call after 32767 returns -32768.
     */
    public int getUniqueDataId(String name) {
        Short count = this.idCounts.get(name);
        if (count == null) {
            count = 0;
        } else {
            count = (short) (count + 1);
        }
        this.idCounts.put(name, count);
        if (this.saveHandler == null) {
            return count;
        }
        try {
            File mapDataFile = this.saveHandler.getFile(ClassNameTable.strings[~0x7f55 & 0x647a]);
            if (mapDataFile != null) {
                CompoundTag tag = new CompoundTag();
                // The whole table is rewritten each time. A write failure is printed and the id is
                // still returned.
                for (String key : this.idCounts.keySet()) {
                    tag.putShort(key, this.idCounts.get(key));
                }
                DataOutputStream stream = new DataOutputStream(new FileOutputStream(mapDataFile));
                TagIo.writeRoot(tag, stream);
                stream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * A replaced object is also taken out of the list, so saveAllData no longer writes it.
     */
    public void setData(String name, Task data) {
        if (this.loadedMap.containsKey(name)) {
            this.loadedList.remove(this.loadedMap.remove(name));
        }
        this.loadedMap.put(name, data);
        this.loadedList.add(data);
    }

    /**
     * Wraps the onTick output in a compound under a fixed key and writes it compressed. Failures
     * are printed, not thrown.
     */
    private void saveData(Task data) {
        if (this.saveHandler != null) {
            try {
                File file = this.saveHandler.getFile(data.name);
                if (file != null) {
                    CompoundTag dataTag = new CompoundTag();
                    data.onTick(dataTag);
                    CompoundTag root = new CompoundTag();
                    root.put(Exceptions.strings[0x3d8 & ~0x7e43], dataTag);
                    FileOutputStream stream = new FileOutputStream(file);
                    TagIo.writeCompressed(root, stream);
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Task getData(Class<? extends Task> type, String name) {
        return this.loadData(type, name);
    }

    /**
     * A cached object is returned even if its class differs from type. If the file is missing,
     * nothing is cached and null is returned. A missing (String) constructor raises a
     * RuntimeException that the outer catch prints. If reading fails after construction, the
     * unfilled object is still cached and returned.
     */
    public Task loadData(Class<? extends Task> type, String name) {
        Task data = this.loadedMap.get(name);
        if (data != null) {
            return data;
        }
        if (this.saveHandler != null) {
            try {
                File infoFile = this.saveHandler.getFile(name);
                if (infoFile != null && infoFile.exists()) {
                    try {
                        data = type.getConstructor(String.class).newInstance(name);
                    } catch (Exception e) {
                        throw new RuntimeException(ClassNameTable.strings[~0x59d4 & 0x48a9] + type.toString(), e);
                    }
                    FileInputStream stream = new FileInputStream(infoFile);
                    CompoundTag nbtTagCompound = TagIo.readCompressed(stream);
                    stream.close();
                    data.onStart(nbtTagCompound.getCompound(Exceptions.strings[~0x2e63 & 0x3fa]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data != null) {
            this.loadedMap.put(name, data);
            this.loadedList.add(data);
        }
        return data;
    }

    /**
     * The counts are cleared first and only short-valued entries are kept. A failure leaves
     * whatever was read before it.
     */
    private void loadIdCounts() {
        try {
            this.idCounts.clear();
            if (this.saveHandler == null) {
                return;
            }
            File file = this.saveHandler.getFile(ClassNameTable.strings[0x1aea & ~0x7ad1]);
            if (file == null || !file.exists()) {
                return;
            }
            DataInputStream stream = new DataInputStream(new FileInputStream(file));
            CompoundTag tag = TagIo.read(stream);
            stream.close();
            for (String key : tag.keySet()) {
                Tag entry = tag.get(key);
                if (entry instanceof ShortTag) {
                    short value = ((ShortTag) entry).asShort();
                    this.idCounts.put(key, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only objects whose running flag is set are written, and the flag is cleared afterwards, so a
     * repeat call writes nothing new.
     */
    public void saveAllData() {
        for (int i = 0; i < this.loadedList.size(); ++i) {
            Task data = this.loadedList.get(i);
            if (data.isRunning()) {
                this.saveData(data);
                data.setRunning(false);
            }
        }
    }

    /**
     * The handler is assigned before loadIdCounts, which reads through it.
     */
    public MapStorage(SaveHandler saveHandler) {
        this.loadedList = Lists.newArrayList();
        this.idCounts = Maps.newHashMap();
        this.saveHandler = saveHandler;
        this.loadIdCounts();
    }
}
