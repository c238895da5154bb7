/*
 * Base entry holding one value that never changes; it never expires and writes no JSON fields of
 * its own, so subclasses supply both.
 */
package unnamed;

import com.google.gson.JsonObject;

public class StoredEntry<T> {

    private final T value;

    boolean isExpired() {
        return false;
    }

    T getValue() {
        return this.value;
    }

    /**
     * The JSON object is ignored here; subclasses read their own fields from it.
     */
    protected StoredEntry(T value, JsonObject jsonobj) {
        this.value = value;
    }

    public StoredEntry(T value) {
        this.value = value;
    }

    protected void writeJson(JsonObject jsonobj) {
    }
}
