/*
 * In-memory MapStorage with a null save handler: objects live only in the inherited map, every id
 * request returns zero, and saving does nothing.
 */
package unnamed;

public class DummyMapStorage extends MapStorage {
    @Override
    public Task loadData(Class<? extends Task> type, String name) {
        // Returns null for any name never passed to setData; the type argument is ignored.
        return this.loadedMap.get(name);
    }

    public DummyMapStorage() {
        super(null);
    }

    @Override
    public void setData(String name, Task data) {
        this.loadedMap.put(name, data);
    }

    @Override
    public int getUniqueDataId(String name) {
        return 0;
    }

    @Override
    public void saveAllData() {
    }
}
