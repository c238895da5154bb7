/*
 * Callback that EventBus.post invokes once per registration for each event.
 */
package unnamed;

public interface EventListener {
    void onEvent(Event event);
}
