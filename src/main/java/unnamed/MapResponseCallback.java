/*
 * Stores an HTTP response or an exception in a shared map, each under its own key, and wakes every
 * thread waiting on that map; HttpUtil.sendSync is the waiter. Both methods synchronize on the
 * map, which notifyAll needs and which makes the stored value visible to the woken thread.
 */
package unnamed;

import java.util.Map;

final class MapResponseCallback implements ResponseCallback {
    final Map results;

    @Override
    public void onSuccess(final HttpResponse newValue) {
        synchronized (results) {
            results.put(StringTable.strings[0x8d & ~0x3a75], newValue);
            results.notifyAll();
        }
    }

    @Override
    public void onFailure(final Exception newValue) {
        synchronized (results) {
            results.put(StringTable.strings[0x2687 & ~0x7f70], newValue);
            results.notifyAll();
        }
    }

    MapResponseCallback(final Map results) {
        this.results = results;
    }
}
