/*
 * Keeps listeners in registration order and calls each one synchronously on post.
 * addReloadListener is just register.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<EventListener> listeners = new ArrayList<>();

    public void post(Event event) {
        for (EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }

    public void unregister(EventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Duplicates are allowed, so a listener added twice receives each event twice, and unregister
     * removes one occurrence.
     */
    public void register(EventListener listener) {
        listeners.add(listener);
    }

    public void addReloadListener(EventListener listener) {
        register(listener);
    }
}
